/*
 * Builds one ListView row per borehole in addholeList, showing its fields as coloured HTML text
 * with Delete and Update buttons. getView inflates a fresh row for each call, fills the text views
 * from the item at that position, and wires both buttons to yes/no confirmation dialogs. Delete
 * removes the borehole by its id through DatabaseHelper and then starts AddHoleListActivity again.
 * Update is refused when the reading status is Done; otherwise it opens AddHoleFillingSiteActivity
 * with the borehole's values in a Bundle. Each listener captures its own position and borehole id,
 * so a button always acts on the row it was drawn in.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleFillingSiteActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;

import java.util.List;

/**
 * BaseAdapter whose row data is read straight from addholeList by position. getItem and getItemId
 * carry no data.
 */
public class AddholeListAdapter extends BaseAdapter {

    List<Addhole> addholeList;
    Context context;
    /**
     * Stored by the constructor, but the Update bundle takes the city name from UserInfo.cityname
     * instead.
     */
    String cityname;
    /**
     * Reassigned with a new DatabaseHelper on every getView call. The delete listener reads this
     * field when the user confirms, not when the row was built.
     */
    DatabaseHelper helper;

    public AddholeListAdapter(Context context, List<Addhole> addholeList, String cityname) {
        this.addholeList = addholeList;
        this.context = context;
        this.cityname = cityname;
    }

    @Override
    public int getCount() {
        // One row per borehole. An empty list gives an empty ListView.
        return addholeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so anything using getItem gets no borehole object. Row data is read
        // from addholeList inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell boreholes apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call from the adapter's own context; convertView is not
        // read.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the row's own root layout params are not applied
        // against the parent.
        View row = inflater.inflate(R.layout.addholerow, null);
        TextView name = (TextView) row.findViewById(R.id.sitenamerow);
        TextView textstatus = (TextView) row.findViewById(R.id.status);
        TextView textholename = (TextView) row.findViewById(R.id.textholenamerow);
        TextView textbottomdepth = (TextView) row.findViewById(R.id.textbottomdepth);
        TextView texttopdepth = (TextView) row.findViewById(R.id.texttopdepth);
        TextView textreading = (TextView) row.findViewById(R.id.textreading);
        TextView textinterval = (TextView) row.findViewById(R.id.textinterval);
        TextView textunits = (TextView) row.findViewById(R.id.textunits);
        TextView textdescrip = (TextView) row.findViewById(R.id.textdescrip);
        TextView textaomemo = (TextView) row.findViewById(R.id.textAoo);
        Button deletesite = (Button) row.findViewById(R.id.btnDelete);
        Button editsite = (Button) row.findViewById(R.id.btnUpdatehole);

            // The status test ignores case, so "done" and "DONE" also count as Done. A null status
            // throws here, because equalsIgnoreCase is called on it.
            if (addholeList.get(position).getStatus_borehole_reading().equalsIgnoreCase("Done")) {
                // Done uses one font colour and every other status another. Html.fromHtml turns
                // the font tag into coloured text.
                textstatus.setText(Html.fromHtml("<font color='#18A15F'>" + addholeList.get(position).getStatus_borehole_reading() + "</font>"));
            } else {
                textstatus.setText(Html.fromHtml("<font color='#DD5044'>" + addholeList.get(position).getStatus_borehole_reading() + "</font>"));
            }
            // Each value is concatenated into HTML, so a null field shows as the text "null" and
            // any markup in a value is parsed as HTML.
            textholename.setText(Html.fromHtml("<font color='#DD6400'>" + addholeList.get(position).getHolename() + "</font>"));
            textbottomdepth.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getBottomdepth() + "</font>"));
            texttopdepth.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getTopdepth() + "</font>"));
            textreading.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getReading() + "</font>"));
            textreading.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getReading() + "</font>"));
            textinterval.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getInterval() + "</font>"));
            textunits.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getUnits() + "</font>"));
            textdescrip.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getDescriptions() + "</font>"));
            textaomemo.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getAomemo() + "</font>"));
            helper = new DatabaseHelper(context);
            // Copied into a final local so the anonymous listeners below can capture this row's
            // id.
            final int borehole_id_tbl2 = addholeList.get(position).getId();


            deletesite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder;
                    // From API level 21 on, the dialog uses the app's MyAlertDialogMaterialStyle
                    // theme; older versions get the default builder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setTitle("Delete")
                            .setMessage("Do you want to delete it?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // deleteaddhole returns a count. Only a value above 0 counts
                                    // as success. For example, 1 deleted row restarts the list
                                    // screen, and 0 shows the error toast.
                                    int i = helper.deleteaddhole(borehole_id_tbl2);
                                    if (i > 0) {
                                        // The list screen is started again so the deleted borehole
                                        // disappears. The current screen is not finished here.
                                        Intent intent = new Intent(context, AddHoleListActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "Error in deletion", Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // Choosing No only closes the dialog.
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }

            });
            editsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time against the current item at this position, so a
                    // borehole already marked Done cannot be edited. Any other status leads to the
                    // confirmation dialog.
                    if (addholeList.get(position).getStatus_borehole_reading().equalsIgnoreCase("Done")) {
                        Toast.makeText(context, "Edit not allowed, Reading allready done by user.", Toast.LENGTH_SHORT).show();
                    }else {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                        } else {
                            builder = new AlertDialog.Builder(context);
                        }
                        builder.setTitle("Update Borehole")
                                .setMessage("Do you want to update borehole it?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(context, AddHoleFillingSiteActivity.class);
                                        Bundle b = new Bundle();
                                        // The bundle keys are what AddHoleFillingSiteActivity
                                        // reads back. Most reuse the getter names, and the reading
                                        // type goes under "readingtype".
                                        b.putInt("borehole_id_tbl2", borehole_id_tbl2);
                                        b.putString("getHolename", addholeList.get(position).getHolename());
                                        b.putString("getBottomdepth", addholeList.get(position).getBottomdepth());
                                        b.putString("getTopdepth", addholeList.get(position).getTopdepth());
                                        b.putString("getInterval", addholeList.get(position).getInterval());
                                        b.putString("getUnits", addholeList.get(position).getUnits());
                                        b.putString("getDescriptions", addholeList.get(position).getDescriptions());
                                        b.putString("getAomemo", addholeList.get(position).getAomemo());
                                        // The city comes from the global UserInfo.cityname, not
                                        // from the cityname field, so it reflects whatever was
                                        // last stored there.
                                        b.putString("cityname", UserInfo.cityname);
                                        // The site id travels with the borehole so the edit screen
                                        // knows which site it belongs to.
                                        b.putInt("siteid", addholeList.get(position).getIdsite());
                                        b.putString("readingtype", addholeList.get(position).getReading());
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            });

        // The row is returned with both listeners attached. The dialogs are built only when a
        // button is pressed.
        return row;
    }
}
