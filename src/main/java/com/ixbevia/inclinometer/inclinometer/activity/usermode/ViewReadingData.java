/*
 * Shows the saved inclinometer readings for one borehole of one reading record. onCreate reads the
 * site name, read_id and borehole id from string extras and sets up the data-sheet button to pass
 * the same three extras to ReadingDataWithAllSetActivity. Each onResume calls
 * get_borehole_reading, which loads the borehole's depth settings and reading rows from
 * DatabaseHelper, fills the header text and builds a display list that keeps the set number on
 * only the first row of each set. read_id and the borehole id are parsed with Integer.parseInt, so
 * they must hold integer text.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.ReadingViewDataListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.ReadingModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.List;

public class ViewReadingData extends AppCompatActivity {

    ListView listView;
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    Spinner mspnrtype;
    TextView mavalue_read, mbvalue_read, mdepth_value_read;
    TextView mtxt_top, mtxt_bottom, mtxt_reading, mtxt_interval;
    RelativeLayout mrel_show;
    Button mbtn_data_sheet;
    TextView mtv_slected_borehole_id, mtv_datetime;
    String read_id;
    /**
     * Reused on every resume; get_borehole_reading clears it before rebuilding, so rows are not
     * duplicated.
     */
    ArrayList<ReadingModelData> mreadingModelDatalist = new ArrayList<ReadingModelData>();
    List<Readingdata> readingdataList;
    Readingdata readingdata = null;
    List<Addhole> addHoleList = null;
    Addhole addhole = null;

    String selectedItem;

    ArrayAdapter<String> arrayAdapter_spnrsite = null;
    String read_sitename = "";
    String boreholeid_tab2 = "";
    int last_set_number = 0;

    MenuItem menuItem;
    int addholeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_view_data_list);

        // Map the object to the XML
        listView = (ListView) findViewById(R.id.list);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        mspnrtype = (Spinner) findViewById(R.id.spnrtype);
        mavalue_read = (TextView) findViewById(R.id.avalue_read);
        mbvalue_read = (TextView) findViewById(R.id.bvalue_read);
        mdepth_value_read = (TextView) findViewById(R.id.depth_value_read);
        mtxt_top = (TextView) findViewById(R.id.txt_top);
        mtxt_bottom = (TextView) findViewById(R.id.txt_bottom);
        mtxt_reading = (TextView) findViewById(R.id.txt_reading);
        mtxt_interval = (TextView) findViewById(R.id.txt_interval);
        mrel_show = (RelativeLayout) findViewById(R.id.rel_show);
        mbtn_data_sheet = (Button) findViewById(R.id.btn_data_sheet);
        mtv_slected_borehole_id = (TextView) findViewById(R.id.tv_slected_borehole_id);
        mtv_datetime = (TextView) findViewById(R.id.tv_datetime);

        // Toolbar settings
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewReadingData.this.finish();
            }
        });

        try {
            // If the extras are missing, the exception is caught and the fields keep their
            // defaults: read_id stays null and the other two stay "".
            read_sitename = getIntent().getExtras().getString("reding_sitename");
            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");
        } catch (Exception e) {
        }

        mbtn_data_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(ViewReadingData.this, ReadingDataWithAllSetActivity.class);
                next.putExtra("reding_sitename", read_sitename);
                next.putExtra("read_id", read_id);
                next.putExtra("boreholeid_tab2", boreholeid_tab2);
                startActivity(next);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so readings changed on another screen are shown when the user
        // returns.
        get_borehole_reading(boreholeid_tab2);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_data, menu);

        menuItem = menu.findItem(R.id.sitename);
        // Uses the site name from the intent, which is set in onCreate before the menu is built.
        menuItem.setTitle(read_sitename);
        return true;
    }

    private void loadSpinnerData() {
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        addHoleList = db.getAllAddhole_ReadingData(Integer.parseInt(read_id));

        String[] holeNames = new String[addHoleList.size()];
        for (int i = 0; i < addHoleList.size(); i++) {
            holeNames[i] = addHoleList.get(i).getHolename();
        }

        arrayAdapter_spnrsite = new ArrayAdapter<String>(ViewReadingData.this,
                android.R.layout.simple_dropdown_item_1line, holeNames);
        mspnrtype.setAdapter(arrayAdapter_spnrsite);
    }


    public void get_borehole_reading(String holdid) {

        DatabaseHelper db = new DatabaseHelper(this);
        // One borehole row, chosen by both the reading record id and the hole id, supplies the
        // depth, reading and interval values shown in the header.
        addhole = db.getSingleAddhole_ReadingData(Integer.parseInt(read_id), Integer.parseInt(holdid));
        // Clearing the adapter first means no rows from an earlier call stay visible when the new
        // query returns nothing.
        listView.setAdapter(null);
        // Html.fromHtml shows each label in one colour and its value in another.
        mtxt_top.setText(Html.fromHtml("<font color='#0D486A'>Top Depth</font>: <font color='#DD6400'>" + addhole.getTopdepth() + "</font>"));
        mtxt_bottom.setText(Html.fromHtml("<font color='#0D486A'>Bottom Depth</font>: <font color='#DD6400'>" + addhole.getBottomdepth() + "</font>"));
        mtxt_reading.setText(Html.fromHtml("<font color='#0D486A'>Reading</font>: <font color='#DD6400'>" + addhole.getReading() + "</font>"));
        mtxt_interval.setText(Html.fromHtml("<font color='#0D486A'>Interval</font>: <font color='#DD6400'>" + addhole.getInterval() + "</font>"));
        mtv_slected_borehole_id.setText("Selected Borehole: " + addhole.getHolename());
        try {
            // Stored globally as an int. Text that is not an integer, such as "10.5", makes
            // parseInt throw, and the earlier UserInfo.bottomdepth is kept.
            UserInfo.bottomdepth = Integer.parseInt(addhole.getBottomdepth());
        } catch (Exception e) {
        }
        // Loads the reading rows for the same record and hole as the header.
        readingdataList = db.get_ReadingData_Reading_Rishi_ana(Integer.parseInt(read_id), Integer.parseInt(holdid));
        mreadingModelDatalist.clear();
        // Reset together with the list so the set numbering restarts from 0 on each call.
        last_set_number = 0;
        for (int i = 0; i < readingdataList.size(); i++) {
            ReadingModelData mDataReading = new ReadingModelData();
            mDataReading.setA_0degree(readingdataList.get(i).getA_0degree());
            mDataReading.setA_180degree(readingdataList.get(i).getA_180degree());
            mDataReading.setB_180degree(readingdataList.get(i).getB_180degree());
            mDataReading.setB_0degree(readingdataList.get(i).getB_0degree());
            mDataReading.setCheksumA_ana(readingdataList.get(i).getCheksumA_ana());
            mDataReading.setChecksumB_ana(readingdataList.get(i).getChecksumB_ana());
            mDataReading.setDepth_ana(readingdataList.get(i).getDepth_ana());
            mDataReading.setReadingsetnumber_ana(readingdataList.get(i).getReadingsetnumber_ana());
            mDataReading.setReadingDateTime(readingdataList.get(i).getReading_datetime());
            // last_set_number goes up by one, not to the row's value, so this assumes sets numbered
            // 1, 2, 3 in order. For set numbers 1,1,1,2,2 the stored values become 1,0,0,2,0. Only
            // the first row of each set keeps its number.
            if (last_set_number == mDataReading.getReadingsetnumber_ana()) {
                mDataReading.setReadingsetnumber_ana(0);
                mreadingModelDatalist.add(mDataReading);
            } else {
                mreadingModelDatalist.add(mDataReading);
                last_set_number++;
            }
        }

        if (readingdataList.size() == 0) {
            mrel_show.setVisibility(View.VISIBLE);
        } else {
            // The adapter gets both the original rows, which keep their set numbers, and the
            // copies in which repeated set numbers are zeroed.
            ReadingViewDataListAdapter adapter = new ReadingViewDataListAdapter(ViewReadingData.this, readingdataList, mreadingModelDatalist);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mrel_show.setVisibility(View.GONE);
            // The date shown is the first row's timestamp, in the order the query returned the
            // rows.
            mtv_datetime.setText("Date: " + readingdataList.get(0).getReading_datetime());
        }
    }

}
