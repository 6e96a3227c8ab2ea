/*
 * Fills a ListView with one row per Readingdata: depth, A and B values, degree, set number,
 * date-time and status. Each getView call inflates testing_full_data_set_row anew and copies the
 * entry's fields into it. The set label and set date appear only for a row whose degree is "180"
 * and whose status is "Done".
 */
package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.List;

public class TeastingFullDataSetListAdapter extends BaseAdapter {

    Context context;
    List<Readingdata> readingdataList;
    String cityname;
    DatabaseHelper helper;

    public TeastingFullDataSetListAdapter(Context context, List<Readingdata> readingdataList) {

        this.readingdataList = readingdataList;
        this.context = context;

    }


    /**
     * The row count follows the list given to the constructor; getItem and getItemId return null
     * and 0 for every position, so callers cannot fetch entries through the adapter.
     */
    @Override
    public int getCount() {
        return readingdataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The passed view is not reused: a new row is inflated on every call, and with a null parent
     * no layout params come from the ListView.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.testing_full_data_set_row,
                null);

        TextView txt_depth = (TextView) rowView.findViewById(R.id.txt_depth);
        TextView txt_avalue = (TextView) rowView.findViewById(R.id.txt_avalue);
        TextView txt_bvalue = (TextView) rowView.findViewById(R.id.txt_bvalue);
        TextView txt_degree = (TextView) rowView.findViewById(R.id.txt_degree);
        TextView txt_setno_red = (TextView) rowView.findViewById(R.id.txt_setno_red);
        TextView txt_date = (TextView) rowView.findViewById(R.id.txt_date);
        TextView txt_status = (TextView) rowView.findViewById(R.id.txt_status);
        TextView txt_setno = (TextView) rowView.findViewById(R.id.txt_setno);
        TextView txt_setno_date = (TextView) rowView.findViewById(R.id.txt_setno_date);

        txt_depth.setText(readingdataList.get(i).getReadingdepth());
        txt_avalue.setText(readingdataList.get(i).getAvalue());
        txt_bvalue.setText(readingdataList.get(i).getBvalue());
        txt_degree.setText(readingdataList.get(i).getReddegree());
        txt_setno_red.setText(String.valueOf(readingdataList.get(i).getReadingsetnumber()));
        // Both comparisons ignore case, so "done" also matches. For example, degree 180 with
        // status Done and set number 2 shows "D_Set: 2" and the reading date. Any other row hides
        // the two views with GONE, so they take no space.
        if(readingdataList.get(i).getReddegree().equalsIgnoreCase("180")&&readingdataList.get(i).getStatus().equalsIgnoreCase("Done")){
            txt_setno.setText("D_Set: "+String.valueOf(readingdataList.get(i).getReadingsetnumber()));
            txt_setno_date.setText(readingdataList.get(i).getReading_datetime());
        }else {
            txt_setno.setVisibility(View.GONE);
            txt_setno_date.setVisibility(View.GONE);
        }
        txt_date.setText(readingdataList.get(i).getReading_datetime());
        txt_status.setText(readingdataList.get(i).getStatus());


        return rowView;
    }
}
