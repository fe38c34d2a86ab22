/*
 * Gives activities a toolbar taken from their layout and set as the action bar, plus a settable
 * title and a menu hook.
 */
package com.galvolix.videoaudioconverter.activity;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.videoaudioconverter.R;

public abstract class ToolbarActivity extends AppCompatActivity {

    Toolbar toolbar;
    private Menu optionsMenu;

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    /**
     * Does nothing until setContentView has found the toolbar.
     */
    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public boolean inflateMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean returnValue = inflateMenu(menu);
        optionsMenu = menu;
        return returnValue;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }
}
