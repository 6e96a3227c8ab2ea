package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.globole.Cls_globle;
import com.ixbevia.inclinometer.inclinometer.activity.model.EmailData;

import java.util.ArrayList;

/**
 * Rows of file names with check boxes. Checking a row adds its directory path to the shared
 * Cls_globle.emailtext_datalist, which each new adapter starts empty.
 */
public class EmailListAdapter extends RecyclerView.Adapter<EmailListAdapter.ItemViewHolder> {
    ArrayList<EmailData> namesOfFiles;
    Context context;
    boolean IsChaked=false;
    String text_data,activitype;


    public EmailListAdapter(Context context, ArrayList<EmailData> namesOfFiles) {
        this.context = context;
        this.namesOfFiles = namesOfFiles;
        // Each list screen starts with no path chosen.
        Cls_globle.emailtext_datalist = new ArrayList<>();
        Cls_globle.emailtext_datalist.clear();

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mtvdata;
        CheckBox mcheckBox2;


        public ItemViewHolder(View view) {
            super(view);
            mtvdata = (TextView) view.findViewById(R.id.tvdata);
            mcheckBox2= (CheckBox) view.findViewById(R.id.checkBox2);

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_txtdata, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder,final int position) {
        try {
            holder.mtvdata.setText(namesOfFiles.get(position).getEmail_filename());
            // The box shows whether this row's path is chosen; the old listener is dropped first so
            // that setting it adds or removes nothing.
            holder.mcheckBox2.setOnCheckedChangeListener(null);
            holder.mcheckBox2.setChecked(Cls_globle.emailtext_datalist.contains(namesOfFiles.get(position).getEmail_directoreypath()));
            // IsChaked is one field shared by all rows and holds the box state of whichever row
            // was bound last.
            if(holder.mcheckBox2.isChecked()){
                IsChaked=true;
            }else{

                IsChaked=false;
            }

            holder.mcheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // A path is added when its box is checked. Unchecking removes one matching
                    // path.
                    if (isChecked){

                        text_data=  namesOfFiles.get(position).getEmail_directoreypath();
                        Cls_globle.emailtext_datalist.add(text_data);


                    }else{
                        Cls_globle.emailtext_datalist.remove(namesOfFiles.get(position).getEmail_directoreypath());
                    }

                }
            });

        }catch (Exception e){

        }
    }




    @Override
    public int getItemCount() {
        return namesOfFiles.size();
    }
}
