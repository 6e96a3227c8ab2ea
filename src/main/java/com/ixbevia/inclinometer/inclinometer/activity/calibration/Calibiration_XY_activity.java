/*
 * Drives a calibration screen for one axis, writing asterisk-terminated commands through the
 * shared Bluetooth.connectedThread and parsing the replies that mHandler gets on the main thread.
 * The flags isformdata and islivereading route each reply chunk: form mode feeds fill_formdata,
 * which buffers text in retriveChannelValue until a cok terminator and then fills the value pairs,
 * while live mode feeds get_set_live_data. onResume registers mHandler and requests the stored
 * calibration, the live-signal button toggles between viewing it and editing a new one, and the
 * set button sends the checked rows. A spinner count n always selects rows 0 through n of eleven.
 */
package com.ixbevia.inclinometer.inclinometer.activity.calibration;

import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.Bluetooth;

/**
 * Every caller in this class runs on the main thread: the lifecycle methods, the click and dialog
 * handlers, and mHandler. The fields are therefore read and written without locking. Each
 * Thread.sleep that follows a write also freezes the screen, and reply chunks wait in the message
 * queue until the sleep ends.
 */
public class Calibiration_XY_activity extends AppCompatActivity {
    //tool bar
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    /**
     * Gathers form-mode chunks, each lowercased and trimmed, joined with no separator until the
     * joined text contains cok. Example: chunks c1,10.00, and 0.50,25.00,5.00cok join to
     * c1,10.00,0.50,25.00,5.00cok, which fill_formdata then splits into the count and the pairs.
     */
    String retriveChannelValue = "";
    /**
     * True from choosing New Calibration in the live-signal dialog until choosing Old Calibration
     * there; the set-button path leaves it as it is. set_visivility_according_channel does nothing
     * while it is false, so spinner selections change the rows only in editing mode.
     */
    boolean isNewCalibration = false;
    String strIncom1_complete = "";
    /**
     * Routing flags read by mHandler for every read message. Form mode is isformdata true with
     * islivereading false, and live mode is the reverse. A chunk that arrives while both are equal
     * is dropped. Both start false, so nothing is parsed until retrive_calibration, the set button
     * or the live-signal dialog picks a mode.
     */
    boolean isformdata = false, islivereading = false;
    /**
     * The label of mbtn_live_signalvalue is the toggle's state: text containing new calibration,
     * in any case, means the screen is viewing, and old calibration means it is editing.
     * mbtn_set_cal is made visible only on entering editing mode.
     */
    Button mbtn_set_cal, mbtn_live_signalvalue;
    /**
     * mretrived_cal shows the axis letter read in onResume and mtxt_title the heading extra.
     * mtxt_head_live, the live column header, is visible only while editing. A click on
     * mrefresh_cal fetches the stored calibration again.
     */
    TextView mrefresh_cal, mretrived_cal, mtxt_head_live, mtxt_title;
    /**
     * Axis letter from the calibration_xy extra, replaced on every onResume, so the default X
     * holds only before that. Every command built outside retrive_calibration tests it with
     * contains and a capital X or Y, while retrive_calibration uses equalsIgnoreCase. With neither
     * letter, the axis part of a command is empty.
     */
    String calibration_xy = "X";
    /**
     * Count spinner. Its selected item is read with Integer.parseInt as n, so the items must be
     * integer strings, and position i stands for n = i + 1, as both the selection listener and
     * fill_formdata's setSelection(n - 1) assume. Count n always means rows 0 through n, so n = 3
     * uses four rows. It is enabled only while editing.
     */
    Spinner met_no;
    /**
     * Row 0 of eleven, indexed 0 to 10. In row k, mcal_par_k and mcal_sig_k hold the value pair
     * that prepare_cal_commond sends and fill_formdata fills, mcal_live_k shows the latest live
     * reading, and a click on mcal_get_k copies that reading into mcal_sig_k.
     */
    EditText mcal_par_0, mcal_sig_0, mcal_live_0, mcal_get_0;
    EditText mcal_par_1, mcal_sig_1, mcal_live_1, mcal_get_1;
    EditText mcal_par_2, mcal_sig_2, mcal_live_2, mcal_get_2;
    EditText mcal_par_3, mcal_sig_3, mcal_live_3, mcal_get_3;
    EditText mcal_par_4, mcal_sig_4, mcal_live_4, mcal_get_4;
    EditText mcal_par_5, mcal_sig_5, mcal_live_5, mcal_get_5;
    EditText mcal_par_6, mcal_sig_6, mcal_live_6, mcal_get_6;
    EditText mcal_par_7, mcal_sig_7, mcal_live_7, mcal_get_7;
    EditText mcal_par_8, mcal_sig_8, mcal_live_8, mcal_get_8;
    EditText mcal_par_9, mcal_sig_9, mcal_live_9, mcal_get_9;
    /**
     * Row 10 is used only by count 10, the largest count that any switch here handles; in a parsed
     * frame it takes fields 21 and 22.
     */
    EditText mcal_par_10, mcal_sig_10, mcal_live_10, mcal_get_10;
    /**
     * Built with the no-argument Handler constructor in a field initializer, so it is tied to the
     * Looper of the thread that creates the activity, the main thread. That is what lets
     * fill_formdata and get_set_live_data change views. onResume passes it to
     * Bluetooth.setHandler. Only message codes 0 and 1 are handled; any other code falls through
     * the switch.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Connect message: obj carries the BluetoothSocket. A new ConnectedThread is
                // stored in the static Bluetooth.connectedThread but is not started here. The set,
                // live-signal and retrieval paths each start it after their write when isAlive is
                // false.
                case 0:
                    // connection established
                    Bluetooth.connectedThread = new Bluetooth.ConnectedThread((BluetoothSocket) msg.obj);

                    Toast.makeText(getApplicationContext(), "Connected!", Toast.LENGTH_SHORT).show();
                    break;
                // Read message: obj carries the byte array. arg1 and arg2 are only printed and
                // never limit the conversion.
                case 1:
                    // data read from the device
                    try {
                        // Any exception below lands in the empty catch, for example substring on
                        // an empty chunk, indexOf returning -1 in get_set_live_data, or a frame
                        // with too few fields. That chunk is then lost with no message, and any
                        // views already changed stay changed.
                        byte[] readBuf1 = (byte[]) msg.obj;
                        int bytes1 = msg.arg1;
                        int bytes2 = msg.arg2;
                        System.out.println("bytes1 : " + bytes1);
                        System.out.println("bytes2 : " + bytes2);
                        // The deprecated String(byte[] ascii, int hibyte) constructor with hibyte
                        // 0 maps each byte of the whole array to the char with the same low eight
                        // bits. Bytes above 127 become chars 128 to 255, and no charset decoding
                        // takes place.
                        String strIncom1 = new String(readBuf1, 0);
                        // Exactly one flag must be true. Form mode hands the chunk to
                        // fill_formdata and live mode hands it to get_set_live_data. When the
                        // flags are equal, the chunk is dropped.
                        if (isformdata && !islivereading) {
                            fill_formdata(strIncom1);
                        } else if (!isformdata && islivereading) {
                            get_set_live_data(strIncom1);
                        }
                    } catch (Exception e) {

                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here before onResume, which writes mretrived_cal and calls
        // retrive_calibration. That call hides every row field, so any field left unbound would
        // fail there.
        setContentView(R.layout.activity_x_calibration);
        mbtn_set_cal = (Button) findViewById(R.id.btn_set_cal);
        mbtn_live_signalvalue = (Button) findViewById(R.id.btn_live_signalvalue);
        mtxt_head_live = (TextView) findViewById(R.id.txt_head_live);
        mrefresh_cal = (TextView) findViewById(R.id.refresh_cal);
        mtxt_title = (TextView) findViewById(R.id.txt_title);
        // The live column header stays hidden until the live-signal dialog enters editing mode.
        mtxt_head_live.setVisibility(View.GONE);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        // The action bar title is set to null and the up arrow is shown; the toolbar listener
        // below handles its click.
        final ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);
        // Up arrow. While live mode is on, BT03* is written first so live readings stop before the
        // screen closes. The try keeps a failed write from blocking finish().
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only live mode triggers the stop write. In form mode, or before any mode is
                    // picked, the arrow just closes the screen.
                    if (islivereading) {
                        Bluetooth.connectedThread.write("BT03*");

                    }
                } catch (Exception e) {
                }
                // Clearing both flags drops chunks that still reach mHandler before the activity
                // is gone. Clearing islivereading also keeps onPause, which runs while the
                // activity finishes, from writing BT03* a second time.
                isformdata = false;
                islivereading = false;
                finish();
            }
        });
        mretrived_cal = (TextView) findViewById(R.id.retrived_cal);
        // Locked at start. Only the New Calibration branch of the live-signal dialog unlocks it,
        // and the set button and the Old Calibration branch lock it again. So while viewing, the
        // count shown comes from fill_formdata's setSelection.
        met_no = (Spinner) findViewById(R.id.et_no);
        met_no.setEnabled(false);
        met_no.setClickable(false);
        // The four columns are bound row by row through the ids cal_par_k, cal_sig_k, cal_get_k
        // and cal_live_k, with k from 0 to 10. Later code reaches rows through these fields; only
        // onClick compares view ids, and only for the get fields.
        mcal_par_0 = (EditText) findViewById(R.id.cal_par_0);
        mcal_par_1 = (EditText) findViewById(R.id.cal_par_1);
        mcal_par_2 = (EditText) findViewById(R.id.cal_par_2);
        mcal_par_3 = (EditText) findViewById(R.id.cal_par_3);
        mcal_par_4 = (EditText) findViewById(R.id.cal_par_4);
        mcal_par_5 = (EditText) findViewById(R.id.cal_par_5);
        mcal_par_6 = (EditText) findViewById(R.id.cal_par_6);
        mcal_par_7 = (EditText) findViewById(R.id.cal_par_7);
        mcal_par_8 = (EditText) findViewById(R.id.cal_par_8);
        mcal_par_9 = (EditText) findViewById(R.id.cal_par_9);
        mcal_par_10 = (EditText) findViewById(R.id.cal_par_10);
        mcal_sig_0 = (EditText) findViewById(R.id.cal_sig_0);
        mcal_sig_1 = (EditText) findViewById(R.id.cal_sig_1);
        mcal_sig_2 = (EditText) findViewById(R.id.cal_sig_2);
        mcal_sig_3 = (EditText) findViewById(R.id.cal_sig_3);
        mcal_sig_4 = (EditText) findViewById(R.id.cal_sig_4);
        mcal_sig_5 = (EditText) findViewById(R.id.cal_sig_5);
        mcal_sig_6 = (EditText) findViewById(R.id.cal_sig_6);
        mcal_sig_7 = (EditText) findViewById(R.id.cal_sig_7);
        mcal_sig_8 = (EditText) findViewById(R.id.cal_sig_8);
        mcal_sig_9 = (EditText) findViewById(R.id.cal_sig_9);
        mcal_sig_10 = (EditText) findViewById(R.id.cal_sig_10);
        mcal_get_0 = (EditText) findViewById(R.id.cal_get_0);
        mcal_get_1 = (EditText) findViewById(R.id.cal_get_1);
        mcal_get_2 = (EditText) findViewById(R.id.cal_get_2);
        mcal_get_3 = (EditText) findViewById(R.id.cal_get_3);
        mcal_get_4 = (EditText) findViewById(R.id.cal_get_4);
        mcal_get_5 = (EditText) findViewById(R.id.cal_get_5);
        mcal_get_6 = (EditText) findViewById(R.id.cal_get_6);
        mcal_get_7 = (EditText) findViewById(R.id.cal_get_7);
        mcal_get_8 = (EditText) findViewById(R.id.cal_get_8);
        mcal_get_9 = (EditText) findViewById(R.id.cal_get_9);
        mcal_get_10 = (EditText) findViewById(R.id.cal_get_10);
        mcal_live_0 = (EditText) findViewById(R.id.cal_live_0);
        mcal_live_1 = (EditText) findViewById(R.id.cal_live_1);
        mcal_live_2 = (EditText) findViewById(R.id.cal_live_2);
        mcal_live_3 = (EditText) findViewById(R.id.cal_live_3);
        mcal_live_4 = (EditText) findViewById(R.id.cal_live_4);
        mcal_live_5 = (EditText) findViewById(R.id.cal_live_5);
        mcal_live_6 = (EditText) findViewById(R.id.cal_live_6);
        mcal_live_7 = (EditText) findViewById(R.id.cal_live_7);
        mcal_live_8 = (EditText) findViewById(R.id.cal_live_8);
        mcal_live_9 = (EditText) findViewById(R.id.cal_live_9);
        mcal_live_10 = (EditText) findViewById(R.id.cal_live_10);
        // The heading comes from the calibration_xy_axis extra, while the axis letter comes from
        // calibration_xy in onResume. A missing bundle is caught here. A missing key yields null,
        // which setText shows as empty text.
        try {
            Bundle bundle = getIntent().getExtras();
            String title = bundle.getString("calibration_xy_axis");
            mtxt_title.setText(title);
        } catch (Exception ex) {

        }
        // The scroll view is made focusable and takes focus before its children, so it can hold
        // focus itself instead of handing it to the first EditText when the screen opens.
        ScrollView _scroll_view = (ScrollView) findViewById(R.id.scrollView);
        _scroll_view.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        _scroll_view.setFocusable(true);
        _scroll_view.setFocusableInTouchMode(true);
        // Any touch on the scroll view pulls focus onto it, taking focus away from the EditText
        // being edited. Returning false leaves the touch unconsumed, so scrolling still works.
        _scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // requestFocusFromTouch succeeds here because the scroll view was made focusable
                // in touch mode just above; without that, focus would not move.
                v.requestFocusFromTouch();
                return false;
            }
        });
        // Spinner position i means count i + 1. The callback can also fire for the first selection
        // after layout and when fill_formdata moves the selection.
        // set_visivility_according_channel returns at once unless editing mode is on.
        met_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, final View view, int i, long l) {
                // The count goes straight to the editing row layout. With position 2, for example,
                // rows 0 to 3 are shown while editing.
                set_visivility_according_channel(i + 1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Click entry point, dispatched by view id: the set button, the live-signal toggle, the
     * refresh label and the eleven get fields. The first three act only after yes in a
     * confirmation dialog. Its builder uses MyAlertDialogMaterialStyle on Lollipop and later, and
     * the default theme below that. No in any dialog does nothing.
     */
    public void onClick(final View v) {
        int i = v.getId();
        if (i == R.id.btn_set_cal) {// set calibration in machine
            AlertDialog.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, R.style.MyAlertDialogMaterialStyle);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            // Yes validates and sends; no closes the dialog with nothing changed.
            builder.setTitle("Set In Machine")
                    .setMessage("Do you want to set it?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // Runs only on yes. check_validiation returns true when a field is empty
                        // or holds null. This handler then returns before anything changes,
                        // leaving editing mode, live mode and the rows as they were, with focus on
                        // the failing field.
                        public void onClick(DialogInterface dialog, int which) {
                            String commandToSet = "";
                            if (check_validiation(Integer.parseInt(met_no.getSelectedItem().toString()))) {
                                return;
                            }
                            // Both calls read the count from the spinner again.
                            // prepare_cal_commond reads the same rows 0 through n that were just
                            // checked, so the sent frame has 2n + 3 values after the prefix.
                            commandToSet = prepare_cal_commond(Integer.parseInt(met_no.getSelectedItem().toString()));
                            try {
                                // The screen returns to viewing before the write: all rows are
                                // hidden, the spinner is locked, the label is reset to New
                                // Calibration, and the set button and live header are removed.
                                // isNewCalibration is left true. Rows stay hidden until a later
                                // frame with cok is parsed, for example after a refresh.
                                set_visibilty_gone_all();
                                met_no.setEnabled(false);
                                met_no.setClickable(false);
                                mbtn_live_signalvalue.setText("New Calibration");
                                mbtn_set_cal.setVisibility(View.GONE);
                                mtxt_head_live.setVisibility(View.GONE);
                                // Form mode is set before the write, and this path sends no BT03*.
                                // Live chunks that still arrive are handled by fill_formdata,
                                // which writes BT03* when it sees lok and drops chunks that start
                                // with l and hold no c.
                                isformdata = true;
                                islivereading = false;
                                Bluetooth.connectedThread.write(commandToSet.trim());
                                // The 1000 ms sleep blocks the main thread, so replies queue and
                                // are handled afterwards. The reader thread is then started only
                                // if it is not already alive.
                                Thread.sleep(1000);
                                if (!Bluetooth.connectedThread.isAlive()) {
                                    Bluetooth.connectedThread.start();
                                }

                            } catch (Exception ex) {
                                System.out.print("################" + ex.getMessage());
                            }
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();


        } else if (i == R.id.btn_live_signalvalue) {
            // The buffer is emptied on the click itself, before the dialog answer, so a
            // half-gathered frame is discarded even if the user then picks no.
            retriveChannelValue = "";
            String sMessageAlert = "";
            String sTitle = "";
            AlertDialog.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, R.style.MyAlertDialogMaterialStyle);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            // Title and message follow the label, compared in lower case with contains. A label
            // holding neither phrase leaves both empty.
            if (mbtn_live_signalvalue.getText().toString().toLowerCase().contains("new calibration")) {
                sMessageAlert = "Do you want to new calibration?";
                sTitle = "New Calibration";
            } else if (mbtn_live_signalvalue.getText().toString().toLowerCase().contains("old calibration")) {
                sMessageAlert = "Do you want to leave?";
                sTitle = "Back";
            }

            // The yes handler tests the label again when the answer is given and branches on it,
            // so the label alone decides which way the toggle goes. With neither phrase in the
            // label, yes does nothing.
            builder.setTitle(sTitle).setMessage(sMessageAlert).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String command = "";
                    if (mbtn_live_signalvalue.getText().toString().toLowerCase().contains("new calibration")) {
                        // Entering editing mode: the spinner unlocks, the label becomes Old
                        // Calibration, and the rows for the current count show all four columns.
                        // Example: count 3 shows rows 0 to 3, sixteen fields, with a live reading
                        // and a get field beside each pair.
                        isNewCalibration = true;
                        met_no.setEnabled(true);
                        met_no.setClickable(true);
                        mbtn_live_signalvalue.setText("Old Calibration");

                        // BT05 plus the axis letter is written to start live readings. If
                        // calibration_xy holds neither capital letter, the command is empty and
                        // trim leaves an empty string.
                        if (calibration_xy.contains("X")) {
                            command = "BT05X*";
                        } else if (calibration_xy.contains("Y")) {
                            command = "BT05Y*";
                        }
                        // Rows are shown for the count the spinner holds now, which is the count
                        // last set by fill_formdata or chosen by the user.
                        set_visivility_new_calibration(Integer.parseInt(met_no.getSelectedItem().toString()), true);
                        mbtn_set_cal.setVisibility(View.VISIBLE);
                        mtxt_head_live.setVisibility(View.VISIBLE);
                        try {
                            // Live mode is set before the write, so live chunks that queue during
                            // the 500 ms sleep are routed to get_set_live_data once the handler
                            // runs.
                            isformdata = false;
                            islivereading = true;
                            Bluetooth.connectedThread.write(command.trim());
                            // The 500 ms sleep blocks the main thread; after it, the reader thread
                            // is started if it is not alive.
                            Thread.sleep(500);
                            if (!Bluetooth.connectedThread.isAlive()) {
                                Bluetooth.connectedThread.start();
                            }
                        } catch (Exception ex) {
                            System.out.print("################" + ex.getMessage());
                        }
                    } else if (mbtn_live_signalvalue.getText().toString().toLowerCase().contains("old calibration")) {
                        // Leaving editing mode: the label returns to New Calibration,
                        // isNewCalibration is cleared and the spinner is locked. Passing false to
                        // set_visivility_new_calibration hides every row, because that method
                        // starts by hiding all fields. fill_formdata shows the rows again when the
                        // reply arrives.
                        mbtn_live_signalvalue.setText("New Calibration");
                        isNewCalibration = false;
                        met_no.setEnabled(false);
                        met_no.setClickable(false);
                        set_visivility_new_calibration(Integer.parseInt(met_no.getSelectedItem().toString()), false);
                        mbtn_set_cal.setVisibility(View.GONE);
                        mtxt_head_live.setVisibility(View.GONE);

                        try {
                            // Form mode is set first, so leftover live chunks reach
                            // fill_formdata's lok and leading-l checks instead of the live fields.
                            // BT03* is written, then after 500 ms the BT04 request for the axis,
                            // so the stored calibration is read back into the buffer that was
                            // emptied at click time.
                            isformdata = true;
                            islivereading = false;
                            Bluetooth.connectedThread.write("BT03*");
                            Thread.sleep(500);
                            if (calibration_xy.contains("X")) {
                                command = "BT04X*";
                            } else if (calibration_xy.contains("Y")) {
                                command = "BT04Y*";
                            }
                            Bluetooth.connectedThread.write(command.trim());
                            Thread.sleep(500);
                            if (!Bluetooth.connectedThread.isAlive()) {
                                Bluetooth.connectedThread.start();
                            }
                        } catch (Exception ex) {
                            System.out.print("################" + ex.getMessage());
                        }
                    }


                }
            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        } else if (i == R.id.refresh_cal) {
            AlertDialog.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, R.style.MyAlertDialogMaterialStyle);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setTitle("Refresh")
                    .setMessage("Do you want to refresh it?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes resets the label and calls retrive_calibration, which hides
                            // every row, empties the buffer, switches to form mode and writes the
                            // BT04 request. Rows come back only when the reply frame is parsed.
                            mretrived_cal.setText("Retrieved Calibration From Machine: " + calibration_xy);
                            retrive_calibration(calibration_xy);
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        } else if (i == R.id.cal_get_0) {
            // A click on a get field copies the live reading shown in that row into the row's
            // signal field; the branches below do the same for rows 1 to 10. The text is copied as
            // is, so an empty live field empties the signal field, which check_validiation then
            // rejects.
            mcal_sig_0.setText(mcal_live_0.getText().toString());

        } else if (i == R.id.cal_get_1) {
            mcal_sig_1.setText(mcal_live_1.getText().toString());

        } else if (i == R.id.cal_get_2) {
            mcal_sig_2.setText(mcal_live_2.getText().toString());

        } else if (i == R.id.cal_get_3) {
            mcal_sig_3.setText(mcal_live_3.getText().toString());

        } else if (i == R.id.cal_get_4) {
            mcal_sig_4.setText(mcal_live_4.getText().toString());

        } else if (i == R.id.cal_get_5) {
            mcal_sig_5.setText(mcal_live_5.getText().toString());

        } else if (i == R.id.cal_get_6) {
            mcal_sig_6.setText(mcal_live_6.getText().toString());

        } else if (i == R.id.cal_get_7) {
            mcal_sig_7.setText(mcal_live_7.getText().toString());

        } else if (i == R.id.cal_get_8) {
            mcal_sig_8.setText(mcal_live_8.getText().toString());

        } else if (i == R.id.cal_get_9) {
            mcal_sig_9.setText(mcal_live_9.getText().toString());

        } else if (i == R.id.cal_get_10) {
            // Row 10's get field is visible only while editing with count 10.
            mcal_sig_10.setText(mcal_live_10.getText().toString());

        }
    }

    /**
     * Runs on first start and on every return to the screen, so the stored calibration is fetched
     * each time. The axis letter is read from the calibration_xy extra outside any try, unlike the
     * heading in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        calibration_xy = bundle.getString("calibration_xy");
        mretrived_cal.setText("Retrieved Calibration From Machine: " + calibration_xy);
        try {
            // mHandler is registered before the request is written, so the reply reaches this
            // activity's routing. A failure here is caught and the retrieval below still runs.
            Bluetooth.setHandler(mHandler);
        } catch (Exception ex) {
        }
        // retrive_calibration switches to form mode and hides every row. It leaves the button
        // label, isNewCalibration, the spinner lock and the set button as they were, so returning
        // during editing keeps those controls in their editing state while the rows show the
        // stored calibration.
        retrive_calibration(calibration_xy);


    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Leaving the screen while live mode is active sends the stop command. The flags are
            // left as they are until onResume's retrieval switches them to form mode.
            if (islivereading) {
                Bluetooth.connectedThread.write("BT03*");
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Parses form-mode chunks. Each chunk goes through these steps in order: bt03*ok removal, the
     * lok check that writes BT03*, the drop of pure live chunks, the cut of text before the first
     * c, buffering until cok, the lok trim, the comma split and the count parse. Rows 0 through n
     * then get their pairs. Any step can end the call early, and an exception ends it inside
     * handleMessage's catch.
     */
    public void fill_formdata(String strIncom1) {
        // for retrive calibration

        strIncom1 = strIncom1.toLowerCase().replace("bt03*ok", "").trim();
        // The line above lowercased the chunk, removed every bt03*ok and trimmed it, so all later
        // tests see lowercase text. An empty result makes substring(0, 1) throw, which ends the
        // call in handleMessage's catch with the buffer unchanged.
        String sFirstChar = strIncom1.substring(0, 1);
        // To remove live reading from machine if we set it
        if (strIncom1.toString().toLowerCase().contains("l") && strIncom1.toString().toLowerCase().contains("lok")) {
            try {
                // A chunk holding lok in form mode means live readings are still arriving, so
                // BT03* is written again each time one is seen. The 50 ms sleep blocks the main
                // thread, and the same chunk is still processed below.
                Bluetooth.connectedThread.write("BT03*");
                Thread.sleep(50);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // A chunk that starts with l and holds no c is a live reading and is dropped without
        // touching the buffer. One that starts with l but holds c continues, and the lok trim
        // later removes its live part.
        if (sFirstChar.equalsIgnoreCase("L") && !strIncom1.toLowerCase().contains("c")) {
            return;
        }
        try {
            // At the start of a frame, while the buffer holds no "c" yet, text before the first
            // "c" is thrown away. Only chunks without "cok" are cut like this. A chunk holding a
            // whole frame keeps its prefix and relies on the "lok" trim below.
            if (strIncom1.toString().toLowerCase().contains("c") && !strIncom1.toString().toLowerCase().contains("cok") && !retriveChannelValue.toLowerCase().contains("c")) {
                int start = -1;
                int end = -1;
                // Example: with an empty buffer, chunk 12.3lokc1,10.00,0.50 has its first c at
                // index 7, so it becomes c1,10.00,0.50. The lok check above has already written
                // BT03* for it.
                start = strIncom1.toLowerCase().indexOf("c");
                end = strIncom1.length();
                strIncom1 = strIncom1.toLowerCase().substring(start, end);
            }
        } catch (Exception ex) {
        }
        // No terminator yet in the buffer and this chunk together, so keep the text and wait for
        // the next chunk. A terminator split over two chunks is found here. The buffer is cleared
        // only by retrive_calibration, by a click on the live-signal button, and by the
        // parse-failure retry.
        if (!(retriveChannelValue + strIncom1.trim()).toLowerCase().contains("cok")) {
            // With no cok yet, the trimmed chunk is appended and the call ends; nothing is shown
            // until a later chunk completes the frame.
            retriveChannelValue += strIncom1.toString().trim();
            return;
        } else {
            // The terminator is present, so the chunk is appended and parsing continues on the
            // whole buffer, including any text gathered by earlier calls.
            retriveChannelValue += strIncom1.trim();
        }
        try {
            if (strIncom1.toString().toLowerCase().contains("lok")) {
                // Only a chunk holding lok triggers this trim. Everything in the buffer before its
                // first lok is dropped and every lok is removed. Example: chunk
                // l12.5lokc1,10.00,0.50,25.00,5.00cok finds lok at index 5 and leaves
                // c1,10.00,0.50,25.00,5.00cok.
                int start = retriveChannelValue.toLowerCase().indexOf("lok");
                int end = retriveChannelValue.length();
                retriveChannelValue = retriveChannelValue.toLowerCase().substring(start, end);
                retriveChannelValue = retriveChannelValue.replace("lok", "");
            }
        } catch (Exception ex) {
        }
        String sSplit = ",";
        // replace("c", "") runs first and removes every c, so the later *cok and cok replaces find
        // nothing; replace("ok", "") is what removes the terminator. Example:
        // c1,10.00,0.50,25.00,5.00cok becomes 1,10.00,0.50,25.00,5.00 and splits into five fields:
        // the count 1, then the pairs for rows 0 and 1.
        String[] sSplitValue = retriveChannelValue.toString().toLowerCase().replace("c", "").replace("*cok", "")
                .replace("cok", "").trim().replace("ok", "").trim().split(sSplit);
        int iCalibrationNumber = 0;
        // split always returns at least one element, so this block runs for every frame; field 0
        // is the count n.
        if (sSplitValue.length > 0) {
            try {
                // Count n moves the spinner to position n - 1. In the five-field example, n = 1
                // selects position 0.
                iCalibrationNumber = Integer.parseInt(sSplitValue[0].toString());
                met_no.setSelection(Integer.parseInt(String.valueOf(iCalibrationNumber)) - 1);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Please wait or try again", Toast.LENGTH_SHORT).show();
                // If field 0 is not an integer, a toast asks the user to wait, the buffer is
                // emptied and the BT04 request for the axis is written again, followed by a 50 ms
                // sleep on the main thread. iCalibrationNumber stays 0, so the switch below shows
                // no rows.
                try {
                    String command = "";
                    if (calibration_xy.contains("X")) {
                        command = "BT04X*";
                    } else if (calibration_xy.contains("Y")) {
                        command = "BT04Y*";
                    }
                    retriveChannelValue = "";
                    Bluetooth.connectedThread.write(command.trim());
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Case n makes the par and sig fields of rows 0 through n visible, then fills row k from
        // fields 2k + 1 and 2k + 2, so the frame needs 2n + 3 fields. Visibility comes first, so a
        // shorter frame throws part way with the rows shown and only the earlier rows filled. Live
        // and get fields are not touched, and counts outside 1 to 10 match no case.
        switch (iCalibrationNumber) {
            // Count 1 needs five fields: fields 1 and 2 go to row 0, and fields 3 and 4 go to row
            // 1.
            case 1:
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);

                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);

                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);

                break;
            // Count 2 needs seven fields; row 2 takes fields 5 and 6. A frame
            // 2,10.00,0.50,25.00,5.00,30.00,10.00 puts 30.00 in mcal_par_2 and 10.00 in
            // mcal_sig_2.
            case 2:
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);

                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);

                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);

                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);

                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                break;
            // Count 3 needs nine fields for rows 0 to 3; row 3 takes fields 7 and 8.
            case 3:

                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                break;

            // Count 4 needs eleven fields for rows 0 to 4; row 4 takes fields 9 and 10.
            case 4:

                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                mcal_par_4.setText(sSplitValue[9]);
                mcal_sig_4.setText(sSplitValue[10]);
                break;

            // Count 5 needs thirteen fields; row 5 takes fields 11 and 12.
            case 5:

                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                mcal_par_4.setText(sSplitValue[9]);
                mcal_sig_4.setText(sSplitValue[10]);
                mcal_par_5.setText(sSplitValue[11]);
                mcal_sig_5.setText(sSplitValue[12]);
                break;
            // Count 6 needs fifteen fields; row 6 takes fields 13 and 14. A frame of only fourteen
            // fields fills rows 0 to 5 and mcal_par_6 before the throw at field 14.
            case 6:

                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                mcal_par_4.setText(sSplitValue[9]);
                mcal_sig_4.setText(sSplitValue[10]);
                mcal_par_5.setText(sSplitValue[11]);
                mcal_sig_5.setText(sSplitValue[12]);
                mcal_par_6.setText(sSplitValue[13]);
                mcal_sig_6.setText(sSplitValue[14]);
                break;
            // Count 7 needs seventeen fields; row 7 takes fields 15 and 16.
            case 7:

                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                mcal_par_4.setText(sSplitValue[9]);
                mcal_sig_4.setText(sSplitValue[10]);
                mcal_par_5.setText(sSplitValue[11]);
                mcal_sig_5.setText(sSplitValue[12]);
                mcal_par_6.setText(sSplitValue[13]);
                mcal_sig_6.setText(sSplitValue[14]);
                mcal_par_7.setText(sSplitValue[15]);
                mcal_sig_7.setText(sSplitValue[16]);
                break;
            // Count 8 needs nineteen fields; row 8 takes fields 17 and 18.
            case 8:

                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);
                set_visible(mcal_par_8, true);
                set_visible(mcal_sig_8, true);

                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                mcal_par_4.setText(sSplitValue[9]);
                mcal_sig_4.setText(sSplitValue[10]);
                mcal_par_5.setText(sSplitValue[11]);
                mcal_sig_5.setText(sSplitValue[12]);
                mcal_par_6.setText(sSplitValue[13]);
                mcal_sig_6.setText(sSplitValue[14]);
                mcal_par_7.setText(sSplitValue[15]);
                mcal_sig_7.setText(sSplitValue[16]);
                mcal_par_8.setText(sSplitValue[17]);
                mcal_sig_8.setText(sSplitValue[18]);
                break;
            // Count 9 needs twenty-one fields; row 9 takes fields 19 and 20.
            case 9:

                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);
                set_visible(mcal_par_8, true);
                set_visible(mcal_sig_8, true);
                set_visible(mcal_par_9, true);
                set_visible(mcal_sig_9, true);


                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                mcal_par_4.setText(sSplitValue[9]);
                mcal_sig_4.setText(sSplitValue[10]);
                mcal_par_5.setText(sSplitValue[11]);
                mcal_sig_5.setText(sSplitValue[12]);
                mcal_par_6.setText(sSplitValue[13]);
                mcal_sig_6.setText(sSplitValue[14]);
                mcal_par_7.setText(sSplitValue[15]);
                mcal_sig_7.setText(sSplitValue[16]);
                mcal_par_8.setText(sSplitValue[17]);
                mcal_sig_8.setText(sSplitValue[18]);
                mcal_par_9.setText(sSplitValue[19]);
                mcal_sig_9.setText(sSplitValue[20]);
                break;
            // Count 10, the largest, needs twenty-three fields and fills every row; row 10 takes
            // fields 21 and 22.
            case 10:
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);
                set_visible(mcal_par_8, true);
                set_visible(mcal_sig_8, true);
                set_visible(mcal_par_9, true);
                set_visible(mcal_sig_9, true);
                set_visible(mcal_par_10, true);
                set_visible(mcal_sig_10, true);


                mcal_par_0.setText(sSplitValue[1]);
                mcal_sig_0.setText(sSplitValue[2]);
                mcal_par_1.setText(sSplitValue[3]);
                mcal_sig_1.setText(sSplitValue[4]);
                mcal_par_2.setText(sSplitValue[5]);
                mcal_sig_2.setText(sSplitValue[6]);
                mcal_par_3.setText(sSplitValue[7]);
                mcal_sig_3.setText(sSplitValue[8]);
                mcal_par_4.setText(sSplitValue[9]);
                mcal_sig_4.setText(sSplitValue[10]);
                mcal_par_5.setText(sSplitValue[11]);
                mcal_sig_5.setText(sSplitValue[12]);
                mcal_par_6.setText(sSplitValue[13]);
                mcal_sig_6.setText(sSplitValue[14]);
                mcal_par_7.setText(sSplitValue[15]);
                mcal_sig_7.setText(sSplitValue[16]);
                mcal_par_8.setText(sSplitValue[17]);
                mcal_sig_8.setText(sSplitValue[18]);
                mcal_par_9.setText(sSplitValue[19]);
                mcal_sig_9.setText(sSplitValue[20]);
                mcal_par_10.setText(sSplitValue[21]);
                mcal_sig_10.setText(sSplitValue[22]);
                break;

        }
    }

    /**
     * Hides all 44 fields, four per row for rows 0 to 10. The set button, retrive_calibration and
     * both row-visibility methods call it first, so each of them starts from an empty grid before
     * showing rows 0 through n.
     */
    public void set_visibilty_gone_all() {
        set_visible(mcal_par_0, false);
        set_visible(mcal_sig_0, false);
        set_visible(mcal_live_0, false);
        set_visible(mcal_get_0, false);
        set_visible(mcal_par_1, false);
        set_visible(mcal_sig_1, false);
        set_visible(mcal_live_1, false);
        set_visible(mcal_get_1, false);
        set_visible(mcal_par_2, false);
        set_visible(mcal_sig_2, false);
        set_visible(mcal_live_2, false);
        set_visible(mcal_get_2, false);
        set_visible(mcal_par_3, false);
        set_visible(mcal_sig_3, false);
        set_visible(mcal_live_3, false);
        set_visible(mcal_get_3, false);
        set_visible(mcal_par_4, false);
        set_visible(mcal_sig_4, false);
        set_visible(mcal_live_4, false);
        set_visible(mcal_get_4, false);
        set_visible(mcal_par_5, false);
        set_visible(mcal_sig_5, false);
        set_visible(mcal_live_5, false);
        set_visible(mcal_get_5, false);
        set_visible(mcal_par_6, false);
        set_visible(mcal_sig_6, false);
        set_visible(mcal_live_6, false);
        set_visible(mcal_get_6, false);
        set_visible(mcal_par_7, false);
        set_visible(mcal_sig_7, false);
        set_visible(mcal_live_7, false);
        set_visible(mcal_get_7, false);
        set_visible(mcal_par_8, false);
        set_visible(mcal_sig_8, false);
        set_visible(mcal_live_8, false);
        set_visible(mcal_get_8, false);
        set_visible(mcal_par_9, false);
        set_visible(mcal_sig_9, false);
        set_visible(mcal_live_9, false);
        set_visible(mcal_get_9, false);
        set_visible(mcal_par_10, false);
        set_visible(mcal_sig_10, false);
        set_visible(mcal_live_10, false);
        set_visible(mcal_get_10, false);

    }

    /**
     * Maps true to VISIBLE and false to GONE, never INVISIBLE, so hidden rows take no space in the
     * layout.
     */
    public void set_visible(EditText et, boolean isVisibility) {
        if (isVisibility) {
            et.setVisibility(View.VISIBLE);
        } else {
            et.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the stored calibration. Every row is hidden and the buffer emptied before the
     * request, so the reply is gathered from nothing and only the rows for its count reappear.
     * onResume and the refresh dialog call it.
     */
    public void retrive_calibration(String axis) {
        //BT04X*
        set_visibilty_gone_all();
        String command = "";
        retriveChannelValue = "";
        {
            // Sets isformdata and clears islivereading, so handleMessage sends chunks to
            // fill_formdata even when live mode was on. With a value other than X or Y, the flags
            // are not set and an empty command is written.
            if (calibration_xy.equalsIgnoreCase("X")) {
                isformdata = true;
                islivereading = false;
                command = "BT04X*";
            } else if (calibration_xy.equalsIgnoreCase("Y")) {
                isformdata = true;
                islivereading = false;
                command = "BT04Y*";
            }
            try {
                // The write comes first, then a 500 ms sleep on the main thread during which
                // replies queue in mHandler; the reader thread is started only if it is not alive.
                // Any failure is printed and swallowed, leaving the rows hidden.
                Bluetooth.connectedThread.write(command);
                Thread.sleep(500);
                if (!Bluetooth.connectedThread.isAlive()) {
                    Bluetooth.connectedThread.start();
                }
            } catch (Exception ex) {
                System.out.print("################" + ex.getMessage());
            }
        }


    }

    /**
     * Editing view: shows all four columns of rows 0 through iChannel, so each pair has its live
     * reading and get field beside it. Example: iChannel 4 shows rows 0 to 4, twenty fields.
     * Values outside 1 to 10 leave every row hidden, because everything was hidden first.
     */
    public void set_visivility_according_channel(int iChannel) {
        // Returns before hiding anything when isNewCalibration is false, so the first-layout
        // selection callback leaves alone the rows that retrive_calibration and fill_formdata
        // manage.
        if (!isNewCalibration) {
            return;
        }
        // Everything is hidden first, so shrinking the count, say from 5 to 2, also removes rows 3
        // to 5.
        set_visibilty_gone_all();
        switch (iChannel) {
            // Count 1, the smallest, shows rows 0 and 1: eight fields.
            case 1:
                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                break;
            case 2:
                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                break;
            // Count 3 shows rows 0 to 3, sixteen fields.
            case 3:

                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                break;

            // Count 4 adds row 4 to the rows of count 3: twenty fields.
            case 4:

                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_live_4, true);
                set_visible(mcal_get_4, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                break;

            // Count 5 shows rows 0 to 5, twenty-four fields.
            case 5:

                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_live_4, true);
                set_visible(mcal_get_4, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_live_5, true);
                set_visible(mcal_get_5, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                break;
            // Count 6 shows rows 0 to 6, twenty-eight fields.
            case 6:

                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_live_4, true);
                set_visible(mcal_get_4, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_live_5, true);
                set_visible(mcal_get_5, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_live_6, true);
                set_visible(mcal_get_6, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                break;
            // Count 7 shows rows 0 to 7, thirty-two fields.
            case 7:

                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_live_4, true);
                set_visible(mcal_get_4, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_live_5, true);
                set_visible(mcal_get_5, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_live_6, true);
                set_visible(mcal_get_6, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_live_7, true);
                set_visible(mcal_get_7, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);
                break;
            // Count 8 shows rows 0 to 8, thirty-six fields.
            case 8:
                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_live_4, true);
                set_visible(mcal_get_4, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_live_5, true);
                set_visible(mcal_get_5, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_live_6, true);
                set_visible(mcal_get_6, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_live_7, true);
                set_visible(mcal_get_7, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);
                set_visible(mcal_live_8, true);
                set_visible(mcal_get_8, true);
                set_visible(mcal_par_8, true);
                set_visible(mcal_sig_8, true);
                break;

            // Count 9 shows rows 0 to 9, forty fields.
            case 9:

                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_live_4, true);
                set_visible(mcal_get_4, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_live_5, true);
                set_visible(mcal_get_5, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_live_6, true);
                set_visible(mcal_get_6, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_live_7, true);
                set_visible(mcal_get_7, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);
                set_visible(mcal_live_8, true);
                set_visible(mcal_get_8, true);
                set_visible(mcal_par_8, true);
                set_visible(mcal_sig_8, true);
                set_visible(mcal_live_9, true);
                set_visible(mcal_get_9, true);
                set_visible(mcal_par_9, true);
                set_visible(mcal_sig_9, true);
                break;
            // Count 10 shows all 44 fields, the same set that set_visibilty_gone_all hides.
            case 10:

                set_visible(mcal_live_0, true);
                set_visible(mcal_get_0, true);
                set_visible(mcal_par_0, true);
                set_visible(mcal_sig_0, true);
                set_visible(mcal_live_1, true);
                set_visible(mcal_get_1, true);
                set_visible(mcal_par_1, true);
                set_visible(mcal_sig_1, true);
                set_visible(mcal_live_2, true);
                set_visible(mcal_get_2, true);
                set_visible(mcal_par_2, true);
                set_visible(mcal_sig_2, true);
                set_visible(mcal_live_3, true);
                set_visible(mcal_get_3, true);
                set_visible(mcal_par_3, true);
                set_visible(mcal_sig_3, true);
                set_visible(mcal_live_4, true);
                set_visible(mcal_get_4, true);
                set_visible(mcal_par_4, true);
                set_visible(mcal_sig_4, true);
                set_visible(mcal_live_5, true);
                set_visible(mcal_get_5, true);
                set_visible(mcal_par_5, true);
                set_visible(mcal_sig_5, true);
                set_visible(mcal_live_6, true);
                set_visible(mcal_get_6, true);
                set_visible(mcal_par_6, true);
                set_visible(mcal_sig_6, true);
                set_visible(mcal_live_7, true);
                set_visible(mcal_get_7, true);
                set_visible(mcal_par_7, true);
                set_visible(mcal_sig_7, true);
                set_visible(mcal_live_8, true);
                set_visible(mcal_get_8, true);
                set_visible(mcal_par_8, true);
                set_visible(mcal_sig_8, true);
                set_visible(mcal_live_9, true);
                set_visible(mcal_get_9, true);
                set_visible(mcal_par_9, true);
                set_visible(mcal_sig_9, true);
                set_visible(mcal_live_10, true);
                set_visible(mcal_get_10, true);
                set_visible(mcal_par_10, true);
                set_visible(mcal_sig_10, true);
                break;
        }
    }

    /**
     * Same row sets as set_visivility_according_channel, but with no isNewCalibration guard and a
     * chosen state. Everything is hidden first, so isVisibility false hides every row whatever the
     * count, and true shows the four columns of rows 0 through iChannel. The live-signal dialog
     * calls it with the spinner's current count.
     */
    public void set_visivility_new_calibration(int iChannel, boolean isVisibility) {
        // Hiding first means a smaller count, say 2 after 6, also drops rows 3 to 6.
        set_visibilty_gone_all();
        switch (iChannel) {
            // Count 1 with true shows eight fields, rows 0 and 1.
            case 1:
                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                break;
            // Count 2 with true shows twelve fields, rows 0 to 2.
            case 2:
                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                break;

            case 3:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                break;

            // Count 4 with true shows rows 0 to 4, twenty fields.
            case 4:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                set_visible(mcal_live_4, isVisibility);
                set_visible(mcal_get_4, isVisibility);
                set_visible(mcal_par_4, isVisibility);
                set_visible(mcal_sig_4, isVisibility);
                break;

            case 5:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                set_visible(mcal_live_4, isVisibility);
                set_visible(mcal_get_4, isVisibility);
                set_visible(mcal_par_4, isVisibility);
                set_visible(mcal_sig_4, isVisibility);
                set_visible(mcal_live_5, isVisibility);
                set_visible(mcal_get_5, isVisibility);
                set_visible(mcal_par_5, isVisibility);
                set_visible(mcal_sig_5, isVisibility);
                break;
            // Count 6 with true shows rows 0 to 6, twenty-eight fields.
            case 6:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                set_visible(mcal_live_4, isVisibility);
                set_visible(mcal_get_4, isVisibility);
                set_visible(mcal_par_4, isVisibility);
                set_visible(mcal_sig_4, isVisibility);
                set_visible(mcal_live_5, isVisibility);
                set_visible(mcal_get_5, isVisibility);
                set_visible(mcal_par_5, isVisibility);
                set_visible(mcal_sig_5, isVisibility);
                set_visible(mcal_live_6, isVisibility);
                set_visible(mcal_get_6, isVisibility);
                set_visible(mcal_par_6, isVisibility);
                set_visible(mcal_sig_6, isVisibility);
                break;
            case 7:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                set_visible(mcal_live_4, isVisibility);
                set_visible(mcal_get_4, isVisibility);
                set_visible(mcal_par_4, isVisibility);
                set_visible(mcal_sig_4, isVisibility);
                set_visible(mcal_live_5, isVisibility);
                set_visible(mcal_get_5, isVisibility);
                set_visible(mcal_par_5, isVisibility);
                set_visible(mcal_sig_5, isVisibility);
                set_visible(mcal_live_6, isVisibility);
                set_visible(mcal_get_6, isVisibility);
                set_visible(mcal_par_6, isVisibility);
                set_visible(mcal_sig_6, isVisibility);
                set_visible(mcal_live_7, isVisibility);
                set_visible(mcal_get_7, isVisibility);
                set_visible(mcal_par_7, isVisibility);
                set_visible(mcal_sig_7, isVisibility);
                break;
            // Count 8 with true shows rows 0 to 8, thirty-six fields.
            case 8:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                set_visible(mcal_live_4, isVisibility);
                set_visible(mcal_get_4, isVisibility);
                set_visible(mcal_par_4, isVisibility);
                set_visible(mcal_sig_4, isVisibility);
                set_visible(mcal_live_5, isVisibility);
                set_visible(mcal_get_5, isVisibility);
                set_visible(mcal_par_5, isVisibility);
                set_visible(mcal_sig_5, isVisibility);
                set_visible(mcal_live_6, isVisibility);
                set_visible(mcal_get_6, isVisibility);
                set_visible(mcal_par_6, isVisibility);
                set_visible(mcal_sig_6, isVisibility);
                set_visible(mcal_live_7, isVisibility);
                set_visible(mcal_get_7, isVisibility);
                set_visible(mcal_par_7, isVisibility);
                set_visible(mcal_sig_7, isVisibility);
                set_visible(mcal_live_8, isVisibility);
                set_visible(mcal_get_8, isVisibility);
                set_visible(mcal_par_8, isVisibility);
                set_visible(mcal_sig_8, isVisibility);
                break;

            case 9:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                set_visible(mcal_live_4, isVisibility);
                set_visible(mcal_get_4, isVisibility);
                set_visible(mcal_par_4, isVisibility);
                set_visible(mcal_sig_4, isVisibility);
                set_visible(mcal_live_5, isVisibility);
                set_visible(mcal_get_5, isVisibility);
                set_visible(mcal_par_5, isVisibility);
                set_visible(mcal_sig_5, isVisibility);
                set_visible(mcal_live_6, isVisibility);
                set_visible(mcal_get_6, isVisibility);
                set_visible(mcal_par_6, isVisibility);
                set_visible(mcal_sig_6, isVisibility);
                set_visible(mcal_live_7, isVisibility);
                set_visible(mcal_get_7, isVisibility);
                set_visible(mcal_par_7, isVisibility);
                set_visible(mcal_sig_7, isVisibility);
                set_visible(mcal_live_8, isVisibility);
                set_visible(mcal_get_8, isVisibility);
                set_visible(mcal_par_8, isVisibility);
                set_visible(mcal_sig_8, isVisibility);
                set_visible(mcal_live_9, isVisibility);
                set_visible(mcal_get_9, isVisibility);
                set_visible(mcal_par_9, isVisibility);
                set_visible(mcal_sig_9, isVisibility);
                break;
            // Count 10 with true shows all 44 fields.
            case 10:

                set_visible(mcal_live_0, isVisibility);
                set_visible(mcal_get_0, isVisibility);
                set_visible(mcal_par_0, isVisibility);
                set_visible(mcal_sig_0, isVisibility);
                set_visible(mcal_live_1, isVisibility);
                set_visible(mcal_get_1, isVisibility);
                set_visible(mcal_par_1, isVisibility);
                set_visible(mcal_sig_1, isVisibility);
                set_visible(mcal_live_2, isVisibility);
                set_visible(mcal_get_2, isVisibility);
                set_visible(mcal_par_2, isVisibility);
                set_visible(mcal_sig_2, isVisibility);
                set_visible(mcal_live_3, isVisibility);
                set_visible(mcal_get_3, isVisibility);
                set_visible(mcal_par_3, isVisibility);
                set_visible(mcal_sig_3, isVisibility);
                set_visible(mcal_live_4, isVisibility);
                set_visible(mcal_get_4, isVisibility);
                set_visible(mcal_par_4, isVisibility);
                set_visible(mcal_sig_4, isVisibility);
                set_visible(mcal_live_5, isVisibility);
                set_visible(mcal_get_5, isVisibility);
                set_visible(mcal_par_5, isVisibility);
                set_visible(mcal_sig_5, isVisibility);
                set_visible(mcal_live_6, isVisibility);
                set_visible(mcal_get_6, isVisibility);
                set_visible(mcal_par_6, isVisibility);
                set_visible(mcal_sig_6, isVisibility);
                set_visible(mcal_live_7, isVisibility);
                set_visible(mcal_get_7, isVisibility);
                set_visible(mcal_par_7, isVisibility);
                set_visible(mcal_sig_7, isVisibility);
                set_visible(mcal_live_8, isVisibility);
                set_visible(mcal_get_8, isVisibility);
                set_visible(mcal_par_8, isVisibility);
                set_visible(mcal_sig_8, isVisibility);
                set_visible(mcal_live_9, isVisibility);
                set_visible(mcal_get_9, isVisibility);
                set_visible(mcal_par_9, isVisibility);
                set_visible(mcal_sig_9, isVisibility);
                set_visible(mcal_live_10, isVisibility);
                set_visible(mcal_get_10, isVisibility);
                set_visible(mcal_par_10, isVisibility);
                set_visible(mcal_sig_10, isVisibility);

                break;
        }
    }

    /**
     * Builds the set command from the prefix BT06X or BT06Y, the spinner item, and the par and sig
     * of rows 0 through iChnnel. The parts are comma separated and end with an asterisk, giving 2n
     * + 3 values after the prefix, the same layout fill_formdata reads. Example for count 1 with
     * 10.00, 0.50, 25.00 and 5.00: BT06X,1,10.00,0.50,25.00,5.00*. Every value is trimmed.
     */
    public String prepare_cal_commond(int iChnnel) {
        String comm_set = "";
        String sCalibraion = "";
        // With neither capital letter in calibration_xy, the prefix is empty and the command
        // starts with a comma.
        if (calibration_xy.contains("X")) {
            sCalibraion = "BT06X";
        } else if (calibration_xy.contains("Y")) {
            sCalibraion = "BT06Y";
        }
        try {
            switch (iChnnel) {
                // Count 1: the count and two pairs, five values after the prefix.
                case 1:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "*";
                    break;
                case 2:/*BT06X,2,10.00,0.50,25.00,5.00,30.00,10.00* */
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "*";
                    break;
                // Count 3: nine values, rows 0 to 3.
                case 3:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "*";
                    break;
                // Count 4: eleven values, rows 0 to 4.
                case 4:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "," +
                            mcal_par_4.getText().toString().trim() + "," + mcal_sig_4.getText().toString().trim() + "*";
                    break;
                // Count 5: thirteen values; row 5's pair comes last, before the asterisk.
                case 5:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "," +
                            mcal_par_4.getText().toString().trim() + "," + mcal_sig_4.getText().toString().trim() + "," + mcal_par_5.getText().toString().trim() + "," +
                            mcal_sig_5.getText().toString().trim() + "*";
                    break;
                case 6:/*BT06X,6,10.00,0.50,25.00,5.00,30.00,10.00,40.00,20.00,50.00,30.00,55.00,40.00* */
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "," +
                            mcal_par_4.getText().toString().trim() + "," + mcal_sig_4.getText().toString().trim() + "," + mcal_par_5.getText().toString().trim() + "," +
                            mcal_sig_5.getText().toString().trim() + "," + mcal_par_6.getText().toString().trim() + "," + mcal_sig_6.getText().toString().trim() + "*";
                    break;
                // Count 7: seventeen values, rows 0 to 7.
                case 7:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "," +
                            mcal_par_4.getText().toString().trim() + "," + mcal_sig_4.getText().toString().trim() + "," + mcal_par_5.getText().toString().trim() + "," +
                            mcal_sig_5.getText().toString().trim() + "," + mcal_par_6.getText().toString().trim() + "," + mcal_sig_6.getText().toString().trim() + "," +
                            mcal_par_7.getText().toString().trim() + "," + mcal_sig_7.getText().toString().trim() + "*";

                    break;
                // Count 8: nineteen values, rows 0 to 8.
                case 8:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "," +
                            mcal_par_4.getText().toString().trim() + "," + mcal_sig_4.getText().toString().trim() + "," + mcal_par_5.getText().toString().trim() + "," +
                            mcal_sig_5.getText().toString().trim() + "," + mcal_par_6.getText().toString().trim() + "," + mcal_sig_6.getText().toString().trim() + "," +
                            mcal_par_7.getText().toString().trim() + "," + mcal_sig_7.getText().toString().trim() + "," + mcal_par_8.getText().toString().trim() + "," +
                            mcal_sig_8.getText().toString().trim() + "*";
                    break;
                // Count 9: twenty-one values, rows 0 to 9.
                case 9:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "," +
                            mcal_par_4.getText().toString().trim() + "," + mcal_sig_4.getText().toString().trim() + "," + mcal_par_5.getText().toString().trim() + "," +
                            mcal_sig_5.getText().toString().trim() + "," + mcal_par_6.getText().toString().trim() + "," + mcal_sig_6.getText().toString().trim() + "," +
                            mcal_par_7.getText().toString().trim() + "," + mcal_sig_7.getText().toString().trim() + "," + mcal_par_8.getText().toString().trim() + "," +
                            mcal_sig_8.getText().toString().trim() + "," + mcal_par_9.getText().toString().trim() + "," + mcal_sig_9.getText().toString().trim() + "*";
                    break;
                // Count 10: twenty-three values covering every row.
                case 10:
                    comm_set = sCalibraion + "," + met_no.getSelectedItem().toString().trim() + "," + mcal_par_0.getText().toString().trim() + "," + mcal_sig_0.getText().toString().trim() + "," +
                            mcal_par_1.getText().toString().trim() + "," + mcal_sig_1.getText().toString().trim() + "," + mcal_par_2.getText().toString().trim() + "," +
                            mcal_sig_2.getText().toString().trim() + "," + mcal_par_3.getText().toString().trim() + "," + mcal_sig_3.getText().toString().trim() + "," +
                            mcal_par_4.getText().toString().trim() + "," + mcal_sig_4.getText().toString().trim() + "," + mcal_par_5.getText().toString().trim() + "," +
                            mcal_sig_5.getText().toString().trim() + "," + mcal_par_6.getText().toString().trim() + "," + mcal_sig_6.getText().toString().trim() + "," +
                            mcal_par_7.getText().toString().trim() + "," + mcal_sig_7.getText().toString().trim() + "," + mcal_par_8.getText().toString().trim() + "," +
                            mcal_sig_8.getText().toString().trim() + "," + mcal_par_9.getText().toString().trim() + "," + mcal_sig_9.getText().toString().trim() + "," +
                            mcal_par_10.getText().toString().trim() + "," + mcal_sig_10.getText().toString().trim() + "*";
                    break;
            }
        } catch (Exception ex) {
        }

        // Counts outside 1 to 10 return an empty string, which the set button still writes. If
        // building throws, comm_set is still empty, because each case assigns it in one statement
        // only after the whole string is built.
        return comm_set;
    }

    /**
     * Shows one live reading in all eleven live fields, hidden ones included, so every visible row
     * shows the same value and a later count change needs no new reading. Only chunks whose first
     * char is l, in either case, are used.
     */
    public void get_set_live_data(String strIncom1) {
        // substring(0, 1) on an empty chunk throws, and handleMessage's catch ends the call.
        if (strIncom1.substring(0, 1).toLowerCase().equalsIgnoreCase("l")) {
            // Keeps the text before the first lok, then removes capital O, ok, k and l and trims.
            // Example: L12.345lok has lok at index 7, giving L12.345 and then 12.345. The index is
            // found on the untrimmed chunk but used after trim; since index 0 is l, trim can only
            // drop trailing spaces, so the index still fits. Without lok, indexOf is -1 and
            // substring throws.
            strIncom1 = strIncom1.trim().substring(0, strIncom1.toString().toLowerCase().indexOf("lok")).replace("O", "").toLowerCase().replace("ok", "").toLowerCase().replace("k", "").replace("l", "").trim();
            // Readings shorter than five chars after cleaning, such as 1.23, are ignored, and the
            // live fields keep their previous value.
            if (strIncom1.length() < 5)
                return;
            // Every live field gets the same text whatever the count; a click on mcal_get_k then
            // copies it into mcal_sig_k.
            mcal_live_0.setText(strIncom1);
            mcal_live_1.setText(strIncom1);
            mcal_live_2.setText(strIncom1);
            mcal_live_3.setText(strIncom1);
            mcal_live_4.setText(strIncom1);
            mcal_live_5.setText(strIncom1);
            mcal_live_6.setText(strIncom1);
            mcal_live_7.setText(strIncom1);
            mcal_live_8.setText(strIncom1);
            mcal_live_9.setText(strIncom1);
            mcal_live_10.setText(strIncom1);
        }
    }


    /**
     * Marks the field that failed check_validiation: it takes focus, its hint turns blue and its
     * text size becomes 12 sp, the unit that TextView.setTextSize(float) uses. Nothing here
     * restores the hint color or the size once the field is filled.
     */
    private void setfocus(EditText text) {
        text.requestFocus();
        text.setHintTextColor(Color.BLUE);
        text.setTextSize(12);
    }

    /**
     * Returns true when the rows for count iChannel are incomplete, so true means do not send.
     * Fields are checked row by row from 0 to iChannel, par before sig. The first one that is
     * empty or holds the word null in any case gets focus and ends the check. Example: count 2
     * with only mcal_par_2 empty focuses mcal_par_2 and returns true.
     */
    public boolean check_validiation(int iChannel) {
        switch (iChannel) {
            // Count 1 checks four fields, rows 0 and 1.
            case 1:
                // The text is compared untrimmed, so a field of spaces passes here, and
                // prepare_cal_commond later trims it to an empty value between commas.
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                break;
            // Count 2 checks six fields, rows 0 to 2.
            case 2:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                break;
            // Count 3 checks eight fields; a gap in row 0 is reported before one in row 3.
            case 3:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;
                }
                break;
            // Count 4 checks ten fields, rows 0 to 4.
            case 4:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;

                }
                if (mcal_par_4.getText().toString().equalsIgnoreCase("") || mcal_par_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_4);
                    return true;
                }
                if (mcal_sig_4.getText().toString().equalsIgnoreCase("") || mcal_sig_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_4);
                    return true;
                }
                break;

            // Count 5 checks twelve fields, rows 0 to 5.
            case 5:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;

                }
                if (mcal_par_4.getText().toString().equalsIgnoreCase("") || mcal_par_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_4);
                    return true;
                }
                if (mcal_sig_4.getText().toString().equalsIgnoreCase("") || mcal_sig_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_4);
                    return true;
                }

                if (mcal_par_5.getText().toString().equalsIgnoreCase("") || mcal_par_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_5);
                    return true;
                }
                if (mcal_sig_5.getText().toString().equalsIgnoreCase("") || mcal_sig_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_5);
                    return true;
                }
                break;

            // Count 6 checks fourteen fields, rows 0 to 6.
            case 6:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;

                }
                if (mcal_par_4.getText().toString().equalsIgnoreCase("") || mcal_par_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_4);
                    return true;
                }
                if (mcal_sig_4.getText().toString().equalsIgnoreCase("") || mcal_sig_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_4);
                    return true;
                }

                if (mcal_par_5.getText().toString().equalsIgnoreCase("") || mcal_par_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_5);
                    return true;
                }
                if (mcal_sig_5.getText().toString().equalsIgnoreCase("") || mcal_sig_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_5);
                    return true;
                }
                if (mcal_par_6.getText().toString().equalsIgnoreCase("") || mcal_par_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_6);
                    return true;
                }
                if (mcal_sig_6.getText().toString().equalsIgnoreCase("") || mcal_sig_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_6);
                    return true;
                }
                break;

            // Count 7 checks sixteen fields, rows 0 to 7.
            case 7:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;

                }
                if (mcal_par_4.getText().toString().equalsIgnoreCase("") || mcal_par_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_4);
                    return true;
                }
                if (mcal_sig_4.getText().toString().equalsIgnoreCase("") || mcal_sig_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_4);
                    return true;
                }

                if (mcal_par_5.getText().toString().equalsIgnoreCase("") || mcal_par_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_5);
                    return true;
                }
                if (mcal_sig_5.getText().toString().equalsIgnoreCase("") || mcal_sig_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_5);
                    return true;
                }
                if (mcal_par_6.getText().toString().equalsIgnoreCase("") || mcal_par_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_6);
                    return true;
                }
                if (mcal_sig_6.getText().toString().equalsIgnoreCase("") || mcal_sig_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_6);
                    return true;
                }
                if (mcal_par_7.getText().toString().equalsIgnoreCase("") || mcal_par_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_7);
                    return true;
                }
                if (mcal_sig_7.getText().toString().equalsIgnoreCase("") || mcal_sig_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_7);
                    return true;
                }
                break;
            // Count 8 checks eighteen fields, rows 0 to 8.
            case 8:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;

                }
                if (mcal_par_4.getText().toString().equalsIgnoreCase("") || mcal_par_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_4);
                    return true;
                }
                if (mcal_sig_4.getText().toString().equalsIgnoreCase("") || mcal_sig_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_4);
                    return true;
                }

                if (mcal_par_5.getText().toString().equalsIgnoreCase("") || mcal_par_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_5);
                    return true;
                }
                if (mcal_sig_5.getText().toString().equalsIgnoreCase("") || mcal_sig_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_5);
                    return true;
                }
                if (mcal_par_6.getText().toString().equalsIgnoreCase("") || mcal_par_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_6);
                    return true;
                }
                if (mcal_sig_6.getText().toString().equalsIgnoreCase("") || mcal_sig_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_6);
                    return true;
                }
                if (mcal_par_7.getText().toString().equalsIgnoreCase("") || mcal_par_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_7);
                    return true;
                }
                if (mcal_sig_7.getText().toString().equalsIgnoreCase("") || mcal_sig_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_7);
                    return true;
                }
                if (mcal_par_8.getText().toString().equalsIgnoreCase("") || mcal_par_8.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_8);
                    return true;
                }
                if (mcal_sig_8.getText().toString().equalsIgnoreCase("") || mcal_sig_8.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_8);
                    return true;
                }
                break;

            // Count 9 checks twenty fields, rows 0 to 9.
            case 9:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;

                }
                if (mcal_par_4.getText().toString().equalsIgnoreCase("") || mcal_par_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_4);
                    return true;
                }
                if (mcal_sig_4.getText().toString().equalsIgnoreCase("") || mcal_sig_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_4);
                    return true;
                }

                if (mcal_par_5.getText().toString().equalsIgnoreCase("") || mcal_par_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_5);
                    return true;
                }
                if (mcal_sig_5.getText().toString().equalsIgnoreCase("") || mcal_sig_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_5);
                    return true;
                }
                if (mcal_par_6.getText().toString().equalsIgnoreCase("") || mcal_par_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_6);
                    return true;
                }
                if (mcal_sig_6.getText().toString().equalsIgnoreCase("") || mcal_sig_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_6);
                    return true;
                }
                if (mcal_par_7.getText().toString().equalsIgnoreCase("") || mcal_par_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_7);
                    return true;
                }
                if (mcal_sig_7.getText().toString().equalsIgnoreCase("") || mcal_sig_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_7);
                    return true;
                }
                if (mcal_par_8.getText().toString().equalsIgnoreCase("") || mcal_par_8.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_8);
                    return true;
                }
                if (mcal_sig_8.getText().toString().equalsIgnoreCase("") || mcal_sig_8.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_8);
                    return true;
                }
                if (mcal_par_9.getText().toString().equalsIgnoreCase("") || mcal_par_9.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_9);
                    return true;
                }
                if (mcal_sig_9.getText().toString().equalsIgnoreCase("") || mcal_sig_9.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_9);
                    return true;
                }
                break;
            // Count 10 checks twenty-two fields, both columns of every row.
            case 10:
                if (mcal_par_0.getText().toString().equalsIgnoreCase("") || mcal_par_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_0);
                    return true;
                }
                if (mcal_sig_0.getText().toString().equalsIgnoreCase("") || mcal_sig_0.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_0);
                    return true;
                }
                if (mcal_par_1.getText().toString().equalsIgnoreCase("") || mcal_par_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_1);
                    return true;
                }
                if (mcal_sig_1.getText().toString().equalsIgnoreCase("") || mcal_sig_1.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_1);
                    return true;
                }
                if (mcal_par_2.getText().toString().equalsIgnoreCase("") || mcal_par_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_2);
                    return true;
                }
                if (mcal_sig_2.getText().toString().equalsIgnoreCase("") || mcal_sig_2.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_2);
                    return true;
                }
                if (mcal_par_3.getText().toString().equalsIgnoreCase("") || mcal_par_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_3);
                    return true;
                }
                if (mcal_sig_3.getText().toString().equalsIgnoreCase("") || mcal_sig_3.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_3);
                    return true;

                }
                if (mcal_par_4.getText().toString().equalsIgnoreCase("") || mcal_par_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_4);
                    return true;
                }
                if (mcal_sig_4.getText().toString().equalsIgnoreCase("") || mcal_sig_4.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_4);
                    return true;
                }

                if (mcal_par_5.getText().toString().equalsIgnoreCase("") || mcal_par_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_5);
                    return true;
                }
                if (mcal_sig_5.getText().toString().equalsIgnoreCase("") || mcal_sig_5.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_5);
                    return true;
                }
                if (mcal_par_6.getText().toString().equalsIgnoreCase("") || mcal_par_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_6);
                    return true;
                }
                if (mcal_sig_6.getText().toString().equalsIgnoreCase("") || mcal_sig_6.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_6);
                    return true;
                }
                if (mcal_par_7.getText().toString().equalsIgnoreCase("") || mcal_par_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_7);
                    return true;
                }
                if (mcal_sig_7.getText().toString().equalsIgnoreCase("") || mcal_sig_7.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_7);
                    return true;
                }
                if (mcal_par_8.getText().toString().equalsIgnoreCase("") || mcal_par_8.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_8);
                    return true;
                }
                if (mcal_sig_8.getText().toString().equalsIgnoreCase("") || mcal_sig_8.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_8);
                    return true;
                }
                if (mcal_par_9.getText().toString().equalsIgnoreCase("") || mcal_par_9.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_9);
                    return true;
                }
                if (mcal_sig_9.getText().toString().equalsIgnoreCase("") || mcal_sig_9.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_9);
                    return true;
                }
                if (mcal_par_10.getText().toString().equalsIgnoreCase("") || mcal_par_10.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_par_10);
                    return true;
                }
                if (mcal_sig_10.getText().toString().equalsIgnoreCase("") || mcal_sig_10.getText().toString().equalsIgnoreCase("null")) {
                    setfocus(mcal_sig_10);
                    return true;
                }
                break;
        }

        // Reached when every checked field has text, or when the count matches no case. Counts
        // outside 1 to 10 therefore pass, and prepare_cal_commond then returns an empty command.
        return false;
    }
}
