/*
 * Wires a toolbar into every layout a subclass sets: setContentView looks up R.id.toolbar after
 * inflating, titles it and installs it as the support action bar, so setToolbarTitle does nothing
 * until a layout has been set.
 */
package com.galvolix.audiovideoconfig;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ConfigActivity extends AppCompatActivity {
    Toolbar toolbar;
    private Menu menu;

    private void setupToolbar(){
        toolbar.setTitle(getString(R.string.avc_title));
        toolbar.setContentInsetStartWithNavigation(0);

        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title){
        if(toolbar != null)
            toolbar.setTitle(title);
    }

    /**
     * Subclasses override this hook to build their menu, because onCreateOptionsMenu is final and
     * only stores the menu after this returns.
     */
    public boolean callSuperOnCreateOptionsMenu(Menu menu){
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean parent = callSuperOnCreateOptionsMenu(menu);

        this.menu = menu;
        return parent;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        toolbar = findViewById(R.id.toolbar);

        setupToolbar();
    }
}
