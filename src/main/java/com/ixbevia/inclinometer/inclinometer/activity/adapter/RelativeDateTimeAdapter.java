/*
 * Feeds a RecyclerView whose rows show a set label and a date-time for each entry of a cumulative
 * data list. onCreateViewHolder inflates relative_date_time_row, and ItemViewHolder looks up its
 * two TextViews once. onBindViewHolder then fills them from mcommulativeModelDataList at the bound
 * position, choosing visibility and text colour from the set number, while the row count comes
 * from readingdataList, so the two lists are expected to line up by position.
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
 * Only the set number and the date-time of each CommulativeModelData are displayed; Readingdata
 * entries are used only for counting rows.
 */
public class RelativeDateTimeAdapter extends RecyclerView.Adapter<RelativeDateTimeAdapter.ItemViewHolder> {

    Context context;
    /**
     * Only its size is read, as the item count.
     */
    List<Readingdata> readingdataList;
    String profileselectedItem;
    int count = 0;
    /**
     * Source of the values bound into each row, read by position in onBindViewHolder; its own size
     * is never used as the item count.
     */
    ArrayList<CommulativeModelData> mcommulativeModelDataList;


    /**
     * Both lists are stored by reference, so later changes in the caller's lists show up on the
     * next count or bind.
     */
    public RelativeDateTimeAdapter(Context context, List<Readingdata> readingdataList, ArrayList<CommulativeModelData> mcommulativeModelDataList) {

        this.readingdataList = readingdataList;
        this.context = context;
        this.profileselectedItem = profileselectedItem;
        this.mcommulativeModelDataList = mcommulativeModelDataList;

    }

    /**
     * Holds the set label and date views of one row, so rebinding a reused holder does not repeat
     * the findViewById lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mtv_txt_setno, mtv_txt_setno_date;

        public ItemViewHolder(final View view) {
            super(view);
            mtv_txt_setno = (TextView) view.findViewById(R.id.txt_setno_reading);
            mtv_txt_setno_date = (TextView) view.findViewById(R.id.txt_setno_date);


        }
    }

    /**
     * Set number 0 hides both views. Any other number shows "Set: n" and the date-time string, and
     * sets 1 to 7 each give both views one fixed colour. Any exception, for example a position
     * past the end of mcommulativeModelDataList, is caught and ignored, and the holder then keeps
     * what it showed before.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            if(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()==0){
                holder.mtv_txt_setno.setVisibility(View.GONE);
                holder.mtv_txt_setno_date.setVisibility(View.GONE);
            }else {
                // Visibility has to be restored here because holders are reused: a holder last
                // bound to a set 0 row would otherwise stay hidden.
                holder.mtv_txt_setno.setVisibility(View.VISIBLE);
                holder.mtv_txt_setno_date.setVisibility(View.VISIBLE);
                // These checks are separate ifs, not else-ifs, so more than one branch can run for
                // the same row; only the check for 7 has an else.
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 1) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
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
                if (mcommulativeModelDataList.get(position).getReadingsetnumber_ana() == 7) {
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.YELLOW);
                    holder.mtv_txt_setno_date.setTextColor(Color.YELLOW);
                } else {
                    // This else belongs only to the check for 7, so it runs for every other
                    // non-zero set number too. For set 3, the green block sets the text, then this
                    // branch sets the same text again and the colour stays green. For 8, 9 or a
                    // negative number only this branch runs and no colour is set, so the views
                    // keep whatever colour they already had.
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mcommulativeModelDataList.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mcommulativeModelDataList.get(position).getReadingDateTime()));

                }
            }
        }catch (Exception e){

        }

    }

    /**
     * attachToRoot is false so the RecyclerView adds the row itself, while the parent still
     * supplies the layout params.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.relative_date_time_row, parent, false);
        return new RelativeDateTimeAdapter.ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count comes from readingdataList; positions beyond the end of
        // mcommulativeModelDataList make the get call in onBindViewHolder throw, and the catch
        // there absorbs it.
        return readingdataList.size();
    }

}
