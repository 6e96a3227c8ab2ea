/*
 * Lists the boreholes saved for one site, lets the user add more up to a limit, and manages a
 * shared Bluetooth link whose replies carry a battery value. onCreate reads the site id and name
 * from the intent extras. Each onResume points Bluetooth at mHandler, writes a command, starts the
 * shared connected thread if it is not running, and reloads the list from DatabaseHelper. mHandler
 * builds Bluetooth.connectedThread when a socket arrives and passes received text to
 * display_batry_data, which buffers fragments and stores the parsed value in UserInfo. The options
 * menu shows the borehole limit and turns the connection on or off through a confirmation dialog.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.UserSiteListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleFillingSiteActivity;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.Bluetooth;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.BluetoothActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;

import java.util.Collections;
import java.util.List;

public class UserSiteListActivity extends AppCompatActivity {

    ListView listView;
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    FloatingActionButton materialDesignFAM;
    FloatingActionButton floatingActionButton2;
    TextView mtxt_title;
    String sitename = "";
    int site_id = 0;
    int noofhole = 0;
    List<com.ixbevia.inclinometer.inclinometer.activity.model.Addhole> addholeList;
    RelativeLayout mrel_show;
    MenuItem menuusername, menuItem;
    boolean isblutoothButton = false;

    /**
     * Created with no Looper argument while the activity is constructed, so it runs messages on
     * the main thread. It only receives messages after onResume registers it with
     * Bluetooth.setHandler.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 0: connection established, 1: data received
            switch (msg.what) {
                case 0:
                    // Replaces the shared static thread but does not start it; onResume starts it
                    // later, and only if it is not alive.
                    Bluetooth.connectedThread = new Bluetooth.ConnectedThread((BluetoothSocket) msg.obj);
                    Toast.makeText(getApplicationContext(), "Connected!", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    try {
                        byte[] readBuf = (byte[]) msg.obj;
                        int bytes1 = msg.arg1;
                        int bytes2 = msg.arg2;
                        System.out.println("bytes1 : " + bytes1);
                        System.out.println("bytes2 : " + bytes2);
                        // The deprecated String(byte[], int hibyte) constructor turns each byte
                        // into one char with a zero high byte, and it converts the whole buffer,
                        // not just the arg1 bytes received.
                        String strIncom = new String(readBuf, 0);
                        display_batry_data(strIncom);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    String cal_value;

    /**
     * Holds reply fragments between handler messages until a full reply can be parsed; a reply may
     * arrive split across several reads.
     */
    String completevalue_batryvalue = "";

    /**
     * Matching ignores case. A chunk with "v" but no "vok" is appended and waits for more. A chunk
     * with no "v" but a "k", or one containing "vok", is appended too. The buffer is cleared once
     * it holds a whole reply. For example, "V8" then "5VOK" builds "V85VOK", which yields "85".
     */
    public void display_batry_data(String strIncom) {

        if (strIncom.trim().toString().toLowerCase().contains("v") && !strIncom.trim().toString().toLowerCase().contains("vok")) {
            completevalue_batryvalue = completevalue_batryvalue + strIncom.trim();
            return;
        } else if (!strIncom.trim().toString().toLowerCase().contains("v") && strIncom.trim().toString().toLowerCase().contains("k")) {
            completevalue_batryvalue = completevalue_batryvalue + strIncom.trim();
        } else if (strIncom.trim().toString().toLowerCase().contains("v") && strIncom.trim().toString().toLowerCase().contains("vok")) {
            completevalue_batryvalue = completevalue_batryvalue + strIncom.trim();
        }

        // A chunk with neither "v" nor "k" is never appended and only leads to this re-check of
        // the existing buffer. Because "vok" contains "v", the inner test is true exactly when the
        // buffer contains "vok".
        if (completevalue_batryvalue.toString().toLowerCase().contains("v") || completevalue_batryvalue.toString().toLowerCase().contains("vok")) {
            String completevalue = completevalue_batryvalue.trim();
            if (completevalue.toString().toLowerCase().contains("v") && completevalue.toString().toLowerCase().contains("vok")) {
                // Cleared before parsing, so the next reply starts from an empty buffer.
                completevalue_batryvalue = "";
                // The value is cut from the lowercased text, between the first "v" and the last
                // "vok", so any letters in it are returned in lowercase.
                String strPercentage = completevalue.trim().toLowerCase().substring(completevalue.toLowerCase().indexOf("v") + 1, completevalue.toLowerCase().lastIndexOf("vok")).trim();
                cal_value = strPercentage;
                UserInfo.setBattery_percentage(cal_value);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sitel_ist_user);

        // Map the object to the XML
        listView = (ListView) findViewById(R.id.list);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        mrel_show = (RelativeLayout) findViewById(R.id.rel_show);
        mtxt_title = (TextView) findViewById(R.id.txt_title);

        // Toolbar settings
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Getting Intent from another Activity
        try {
            Bundle bundle = getIntent().getExtras();
            // With no extras, getExtras returns null and the exception is caught, so site_id stays
            // 0 and onResume queries site 0. A missing "sitename" key makes getString return null.
            site_id = bundle.getInt("site_id");
            sitename = bundle.getString("sitename");
            // Stored globally because onResume passes UserInfo.cityname, not the local field, to
            // the list adapter.
            UserInfo.cityname = sitename;
            mtxt_title.setText(sitename);
        } catch (Exception e) {
        }

        // Add borehole button
        materialDesignFAM = (FloatingActionButton) findViewById(R.id.material_design_android_floating_action_menu);
        materialDesignFAM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addholeList is filled in onResume, which runs before the button can be tapped.
                // The limit comes from UserInfo; with a limit of 5 and 5 saved holes, the toast is
                // shown instead.
                if (addholeList.size() < UserInfo.getIs_noof_borehole()) {
                    Intent intent = new Intent(UserSiteListActivity.this, AddHoleFillingSiteActivity.class);
                    intent.putExtra("siteid", site_id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(UserSiteListActivity.this, "Only " + UserInfo.getIs_noof_borehole() + " can be added !", Toast.LENGTH_LONG).show();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The button hides only while a finger drags the list. It reappears both on fling
                // and on idle.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    materialDesignFAM.hide(false);
                } else {
                    materialDesignFAM.show(true);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The handler is set again on every resume so replies reach this screen. If no
            // connection exists, connectedThread is null, write throws, and the catch skips the
            // sleep and the start.
            Bluetooth.setHandler(mHandler);
            Bluetooth.connectedThread.write("BT08*");
            // Blocks the main thread for 50 ms after the write.
            Thread.sleep(50);
            // Thread.start may be called only once, so the isAlive check stops a second start on a
            // running thread. A thread that has already finished also fails the check, and its
            // start exception is caught.
            if (!Bluetooth.connectedThread.isAlive())
                Bluetooth.connectedThread.start();
        } catch (Exception e) {
        }

        // Reloading on every resume makes boreholes added in AddHoleFillingSiteActivity appear
        // when the user comes back.
        DatabaseHelper db = new DatabaseHelper(this);
        try {
            addholeList = db.getAllAddhole(site_id);
            if (addholeList.size() == 0) {
                // Shows the empty-state view and clears any adapter left from an earlier resume.
                mrel_show.setVisibility(View.VISIBLE);
                listView.setAdapter(null);
            } else {
                // Reverses the list in place, so the last row returned by the database is listed
                // first.
                Collections.reverse(addholeList);

                UserSiteListAdapter adapter = new UserSiteListAdapter(this, addholeList, UserInfo.cityname);
                listView.setAdapter(adapter);

                mrel_show.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. UserListActivity is then started explicitly
        // instead of relying on the back stack.
        super.onBackPressed();
        Intent intent = new Intent(UserSiteListActivity.this, UserListActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_list, menu);

        menuusername = menu.findItem(R.id.sitename);
        // Shows the allowed number of boreholes from UserInfo, not the number currently saved.
        menuusername.setTitle("No. Of Borehole: -" + UserInfo.getIs_noof_borehole());

        menuItem = menu.findItem(R.id.bluetooth);
        // Icon reflects the bluetooth state
        if (isblutoothButton || Bluetooth.connectedThread != null) {
            menuItem.setIcon(R.mipmap.lightbluetooth);
        } else {
            menuItem.setIcon(R.mipmap.bluetooth);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.bluetooth:

                // Set globally as soon as the item is tapped, even if the user then declines the
                // dialog.
                UserInfo.isAdminUserbluetooth = true;

                String title = "", message = "";

                AlertDialog.Builder dialog;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new AlertDialog.Builder(UserSiteListActivity.this, R.style.MyAlertDialogMaterialStyle);
                } else {
                    dialog = new AlertDialog.Builder(UserSiteListActivity.this);
                }

                // The dialog text depends only on whether the shared connection thread exists.
                if (Bluetooth.connectedThread == null) {
                    title = "Bluetooth";
                    message = "Are you sure you want to start bluetooth?";
                } else if (Bluetooth.connectedThread != null) {
                    title = "Bluetooth off";
                    message = "Do you want to bluetooth off?";
                }
                dialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                isblutoothButton = true;
                                if (Bluetooth.connectedThread == null) {
                                    try {
                                        // The icon is lit before BluetoothActivity runs, whether
                                        // or not a connection is then made.
                                        menuItem.setIcon(R.mipmap.lightbluetooth);
                                        startActivity(new Intent(UserSiteListActivity.this, BluetoothActivity.class));
                                    } catch (Exception e) {
                                    }
                                } else if (Bluetooth.connectedThread != null) {
                                    // The disconnect branch clears the global connected flag and
                                    // resets the icon before calling Bluetooth.disconnect.
                                    UserInfo.isblutoothConnected = false;
                                    isblutoothButton = true;
                                    menuItem.setIcon(R.mipmap.bluetooth);
                                    Bluetooth.disconnect();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
