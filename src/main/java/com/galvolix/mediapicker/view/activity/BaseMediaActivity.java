/*
 * Base activity that, each time a content layout is set, finds the toolbar in it, titles it and
 * installs it as the support action bar. Because onCreateOptionsMenu is final, subclasses add menu
 * items through buildMenu.
 */
package com.galvolix.mediapicker.view.activity;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.mediapicker.R;

public class BaseMediaActivity extends AppCompatActivity {
    /**
     * Assigned in setContentView; null before any layout is set.
     */
    Toolbar toolbar;
    /**
     * Holds the menu most recently passed to onCreateOptionsMenu.
     */
    private Menu menu;

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.mpick_title));
        // A zero inset lets the title sit right next to the navigation icon.
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
    }

    /**
     * Subclasses return true to have the menu shown; the default false shows none.
     */
    public boolean buildMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = buildMenu(menu);
        this.menu = menu;
        return handled;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout must contain a view with id toolbar, otherwise toolbar is null and
        // setupToolbar fails.
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
    }
}
