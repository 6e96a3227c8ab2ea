/*
 * Feeds a ListView with one row per displacement entry: depth, the A and B deviation of point, the
 * incremental displacement and the cumulative displacement, plus a set header. The row count comes
 * from readingdataList, and the values come from mcommulativeModelDataList at the same index.
 * profileselectedItem, fixed at construction, picks whether the cumulative columns show absolute
 * or relative values. getView builds a fresh row on every call, so nothing set for one row can
 * carry over to another.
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
import com.ixbevia.inclinometer.inclinometer.activity.model.CommulativeModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.List;

public class CommulativeViewDataListAdapter extends BaseAdapter {
    List<Readingdata> readingdataList;
    Context context;
    ArrayList<CommulativeModelData> mcommulativeModelDataList;
    String profileselectedItem;
    int k = 0;

    /**
     * profileselectedItem chooses which cumulative values are shown; see getView.
     */
    public CommulativeViewDataListAdapter(Context context, List<Readingdata> readingdataList, String profileselectedItem, ArrayList<CommulativeModelData> commulativeModelDataList) {
        this.readingdataList = readingdataList;
        this.context = context;
        this.profileselectedItem = profileselectedItem;
        this.mcommulativeModelDataList = commulativeModelDataList;
    }

    @Override
    public int getCount() {
        return readingdataList.size();
    }

    /**
     * Neither getItem nor getItemId identifies an entry, so callers work from the position alone.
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The passed-in view is not reused: each call inflates a new row with no parent. This is
        // why a view hidden for one row never needs to be made VISIBLE again for the next.
        view = inflater.inflate(R.layout.commulative_view_data_row, null);
        TextView mtxv_Depth_value_read = (TextView) view.findViewById(R.id.depth_value_read);
        TextView mtxv_A_Devitionofpoint = (TextView) view.findViewById(R.id.txv_A_Devitionofpoint);
        TextView mtxv_A_Incrementofdisp = (TextView) view.findViewById(R.id.txv_A_Incrementofdisp);
        TextView mtxv_A_Cumulativedisp = (TextView) view.findViewById(R.id.txv_A_Cumulativedisp);
        TextView mtxv_B_Devitionofpoint = (TextView) view.findViewById(R.id.txv_B_Devitionofpoint);
        TextView mtxv_B_Incrementofdisp = (TextView) view.findViewById(R.id.txv_B_Incrementofdisp);
        TextView mtxv_B_Cumulativedisp = (TextView) view.findViewById(R.id.txv_B_Cumulativedisp);
        TextView mtxt_setno_reading = (TextView) view.findViewById(R.id.txt_setno_reading);
        TextView mtxt_setno_date = (TextView) view.findViewById(R.id.txt_setno_date);
        LinearLayout mlinear_comulative = (LinearLayout) view.findViewById(R.id.linear_comulative);

        // Any exception here, such as an index past the end of mcommulativeModelDataList, is
        // swallowed. The row is still returned, holding only the fields set before the failure.
        try {

            mtxv_A_Devitionofpoint.setText(mcommulativeModelDataList.get(i).getA_Devitionofpoint_ana());
            mtxv_A_Incrementofdisp.setText(mcommulativeModelDataList.get(i).getA_Incrementofdisp_ana());
            mtxv_B_Incrementofdisp.setText(mcommulativeModelDataList.get(i).getB_Incrementofdisp_ana());
            // Any selection other than "relative cumulative" (in any case) or empty shows absolute
            // values. Example: "Absolute Cumulative" lowercases to "absolute cumulative" and takes
            // the absolute getters, while "Relative Cumulative" and "" take the relative ones. A
            // null selection throws at this test.
            if (!profileselectedItem.toLowerCase().toString().equals("relative cumulative") && !profileselectedItem.toLowerCase().toString().equalsIgnoreCase("")) {
                mtxv_A_Cumulativedisp.setText(mcommulativeModelDataList.get(i).getA_Cumulativedisp_ana_absolute());
                mtxv_B_Cumulativedisp.setText(mcommulativeModelDataList.get(i).getB_Cumulativedisp_ana_absolute());
            } else {
                mtxv_A_Cumulativedisp.setText(mcommulativeModelDataList.get(i).getA_Cumulativedisp_ana());
                mtxv_B_Cumulativedisp.setText(mcommulativeModelDataList.get(i).getB_Cumulativedisp_ana());
            }
            mtxv_B_Devitionofpoint.setText(mcommulativeModelDataList.get(i).getB_Devitionofpoint_ana());
            mtxv_Depth_value_read.setText(mcommulativeModelDataList.get(i).getDepth_ana());

            // Set number 0 hides the set label, the date and the linear_comulative block. Any
            // other number shows "D_Set: n" and "Date: …" for that row.
            if (mcommulativeModelDataList.get(i).getReadingsetnumber_ana() == 0) {
                mtxt_setno_reading.setVisibility(View.GONE);
                mtxt_setno_date.setVisibility(View.GONE);
                mlinear_comulative.setVisibility(View.GONE);

            } else {
                mtxt_setno_reading.setText("D_Set: " + String.valueOf(mcommulativeModelDataList.get(i).getReadingsetnumber_ana()));
                mtxt_setno_date.setText("Date: " + mcommulativeModelDataList.get(i).getReadingDateTime());
                mlinear_comulative.setVisibility(View.VISIBLE);


            }
        } catch (Exception e) {

        }

        return view;
    }
}
