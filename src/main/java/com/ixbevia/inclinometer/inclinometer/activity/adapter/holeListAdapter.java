/*
 * Binds a list of Addhole borehole records to list rows, one hole_list_row per position. Each row
 * shows the depths, interval, units, description and memo in a fixed blue font, with the hole name
 * as plain text. Each row has two buttons, and each opens a yes/no dialog. Delete removes the
 * record by its id through DatabaseHelper and, on success, starts AddHoleListActivity again.
 * Update packs the record's fields into a Bundle and opens AddHoleFillingSiteActivity, which reads
 * them back under the same keys.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;

import java.util.List;

public class holeListAdapter extends BaseAdapter {
    String cityname;
    /**
     * Records to show, one per row; getCount and every position given to getView index into this
     * list, so positions run from 0 to size minus 1.
     */
    List<Addhole> addholeList;
    Context context;
    /**
     * Replaced by a new DatabaseHelper on each getView call; the delete dialog uses whichever
     * instance the field holds when Yes is pressed.
     */
    DatabaseHelper helper;

    /**
     * The list is kept by reference, not copied, so later changes to it show up the next time rows
     * are drawn.
     */
    public holeListAdapter(Context context, List<Addhole> addholeList,String city) {
        this.addholeList = addholeList;
        this.context = context;
        this.cityname=city;

    }

    @Override
    public int getCount() {
        // The row count follows the list size; a null list would throw here.
        return addholeList.size();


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
     * Inflates a new row on every call without reusing the view passed in, fills it from the
     * record at position, and wires its two buttons to that record's id.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final TextView textholename;
        final TextView textbottomdepth;
        final TextView texttopdepth;
        final TextView textinterval;
        final TextView textunits;
        final TextView textdescrip;
        final TextView textAoo;
        TextView sitenamerow;
        final Button deletehole,btnUpdatehole;
        LayoutInflater inflater;
        final View rowView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row is not attached here; the list attaches the
        // returned view itself.
        rowView = inflater.inflate(R.layout.hole_list_row, null);
         sitenamerow = (TextView) rowView.findViewById(R.id.sitenamerow);
        textholename = (TextView) rowView.findViewById(R.id.textholenamerow);
        textbottomdepth = (TextView) rowView.findViewById(R.id.textbottomdepth);
        texttopdepth = (TextView) rowView.findViewById(R.id.texttopdepth);
        textinterval = (TextView) rowView.findViewById(R.id.textinterval);
        textunits = (TextView) rowView.findViewById(R.id.textunits);
        textdescrip = (TextView) rowView.findViewById(R.id.textdescrip);
        textAoo = (TextView) rowView.findViewById(R.id.textAoo);
        deletehole = (Button) rowView.findViewById(R.id.btnDelete);
        btnUpdatehole=(Button)rowView.findViewById(R.id.btnUpdatehole);
        // Each value is wrapped in a font tag and parsed by Html.fromHtml to colour it, so markup
        // characters inside a value are parsed as HTML too. A null getter result shows as the text
        // "null" through string concatenation.
        textbottomdepth.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getBottomdepth() + "</font>"));
        texttopdepth.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getTopdepth() + "</font>"));
        textinterval.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getInterval() + "</font>"));
        textunits.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getUnits() + "</font>"));
        textdescrip.setText(Html.fromHtml("<font color='#0D486A'>" + addholeList.get(position).getDescriptions() + "</font>"));
        textAoo.setText(Html.fromHtml("<font color='#0D486A'>" +addholeList.get(position).getAomemo() + "</font>"));
        // The hole name is set as plain text with no HTML parsing or colour.
        textholename.setText(addholeList.get(position).getHolename());

        helper = new DatabaseHelper(context);
        // Captured as final so both button listeners can use it after getView returns. It is the
        // database key for delete and is sent as borehole_id_tbl2 for update.
        final int id= addholeList.get(position).getId();
        deletehole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = null;
                // From API 21 (Lollipop) on, the dialog uses the app's material dialog style;
                // older devices get the default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context,R.style.MyAlertDialogMaterialStyle);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                String message = "Do you want to delete it?";
                builder.setTitle("Delete")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // continue with delete


                                if (helper.deleteaddhole(id) > 0) {
                                    Intent intent = new Intent(context, AddHoleListActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "Error in deletion", Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


            }
        });
        btnUpdatehole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context,R.style.MyAlertDialogMaterialStyle);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                String message = "Do you want to update borehole it?";
                builder.setTitle("Update Borehole")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // open the edit form with this borehole's values
                                Intent intent = new Intent(context, AddHoleFillingSiteActivity.class);
                                // The keys must match those AddHoleFillingSiteActivity reads,
                                // where a borehole_id_tbl2 above zero puts the form into update
                                // mode. No siteid is put, so the form's siteid reads as zero.
                                Bundle bundle = new Bundle();
                                bundle.putInt("borehole_id_tbl2", id);
                                // The reading type string is matched case-insensitively in the
                                // form to preselect its reading spinner.
                                bundle.putString("readingtype", addholeList.get(position).getReading());
                                bundle.putString("getHolename", addholeList.get(position).getHolename());
                                bundle.putString("getBottomdepth", addholeList.get(position).getBottomdepth());
                                bundle.putString("getTopdepth", addholeList.get(position).getTopdepth());
                                bundle.putString("getInterval", addholeList.get(position).getInterval());
                                bundle.putString("getUnits", addholeList.get(position).getUnits());
                                bundle.putString("getDescriptions", addholeList.get(position).getDescriptions());
                                bundle.putString("getAomemo", addholeList.get(position).getAomemo());

                                intent.putExtras(bundle);
                                context.startActivity(intent);

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


            }
        });

        return rowView;

    }
}
