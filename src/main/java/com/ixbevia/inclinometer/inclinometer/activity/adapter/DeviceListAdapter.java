/*
 * Lists Bluetooth devices with a Pair/Unpair button and a Connect button in each row, and hands
 * clicks back by position to the listeners set by the owning screen. setData supplies the devices,
 * and getView reuses rows through a ViewHolder tag while rebinding texts and click handlers on
 * each call. A Connect click records the device address in deviceAdd and in shared preferences
 * before the connect listener runs. deviceAdd then decides which bonded row shows "Disconnected".
 */
package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private List<BluetoothDevice> mData;
    private LayoutInflater mInflater;
    private OnPairButtonClickListener mListener;
    private OnConnectButtonClickListener mConnectListener;

    /**
     * Address of the last device whose Connect button was clicked. It is null until then, so no
     * row shows "Disconnected" before a click.
     */
    String deviceAdd = null;
    Context mContext;
    /**
     * Preference file in which the clicked address is saved under the key "partnerDevAdd".
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    /**
     * Constructor
     *
     * @param context A Context
     */
    public DeviceListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

    }

    /**
     * Only swaps the reference, so the list redraws only after the owner notifies the adapter. A
     * null list gives a count of 0.
     */
    public void setData(List<BluetoothDevice> data) {
        mData = data;
    }

    public void setListener(OnPairButtonClickListener listener) {
        mListener = listener;
    }
    /**
     * Overloaded by listener type. An object that implements both interfaces has to be cast to
     * choose which slot it fills.
     */
    public void setListener(OnConnectButtonClickListener connlistener) {
        mConnectListener = connlistener;
    }

    @Override
    public int getCount() {
        return (mData == null) ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A non-null convertView was built by the else branch below and carries its ViewHolder as
        // a tag.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_item_device, null);

            // Creates a ViewHolder and store references to the child views we want to bind data to.
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.pairBtn = (Button) convertView.findViewById(R.id.btn_pair);
            viewHolder.connectBtn = (Button) convertView.findViewById(R.id.conn_pair);


            convertView.setTag(viewHolder);
        }

        final BluetoothDevice device = mData.get(position);

        viewHolder.nameTv.setText(device.getName());
        viewHolder.addressTv.setText(device.getAddress());
        // Bond state alone picks Pair or Unpair. The Connect text also needs the address to match
        // deviceAdd, so it changes only when the list is drawn again after a click.
        viewHolder.pairBtn.setText((device.getBondState() == BluetoothDevice.BOND_BONDED) ?
                "Unpair" : "Pair");

        //connection button text
        viewHolder.connectBtn.setText((device.getBondState() == BluetoothDevice.BOND_BONDED && device.getAddress().equals(deviceAdd) ? "Disconnected" : "Connect"));

        // Handlers are set anew on every bind so that a recycled row reports its current position,
        // not the position it was created for.
        viewHolder.pairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPairButtonClick(position);
                }
            }
        });
        viewHolder.connectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConnectListener != null) {
                    //Clicked Bluetooth Ble object
                    BluetoothDevice clickedDevice = mData.get(position);
                    deviceAdd = clickedDevice.getAddress();

                    //Save Pref
                    SharedPreferences.Editor editor = mContext.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
                    // apply() updates the preferences in memory at once and writes them to disk in
                    // the background, so the listener runs without waiting for the write.
                    editor.putString("partnerDevAdd", deviceAdd);
                    editor.apply();
                    mConnectListener.onConnectButtonClick(position);
                }
            }
        });


        return convertView;
    }

    /**
     * A class that facilitates fast access to the the layout elements
     * We use it to save our row views so that we don't need
     * to inflate it every time the getView method is called
     */
    static class ViewHolder {
        TextView nameTv;
        TextView addressTv;
        TextView pairBtn;
        TextView connectBtn;
    }

    public interface OnPairButtonClickListener {
        public abstract void onPairButtonClick(int position);
    }

    public interface OnConnectButtonClickListener {
        public abstract void onConnectButtonClick(int position);
    }
}
