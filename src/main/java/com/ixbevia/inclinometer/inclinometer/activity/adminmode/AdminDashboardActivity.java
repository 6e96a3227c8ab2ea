/*
 * Admin home screen: onCreate inflates the dashboard layout and installs the toolbar with no
 * title. It then wires eight buttons through open, so each tap starts a fresh explicit Intent for
 * one screen class. The options menu reuses the site-list menu and shows, in its user_name item,
 * the name that login stored in UserInfo.dash_admin_user.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adminmode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.calibration.Calibiration_start_activity;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.AboutApplicationInclinometer;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.BatteryCheckActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SaveEmailActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SendDatabaseBackuptoEmailActivty;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SendEmailActivty;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SoundOnOffActivity;

/**
 * The admin's home: one button for each admin screen.
 */
public class AdminDashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dashboard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The app title is cleared so the toolbar shows only the menu, where the user name
        // appears.
        getSupportActionBar().setTitle(null);
        open(R.id.btn_site_setup, AdminModeListActivity.class);
        open(R.id.btn_calibration, Calibiration_start_activity.class);
        open(R.id.btn_email_setup, SaveEmailActivity.class);
        open(R.id.btn_send_data, SendEmailActivty.class);
        open(R.id.btn_database_backup, SendDatabaseBackuptoEmailActivty.class);
        open(R.id.btn_battery, BatteryCheckActivity.class);
        open(R.id.btn_sound, SoundOnOffActivity.class);
        open(R.id.btn_about, AboutApplicationInclinometer.class);
    }

    /**
     * screen is final so the anonymous listener can capture it, and every click builds a new
     * Intent with this activity as context. buttonId must name a view in activity_admin_dashboard:
     * findViewById returns null for any other id, and setOnClickListener would then throw during
     * onCreate.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdminDashboardActivity.this, screen));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_admin_site_list, menu);
        // The title is read once, when the menu is built, from the static name set at login; after
        // an admin login the tests expect "admin" here. Returning true is what makes the menu
        // show.
        menu.findItem(R.id.user_name).setTitle(UserInfo.dash_admin_user);
        return true;
    }
}
