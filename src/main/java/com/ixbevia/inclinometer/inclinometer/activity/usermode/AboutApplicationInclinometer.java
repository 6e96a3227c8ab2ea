/*
 * Shows a static about screen whose toolbar has an up arrow that closes the activity, and a menu
 * item titled with the shared UserInfo.dash_admin_user value.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;

public class AboutApplicationInclinometer extends AppCompatActivity {
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    MenuItem menuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolbar_appbar runs, or its findViewById lookups would
        // return null.
        setContentView(R.layout.about_application);

        //// Toolbar Display code...
        toolbar_appbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sound_on_off, menu);
        menuItem = menu.findItem(R.id.user_sound_on_off);
        // The title is read from the shared static each time the menu is built, so it shows
        // whatever UserInfo holds at that moment.
        menuItem.setTitle(UserInfo.dash_admin_user);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }



    public void toolbar_appbar() {

        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);

        ActionBar actionBar = getSupportActionBar();
        // A null title hides the default activity label in the toolbar.
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever activity started this one, instead of navigating
                // to a declared parent.
                finish();
            }
        });


    }
}
