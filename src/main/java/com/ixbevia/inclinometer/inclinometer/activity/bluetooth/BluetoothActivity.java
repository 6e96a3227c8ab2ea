/*
 * Connecting runs on a worker thread, since socket.connect blocks, and only the success or failure
 * outcome returns to the UI thread through runOnUiThread. mDeviceList is both the adapter's data
 * and the list that callback positions index, so any list change must be followed by
 * notifyDataSetChanged. The receiver registered in onCreate is unregistered in onDestroy, and
 * discovery is cancelled both there and before any connect.
 */
package com.ixbevia.inclinometer.inclinometer.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.DeviceListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Lists the paired probes and those discovery finds. Pair/Unpair bonds or unbonds a device; Connect
 * opens a serial-port socket to it, hands the socket on through Bluetooth and closes this screen.
 */
public class BluetoothActivity extends AppCompatActivity implements DeviceListAdapter.OnPairButtonClickListener,
        DeviceListAdapter.OnConnectButtonClickListener {
    /**
     * Passed to createRfcommSocketToServiceRecord, so connect succeeds only with a device that
     * offers a service record under this UUID.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothAdapter mBluetoothAdapter;
    DeviceListAdapter mAdapter;
    /**
     * Handed to the adapter by setData, so adding here and then notifying updates the rows; pair
     * and connect positions index this same list.
     */
    List<BluetoothDevice> mDeviceList = new ArrayList<>();

    /**
     * One receiver handles both registered actions: ACTION_FOUND appends a device unless contains
     * already finds it, so a bonded device found again is not listed twice.
     * ACTION_BOND_STATE_CHANGED adds nothing and only refreshes the rows, so each pair button
     * shows the new bond state.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction()) && !mDeviceList.contains(device)) {
                mDeviceList.add(device);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        Toolbar mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Bonded devices come first, and discovery results are appended after them.
        mDeviceList.addAll(mBluetoothAdapter.getBondedDevices());
        mAdapter = new DeviceListAdapter(this);
        mAdapter.setData(mDeviceList);
        // The casts choose between the two setListener overloads, since this activity implements
        // both listener interfaces; without them the call would be ambiguous.
        mAdapter.setListener((DeviceListAdapter.OnPairButtonClickListener) this);
        mAdapter.setListener((DeviceListAdapter.OnConnectButtonClickListener) this);
        ((ListView) findViewById(R.id.lv_device)).setAdapter(mAdapter);

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registered before startDiscovery so that no ACTION_FOUND broadcast arrives before the
        // receiver exists.
        registerReceiver(mReceiver, filter);
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.startDiscovery();
        } else {
            // When Bluetooth is off, the system is asked to enable it, and discovery is not
            // started in that branch, so the list holds only the bonded devices.
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; cancelDiscovery also stops a scan still running
        // when the screen closes.
        unregisterReceiver(mReceiver);
        mBluetoothAdapter.cancelDiscovery();
        super.onDestroy();
    }

    @Override
    public void onPairButtonClick(int position) {
        BluetoothDevice device = mDeviceList.get(position);
        // A bonded device is unbonded, while every other state, including bonding in progress,
        // calls createBond. createBond returns at once, and the outcome later arrives as
        // ACTION_BOND_STATE_CHANGED, which refreshes the rows.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            try {
                // Unbonding is not public API: it is reached by name.
                device.getClass().getMethod("removeBond").invoke(device);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to unpair", Toast.LENGTH_SHORT).show();
            }
        } else {
            device.createBond();
        }
        // This refresh can run before the bond state has changed; the broadcast refreshes the rows
        // again once it does.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectButtonClick(int position) {
        final BluetoothDevice device = mDeviceList.get(position);
        // Discovery is stopped before connecting, because a scan that is still running slows the
        // connection.
        mBluetoothAdapter.cancelDiscovery();
        Toast.makeText(this, "Connecting...", Toast.LENGTH_SHORT).show();
        // connect blocks until the link is made or fails, so it runs here rather than on the UI
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    final BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    socket.connect();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Back on the UI thread, Bluetooth.connected either posts the socket
                            // as message 0 to the registered handler or, with no handler, builds
                            // connectedThread itself; the connected flag is set next and the
                            // screen closes.
                            Bluetooth.connected(socket);
                            UserInfo.isblutoothConnected = true;
                            finish();
                        }
                    });
                } catch (IOException e) {
                    // On failure only a toast is shown: nothing is handed on and the screen stays
                    // open for another attempt.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BluetoothActivity.this, "Unable to connect", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }
}
