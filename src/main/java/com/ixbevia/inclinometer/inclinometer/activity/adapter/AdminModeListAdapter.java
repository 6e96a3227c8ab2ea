/*
 * Shows one ListView row per configured site, with Delete Site, Edit and Add Borehole buttons that
 * each ask for confirmation first. getView fills the row from sitesetupList at that position and
 * also writes that site's name, id and borehole count into the static UserInfo fields. As a
 * result, those globals hold the values of whichever row was bound most recently, not the row a
 * user taps. Each button's listener reads sitesetupList at its captured position. Delete removes
 * the site through DatabaseHelper and restarts AdminModeListActivity. Edit passes the site to
 * AdminModeActivity, and Add Borehole passes it to AddHoleListActivity.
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
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminModeActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminModeListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;

import java.util.List;

/**
 * BaseAdapter over sitesetupList. Item lookup by getItem and getItemId carries no data.
 */
public class AdminModeListAdapter extends BaseAdapter{
    Context context;
    List<Sitesetup> sitesetupList;
    /**
     * Replaced by a new DatabaseHelper on every getView call, and read by the delete listener only
     * when the user confirms.
     */
    DatabaseHelper helper;
    int id=0;
    String operator;
    String noOfBoreholes;
    /**
     * Points at the id label of whichever row getView built last.
     */
    TextView mid;
    int siteId;
    String siteName;

    public AdminModeListAdapter(Context context, List<Sitesetup> sitesetupList) {
        this.sitesetupList = sitesetupList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sitesetupList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; site data is read from sitesetupList by position inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated for each call with a null root; convertView is not read.
        View row = inflater.inflate(R.layout.row, null);
        TextView name = (TextView) row.findViewById(R.id.sitenamerow);
        TextView operarow = (TextView) row.findViewById(R.id.Operarow);
        TextView borehole = (TextView) row.findViewById(R.id.boreholerow);
        TextView txtdatetime = (TextView) row.findViewById(R.id.txtdatetime);
        mid = (TextView) row.findViewById(R.id.ids);
        operarow.setText(Html.fromHtml("<font color='#DD6400'>"+sitesetupList.get(position).getOperator()+"</font>"));
        borehole.setText(Html.fromHtml("<font color='#DD6400'>"+sitesetupList.get(position).getNoofboreholes()+"</font>"));
        // Only the date-time value is coloured differently from its label, using two font tags in
        // one HTML string.
        txtdatetime.setText(Html.fromHtml("<font color='#0D486A'>Date Time</font>: <font color='#DD6400'>"+sitesetupList.get(position).getSitesetup_datetime()+"</font>"));
        name.setText(sitesetupList.get(position).getSitename());
        // These static fields are overwritten by each bound row. After the list draws, they
        // describe the most recently bound site, which depends on scroll order.
        UserInfo.sitename = sitesetupList.get(position).getSitename();
        UserInfo.id = String.valueOf(sitesetupList.get(position).getId());
        UserInfo.noofhole = sitesetupList.get(position).getNoofboreholes();
        helper = new DatabaseHelper(context);
        // siteId, siteName and mid are overwritten by each row. The listeners below read
        // sitesetupList.get(position) instead, so each button acts on its own row.
        siteId=sitesetupList.get(position).getId();
        mid.setText(String.valueOf(siteId));
        siteName=sitesetupList.get(position).getSitename();

        Button button = (Button) row.findViewById(R.id.btnDelete);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setTitle("Delete Site")
                        .setMessage("Do you want to delete site it?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the id of the site at this listener's position. A
                                // count above 0 counts as success and restarts the list so the
                                // site disappears; 0 shows the error toast.
                                int i = helper.delete(sitesetupList.get(position).getId());
                                if (i > 0) {
                                    Intent intent = new Intent(context, AdminModeListActivity.class);
                                    context.startActivity(intent);
                                }else{
                                    Toast.makeText(context, "Error in deletion", Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

        });
        Button buttonsite = (Button) row.findViewById(R.id.btnEditnew);
        buttonsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setTitle("Edit")
                        .setMessage("Do you want to edit site?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // The extras use the keys flag1, str2 to str5. Here flag1 is 2,
                            // alongside the site id, name, operator and borehole count, and
                            // AdminModeActivity reads these keys back.
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, AdminModeActivity.class);
                                intent.putExtra("flag1", 2);
                                intent.putExtra("str2",sitesetupList.get(position).getId());
                                // The edit id is also stored globally before the activity starts,
                                // so it is set whether or not AdminModeActivity reads the str2
                                // extra.
                                UserInfo.setEditid(sitesetupList.get(position).getId());
                                intent.putExtra("str3",sitesetupList.get(position).getSitename());
                                intent.putExtra("str4",sitesetupList.get(position).getOperator());
                                intent.putExtra("str5",sitesetupList.get(position).getNoofboreholes());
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

        });
        Button btnAddholeAdd = (Button) row.findViewById(R.id.btnAddhole);
        btnAddholeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, R.style.MyAlertDialogMaterialStyle);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setTitle("Add Borehole")
                        .setMessage("Do you want to add borehole it?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, AddHoleListActivity.class);
                                Bundle b = new Bundle();
                                b.putString("str3", sitesetupList.get(position).getSitename());
                                b.putInt("str2", sitesetupList.get(position).getId());
                                // The borehole count is stored as a string and parsed here. For
                                // example, "4" becomes 4, while a value that is not a whole number
                                // throws NumberFormatException before the activity starts.
                                b.putInt("noofhole", Integer.parseInt(sitesetupList.get(position).getNoofboreholes()));
                                // The same count is also kept globally through UserInfo, parsed a
                                // second time from the same string.
                                UserInfo.setIs_noof_borehole(Integer.parseInt(sitesetupList.get(position).getNoofboreholes()));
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

        });
        // The row is returned with all three listeners attached. Their dialogs are created only on
        // click.
        return row;
    }


}
