/*
 * Supplies ListView rows from reading records. Each row shows depth, the A and B readings at 0 and
 * 180 degrees and the two checksums, and nonzero set numbers add a set header with its date. The
 * row count comes from readingdataList, while the values are read from mreadingModelDatalist at
 * the same index. getView inflates a new re_generate_data_file_row on every call and fills it
 * directly.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.model.ReadingModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.List;

public class ReGenerateDataFileAdapter extends BaseAdapter {
    List<Readingdata> readingdataList;
    Context context;
    ArrayList<ReadingModelData> mreadingModelDatalist;
    String sss="";

    public ReGenerateDataFileAdapter(Context context, List<Readingdata> readingdataList, ArrayList<ReadingModelData> mreadingModelDatalist) {
        this.readingdataList = readingdataList;
        this.context = context;
        this.mreadingModelDatalist = mreadingModelDatalist;
    }

    @Override
    public int getCount() {
        return readingdataList.size();
    }

    /**
     * No item or id is exposed, so callers rely on the position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view is ignored and each row is inflated afresh, so the GONE state set
        // below never reaches another row.
        view = inflater.inflate(R.layout.re_generate_data_file_row, null);
        TextView mtxv_avalue_read = (TextView) view.findViewById(R.id.avalue_read);
        TextView mtvavalue_degree = (TextView) view.findViewById(R.id.avalue_degree);
        TextView mtxvbvalue_read = (TextView) view.findViewById(R.id.bvalue_read);
        TextView mtv_b_degree = (TextView) view.findViewById(R.id.tv_b_degree);
        TextView mtxvdepth_value_read = (TextView) view.findViewById(R.id.depth_value_read);
        TextView mtv_checksum_a = (TextView) view.findViewById(R.id.tv_checksum_a);
        TextView mtv_checksum_b = (TextView) view.findViewById(R.id.tv_checksum_b);
        TextView mtxv_setno_reading = (TextView) view.findViewById(R.id.txt_setno_reading);
        TextView mtxt_setno_date = (TextView) view.findViewById(R.id.txt_setno_date);
        LinearLayout mlinear_viewreading = (LinearLayout) view.findViewById(R.id.linear_viewreading);

        try {
            mtxv_avalue_read.setText(mreadingModelDatalist.get(i).getA_0degree());
            mtxvbvalue_read.setText(mreadingModelDatalist.get(i).getB_0degree());
            // The A value at 180 degrees goes into the avalue_degree view and the B value into
            // tv_b_degree, beside the readings at 0 degrees.
            mtvavalue_degree.setText(mreadingModelDatalist.get(i).getA_180degree());
            mtv_b_degree.setText(mreadingModelDatalist.get(i).getB_180degree());
            mtv_checksum_a.setText(mreadingModelDatalist.get(i).getCheksumA_ana());
            mtv_checksum_b.setText(mreadingModelDatalist.get(i).getChecksumB_ana());
            mtxvdepth_value_read.setText(mreadingModelDatalist.get(i).getDepth_ana());

            // Set 0 hides the header views and the linear_viewreading block. Other numbers show
            // "D_Set: n" and "Date: …"; for example, set 2 shows "D_Set: 2".
            if (mreadingModelDatalist.get(i).getReadingsetnumber_ana() == 0) {
                mtxv_setno_reading.setVisibility(View.GONE);
                mtxt_setno_date.setVisibility(View.GONE);
                mlinear_viewreading.setVisibility(View.GONE);
            } else {
                mtxv_setno_reading.setText("D_Set: " + String.valueOf(mreadingModelDatalist.get(i).getReadingsetnumber_ana()));
                mtxt_setno_date.setText("Date: " + mreadingModelDatalist.get(i).getReadingDateTime());
                mlinear_viewreading.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // A failure, such as an index past the end of mreadingModelDatalist, prints its
            // message, and the partly filled row is still returned.
            System.out.print("" + e.getMessage());
        }
        return view;
    }
}
