/*
 * A screen for one site and borehole that shows the site and borehole name as a header and a set
 * of tiles, most of which open another screen, passing on the site name, site id and borehole id
 * (and for several, the borehole name and date) read from the starting intent. A shared is_click
 * flag lets only one tile launch per visit and onPause clears it. onResume registers mHandler with
 * Bluetooth so connection events create the shared Bluetooth.connectedThread. onPause and the back
 * arrow send "BT03*" over that thread. The toolbar bluetooth item asks the user to connect through
 * BluetoothActivity or to disconnect. Two helpers check for or write a ".acf" file in the
 * directory given by Cls_globle.pathbuilder(3).
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.Bluetooth;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.BluetoothActivity;
import com.ixbevia.inclinometer.inclinometer.activity.globole.Cls_globle;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the ids received from its caller in fields so that every click listener and the bluetooth
 * dialog can forward the same values without reading the intent again.
 */
public class UserListDetailActivity extends AppCompatActivity {

    Toolbar mtoolbar;
    AppBarLayout mappbar;
    ProgressBar mpr;
    TextView mtxt_please_wait;
    ImageView mivarrow;
    ImageView mimgviewdata;
    ImageView mivarrow4;
    ImageView mivarrow3;
    ImageView mimageView3;
    ImageView mivarrow1;
    ImageView mimageView6;
    ImageView mimgviewdatachecksum;
    String site_name;
    /**
     * Holds the integer "site_id" extra as text. It stays "" only if reading the extras fails; a
     * missing key gives getInt's default 0, so "0".
     */
    String read_id = "";
    String boreholeid_tab2 = "";
    String borehole_name = "";
    String borehole_date = "";
    TextView mvdp_sitename;
    RelativeLayout mRelreadingdata, mRelativeviewdata, mRelCumulative, mRelativeviewchecksum,
            mRelativedisplacement, mReltiveabsolute, mReltesting_create_file_data, mReltesting_all_set, mRelsetprofile;
    /*** set menu and bluetooth*/
    MenuItem menuItem;
    /**
     * Set to true once the user confirms the bluetooth dialog, in either branch.
     * onCreateOptionsMenu uses it with Bluetooth.connectedThread to choose the icon.
     */
    boolean isblutoothButton = false;
    /**
     * Guards against a second tap starting a second screen while the first is opening. It is set
     * by the first tile tapped and cleared only in onPause.
     */
    boolean is_click = false;
    /*** receives connect (0) and read (1) events from the bluetooth thread*/
    Handler mHandler = new Handler() {

        // Case 0 wraps the socket in msg.obj in a ConnectedThread and stores it in the static
        // Bluetooth.connectedThread, the reference the menu, back arrow and onPause test or write
        // to. Case 1 turns the received bytes into text. Any other message code is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] readBuf;
            String x = "";
            switch (msg.what) {
                case 0:
                    Bluetooth.connectedThread = new Bluetooth.ConnectedThread((BluetoothSocket) msg.obj);
                    Toast.makeText(getApplicationContext(),
                            "Connected!", Toast.LENGTH_SHORT).show();

                    break;
                case 1:
                {
                    try {
                        readBuf = (byte[]) msg.obj;
                        int bytes1 = msg.arg1;
                        int bytes2 = msg.arg2;
                        System.out.println("bytes1 : " + bytes1);
                        System.out.println("bytes2 : " + bytes2);
                        // The String(byte[], int hibyte) constructor with hibyte 0 makes each char
                        // from one byte with a zero upper byte, so byte 0x41 becomes 'A'. A cast
                        // error from an unexpected obj type is swallowed by the catch.
                        x = new String(readBuf, 0);
                    } catch (Exception e) {
                    }
                    break;
                }
            }

        }
    };

    /**
     * Binds the views, then sets up the toolbar, then reads the extras, and only then fills the
     * header and attaches the tile listeners, so the listeners capture fields that are already
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list_deatail);
        mpr = (ProgressBar) findViewById(R.id.pr);
        mtxt_please_wait = (TextView) findViewById(R.id.txt_please_wait);

        mivarrow = (ImageView) findViewById(R.id.ivarrow);
        mimgviewdata = (ImageView) findViewById(R.id.imgviewdata);
        mivarrow4 = (ImageView) findViewById(R.id.ivarrow4);
        mivarrow3 = (ImageView) findViewById(R.id.ivarrow3);
        mimageView3 = (ImageView) findViewById(R.id.imageView3);
        mivarrow1 = (ImageView) findViewById(R.id.ivarrow1);
        mimageView6 = (ImageView) findViewById(R.id.imageView6);
        mimgviewdatachecksum = (ImageView) findViewById(R.id.imgviewdatachecksum);
        // SRC_IN keeps each icon's alpha shape and replaces its colour with dark_orange, so all
        // eight icons get the same tint whatever their source colour.
        mivarrow.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);
        mimgviewdata.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);
        mivarrow4.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);
        mivarrow3.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);
        mimageView3.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);
        mivarrow1.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);
        mimageView6.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);
        mimgviewdatachecksum.setColorFilter(ContextCompat.getColor(this, R.color.dark_orange), android.graphics.PorterDuff.Mode.SRC_IN);

        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        ActionBar actionbar = getSupportActionBar();
        // The action bar title is cleared; the site name is shown instead by the "username" menu
        // item in onCreateOptionsMenu.
        getSupportActionBar().setTitle(null);
        actionbar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends "BT03*" to the device before leaving. With no connection, connectedThread
                // is null, and the resulting exception is swallowed so the screen still closes.
                try {
                    Bluetooth.connectedThread.write("BT03*");
                } catch (Exception e) {
                }
                UserListDetailActivity.this.finish();
            }
        });
        /*** get alldeatil from user modes*/
        try {
            // If getExtras() returns null, this first call throws, and every field keeps its
            // default: site_name null and the others "". A missing string key gives null, which
            // String.valueOf turns into the text "null".
            site_name = getIntent().getExtras().getString("sitename");
            read_id = String.valueOf(getIntent().getExtras().getInt("site_id"));
            boreholeid_tab2 = String.valueOf(getIntent().getExtras().getInt("boreholeid_tab2"));
            borehole_name = String.valueOf(getIntent().getExtras().getString("borehole_name"));
            borehole_date = String.valueOf(getIntent().getExtras().getString("borehole_date"));

        } catch (Exception e) {
        }
        mvdp_sitename = (TextView) findViewById(R.id.vdp_sitename);
        // Example: site "North" and borehole "BH1" give the header "North - BH1".
        mvdp_sitename.setText(site_name + " - " + borehole_name);

        mRelreadingdata = (RelativeLayout) findViewById(R.id.Relreadingdata);
        /*** go to data display view data*/
        mRelativeviewdata = (RelativeLayout) findViewById(R.id.Relativeviewdata);
        mRelativeviewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap after onPause launches. Later taps do nothing until the user
                // comes back and onPause has reset the flag.
                if (!is_click) {
                    is_click = true;
                    Intent i = new Intent(UserListDetailActivity.this, ViewReadingData.class);
                    // CLEAR_TOP ends any instances above an existing copy of the target screen in
                    // the task before it is delivered, so repeat visits do not stack duplicates.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("reding_sitename", site_name);
                    i.putExtra("read_id", read_id);
                    i.putExtra("boreholeid_tab2", boreholeid_tab2);
                    startActivity(i);
                }
            }
        });
        /*** go to cumulative data*/
        mRelCumulative = (RelativeLayout) findViewById(R.id.RelCumulative);
        mRelCumulative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        if (!is_click) {
                            is_click = true;
                            // This tile alone shows the progress bar and "please wait" text and
                            // starts its screen after a 1000 ms delay. onResume hides both
                            // indicators again when the user returns.
                            mpr.setVisibility(View.VISIBLE);
                            mtxt_please_wait.setVisibility(View.VISIBLE);
                            // A Handler created here binds to the main thread's looper, so the
                            // delayed Runnable runs on the UI thread and can call startActivity.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(UserListDetailActivity.this, CumulativeDataActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.putExtra("reding_sitename", site_name);
                                    i.putExtra("read_id", read_id);
                                    i.putExtra("boreholeid_tab2", boreholeid_tab2);
                                    startActivity(i);
                                }
                            }, 1000);
                        }
            }
        });
        /* go to checksum*/
        mRelativeviewchecksum = (RelativeLayout) findViewById(R.id.Relativeviewchecksum);
        mRelativeviewchecksum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!is_click) {
                    is_click = true;
                    // Unlike the view-data and cumulative tiles, this tile and the ones below also
                    // forward borehole_name and borehole_date.
                    Intent i = new Intent(UserListDetailActivity.this, CheckSumActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("reding_sitename", site_name);
                    i.putExtra("read_id", read_id);
                    i.putExtra("boreholeid_tab2", boreholeid_tab2);
                    i.putExtra("borehole_name", borehole_name);
                    i.putExtra("borehole_date", borehole_date);
                    startActivity(i);
                }
            }
        });
        mRelativedisplacement = (RelativeLayout) findViewById(R.id.Relativedisplacement);
        mRelativedisplacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        if (!is_click) {
                            is_click = true;
                            Intent i = new Intent(UserListDetailActivity.this, ProfileOfRelativeDisplacementActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("reding_sitename", site_name);
                            i.putExtra("read_id", read_id);
                            i.putExtra("boreholeid_tab2", boreholeid_tab2);
                            i.putExtra("borehole_name", borehole_name);
                            i.putExtra("borehole_date", borehole_date);
                            startActivity(i);
                        }
            }
        });
        mReltiveabsolute = (RelativeLayout) findViewById(R.id.Reltiveabsolute);
        mReltiveabsolute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                            if (!is_click) {
                                is_click = true;
                                Intent i = new Intent(UserListDetailActivity.this, ProfileOfAbsoluteDisplacement.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.putExtra("reding_sitename", site_name);
                                i.putExtra("read_id", read_id);
                                i.putExtra("boreholeid_tab2", boreholeid_tab2);
                                i.putExtra("borehole_name", borehole_name);
                                i.putExtra("borehole_date", borehole_date);
                                startActivity(i);
                            }
            }
        });

        mReltesting_create_file_data = (RelativeLayout) findViewById(R.id.Reltesting_create_file_data);
        mReltesting_create_file_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        if (!is_click) {
                            is_click = true;
                            Intent i = new Intent(UserListDetailActivity.this, ReGenerateDataFileActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("reding_sitename", site_name);
                            i.putExtra("read_id", read_id);
                            i.putExtra("boreholeid_tab2", boreholeid_tab2);
                            i.putExtra("borehole_name", borehole_name);
                            i.putExtra("borehole_date", borehole_date);
                            startActivity(i);
                        }
            }
        });

        mReltesting_all_set = (RelativeLayout) findViewById(R.id.Reltesting_all_set);
        mReltesting_all_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        if (!is_click) {
                            is_click = true;
                            Intent i = new Intent(UserListDetailActivity.this, ReadingDataWithAllSetActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("reding_sitename", site_name);
                            i.putExtra("read_id", read_id);
                            i.putExtra("boreholeid_tab2", boreholeid_tab2);
                            i.putExtra("borehole_name", borehole_name);
                            i.putExtra("borehole_date", borehole_date);
                            startActivity(i);
                        }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_userlist_detail, menu);
        // menuItem is reused: first for the username item, then left pointing at the bluetooth
        // item. The dialog handlers later change that icon through this field.
        menuItem = menu.findItem(R.id.username);
        menuItem.setTitle(site_name);
        menuItem = menu.findItem(R.id.bluetooth);
        // The dark icon shows only while the user has not confirmed the dialog and no connection
        // exists. For example, after confirming once, isblutoothButton is true, so the light icon
        // shows even if connectedThread is null again.
        if (!isblutoothButton && Bluetooth.connectedThread == null) {
            menuItem.setIcon(R.mipmap.bluetooth);
        } else {
            menuItem.setIcon(R.mipmap.lightbluetooth);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.bluetooth) {
            // Sets a global flag in UserInfo whenever the bluetooth item is tapped, before the
            // user answers the dialog.
            UserInfo.isAdminUserbluetooth = true;
            android.support.v7.app.AlertDialog.Builder builder;
            String msg = "";
            String title = "";
            // On API 21 and above the dialog uses the platform Material alert theme; older devices
            // fall back to the default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new android.support.v7.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new android.support.v7.app.AlertDialog.Builder(this);
            }
            // The null test on the shared thread decides both the dialog wording and which branch
            // the positive button takes.
            if (Bluetooth.connectedThread == null) {
                msg = "Are you sure you want to start bluetooth?";
                title = "Bluetooth";
            } else if (Bluetooth.connectedThread != null) {
                msg = "Do you want to bluetooth off?";
                title = "Bluetooth off";

            }
            builder.setTitle(title).setMessage(msg).
                    setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isblutoothButton = true;
                            // Re-checks the connection when the button is pressed, because it may
                            // have changed while the dialog was open.
                            if (Bluetooth.connectedThread == null) {
                                try {
                                    // The icon turns light before BluetoothActivity opens, so it
                                    // shows connected even if pairing then fails.
                                    menuItem.setIcon(R.mipmap.lightbluetooth);
                                    Intent i = new Intent(UserListDetailActivity.this, BluetoothActivity.class);
                                    i.putExtra("reding_sitename", site_name);
                                    i.putExtra("read_id", read_id);
                                    // Stores the site name in the shared UserInfo field before
                                    // BluetoothActivity starts.
                                    UserInfo.issiteviablotoothreading = site_name;
                                    startActivity(i);
                                } catch (Exception e) {
                                }
                            } else {
                                // Disconnect branch: clears the global connected flag and shows
                                // the dark icon before calling Bluetooth.disconnect.
                                UserInfo.isblutoothConnected = false;
                                isblutoothButton = true;
                                menuItem.setIcon(R.mipmap.bluetooth);
                                Bluetooth.disconnect();

                            }
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
            // Returning true marks the bluetooth item as handled. Other items, such as the
            // username entry, go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Resets the tap guard first, so the flag is cleared even if the write below throws
            // because no connection exists.
            is_click = false;
            Bluetooth.connectedThread.write("BT03*");
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mpr.setVisibility(View.GONE);
        mtxt_please_wait.setVisibility(View.GONE);
        try {
            // Re-registers this screen's handler each time it becomes visible. Other screens that
            // also call setHandler can replace it while this one is paused.
            Bluetooth.setHandler(mHandler);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the name "<str_path>_<borehole_name>.acf" in the pathbuilder(3) directory; for
     * example "S1" and "BH2" give "S1_BH2.acf". It creates that directory as a side effect and
     * returns whether the file exists. The borehole_name parameter hides the field of the same
     * name.
     */
    public boolean ChekfileinDirectory(String str_path, String borehole_name) {
        boolean isfileAvaiable = false;
        File f = new File(Cls_globle.pathbuilder(3));
        if (!f.exists()) {
            File directory = new File(Cls_globle.pathbuilder(3));
            directory.mkdirs();
        }
        File file = new File(f, str_path + "_" + borehole_name + ".acf");


        try {
            isfileAvaiable = file.exists();
        } catch (Exception e) {
        }
        return isfileAvaiable;
    }

    /**
     * Uses the same directory and file naming as ChekfileinDirectory. FileWriter(File) truncates
     * any existing file, so the file ends up holding only str_data. Returns true only after flush
     * and close succeed; any failure is printed and gives false.
     */
    public boolean write_data(String str_path, String borehole_name, String str_data) {
        boolean isfilewrite = false;
        File f = new File(Cls_globle.pathbuilder(3));
        if (!f.exists()) {
            File directory = new File(Cls_globle.pathbuilder(3));
            directory.mkdirs();
        }
        File file = new File(f, str_path + "_" + borehole_name + ".acf");

        try {
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.append(str_data);
            fileWriter.flush();
            fileWriter.close();
            isfilewrite = true;
        } catch (IOException e) {
            System.out.println("DkpFileDire:" + e.getMessage());
        } catch (Exception ex) {
            System.out.println("DkpFileDire11:" + ex.getMessage());
        }
        return isfilewrite;
    }


}
