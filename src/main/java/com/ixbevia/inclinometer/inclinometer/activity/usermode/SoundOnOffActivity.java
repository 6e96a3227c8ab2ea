/*
 * Lets the user mute or restore the system sound stream from a radio group; the change is applied
 * the moment a button is selected, not when OK is pressed. OK and the toolbar Up arrow both just
 * close the screen. The menu's single item only shows UserInfo.dash_admin_user as its title.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;

public class SoundOnOffActivity extends AppCompatActivity {

    Toolbar mtoolbar;
    AppBarLayout mappbar;
    MenuItem menuItem;
    Button mbtn_user_ok;
    private RadioGroup mradio_group_sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_on_off);
        toolbar_appbar();
        radio_group();
        button_ok();
    }

    /**
     * Calls on_sound or off_sound on each selection change. Any other checked id, including -1
     * when the group is cleared, changes nothing.
     */
    public void radio_group() {
        mradio_group_sound = (RadioGroup) findViewById(R.id.radio_group_sound);
        mradio_group_sound.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_on) {
                    on_sound();
                } else if (checkedId == R.id.radio_off) {
                    off_sound();
                }
            }

        });

    }

    public void off_sound() {
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets index 0 with no flags, so the system stream is muted without showing the volume
        // panel or playing a sound.
        mgr.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
    }

    public void on_sound() {
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets an absolute index of 10 rather than stepping up, so whatever level was set before
        // muting is not restored.
        mgr.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
    }

    public void button_ok() {
        mbtn_user_ok = (Button) findViewById(R.id.btn_user_ok);
        mbtn_user_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void toolbar_appbar() {
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();

        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sound_on_off, menu);
        // The item's title is set from UserInfo.dash_admin_user each time the menu is built.
        menuItem = menu.findItem(R.id.user_sound_on_off);
        menuItem.setTitle(UserInfo.dash_admin_user);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read and discarded; every selection goes to the superclass handler.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
