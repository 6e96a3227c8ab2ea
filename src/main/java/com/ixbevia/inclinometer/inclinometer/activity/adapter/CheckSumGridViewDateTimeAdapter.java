/*
 * Binds reading sets to a RecyclerView whose rows each show a set label and a date-time, colored
 * by set number. The row count comes from readingdataList, while each row's content comes from
 * mreadingModelDatalist at the same position, so the two lists have to line up index for index.
 * onCreateViewHolder inflates checksum_date_time_row and ItemViewHolder caches its two TextViews.
 * onBindViewHolder then fills or hides those views for the row's position.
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
import com.ixbevia.inclinometer.inclinometer.activity.model.ReadingModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.List;

public class CheckSumGridViewDateTimeAdapter extends RecyclerView.Adapter<CheckSumGridViewDateTimeAdapter.ItemViewHolder> {
    List<Readingdata> readingdataList;
    Context context;
    /**
     * Gives every row its set number and date, read by position in onBindViewHolder. The row count
     * is taken from readingdataList instead.
     */
    ArrayList<ReadingModelData> mreadingModelDatalist;
    String sss="";


    public CheckSumGridViewDateTimeAdapter(Context context, List<Readingdata> readingdataList, ArrayList<ReadingModelData> mreadingModelDatalist) {
        this.readingdataList = readingdataList;
        this.context = context;
        this.mreadingModelDatalist = mreadingModelDatalist;
    }

    /**
     * Holds the set-label and date views, found once per inflated row, so rebinding a recycled row
     * does no findViewById lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtv_txt_setno, mtv_txt_setno_date;
        public ItemViewHolder(View view) {
            super(view);
            mtv_txt_setno = (TextView) view.findViewById(R.id.txt_setno_reading);
            mtv_txt_setno_date= (TextView) view.findViewById(R.id.txt_setno_date);

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // but leaves adding it to the RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.checksum_date_time_row,parent,false);
        return  new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Any exception while binding, such as a position past the end of mreadingModelDatalist,
        // is caught and ignored, so that row keeps whatever its views last showed.
        try{
            // Set number 0 hides both views. Because holders are recycled, the else branch has to
            // make them VISIBLE again for a row that was hidden before.
            if(mreadingModelDatalist.get(position).getReadingsetnumber_ana()==0){
                holder.mtv_txt_setno.setVisibility(View.GONE);
                holder.mtv_txt_setno_date.setVisibility(View.GONE);
            }else{
                holder.mtv_txt_setno.setVisibility(View.VISIBLE);
                holder.mtv_txt_setno_date.setVisibility(View.VISIBLE);
                // The checks below are separate ifs, and the final else belongs only to the test
                // for 7. Example: set 3 gets "Set: 3" and its date in green, then fails the test
                // for 7, and the else writes the same text again while the color stays green.
                if (mreadingModelDatalist.get(position).getReadingsetnumber_ana()==1){
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.RED);
                    holder.mtv_txt_setno_date.setTextColor(Color.RED);

                }if (mreadingModelDatalist.get(position).getReadingsetnumber_ana()==2){
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.BLUE);
                    holder.mtv_txt_setno_date.setTextColor(Color.BLUE);

                }if (mreadingModelDatalist.get(position).getReadingsetnumber_ana()==3){
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.GREEN);
                    holder.mtv_txt_setno_date.setTextColor(Color.GREEN);

                }if (mreadingModelDatalist.get(position).getReadingsetnumber_ana()==4){
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.DKGRAY);
                    holder.mtv_txt_setno_date.setTextColor(Color.DKGRAY);

                }if (mreadingModelDatalist.get(position).getReadingsetnumber_ana()==5){
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.BLACK);
                    holder.mtv_txt_setno_date.setTextColor(Color.BLACK);

                }if (mreadingModelDatalist.get(position).getReadingsetnumber_ana()==6){
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.MAGENTA);
                    holder.mtv_txt_setno_date.setTextColor(Color.MAGENTA);

                }if (mreadingModelDatalist.get(position).getReadingsetnumber_ana()==7){
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));
                    holder.mtv_txt_setno.setTextColor(Color.YELLOW);
                    holder.mtv_txt_setno_date.setTextColor(Color.YELLOW);

                }else {
                    // Reached for every nonzero set number except 7. For numbers above 7 or below
                    // 0 only the text is set here, so the text color is left as it was.
                    holder.mtv_txt_setno.setText("Set: " + String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                    holder.mtv_txt_setno_date.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingDateTime()));

                }

            }

        }catch(Exception e){

        }


    }

    @Override
    public int getItemCount() {
        // The count follows readingdataList, not the list the rows read from. If readingdataList
        // is longer, the extra positions throw inside onBindViewHolder and the exception is
        // swallowed there.
        return readingdataList.size();
    }


}
