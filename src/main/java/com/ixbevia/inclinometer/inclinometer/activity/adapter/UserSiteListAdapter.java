/*
 * Builds the ListView rows for the boreholes of one site: each Addhole entry shows its reading
 * status, depths, reading type, interval, units, description and memo, plus four buttons. Delete
 * and update go through confirmation dialogs. Delete removes the record through DatabaseHelper and
 * reopens UserSiteListActivity; update opens AddHoleFillingSiteActivity with the record's fields
 * unless stored readings exist and the status is Done. View opens UserListDetailActivity directly,
 * while Reading first checks the static UserInfo.isblutoothConnected flag and leads either towards
 * BluetoothActivity or, after confirmation, to ReadingActivity, with the static UserInfo.cityname
 * passed on as the site name.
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
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.Bluetooth;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.BluetoothActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ReadingActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserListDetailActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserSiteListActivity;

import java.util.List;

public class UserSiteListAdapter extends BaseAdapter {

    Context context;
    /**
     * Read by position when the row is built and again inside each click handler, so a click uses
     * whatever entry sits at that index when it is clicked.
     */
    List<Addhole> addholeList;
    String cityname;
    /**
     * Replaced with a new DatabaseHelper on every getView. The click handlers read this field when
     * they run, so every row uses the instance created most recently.
     */
    DatabaseHelper helper;
    boolean isblutoothButton = false;


    public UserSiteListAdapter(Context context, List<Addhole> addholeList, String cityname) {
        this.addholeList = addholeList;
        this.context = context;
        this.cityname = cityname;
    }


    @Override
    public int getCount() {
        return addholeList.size();
    }


    /**
     * Always null, and getItemId always 0; only the count and getView expose the data.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A new row is inflated on every call, and its four buttons get new listeners that capture
     * this row's position and borehole id.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.user_site_list_row,
                null);


        TextView textcitynamerow = (TextView) rowView.findViewById(R.id.sitenamerow);
        TextView textholenamerow = (TextView) rowView.findViewById(R.id.textholenamerow);

        TextView textbottomdepth = (TextView) rowView.findViewById(R.id.textbottomdepth);
        TextView texttopdepth = (TextView) rowView.findViewById(R.id.texttopdepth);
        TextView textreading = (TextView) rowView.findViewById(R.id.textreading);
        TextView textinterval = (TextView) rowView.findViewById(R.id.textinterval);
        TextView textunits = (TextView) rowView.findViewById(R.id.textunits);
        TextView textdescrip = (TextView) rowView.findViewById(R.id.textdescrip);
        TextView textAoo = (TextView) rowView.findViewById(R.id.textAoo);
        TextView boreholeheader = (TextView) rowView.findViewById(R.id.boreholeheader);

        Button btnDelete = (Button) rowView.findViewById(R.id.btnDelete);
        Button btnUpdatehole = (Button) rowView.findViewById(R.id.btnUpdatehole);
        Button btnview = (Button) rowView.findViewById(R.id.btnview);
        Button btn_reading = (Button) rowView.findViewById(R.id.btnreading);

        // The status is wrapped in a font colour tag: one colour when it equals "Done" in any
        // case, another for any other value, including an empty one.
        if(addholeList.get(position).getStatus_borehole_reading().equalsIgnoreCase("Done")){
            textholenamerow.setText(Html.fromHtml("<font color='#18A15F'>"+addholeList.get(position).getStatus_borehole_reading()+"</font>"));
        }else {
            textholenamerow.setText(Html.fromHtml("<font color='#DD5044'>"+addholeList.get(position).getStatus_borehole_reading()+"</font>"));
        }
        // Each value is put into HTML markup and rendered with Html.fromHtml, so it shows in the
        // colour named in its tag.
        boreholeheader.setText(Html.fromHtml("<font color='#DD6400'>"+addholeList.get(position).getHolename()+"</font>"));
        textbottomdepth.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getBottomdepth()+"</font>"));
        texttopdepth.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getTopdepth()+"</font>"));
        textreading.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getReading()+"</font>"));
        textreading.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getReading()+"</font>"));
        textinterval.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getInterval()+"</font>"));
        textunits.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getUnits()+"</font>"));
        textdescrip.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getDescriptions()+"</font>"));
        textAoo.setText(Html.fromHtml("<font color='#0D486A'>"+addholeList.get(position).getAomemo()+"</font>"));


        // Assigned before the listeners are attached, because the delete and update handlers call
        // this field directly.
        helper = new DatabaseHelper(context);

        // Held in a final local so the anonymous listeners below can use the id of the borehole
        // shown in this row.
        final int borehole_id_tbl2 = addholeList.get(position).getId();


        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder adb;
                // From API 21 the dialog uses the MyAlertDialogMaterialStyle theme, and older
                // versions get the default dialog theme; every dialog below makes the same choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    adb = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                } else {
                    adb = new AlertDialog.Builder(context);
                }
                adb.setTitle("Delete").setMessage("Do you want to delete it?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // continue with delete
                                if(helper.deleteaddhole(borehole_id_tbl2) > 0){
                                    // A positive count from deleteaddhole is treated as success,
                                    // and the site list screen is started again for this row's
                                    // site id. A result of 0 or less shows an error toast and
                                    // leaves the screen as it is.
                                    Intent intent = new Intent(context, UserSiteListActivity.class);
                                    intent.putExtra("site_id", addholeList.get(position).getIdsite());
                                    intent.putExtra("sitename", UserInfo.cityname);
                                    context.startActivity(intent);

                                }else{
                                    Toast.makeText(context, "Error in deletion", Toast.LENGTH_LONG).show();
                                }

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // An empty handler, so No only closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

            }
        });


        // Editing is blocked only when both conditions hold. Stored readings with a status other
        // than Done, or a Done status with no stored readings, still lead to the update dialog.
        btnUpdatehole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is blocked once the user has finished the readings for this borehole
                if(helper.checkReadingData(addholeList.get(position).getIdsite(),borehole_id_tbl2)
                        && addholeList.get(position).getStatus_borehole_reading().equalsIgnoreCase("Done")){
                    // Nothing is opened in this case; the toast is the only response.
                    Toast.makeText(context, "Edit not allowed, Reading allready done by user.", Toast.LENGTH_SHORT).show();
                }else {

                    AlertDialog.Builder adb;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        adb = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                    } else {
                        adb = new AlertDialog.Builder(context);
                    }
                    adb.setTitle("Update Borehole").setMessage("Do you want to update?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // continue with update
                                    Intent intent = new Intent(context, AddHoleFillingSiteActivity.class);
                                    // The edit screen receives this row's stored values: the
                                    // borehole and site ids as ints, the text fields as strings,
                                    // and the reading type under readingtype.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("borehole_id_tbl2",borehole_id_tbl2);
                                    bundle.putString("getHolename",addholeList.get(position).getHolename());
                                    bundle.putString("getBottomdepth",addholeList.get(position).getBottomdepth());
                                    bundle.putString("getTopdepth",addholeList.get(position).getTopdepth());
                                    bundle.putString("getInterval",addholeList.get(position).getInterval());
                                    bundle.putString("getUnits",addholeList.get(position).getUnits());
                                    bundle.putString("getDescriptions",addholeList.get(position).getDescriptions());
                                    bundle.putString("getAomemo",addholeList.get(position).getAomemo());
                                    bundle.putInt("siteid",addholeList.get(position).getIdsite());
                                    bundle.putString("cityname", UserInfo.cityname);
                                    bundle.putString("readingtype", addholeList.get(position).getReading());
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();


                }

            }
        });

        btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen without a dialog, passing the site and borehole ids, the
                // hole name and the row's getAddhole_datetime value.
                Intent intent = new Intent(context, UserListDetailActivity.class);
                int siteid = addholeList.get(position).getIdsite();
                int boreholeid_tab2 = addholeList.get(position).getId();
                intent.putExtra("site_id", siteid);
                // The site name comes from the static UserInfo.cityname, not from the row.
                intent.putExtra("sitename", UserInfo.cityname);
                intent.putExtra("boreholeid_tab2", boreholeid_tab2);
                intent.putExtra("borehole_name",addholeList.get(position).getHolename());
                intent.putExtra("borehole_date",addholeList.get(position).getAddhole_datetime());
                context.startActivity(intent);

            }
        });

        btn_reading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The static flag decides the path: while it is false the user is only asked to
                // connect, and this click never opens the reading screen.
                if(!UserInfo.isblutoothConnected) {
                    AlertDialog.Builder adb;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        adb = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                    } else {
                        adb = new AlertDialog.Builder(context);
                    }
                    // Yes on this dialog only handles the connection; no reading is started from
                    // here.
                    adb.setTitle("Bluetooth").setMessage("Please connect bluetooth and take reading.Click on Ok to connect bluetooth.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isblutoothButton = true;
                                    // With no connected thread the Bluetooth screen is started,
                                    // and any exception from starting it is ignored. If a thread
                                    // exists while the flag is false, the flag is set false again
                                    // and Bluetooth.disconnect() is called, and no screen is
                                    // opened.
                                    if (Bluetooth.connectedThread == null) {
                                        try {
                                            Intent intent = new Intent(context, BluetoothActivity.class);
                                            context.startActivity(intent);
                                        }catch (Exception e){

                                        }

                                    } else {
                                        UserInfo.isblutoothConnected = false;
                                        isblutoothButton = true;
                                        Bluetooth.disconnect();
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(R.mipmap.bluetoothalert).show();

                }else {
                    AlertDialog.Builder adb;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        adb = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                    } else {
                        adb = new AlertDialog.Builder(context);
                    }
                    adb.setTitle("Reading").setMessage("Do you want to take reading?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The borehole id is sent under both boreholeid and
                                    // borehole_id, so either key gives the same value.
                                    Intent intent = new Intent(context, ReadingActivity.class);
                                    intent.putExtra("siteid",addholeList.get(position).getIdsite());
                                    intent.putExtra("boreholeid",addholeList.get(position).getId());
                                    intent.putExtra("borehole_id",addholeList.get(position).getId());
                                    intent.putExtra("sitename",UserInfo.cityname);
                                    context.startActivity(intent);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // An empty handler, so No closes the dialog without starting a
                                // reading.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();


                }
            }
        });

        // The row is returned with its listeners attached; nothing is cached, so scrolling back
        // builds and wires the row again.
        return rowView;
    }


}
