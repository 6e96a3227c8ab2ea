/*
 * Shows one row per Sitesetup with the site name and the number of boreholes, inflating
 * userlistrow on every getView call; getItem and getItemId return null and 0.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    Context context;
    List<Sitesetup> Sitesetup_list;


    public UserListAdapter(Context context,List<Sitesetup> Sitesetup_list) {
        this.Sitesetup_list = Sitesetup_list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Sitesetup_list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.userlistrow,
                null);

        TextView txtcitynamerow = (TextView) rowView.findViewById(R.id.txt_site_name);
        TextView txt_noof_hole = (TextView) rowView.findViewById(R.id.txt_noof_hole);
        // The lookups and setText calls run inside a try with an empty catch. A failure leaves the
        // row with whatever the layout already holds, and the row is still returned.
        try {

            txtcitynamerow.setText(Sitesetup_list.get(position).getSitename());
            txt_noof_hole.setText(Sitesetup_list.get(position).getNoofboreholes());

        }catch (Exception e){
        }


        return rowView;
    }

}
