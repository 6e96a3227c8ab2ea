/*
 * Asks the Bluetooth device for its battery level and shows the reply as text. onResume points the
 * shared Bluetooth handler at this activity, writes a request and makes sure the shared connected
 * thread is running. Replies reach mHandler as message 1 and become a string for
 * display_batry_data, which buffers chunks until a full reply arrives. It then shows the value and
 * stores it in UserInfo.battery_percentage. Message 0 replaces the shared connected thread with
 * one built on a new socket.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.Bluetooth;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;

public class BatteryCheckActivity extends AppCompatActivity {
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    MenuItem menuItem;
    Button mbtn_user_ok;
    TextView mtxt_battery_level;
    String cal_value;
    String completevalue_batryvalue = "";

    //////// handler get battry checkup data
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The no-argument Handler binds to the looper of the thread that builds the activity,
            // so this switch runs on the UI thread and may touch views directly.
            switch (msg.what) {

                // data read from the device
                case 1:

                    try {

                        // msg.obj is expected to be a byte array, and any cast or conversion
                        // failure is swallowed by the catch below, dropping the chunk.
                        byte[] bytes = (byte[]) msg.obj;

                        int bytes1 = msg.arg1;
                        int bytes2 = msg.arg2;

                        System.out.println("bytes1 : " + bytes1);
                        System.out.println("bytes2 : " + bytes2);

                        // This two-argument constructor is the hibyte form: every byte in the
                        // array becomes one char with a zero high byte, so no charset is involved,
                        // and arg1 and arg2 are only printed.
                        String tempMsg = new String(bytes, 0);


                        ////// dispaly battry data ...
                        display_batry_data(tempMsg);


                    } catch (Exception e) {

                    }

                    break;

                // connection established
                case 0:

                    // The new thread wraps the socket in msg.obj and is stored in the shared
                    // static so later writes use it, but it is not started here; onResume starts
                    // it if needed.
                    Bluetooth.connectedThread = new Bluetooth.ConnectedThread((BluetoothSocket) msg.obj);


                    Toast.makeText(getApplicationContext(), "Connected!", Toast.LENGTH_SHORT).show();


                    break;

            }


        }
    };

    /**
     * Builds up the device reply in completevalue_batryvalue, since it may arrive in several
     * chunks. A chunk containing "vok", a chunk with 'v' but no "vok" and a chunk with 'k' and no
     * 'v' are each appended whole. The buffer is cleared once it holds a whole reply.
     */
    public void display_batry_data(String tempMsg) {
        if (tempMsg.trim().toString().toLowerCase().contains("v") && !(tempMsg.trim().toString().toLowerCase().contains("vok")))
        {
            // Returning here keeps a partial reply from reaching the parse step below.
            String value1 = tempMsg.trim();
            completevalue_batryvalue = completevalue_batryvalue + value1;
            return;

        } else if (!tempMsg.trim().toString().toLowerCase().contains("v") && tempMsg.trim().toString().toLowerCase().contains("k")) {
            completevalue_batryvalue = completevalue_batryvalue +tempMsg.trim();
        }
        else if (tempMsg.trim().toString().toLowerCase().contains("v") && tempMsg.trim().toString().toLowerCase().contains("vok")) {
            completevalue_batryvalue = completevalue_batryvalue + tempMsg.trim();
        }

        // Any text holding "vok" also holds 'v', so this test passes whenever the buffer has a
        // 'v'.
        if(completevalue_batryvalue.toString().toLowerCase().contains("v")||completevalue_batryvalue.toString().toLowerCase().contains("vok"))
        {
        String cal_completevalue = completevalue_batryvalue.trim();
        if (cal_completevalue.toString().toLowerCase().contains("v") && cal_completevalue.toString().toLowerCase().contains("vok")) {
            completevalue_batryvalue = "";
            // The value is the text between the first 'v' and the last "vok". For chunks "v8" then
            // "5vok", the first is buffered and returns early, and the second makes "v85vok", so
            // substring(1, 3) yields "85".
            cal_value = cal_completevalue.trim().toLowerCase().substring(cal_completevalue.toLowerCase().indexOf("v") + 1, cal_completevalue.toLowerCase().lastIndexOf("vok")).trim();
            mtxt_battery_level.setText(cal_value);
            // Storing it in the shared static keeps the value after this activity finishes.
            UserInfo.battery_percentage = cal_value;
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_checkup);
        mtxt_battery_level = (TextView) findViewById(R.id.txt_battery_level);
        //// Toolbar Display code...
        toolbar_appbar();
        //// buttom_ok ...
        button_ok();
    }

    //// buttom_ok function
    public void button_ok() {
        mbtn_user_ok = (Button) findViewById(R.id.btn_user_ok);
        mbtn_user_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }

    //// toolbar function
    public void toolbar_appbar() {

        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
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


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_battery_check, menu);
        menuItem = menu.findItem(R.id.admin_user_battery_check);
        menuItem.setTitle(UserInfo.dash_admin_user);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /// request the battery level from the device
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The handler is swapped in before writing so that the reply to this request is
            // delivered to this activity's mHandler.
            Bluetooth.setHandler(mHandler);
            // If no connection exists yet, the null static makes this write throw, and the catch
            // ends the method, leaving the layout's text in place.
            Bluetooth.connectedThread.write("BT08*");
            Thread.sleep(50);
            // The thread is started only when it is not already running, since starting a Thread
            // twice throws IllegalThreadStateException.
            if (Bluetooth.connectedThread.isAlive()) {
            } else {
                Bluetooth.connectedThread.start();
            }

        } catch (Exception e) {
        }
    }
}
