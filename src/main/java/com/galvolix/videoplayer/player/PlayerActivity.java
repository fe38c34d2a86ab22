/*
 * Base activity that installs a layout's toolbar as the support action bar and lets subclasses
 * fill the options menu. setContentView finds the view with id toolbar and sets it up, so toolbar
 * stays null until then, which setToolbarTitle tolerates.
 */
package com.galvolix.videoplayer.player;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.videoplayer.R;

public class PlayerActivity extends AppCompatActivity {

    Toolbar toolbar;

    private Menu optionsMenu;

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.vp_title));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Populates the options menu. Subclasses may override this; returns false by default.
     */
    public boolean populateMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false here tells the framework not to show the menu.
        boolean result = populateMenu(menu);
        optionsMenu = menu;
        return result;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
