/*
 * Shows one list row per position with a reading-set number and its reading date-time, coloured by
 * that set number. onCreateViewHolder inflates the row layout, and ItemViewHolder looks up its two
 * text views once. onBindViewHolder then fills them from mcommulativeModelDataList at the same
 * position. The row count comes from the size of readingdataList, but every row's content is read
 * from mcommulativeModelDataList by that index.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.model.CommulativeModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are ItemViewHolder instances. Binding touches only visibility,
 * text and text colour of the two labels.
 */
public class AbsoluteDateTimeAdapter extends RecyclerView.Adapter<AbsoluteDateTimeAdapter.ItemViewHolder> {

    /**
     * Used only for getItemCount; its elements are never read here.
     */
    List<Readingdata> readingdataList;
    Context context;
    int counter = 0;
    /**
     * Source of each row's set number and date-time, indexed by adapter position.
     */
    ArrayList<CommulativeModelData> mcommulativeModelDataList;
    String profileselectedItem;
    /**
     * Stores the context and both lists by reference, so changes the caller makes to either list
     * later are seen on the next bind.
     */
    public AbsoluteDateTimeAdapter(Context context, List<Readingdata> readingdataList, ArrayList<CommulativeModelData> mcommulativeModelDataList ) {
        this.readingdataList = readingdataList; this.context = context;
        this.profileselectedItem=profileselectedItem;
        this.mcommulativeModelDataList = mcommulativeModelDataList;

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Every exception thrown while binding is caught by the empty catch at the end and
        // dropped. The row then keeps whatever text, colour and visibility it had when that
        // happened.
        try {
            // Set number 0 means no reading set, so the labels are hidden
            if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 0) {
                // Both labels are hidden together, so a row for set 0 takes no space in the list.
                holder.mtv_txt_setno.setVisibility(View.GONE);
                holder.mtv_txt_setno_date.setVisibility(View.GONE);
            } else {
                // Visibility is set again for nonzero sets because a recycled holder may have been
                // hidden by an earlier bind for set 0.
                holder.mtv_txt_setno.setVisibility(View.VISIBLE);
                holder.mtv_txt_setno_date.setVisibility(View.VISIBLE);
                // Set numbers 1 to 7 each get a fixed colour: 1 red, 2 blue, 3 green, 4 dark grey,
                // 5 black, 6 magenta, 7 yellow. The tests are separate ifs, so each one is checked
                // whatever the earlier ones matched.
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 1) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    // The date-time is passed through String.valueOf, so a null value shows as the
                    // text "null".
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.RED);
                    holder.mtv_txt_setno_date.setTextColor(Color.RED);
                }
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 2) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.BLUE);
                    holder.mtv_txt_setno_date.setTextColor(Color.BLUE);
                }
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 3) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.GREEN);
                    holder.mtv_txt_setno_date.setTextColor(Color.GREEN);
                }
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 4) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.DKGRAY);
                    holder.mtv_txt_setno_date.setTextColor(Color.DKGRAY);
                }
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 5) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.BLACK);
                    holder.mtv_txt_setno_date.setTextColor(Color.BLACK);
                }
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 6) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.MAGENTA);
                    holder.mtv_txt_setno_date.setTextColor(Color.MAGENTA);
                }
                // Only set 7 takes this branch. Any other nonzero number goes to the else below.
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 7) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.YELLOW);
                    holder.mtv_txt_setno_date.setTextColor(Color.YELLOW);
                } else {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                }
            }
        }catch(Exception e){}
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.absolute_date_time_row, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The list length decides how many rows are bound. A position past the end of
        // mcommulativeModelDataList throws inside onBindViewHolder, and the catch there drops it.
        return readingdataList.size();
    }

    /**
     * Holds the two labels so each bind skips findViewById. It is an inner, non-static class, so
     * each holder keeps a reference to its adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_txt_setno;
        TextView mtv_txt_setno_date;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The set-number label and the date label come from the row layout's ids
            // txt_setno_reading and txt_setno_date.
            mtv_txt_setno       =    (TextView) itemView.findViewById(R.id.txt_setno_reading);
            mtv_txt_setno_date  =    (TextView) itemView.findViewById(R.id.txt_setno_date);
        }
    }
}
