/*
 * Gives activities a toolbar action bar: the overridden setContentView finds R.id.toolbar in each
 * layout, gives it the fixed app title and installs it as the support action bar. Menu creation is
 * final and delegates to buildMenu, whose default returns false so no menu is shown.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galvolix.fmpegmediaconverter.R;

public class ToolbarActivity extends AppCompatActivity {

    private Menu optionsMenu;
    Toolbar toolbar;

    public boolean buildMenu(Menu menu) {
        return false;
    }


    private void initToolbar() {
        String title = getString(R.string.fmc_title);
        toolbar.setTitle(title);
        toolbar.setContentInsetStartWithNavigation(0);


        setSupportActionBar(toolbar);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean canInflate = buildMenu(menu);
        this.optionsMenu = menu;
        return canInflate;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        initToolbar();
    }
}
