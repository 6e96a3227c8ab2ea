/*
 * Runs one borehole inclinometer survey: it loads the chosen borehole and its last stored reading,
 * works out the next set, pass (0 or 180 degrees) and depth, requests a reading from the probe
 * over Bluetooth, parses the reply and saves each depth to the database. The read button's label
 * holds the step: Take Reading or Try Again sends a request, Save stores the parsed values,
 * Finished and File Created rewrites the export file. Replies flow through mHandler into
 * save_read_data. After each save the depth moves by the interval and
 * enabledeisableaccordingZero_180 advances the pass; getSingleBorehole rebuilds this state from
 * the database.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.Bluetooth;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.BluetoothActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.Cls_globle;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Survey progress lives in fields, not in the views: readingtakeon, read_number, readingsetnumber,
 * reddegree and the pass flags are read and written by the button listeners, the Bluetooth handler
 * and getSingleBorehole, so a change to any one of those paths has to keep the others in step.
 */
public class ReadingActivity extends AppCompatActivity {

    TextView minterval;
    TextView mread_taken_on;

    TextView mreading;
    TextView mbottom_death_det;
    TextView mtop_death_det;
    ProgressBar mprogress_bar_percentagee;

    EditText met_A_reading;
    EditText met_B_reading;
    Button mbtn_readdata;
    TextView medt_borehlename;
    TextView mtxt_battery_level;
    TextView mtxtbaterylvel;
    TextView mtxt_previous_A_0_180_degree;
    TextView mtxt_previous_B_0_180_degree;
    EditText medt_raw_live_data;
    TextView mtxt_title;
    TextView mtxt_previous_depth_reading;
    TextView mtxt_previous_a_reading;
    TextView mtxt_previous_b_reading;
    Button mbtn_discard;
    TextView mtxt_a_0_180;
    TextView mtxt_b_0_180;

    Button mbtn_zero_degree;
    Button mbtn_oneeighty_degree;
    Button mbtn_counting;
    Toolbar mtoolbar;
    AppBarLayout mappbar;

    /**
     * Step between depths, parsed from the borehole's interval string in getSingleBorehole; the
     * discard and save paths add it or subtract it.
     */
    double readinginterval;
    /**
     * Depth of the next reading. It starts at the top or bottom depth depending on direction,
     * moves by readinginterval after each save or discard, and resets to the start depth when the
     * 180 pass begins.
     */
    double readingtakeon;
    Spinner mspinner_r_and_d;
    Readingdata _readingdata;
    int site_id;
    /**
     * et_A_reading and et_B_reading hold the A and B values parsed from the probe reply; outside
     * test mode these, not the edit field contents, are what gets saved.
     */
    String cal_value, et_A_reading, et_B_reading,message;
    String read_id;
    /**
     * Site and hole ids of the loaded borehole, set only in getSingleBorehole; a reading request
     * is refused while both are still zero.
     */
    int siteid = 0, holeid = 0;
    /**
     * When true, readings can be saved without a Bluetooth link and are taken from what is typed
     * into the A and B fields.
     */
    boolean is_testrunningmode = false;
    String read_sitename = "";
    List<Addhole> addHoleList = null;
    Addhole addhole = null;
    ArrayAdapter<String> arrayAdapter_spnrsite = null;
    int id = 0;
    /**
     * isUpdate switches saving from insertReadingData to updateReadingData; it is set only when id
     * is positive at creation.
     */
    boolean isUpdate = false;
    /**
     * When true, leaving through the toolbar sends BT03* to the probe before closing.
     */
    boolean isformdata = false;
    boolean isbatterybackup = false;
    /**
     * Sequence number of the next reading within the set; it counts across both passes, so for a
     * hole with four depths the 180 pass continues at 5 through 8.
     */
    int read_number = 1;
    /**
     * Pass of the next reading, "0" or "180"; stored with each insert and checked when deciding
     * whether a set is complete.
     */
    String reddegree = "0";

    String sitename;
    /**
     * Set once both passes have gone past their far end; the next successful save then relabels
     * the button and writes the export file.
     */
    boolean isfinshedboth0_180degree = false;
    /**
     * Text status stored with each inserted reading: "Done" at the far end of a pass, "Pending"
     * otherwise.
     */
    String status = "Pending";
    /**
     * Set number the next readings belong to; getSingleBorehole raises it by one after a completed
     * set.
     */
    int readingsetnumber = 1;
    /**
     * iszerodegree, isoneEightydegree and isteststarted together form the pass state read by
     * enabledeisableaccordingZero_180: none set before the first save, the first and third during
     * the 0 pass, all three during the 180 pass.
     */
    boolean iszerodegree = false;
    boolean isoneEightydegree = false;
    boolean isboreholetestfinished = false;
    boolean isteststarted = false;
    /**
     * Once the Bluetooth menu choice has been confirmed, onCreateOptionsMenu shows the light icon
     * whatever the connection state.
     */
    boolean isblutoothButton = false;
    int borehole_id = 0;
    MenuItem menuItem, menuItem1;
    /**
     * One Readingdata object reused for every save, so any field not set on a given save keeps its
     * value from the previous one.
     */
    Readingdata readingdata = new Readingdata();
    DatabaseHelper helper;
    public boolean exit;
    //stuff that will be populated from DB
    List<Readingdata> readingdataList;

    /**
     * Handles one chunk of text from the probe. Progress chunks look like s<number>sok: the number
     * between the first s and the last sok is scaled by 3.3333 onto the progress bar, so s15sok
     * gives 15 × 3.3333 = 49.9995, cast to 49. Reading replies look like a<A>,<B>,<battery>bok and
     * may arrive split, so pieces are gathered in completevalue_ab until both markers are present.
     * Every check lowercases first, so the markers match in either case.
     */
    public void save_read_data(String s) {
        try {
            medt_raw_live_data.setText(s);
            if (s.toString().trim().toLowerCase().contains("s") && s.toString().trim().toLowerCase().contains("sok")) {
                String b = s.toString().trim().toLowerCase().substring(s.toString().trim().toLowerCase().indexOf("s") + 1, s.toString().trim().toLowerCase().lastIndexOf("sok")).trim();
                // A chunk whose middle part is not a number throws here; the catch only logs, and
                // the chunk still goes through the packet checks below.
                mprogress_bar_percentagee.setProgress((int) (Double.parseDouble(b)*3.3333));

            }

        } catch (Exception e) {
            System.out.println("dkp" + e.getMessage());
        }
        // A chunk with the a marker but no closing bok starts or extends a packet, so it is added
        // to the buffer and nothing is shown yet.
        if (s.toString().trim().toLowerCase().contains("a") && !s.toString().trim().toLowerCase().contains("bok")) {
            // partial packet: wait for the rest
            completevalue_ab += s.toString().trim();
            return;
        } else if (!s.toString().trim().toLowerCase().contains("a") && s.toString().trim().toLowerCase().contains("k")) {
            // A chunk without a but containing k is taken as the tail of a packet and appended,
            // then falls through to the parse below.
            completevalue_ab += s.toString().trim();
        } else if (s.toString().trim().toLowerCase().contains("a") && s.toString().trim().toLowerCase().contains("bok")) {
            // A chunk holding both markers is a whole packet and replaces anything already
            // buffered.
            completevalue_ab = s.toString().trim();

        }
        // The buffer is examined whenever it holds either marker; both markers mean a full packet,
        // only one means the reply could not be completed and the button offers a retry.
        if (completevalue_ab.toString().trim().toLowerCase().contains("a") || completevalue_ab.toString().trim().toLowerCase().contains("bok")){
            String a = completevalue_ab.trim();
            if (a.toString().toLowerCase().contains("a") && a.toString().toLowerCase().contains("bok")) {
                // Takes the text between the first a and the last bok, e.g. a12.5,-3.1,80bok gives
                // 12.5,-3.1,80.
                String b = a.trim().toLowerCase().toString().substring(a.toLowerCase().indexOf("a") + 1, a.toString().toLowerCase().lastIndexOf("bok"));
                String[] piecesm = b.split(",");
                // Only a three-part payload is accepted, read as A, B and battery percent; any
                // other count leaves the button and wait dialog as they are.
                if (piecesm.length == 3) {
                    et_A_reading = piecesm[0];
                    et_B_reading = piecesm[1];
                    String c = piecesm[2];
                    met_A_reading.setText(Html.fromHtml("<font color='#DD6400'>" + et_A_reading + "</font>"));
                    met_B_reading.setText(Html.fromHtml("<font color='#DD6400'>" + et_B_reading + "</font>"));
                    mtxt_battery_level.setText(Html.fromHtml("<font color='#DD6400'>" + c + "%" + "</font>"));
                    // Battery percent is also kept in UserInfo, which onCreate reads to fill the
                    // battery label when the screen opens.
                    UserInfo.setBattery_percentage(c + "%");
                    playBeep();
                    // Relabelling to Save moves the read button into its save branch; the beep
                    // signals that the values arrived.
                    mbtn_readdata.setText("Save");
                    mbtn_readdata.setBackgroundColor(Color.GREEN);
                    mbtn_readdata.setTextColor(Color.WHITE);
                    mbtn_readdata.setClickable(true);
                    // progressDialog is the wait dialog created when the request was sent from the
                    // read button.
                    progressDialog.dismiss();
                }
            }else{
                // Reached when the buffer holds only one marker; the Try Again label sends the
                // request again on the next click.
                mbtn_readdata.setBackgroundColor(getResources().getColor(R.color.orange));
                mbtn_readdata.setTextColor(Color.WHITE);
                mbtn_readdata.setClickable(true);
                mbtn_readdata.setText("Try Again");
                progressDialog.dismiss();

            }
        }
    }

    /**
     * Builds the screen and wires the listeners, then loads the borehole from the siteid and
     * boreholeid extras as the last step, so every view and listener exists before
     * getSingleBorehole fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        mtxt_battery_level = (TextView) findViewById(R.id.txt_battery_level);
        try {
            // A missing extras bundle throws here and is ignored, leaving sitename null and the
            // battery label unchanged.
            sitename = getIntent().getExtras().getString("sitename");
            mtxt_battery_level.setText(UserInfo.getBattery_percentage());

        } catch (Exception c) {
        }
        medt_raw_live_data = (EditText) findViewById(R.id.edt_raw_live_data);
        mprogress_bar_percentagee = (ProgressBar) findViewById(R.id.progress_bar_percentage);

        // Keeps the display on while readings are taken.
        device_sleep_mode();

        mbtn_zero_degree = (Button) findViewById(R.id.btn_zero_degree);
        mbtn_oneeighty_degree = (Button) findViewById(R.id.btn_oneeighty_degree);
        mbtn_counting = (Button) findViewById(R.id.btn_counting);
        mtxt_title = (TextView) findViewById(R.id.txt_title);
        mtxt_a_0_180 = (TextView) findViewById(R.id.txt_a_0_180);
        mtxt_b_0_180 = (TextView) findViewById(R.id.txt_b_0_180);
        mtxt_title.setText(sitename);
        helper = new DatabaseHelper(this);
        met_A_reading = (EditText) findViewById(R.id.et_A_reading);
        met_B_reading = (EditText) findViewById(R.id.et_B_reading);
        mbtn_readdata = (Button) findViewById(R.id.btn_readdata);
        mbtn_discard = (Button) findViewById(R.id.btn_discard);
        medt_borehlename = (TextView) findViewById(R.id.edt_borehlename);
        mtxt_previous_A_0_180_degree = (TextView) findViewById(R.id.txt_previous_A_0_180_degree);
        mtxt_previous_B_0_180_degree = (TextView) findViewById(R.id.txt_previous_B_0_180_degree);
        mtxt_previous_depth_reading = (TextView) findViewById(R.id.txt_previous_depth_reading);
        mtxt_previous_a_reading = (TextView) findViewById(R.id.txt_previous_a_reading);
        mtxt_previous_b_reading = (TextView) findViewById(R.id.txt_previous_b_reading);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Letting the scroll view take focus first, and requesting focus on each touch, pulls
        // focus away from the A and B fields when the operator touches elsewhere on the screen.
        scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        mread_taken_on = (TextView) findViewById(R.id.read_taken_on);
        mtop_death_det = (TextView) findViewById(R.id.top_death_det);
        mbottom_death_det = (TextView) findViewById(R.id.bottom_death_det);
        mreading = (TextView) findViewById(R.id.reading);
        minterval = (TextView) findViewById(R.id.interval);
        mspinner_r_and_d = (Spinner) findViewById(R.id.spinner_r_and_d);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        // Picking a saved depth in the spinner offers to delete readings from that depth on;
        // position i indexes readingdataList directly because loadSpinnerData builds the items in
        // the same order.
        mspinner_r_and_d.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final String selectedReading = adapterView.getItemAtPosition(i).toString();
                if (selectedReading.equalsIgnoreCase("Select")) {
                    return;
                }
                _readingdata = readingdataList.get(i);
                AlertDialog.Builder dialog;
                // On Lollipop and later every dialog on this screen uses the app's material alert
                // style; older versions get the default builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new AlertDialog.Builder(ReadingActivity.this, R.style.MyAlertDialogMaterialStyle);
                } else {
                    dialog = new AlertDialog.Builder(ReadingActivity.this);
                }

                dialog.setTitle("Warning").setMessage("Data will be remove from " + selectedReading + ", You need to repeat again from " + selectedReading + ". Are you sure ?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // After deleting, getSingleBorehole reloads the hole and recomputes the
                        // next depth, pass, reading number and set from what remains in the
                        // database.
                        if (_readingdata.getId() > 0) {
                            helper.Delete_Reading_Data_via_selected_depth(_readingdata.getId(), _readingdata.getIdaddhole(), _readingdata.getIdsite());
                            String message = String.valueOf(_readingdata.getId());
                            getSingleBorehole(_readingdata.getIdsite(), _readingdata.getIdaddhole());
                        }
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_menu_delete).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both modes keep the fields focusable; only the button label differs, Save in test mode
        // since the values are typed in instead of requested.
        if (is_testrunningmode) {
            met_A_reading.setFocusable(true);
            met_B_reading.setFocusable(true);
            mbtn_readdata.setText("Save");
        } else {
            met_A_reading.setFocusable(true);
            met_B_reading.setFocusable(true);
            mbtn_readdata.setText("Take Reading");
        }
        // Home navigation asks for confirmation before closing; since the hardware back key is
        // ignored, this dialog is the way out of the screen.
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new AlertDialog.Builder(ReadingActivity.this, R.style.MyAlertDialogMaterialStyle);
                } else {
                    dialog = new AlertDialog.Builder(ReadingActivity.this);
                }

                dialog.setTitle("Borehole Reading").setMessage("Do you want to back.").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // BT03* is sent only when isformdata is set; a failed write is
                            // swallowed so the screen still closes.
                            if (isformdata) {

                                Bluetooth.connectedThread.write("BT03*");
                            }
                        } catch (Exception c) {

                        }
                        isformdata = false;
                        finish();
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        try {
            // Optional extras; a missing bundle leaves read_sitename and read_id as they were.
            read_sitename = getIntent().getExtras().getString("reding_sitename");
            read_id = getIntent().getExtras().getString("read_id");
        } catch (Exception c) {

        }

        // Discard skips the current depth without saving: read_number still advances and the depth
        // steps one interval in the survey direction, e.g. 2.0 becomes 2.5 going top to with
        // interval 0.5. enabledeisableaccordingZero_180 is not called, so the pass does not change
        // on a discard.
        mbtn_discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new AlertDialog.Builder(ReadingActivity.this, R.style.MyAlertDialogMaterialStyle);
                } else {
                    dialog = new AlertDialog.Builder(ReadingActivity.this);
                }

                dialog.setTitle("Discard").setMessage("Do you want to Discart it?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        read_number += 1;
                        // The direction is read from the displayed reading type text, which
                        // getSingleBorehole fills from the borehole; text with neither phrase
                        // leaves the depth where it is.
                        if (mreading.getText().toString().toLowerCase().contains("top to")) {
                            readingtakeon += readinginterval;
                            mread_taken_on.setText(String.valueOf(readingtakeon) + " mt.");
                        } else if (mreading.getText().toString().toLowerCase().contains("bottom to")) {
                            readingtakeon -= readinginterval;
                            mread_taken_on.setText(String.valueOf(readingtakeon) + " mt.");
                        }
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        // A positive id loads that stored reading into the fields and sets isUpdate, so the later
        // save calls updateReadingData with that id. The label still contains take reading, so the
        // first click sends a probe request as usual.
        if (id > 0) {
            isUpdate = true;
            mbtn_readdata.setText("Update Take Reading");
            Readingdata stored_readingdata = helper.getReadingData(id);
            mread_taken_on.setText(stored_readingdata.getReadingdepth() + " mt.");
            met_A_reading.setText(stored_readingdata.getAvalue());
            met_B_reading.setText(stored_readingdata.getBvalue());

        }
        // The button's current label picks the branch, and each branch relabels it for the next
        // step.
        mbtn_readdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressStatus = 0;


                // Without a Bluetooth link only test mode may continue.
                if ((UserInfo.isblutoothConnected) || is_testrunningmode) {
                } else {
                    Toast.makeText(ReadingActivity.this, "Bluetooth not connected.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    isbatterybackup = false;
                    // Try Again takes the same request path as Take Reading.
                    if (mbtn_readdata.getText().toString().toLowerCase().contains("take reading") || mbtn_readdata.getText().toString().toLowerCase().contains("try again")) {
                        // siteid and holeid are filled by getSingleBorehole; both still zero means
                        // the borehole did not load.
                        if (siteid > 0 || holeid > 0) {
                        } else {
                            Toast.makeText(ReadingActivity.this, "Borehole information not found please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AlertDialog.Builder dialog;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialog = new AlertDialog.Builder(ReadingActivity.this, R.style.MyAlertDialogMaterialStyle);
                        } else {
                            dialog = new AlertDialog.Builder(ReadingActivity.this);
                        }

                        dialog.setTitle("Take Reading").setMessage("Are you sure?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Clearing the buffer first keeps leftover fragments of an earlier
                                // reply from joining the new one.
                                completevalue_ab = "";
                                // A request is refused when no depth is left in the current
                                // direction. For top 0.5 and bottom 10 going "top to", it is
                                // refused once the depth passes 10.0; going "bottom to", once the
                                // depth drops below 0.5.
                                if (mreading.getText().toString().toLowerCase().contains("top to")) {
                                    float bottomdepthadded = Float.parseFloat(addhole.getBottomdepth());
                                    if (readingtakeon > bottomdepthadded) {
                                        Toast.makeText(ReadingActivity.this, "No Interval remaining found", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else if (mreading.getText().toString().toLowerCase().contains("bottom to")) {
                                    float topdepthadded = Float.parseFloat(addhole.getTopdepth());
                                    if (readingtakeon < topdepthadded) {
                                        Toast.makeText(ReadingActivity.this, "No Interval remaining found", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                try {
                                    mbtn_readdata.setBackgroundColor(Color.RED);
                                    mbtn_readdata.setTextColor(Color.BLACK);
                                    // The handler is installed before the BT07* request so the
                                    // reply reaches mHandler and from there save_read_data; the
                                    // thread is started only if it is not already running. Any
                                    // failure here is ignored and the wait dialog is still shown.
                                    Bluetooth.setHandler(mHandler);
                                    Bluetooth.connectedThread.write("BT07*");
                                    Thread.sleep(50);
                                    if (!Bluetooth.connectedThread.isAlive()) {
                                        Bluetooth.connectedThread.start();

                                    }

                                } catch (Exception e) {

                                }

                                mbtn_readdata.setText("Please Wait..");
                                // The 180 pass gets a separate dialog style from the 0 pass.
                                if (isoneEightydegree) {
                                    progressDialog = new SpotsDialog(ReadingActivity.this, R.style.takenewreading_180);
                                } else {
                                    progressDialog = new SpotsDialog(ReadingActivity.this, R.style.takenewreading);
                                }
                                progressDialog.show();
                                // Clicks stay disabled until save_read_data re-enables the button
                                // on a full or failed reply.
                                mbtn_readdata.setClickable(false);
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();



                    } else if (mbtn_readdata.getText().toString().toLowerCase().contains("save")) {
                        AlertDialog.Builder dialog;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialog = new AlertDialog.Builder(ReadingActivity.this, R.style.MyAlertDialogMaterialStyle);
                        } else {
                            dialog = new AlertDialog.Builder(ReadingActivity.this);
                        }

                        // Yes stores the reading; No clears the values and returns to Take Reading
                        // for a retake at the same depth.
                        dialog.setTitle("Save").setMessage(" Do you want to save this reading or want to retake, click on ok for save, cancel for retake?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                // The depth label text, such as 1.5 mt., is stored as the depth
                                // only for updates; inserts replace it below with the numeric
                                // readingtakeon.
                                String read_taken_on = mread_taken_on.getText().toString();
                                if (met_A_reading.getText().toString().equals("")) {
                                    Toast.makeText(ReadingActivity.this, "No reading found try again later", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (met_B_reading.getText().toString().equals("")) {
                                    Toast.makeText(ReadingActivity.this, "No reading found try again later", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Outside test mode the saved values are the ones parsed from the
                                // probe, not the field contents.
                                if (is_testrunningmode) {
                                    et_A_reading = met_A_reading.getText().toString();
                                    et_B_reading = met_B_reading.getText().toString();
                                }

                                readingdata.setReadingdepth(read_taken_on);
                                readingdata.setAvalue(et_A_reading);
                                readingdata.setBvalue(et_B_reading);

                                readingdata.setId(id);
                                readingdata.setIdsite(siteid);
                                readingdata.setIdaddhole(holeid);
                                // The borehole's top, bottom, type and interval are copied into
                                // each reading; getSingleBorehole reads them back from the last
                                // reading to resume a set.
                                readingdata.setReadingtop(addhole.getTopdepth());
                                readingdata.setReadingbottom(addhole.getBottomdepth());
                                readingdata.setReadingtype(addhole.getReading());
                                readingdata.setReadinginterval(addhole.getInterval());
                                DatabaseHelper helper = new DatabaseHelper(ReadingActivity.this);
                                long saveStatus;
                                float last_reading_depth = 0;
                                try {

                                    // Far end for the current direction: bottom depth going top
                                    // to, top depth going bottom to; it stays 0 for any other type
                                    // text.
                                    if (mreading.getText().toString().toLowerCase().contains("top to")) {
                                        last_reading_depth = Float.parseFloat(addhole.getBottomdepth());
                                    } else if (mreading.getText().toString().toLowerCase().contains("bottom to")) {
                                        last_reading_depth = Float.parseFloat(addhole.getTopdepth());
                                    }
                                    // The status becomes "Done" once the depth reaches the far end:
                                    // the bottom for "top to", the top for "bottom to". The set is
                                    // marked complete (status 1) only when this happens in the 180 pass.
                                    if (mreading.getText().toString().toLowerCase().contains("top to") ? readingtakeon >= last_reading_depth : readingtakeon <= last_reading_depth) {
                                        status = "Done";
                                        if (reddegree.equalsIgnoreCase("180")) {
                                            readingdata.setIssetnumber_status(1);

                                        }
                                    } else {
                                        status = "Pending";
                                        readingdata.setIssetnumber_status(0);

                                    }


                                } catch (Exception b) {
                                    // A bad depth string lands here and the reading is stored as
                                    // Pending; the set status on the reused object is left as it
                                    // was.
                                    status = "Pending";
                                }
                                // readingtakeon is also stored as a number, which
                                // getSingleBorehole uses to compute the resume depth.
                                readingdata.setReadingtakeon_db(readingtakeon);
                                if (isUpdate) {
                                    message = "Update";

                                    saveStatus = helper.updateReadingData(readingdata);
                                } else {
                                    message = "Reading Save";
                                    // Inserts record the numeric depth and the running
                                    // read_number; updates leave these as the reused object
                                    // already holds them.
                                    readingdata.setReadingdepth(String.valueOf(readingtakeon));
                                    readingdata.setReadingnumber(String.valueOf(read_number));
                                    saveStatus = helper.insertReadingData(readingdata, reddegree, status, readingsetnumber);
                                }
                                // The previous-depth label shows this depth whether or not the
                                // write succeeded.
                                mtxt_previous_depth_reading.setText("Depth(m) " + readingtakeon);
                                // Only a successful write advances the depth and number; on
                                // failure the same depth is offered again.
                                if (saveStatus > 0) {
                                    read_number += 1;
                                    if (mreading.getText().toString().toLowerCase().contains("top to")) {
                                        readingtakeon += readinginterval;
                                        mread_taken_on.setText(String.valueOf(readingtakeon) + " mt.");
                                        // Passing the already advanced depth lets the pass logic
                                        // see when it has gone past the far end.
                                        enabledeisableaccordingZero_180(1, readingtakeon);
                                    } else if (mreading.getText().toString().toLowerCase().contains("bottom to")) {
                                        readingtakeon -= readinginterval;
                                        mread_taken_on.setText(String.valueOf(readingtakeon) + " mt.");
                                        enabledeisableaccordingZero_180(2, readingtakeon);
                                    }
                                    mbtn_readdata.setBackgroundColor(getResources().getColor(R.color.orange));
                                    mbtn_readdata.setTextColor(Color.WHITE);
                                    Toast.makeText(ReadingActivity.this, "Reading Save Successfully", Toast.LENGTH_SHORT).show();
                                    // The spinner is reloaded with the reading's set number so the
                                    // new depth can be picked for deletion.
                                    loadSpinnerData(readingdata.getIdaddhole(), readingdata.getIdsite(), readingdata.getReadingsetnumber());
                                    // clead_data resets the label to Take Reading, overwriting
                                    // what the pass logic set; the block below then sets the final
                                    // label for the mode and pass state.
                                    clead_data();
                                    if (is_testrunningmode) {
                                        met_A_reading.setFocusable(true);
                                        met_B_reading.setFocusable(true);
                                        mbtn_readdata.setText("Save");
                                    } else {
                                        met_A_reading.setFocusable(true);
                                        met_B_reading.setFocusable(true);

                                        // When both passes are done the export file is written
                                        // right after the last save.
                                        if (isfinshedboth0_180degree) {
                                            mbtn_readdata.setText("Finished and File Created");
                                            GenerateFilewithReadingData(sitename, addhole.getHolename());

                                        } else {
                                            mbtn_readdata.setText("Take Reading");
                                        }
                                    }
                                } else {
                                    Toast.makeText(ReadingActivity.this, "Failed " + message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                met_A_reading.setText("");
                                met_B_reading.setText("");

                                mbtn_readdata.setText("Take Reading");
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else if (mbtn_readdata.getText().toString().toLowerCase().contains("finished and file created")) {
                        // Clicking again once finished rewrites the export file from the database.
                        GenerateFilewithReadingData(sitename, addhole.getHolename());
                    }

                } catch (Exception c) {
                    // Any exception in the click handling is only logged and the button keeps its
                    // current label.
                    System.out.println("Dkp:" + c.getMessage());

                }
            }
        });

        try {
            device_sleep_mode();
            // getSingleBorehole takes the site id first and the borehole id second; missing extras
            // are only logged, leaving siteid and holeid zero so reading requests are refused.
            getSingleBorehole(getIntent().getExtras().getInt("siteid"), getIntent().getExtras().getInt("boreholeid"));

        } catch (Exception c) {
            System.out.println("ddd" + c.getMessage());

        }
    }

    /**
     * Builds the export text for the loaded siteid and holeid fields; the name arguments only name
     * the file <site>_<hole>.ainc and the toast.
     */
    private void GenerateFilewithReadingData(String sitnename, String boreholenametogenrate) {

        String filedata = helper.get_ReadingData_ForCreateDatatFIle_preparedString(siteid, holeid);
        if (write_data(sitnename, boreholenametogenrate, filedata)) {
            Toast.makeText(ReadingActivity.this, "File created successfully with the name of " + sitnename + "_" + boreholenametogenrate + ".ainc", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ReadingActivity.this, "Error in file creation with the name of " + sitnename + "_" + boreholenametogenrate + ".ainc", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This moves between the 0 and 180 passes after each saved depth. direction is 1 for "top to" and 2
     * for "bottom to", and depth is the next depth to be taken.
     */
    private void enabledeisableaccordingZero_180(int direction, double depth) {
        // Case 1 handles top to. Going past the bottom during the 0 pass switches to 180 and
        // restarts from the top depth; going past it during the 180 pass marks both done. For top
        // 0.5, bottom 2.0, interval 0.5, saving 2.0 passes 2.5 here, which ends the 0 pass and
        // resets the next depth to 0.5.
        switch (direction) {
            case 1: {
                if (depth > Float.parseFloat(addhole.getBottomdepth())) {
                    if (iszerodegree && !isoneEightydegree && isteststarted) {
                        Toast.makeText(this, "0 degree finished now start with 180", Toast.LENGTH_SHORT).show();
                        readingtakeon = Float.valueOf(addhole.getTopdepth().toString());
                        mread_taken_on.setText(String.valueOf(readingtakeon) + " mt.");
                        isteststarted = true;
                        isoneEightydegree = true;
                        reddegree = "180";
                        isfinshedboth0_180degree = false;
                        mbtn_zero_degree.setText("0 Degree Done.");
                        mbtn_zero_degree.setBackgroundColor(Color.GREEN);
                        mbtn_zero_degree.setTextColor(Color.WHITE);

                        mbtn_oneeighty_degree.setText("180 Degree In Progress...");
                        mbtn_oneeighty_degree.setBackgroundColor(Color.RED);
                        mbtn_oneeighty_degree.setTextColor(Color.WHITE);

                    } else if (iszerodegree && isoneEightydegree && isteststarted) {

                        // isfinshedboth0_180degree makes the save handler write the export file
                        // and show the finished label.
                        isfinshedboth0_180degree = true;

                        mbtn_readdata.setText("Finished 0 or 180 Degree");
                        mbtn_zero_degree.setText("0 Degree Done.");
                        mbtn_zero_degree.setBackgroundColor(Color.GREEN);
                        mbtn_zero_degree.setTextColor(Color.WHITE);

                        mbtn_oneeighty_degree.setText("180 Degree Done.");
                        mbtn_oneeighty_degree.setBackgroundColor(Color.GREEN);
                        mbtn_oneeighty_degree.setTextColor(Color.WHITE);
                        mbtn_readdata.setText("Finished 0 or 180 degree");
                    }
                } else {
                    // Before the first save no flag is set, so the first save within range starts
                    // the 0 pass; later saves within range change nothing.
                    if (!iszerodegree && !isoneEightydegree && !isteststarted) {
                        iszerodegree = true;
                        isoneEightydegree = false;
                        isteststarted = true;
                        isfinshedboth0_180degree = false;
                        reddegree = "0";
                        mbtn_zero_degree.setText("0 Degree In Progress...");
                        mbtn_zero_degree.setBackgroundColor(Color.RED);
                        mbtn_zero_degree.setTextColor(Color.WHITE);

                        mbtn_oneeighty_degree.setText("180 Degree Pending.");
                        mbtn_oneeighty_degree.setBackgroundColor(Color.GRAY);
                        mbtn_oneeighty_degree.setTextColor(Color.BLACK);
                    }
                }
            }
            break;
            // Case 2 mirrors case 1 for bottom to, restarting from the bottom depth for the 180
            // pass, and also shows the 0 or 180 marker beside the A and B fields and the previous
            // values.
            case 2: {
                if (depth < Float.parseFloat(addhole.getTopdepth())) {
                    if (iszerodegree && !isoneEightydegree && isteststarted) {
                        Toast.makeText(this, "0 degree finished now start with 180", Toast.LENGTH_SHORT).show();
                        readingtakeon = Float.valueOf(addhole.getBottomdepth().toString());
                        mread_taken_on.setText(String.valueOf(readingtakeon) + " mt.");
                        isteststarted = true;
                        isoneEightydegree = true;
                        reddegree = "180";
                        isfinshedboth0_180degree = false;
                        mbtn_zero_degree.setText("0 Degree Done.");
                        mbtn_zero_degree.setBackgroundColor(Color.GREEN);
                        mbtn_zero_degree.setTextColor(Color.WHITE);

                        mbtn_oneeighty_degree.setText("180 Degree In Progress...");
                        mbtn_oneeighty_degree.setBackgroundColor(Color.RED);
                        mbtn_oneeighty_degree.setTextColor(Color.WHITE);

                        mtxt_a_0_180.setVisibility(View.VISIBLE);
                        mtxt_b_0_180.setVisibility(View.VISIBLE);
                        mtxt_a_0_180.setText("180");
                        mtxt_b_0_180.setText("180");
                        mtxt_previous_A_0_180_degree.setText("180");
                        mtxt_previous_B_0_180_degree.setText("180");

                    } else if (iszerodegree && isoneEightydegree && isteststarted) {

                        isfinshedboth0_180degree = true;
                        mtxt_a_0_180.setVisibility(View.GONE);
                        mtxt_b_0_180.setVisibility(View.GONE);
                        mbtn_readdata.setText("Finished 0 or 180 Degree");
                        mbtn_zero_degree.setText("0 Degree Done.");
                        mbtn_zero_degree.setBackgroundColor(Color.GREEN);
                        mbtn_zero_degree.setTextColor(Color.WHITE);

                        mbtn_oneeighty_degree.setText("180 Degree Done.");
                        mbtn_oneeighty_degree.setBackgroundColor(Color.GREEN);
                        mbtn_oneeighty_degree.setTextColor(Color.WHITE);
                        mbtn_readdata.setText("Finished 0 or 180 degree");

                    }
                } else {
                    if (!iszerodegree && !isoneEightydegree && !isteststarted) {
                        iszerodegree = true;
                        isoneEightydegree = false;
                        isteststarted = true;
                        isfinshedboth0_180degree = false;
                        reddegree = "0";
                        mtxt_a_0_180.setVisibility(View.VISIBLE);
                        mtxt_b_0_180.setVisibility(View.VISIBLE);
                        mtxt_a_0_180.setText("0");
                        mtxt_b_0_180.setText("0");
                        mtxt_previous_A_0_180_degree.setText("0");
                        mtxt_previous_B_0_180_degree.setText("0");
                        mbtn_zero_degree.setText("0 Degree In Progress...");
                        mbtn_zero_degree.setBackgroundColor(Color.RED);
                        mbtn_zero_degree.setTextColor(Color.WHITE);

                        mbtn_oneeighty_degree.setText("180 Degree Pending.");
                        mbtn_oneeighty_degree.setBackgroundColor(Color.GRAY);
                        mbtn_oneeighty_degree.setTextColor(Color.BLACK);
                    }
                }
            }
            break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Bluetooth icon reflects whether a connected thread exists, unless the menu choice
        // has already been confirmed, in which case it always shows the light icon.
        getMenuInflater().inflate(R.menu.menu_readig_data, menu);
        menuItem = menu.findItem(R.id.bluetooth);

        if (!isblutoothButton) {

            if (Bluetooth.connectedThread == null) {
                menuItem.setIcon(R.mipmap.bluetooth);
            } else {
                menuItem.setIcon(R.mipmap.lightbluetooth);
            }

        } else {
            menuItem.setIcon(R.mipmap.lightbluetooth);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        String title = "";
        String message = "";
        AlertDialog.Builder dialog;

        switch (item.getItemId()) {

            case R.id.bluetooth:
                UserInfo.isAdminUserbluetooth = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new AlertDialog.Builder(ReadingActivity.this, R.style.MyAlertDialogMaterialStyle);
                } else {
                    dialog = new AlertDialog.Builder(ReadingActivity.this);
                }

                if (Bluetooth.connectedThread == null) {
                    title = "Bluetooth";
                    message = "Are you sure you want to start bluetooth?";
                } else if (Bluetooth.connectedThread != null) {
                    title = "Bluetooth off";
                    message = "Do you want to bluetooth off?";
                }

                // Yes either opens BluetoothActivity to connect or, when a thread exists, clears
                // the shared connected flag, swaps the icon and disconnects.
                dialog.setTitle(title).setMessage(message).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        isblutoothButton = true;
                        if (Bluetooth.connectedThread == null) {

                            try {
                                menuItem.setIcon(R.mipmap.lightbluetooth);
                                Intent i = new Intent(ReadingActivity.this, BluetoothActivity.class);
                                startActivity(i);

                            } catch (Exception ex) {
                            }
                        } else {
                            UserInfo.isblutoothConnected = false;
                            isblutoothButton = true;
                            menuItem.setIcon(R.mipmap.bluetooth);
                            Bluetooth.disconnect();
                        }
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();


                break;


            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the saved depths of one set; item i is the depth of readingdataList.get(i), which the
     * spinner listener relies on when deleting.
     */
    private void loadSpinnerData(int boreholeid, int siteid, int readingsetnumber) {
        readingdataList = helper.getAllReadingData_For_Depth(boreholeid, siteid, readingsetnumber);

        // Creating adapter for spinner
        String[] items = new String[readingdataList.size()];
        for (int i = 0; i < readingdataList.size(); i++) {
            items[i] = readingdataList.get(i).getReadingdepth();
        }
        arrayAdapter_spnrsite = new ArrayAdapter<String>(this, R.layout.spinner_item, items);
        mspinner_r_and_d.setAdapter(arrayAdapter_spnrsite);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Re-applies the keep-screen-on flag; any error is ignored.
            device_sleep_mode();

        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Re-applies the keep-screen-on flag when the activity becomes visible again; any
            // error is ignored.
            device_sleep_mode();


        } catch (Exception r) {

        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }






    /**
     * Moves the just-saved values into the previous-reading labels, then clears the inputs and
     * resets the label; it must run after the save so readingdata holds the new values.
     */
    public void clead_data() {
        mtxt_previous_a_reading.setText(readingdata.getAvalue());
        mtxt_previous_b_reading.setText(readingdata.getBvalue());
        mtxt_previous_depth_reading.setText(readingdata.getReadingdepth());
        met_A_reading.setText("");
        met_B_reading.setText("");
        mbtn_readdata.setText("Take Reading");

    }

    /**
     * Loads the borehole with site id id and hole id idaddhole, shows its details, then derives
     * the next set, reading number, pass and depth from the last stored reading. The type text it
     * writes into mreading is what every later top to or bottom to check reads.
     */
    public void getSingleBorehole(int id, int idaddhole) {
        addhole = helper.getSingleAddhole_ReadingData(id, idaddhole);
        siteid = addhole.getIdsite();
        holeid = addhole.getId();


        medt_borehlename.setText("Selected Borehole: " + addhole.getHolename());
        mtop_death_det.setText(Html.fromHtml("<font color='#0D486A'>Top Depth</font>" + ": " + "<font color='#DD6400'>" + addhole.getTopdepth() + "</font>"));
        mbottom_death_det.setText(Html.fromHtml("<font color='#0D486A'>Bottom Depth</font>" + ": " + "<font color='#DD6400'>" + addhole.getBottomdepth() + "</font>"));
        mreading.setText(Html.fromHtml("<font color='#0D486A'>Reading</font>" + ": " + "<font color='#DD6400'>" + addhole.getReading() + "</font>"));
        minterval.setText(Html.fromHtml("<font color='#0D486A'>Interval</font>" + ": " + "<font color='#DD6400'>" + addhole.getInterval() + "</font>"));

        try {
            // Any failure from here on, including a parse error in the stored strings, is only
            // logged, and the depth label is then not updated.
            Readingdata last_readingdata = helper.getReading_checksum(addhole.getId());
            mtxt_previous_depth_reading.setText(last_readingdata.getReadingdepth());
            mtxt_previous_a_reading.setText(last_readingdata.getAvalue());
            mtxt_previous_b_reading.setText(last_readingdata.getBvalue());
            mtxt_previous_A_0_180_degree.setText(last_readingdata.getReddegree());
            mtxt_previous_B_0_180_degree.setText(last_readingdata.getReddegree());
            // Float.valueOf widens into the double field, so an interval like 0.1 is held as the
            // nearest float value rather than the nearest double.
            readinginterval = Float.valueOf(addhole.getInterval());
            if (last_readingdata.getReadingdepth() == null) {
                // no reading yet: start a fresh set
                readingsetnumber = 1;
                read_number = 1;
                isteststarted = false;
                isfinshedboth0_180degree = false;
                // A fresh set starts at the top depth going top to and at the bottom depth going
                // bottom to.
                if (mreading.getText().toString().toLowerCase().contains("top to")) {
                    readingtakeon = Float.valueOf(addhole.getTopdepth().toString());
                } else if (mreading.getText().toString().toLowerCase().contains("bottom to")) {
                    readingtakeon = Float.valueOf(addhole.getBottomdepth().toString());
                }
            } else if (last_readingdata.getIssetnumber_status() != 0) {
                // last set completed: start the next set
                readingsetnumber = last_readingdata.getReadingsetnumber() + 1;
                read_number = 1;
                isteststarted = false;
                isfinshedboth0_180degree = false;
                if (mreading.getText().toString().toLowerCase().contains("top to")) {
                    readingtakeon = Float.valueOf(addhole.getTopdepth().toString());
                } else if (mreading.getText().toString().toLowerCase().contains("bottom to")) {
                    readingtakeon = Float.valueOf(addhole.getBottomdepth().toString());
                }
            } else if (last_readingdata.getIssetnumber_status() == 0) {
                // An unfinished set resumes: the set number and reading number come from the last
                // stored reading.
                readingsetnumber = last_readingdata.getReadingsetnumber();
                read_number = Integer.parseInt(last_readingdata.getReadingnumber());
                isteststarted = false;

                double last_record_bottom = Double.parseDouble(last_readingdata.getReadingbottom());
                double last_record_top = Double.parseDouble(last_readingdata.getReadingtop());

                // Number of depths in one pass: bottom/interval − (top/interval − 1). For top 0.5,
                // bottom 2.0, interval 0.5 that is 4 − (1 − 1) = 4 depths, so a set holding both
                // passes has 8 readings.
                double total_readings = (last_record_bottom / Double.parseDouble(last_readingdata.getReadinginterval())) - ((last_record_top / Double.parseDouble(last_readingdata.getReadinginterval())) - 1);
                double total_readings_for_single_depth_dewion_two = 2 * total_readings;

                // Reading number 8 in that example means both passes are stored; the next number
                // becomes 9.
                if ((double) read_number == total_readings_for_single_depth_dewion_two) {
                    isfinshedboth0_180degree = true;
                    mtxt_a_0_180.setVisibility(View.GONE);
                    mtxt_b_0_180.setVisibility(View.GONE);
                    mbtn_readdata.setText("Finished 0 or 180 Degree");
                    mbtn_zero_degree.setText("0 Degree Done.");
                    mbtn_zero_degree.setBackgroundColor(Color.GREEN);
                    mbtn_zero_degree.setTextColor(Color.WHITE);

                    mbtn_oneeighty_degree.setText("180 Degree Done.");
                    mbtn_oneeighty_degree.setBackgroundColor(Color.GREEN);
                    mbtn_oneeighty_degree.setTextColor(Color.WHITE);
                    mbtn_readdata.setText("Finished 0 or 180 degree");
                    read_number = Integer.parseInt(last_readingdata.getReadingnumber()) + 1;
                } else if (read_number < total_readings && !isoneEightydegree) {

                    // A number below the depth count, e.g. 3 of 4, means the 0 pass is still
                    // running.
                    isfinshedboth0_180degree = false;
                    isoneEightydegree = false;
                    iszerodegree = true;
                    isteststarted = true;
                    reddegree = "0";
                    mtxt_a_0_180.setVisibility(View.VISIBLE);
                    mtxt_b_0_180.setVisibility(View.VISIBLE);
                    mtxt_a_0_180.setText("0");
                    mtxt_b_0_180.setText("0");
                    mtxt_previous_A_0_180_degree.setText("0");
                    mtxt_previous_B_0_180_degree.setText("0");

                    mbtn_zero_degree.setText("0 Degree In Progress...");
                    mbtn_zero_degree.setBackgroundColor(Color.RED);
                    mbtn_zero_degree.setTextColor(Color.WHITE);

                    mbtn_oneeighty_degree.setText("180 Degree Pending.");
                    mbtn_oneeighty_degree.setBackgroundColor(Color.GRAY);
                    mbtn_oneeighty_degree.setTextColor(Color.BLACK);

                    // The resume depth is the last stored depth minus one interval, e.g. 1.5 − 0.5
                    // = 1.0.
                    readingtakeon = last_readingdata.getReadingtakeon_db() - Float.valueOf(last_readingdata.getReadinginterval());
                    read_number = Integer.parseInt(last_readingdata.getReadingnumber()) + 1;

                } else {

                    // Otherwise the 180 pass is running or about to begin, e.g. reading number 4
                    // of 4 in the example.
                    isfinshedboth0_180degree = false;
                    isoneEightydegree = true;
                    iszerodegree = true;
                    isteststarted = true;
                    reddegree = "180";
                    mbtn_zero_degree.setText("0 Degree Done.");
                    mtxt_a_0_180.setVisibility(View.VISIBLE);
                    mtxt_b_0_180.setVisibility(View.VISIBLE);
                    mtxt_a_0_180.setText("180");
                    mtxt_b_0_180.setText("180");
                    mtxt_previous_A_0_180_degree.setText("180");
                    mtxt_previous_B_0_180_degree.setText("180");
                    mbtn_zero_degree.setBackgroundColor(Color.GREEN);
                    mbtn_zero_degree.setTextColor(Color.WHITE);

                    mbtn_oneeighty_degree.setText("180 Degree In Progress...");
                    mbtn_oneeighty_degree.setBackgroundColor(Color.RED);
                    mbtn_oneeighty_degree.setTextColor(Color.WHITE);
                    // If the last stored reading was still from the 0 pass, the 180 pass starts
                    // from the bottom depth; otherwise it continues one interval below the last
                    // depth.
                    if (last_readingdata.getReddegree().equalsIgnoreCase("0")) {
                        readingtakeon = Float.valueOf(addhole.getBottomdepth().toString());
                    } else {

                        readingtakeon = last_readingdata.getReadingtakeon_db() - Float.valueOf(last_readingdata.getReadinginterval());
                    }
                    read_number = Integer.parseInt(last_readingdata.getReadingnumber()) + 1;

                }

            }
            medt_borehlename.setText("Selected Borehole: " + addhole.getHolename() + ", Set: " + String.valueOf(readingsetnumber));
            // The spinner uses the last reading's set number, which after a completed set is the
            // previous set rather than readingsetnumber.
            loadSpinnerData(last_readingdata.getIdaddhole(), last_readingdata.getIdsite(), last_readingdata.getReadingsetnumber());
            mread_taken_on.setText(String.valueOf(readingtakeon) + " mt.");

        } catch (Exception c) {
            System.out.println("dkp" + c.getMessage());
        }
    }


    /**
     * Plays beep.mp3 from the app's assets once at full volume through a new MediaPlayer; any
     * failure is printed and the reading flow carries on.
     */
    public void playBeep() {
        MediaPlayer mp = new MediaPlayer();

        try {

            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = new MediaPlayer();
            }
            AssetFileDescriptor descriptor = getAssets().openFd("beep.mp3");
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            mp.prepare();
            mp.setVolume(1f, 1f);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wait dialog shown while a reading request is pending; created in the take-reading
     * confirmation and dismissed by save_read_data.
     */
    private SpotsDialog progressDialog;
    private int progressStatus = 0;

    /**
     * Receives messages from the Bluetooth side: what 0 carries a connected socket, wrapped in a
     * new ConnectedThread; what 1 carries received bytes. It is installed through
     * Bluetooth.setHandler before each request.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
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
                        // The String(byte[], int) constructor turns every byte of the buffer into
                        // one char with a zero high byte, without using arg1 or arg2.
                        String strIncom = new String(readBuf, 0);
                        // Both branches hand the text to save_read_data.
                        if (isbatterybackup) {
                            save_read_data(strIncom);

                        } else {
                            save_read_data(strIncom);
                            System.out.println(strIncom);
                        }

                    } catch (Exception e) {
                    }

            }
        }
    };

    //string check flags
    String completevalue_ab = "";
    String completevalue_batryvalue = "";

    /**
     * Makes sure the export folder from Cls_globle.pathbuilder(3) exists, then reports whether
     * <site>_<hole>.ainc is already in it.
     */
    public boolean ChekfileinDirectory(String sitenaem, String boreholenametocheck) {
        File myDir = new File(Cls_globle.pathbuilder(3));
        if (!myDir.exists()) {
            File directory = new File(Cls_globle.pathbuilder(3));
            directory.mkdirs();
        }
        File fileName = new File(myDir, sitenaem + "_" + boreholenametocheck + ".ainc");
        boolean myfilestatus = false;
        try {
            if (fileName.exists()) {
                myfilestatus = true;
            } else {
                myfilestatus = false;
            }
        } catch (Exception r) {

        }
        return myfilestatus;
    }

    /**
     * Writes filedata to <site>_<hole>.ainc in the same folder, replacing any earlier file since
     * the writer is opened with append false; returns true only if writing and closing finished
     * without an exception.
     */
    public boolean write_data(String sitenaem, String boreholenametogenrated, String filedata) {
        File myDir = new File(Cls_globle.pathbuilder(3));
        if (!myDir.exists()) {
            File directory = new File(Cls_globle.pathbuilder(3));
            directory.mkdirs();
        }
        File dataStorePath = new File(myDir, sitenaem + "_" + boreholenametogenrated + ".ainc");

        boolean writedata = false;
        try {
            FileWriter fileWriter = new FileWriter(dataStorePath, false);
            fileWriter.append(filedata);
            fileWriter.flush();
            fileWriter.close();
            writedata = true;
        } catch (Exception e) {
            writedata = false;
        }
        return writedata;
    }

    @Override
    public void onBackPressed() {
        // hardware back is disabled on this screen
    }

    /**
     * Adds the window's keep-screen-on flag so the display stays on while this activity is shown.
     */
    public void device_sleep_mode() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
