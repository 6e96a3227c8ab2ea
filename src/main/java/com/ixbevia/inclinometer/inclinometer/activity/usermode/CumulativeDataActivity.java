/*
 * Lists the readings of one borehole with their deviation, incremental and cumulative displacement
 * values, plus the hole's top and bottom depth, reading and interval. The site, reading and
 * borehole ids arrive as intent extras. get_borehole_reading then loads the hole record and its
 * readings from DatabaseHelper and rebuilds the list. It runs on every resume and every profile
 * spinner selection, so the shared list field is cleared first each time. The graph button
 * forwards the same ids plus the hole name to ProfileOfRelativeDisplacementActivity.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.CommulativeViewDataListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.CommulativeModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CumulativeDataActivity extends AppCompatActivity {
    ListView listView;
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    Spinner mspnrtype, mspinner_select_profile;
    TextView mavalue_read, mbvalue_read, mdepth_value_read, mtxt_top, mtxt_bottom, mtxt_reading, mtxt_interval;
    RelativeLayout mrel_show;
    Button mbtn_reading_graph;
    TextView mtv_slected_borehole_id;
    TextView mtv_datetime;

    /**
     * This list stays alive between get_borehole_reading calls as a field, which is why that
     * method clears it before refilling.
     */
    ArrayList<CommulativeModelData> mcommulativeModelDataList = new ArrayList<>();
    List<Readingdata> readingdataList;
    Readingdata readingdata = null;
    List<Addhole> addHoleList = null;
    Addhole addhole = null;
    MenuItem menuItem;
    ArrayAdapter<String> arrayAdapter_spnrsite = null;
    /**
     * Built at field initialisation with the activity as context and used for the hole lookup,
     * while readings are loaded through a fresh DatabaseHelper.
     */
    DatabaseHelper helper = new DatabaseHelper(this);
    String read_sitename = "";
    String selectedItem;
    String read_id;
    /**
     * Holds the borehole id extra as a string, which is parsed with Integer.parseInt on each
     * reload, so a non-numeric value throws NumberFormatException.
     */
    String boreholeid_tab2 = "";
    /**
     * Stays empty until the profile spinner reports a selection, and is passed to the list adapter
     * unchanged.
     */
    String profileselectedItem = "";
    int addholeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cumulative_data_list_detail);
        listView = (ListView) findViewById(R.id.list);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        mspnrtype = (Spinner) findViewById(R.id.spnrtype);
        mspinner_select_profile = (Spinner) findViewById(R.id.spinner_select_profile);
        mavalue_read = (TextView) findViewById(R.id.avalue_read);
        mbvalue_read = (TextView) findViewById(R.id.bvalue_read);
        mdepth_value_read = (TextView) findViewById(R.id.depth_value_read);
        mtxt_top = (TextView) findViewById(R.id.txt_top);
        mtxt_bottom = (TextView) findViewById(R.id.txt_bottom);
        mtxt_reading = (TextView) findViewById(R.id.txt_reading);
        mtxt_interval = (TextView) findViewById(R.id.txt_interval);
        mrel_show = (RelativeLayout) findViewById(R.id.rel_show);
        mbtn_reading_graph = (Button) findViewById(R.id.btn_reading_graph);
        mtv_slected_borehole_id = (TextView) findViewById(R.id.tv_slected_borehole_id);
        mtv_datetime = (TextView) findViewById(R.id.tv_datetime);

        //// Toolbar Display code...

        setSupportActionBar(mtoolbar);

        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //// read the selected site and borehole from the intent...
        try {
            // If the intent has no extras, getExtras returns null and the catch leaves the three
            // fields at their defaults.
            read_sitename = getIntent().getExtras().getString("reding_sitename");
            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");

        } catch (Exception e) {
        }

        mspinner_select_profile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a profile stores its text and reloads the whole list so the adapter is
                // rebuilt with the new choice.
                profileselectedItem = parent.getItemAtPosition(position).toString();
                get_borehole_reading(boreholeid_tab2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mbtn_reading_graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CumulativeDataActivity.this, ProfileOfRelativeDisplacementActivity.class);
                intent.putExtra("read_id", read_id);
                intent.putExtra("boreholeid_tab2", boreholeid_tab2);
                intent.putExtra("reding_sitename", read_sitename);
                // addhole is set by get_borehole_reading, which onResume runs before the button
                // can be tapped.
                intent.putExtra("borehole_name", addhole.getHolename());
                startActivity(intent);

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rebuilds the list from the database each time the activity returns to the
        // foreground.
        get_borehole_reading(boreholeid_tab2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_data, menu);
        menuItem = menu.findItem(R.id.sitename);
        // The menu item's title displays the site name taken from the intent.
        menuItem.setTitle(read_sitename);
        return true;
    }

    /**
     * Tracks the last reading-set number kept. Each call of get_borehole_reading starts it again
     * from 0.
     */
    int last_set_number = 0;

    //// get cumulative data in list view
    public void get_borehole_reading(String boreholeid_tab2) {
        // The parameter shadows the field of the same name. Both ids are parsed to int, and the
        // matching hole record supplies the header values below.
        addhole = helper.getSingleAddhole_ReadingData(Integer.parseInt(read_id), Integer.parseInt(boreholeid_tab2));

        // The old adapter is removed first so the list is left empty when no readings are found.
        listView.setAdapter(null);

        // Html.fromHtml renders each label and value in two font colours within a single TextView.
        mtxt_top.setText(Html.fromHtml("<font color='#0D486A'>Top Depth</font>" + ": " + "<font color='#DD6400'>" + addhole.getTopdepth() + "</font>"));
        mtxt_bottom.setText(Html.fromHtml("<font color='#0D486A'>Bottom Depth</font>" + ": " + "<font color='#DD6400'>" + addhole.getBottomdepth() + "</font>"));
        mtxt_reading.setText(Html.fromHtml("<font color='#0D486A'>Reading</font>" + ": " + "<font color='#DD6400'>" + addhole.getReading() + "</font>"));
        mtxt_interval.setText(Html.fromHtml("<font color='#0D486A'>Interval</font>" + ": " + "<font color='#DD6400'>" + addhole.getInterval() + "</font>"));
        mtv_slected_borehole_id.setText(addhole.getHolename());

        // Each call reads the rows again through a new DatabaseHelper, replacing readingdataList.
        readingdataList = new DatabaseHelper(this).get_ReadingData_Cummulative_Rishi_ana(Integer.parseInt(read_id), Integer.parseInt(boreholeid_tab2));
        mcommulativeModelDataList.clear();
        // Resetting here makes set numbering start fresh on each reload; without it, a second load
        // would compare against the last set of the previous one.
        last_set_number = 0;
        for (int i = 0; i < readingdataList.size(); i++) {
            CommulativeModelData commulativeModelData = new CommulativeModelData();
            commulativeModelData.setDepth_ana(readingdataList.get(i).getDepth_ana());
            commulativeModelData.setA_Devitionofpoint_ana(readingdataList.get(i).getA_Devitionofpoint_ana());
            commulativeModelData.setB_Devitionofpoint_ana(readingdataList.get(i).getB_Devitionofpoint_ana());
            commulativeModelData.setA_Incrementofdisp_ana(readingdataList.get(i).getA_Incrementofdisp_ana());
            commulativeModelData.setB_Incrementofdisp_ana(readingdataList.get(i).getB_Incrementofdisp_ana());
            commulativeModelData.setA_Cumulativedisp_ana(readingdataList.get(i).getA_Cumulativedisp_ana());
            commulativeModelData.setB_Cumulativedisp_ana(readingdataList.get(i).getB_Cumulativedisp_ana());
            commulativeModelData.setA_Cumulativedisp_ana_absolute(readingdataList.get(i).getA_Cumulativedisp_ana_absolute());
            commulativeModelData.setB_Cumulativedisp_ana_absolute(readingdataList.get(i).getB_Cumulativedisp_ana_absolute());
            commulativeModelData.setReadingsetnumber_ana(readingdataList.get(i).getReadingsetnumber_ana());
            commulativeModelData.setReadingDateTime(readingdataList.get(i).getReading_datetime());
            // Only the first row of each set keeps its number, and later rows get 0. For example,
            // sets 1,1,2,2 starting from last_set_number = 0 become 1,0,2,0. This assumes sets are
            // numbered 1, 2, 3 in order.
            if (last_set_number == commulativeModelData.getReadingsetnumber_ana()) {
                commulativeModelData.setReadingsetnumber_ana(0);
                mcommulativeModelDataList.add(commulativeModelData);
            } else {
                mcommulativeModelDataList.add(commulativeModelData);
                // Because the tracker is incremented instead of copied, a gap keeps repeats
                // visible: sets 1,1,3,3,3 become 1,0,3,3,0.
                last_set_number++;
            }
        }
        // With no readings, the rel_show panel is made visible and the list stays without an
        // adapter.
        if (readingdataList.size() == 0) {
            mrel_show.setVisibility(View.VISIBLE);
        } else {
            // The adapter gets both the raw readings and the copies with blanked set numbers,
            // along with the chosen profile.
            CommulativeViewDataListAdapter commulativeViewDataListAdapter = new CommulativeViewDataListAdapter(this, readingdataList, profileselectedItem, mcommulativeModelDataList);
            listView.setAdapter(commulativeViewDataListAdapter);
            mrel_show.setVisibility(View.GONE);
            // The date label comes from the first reading only.
            mtv_datetime.setText("Date: " + readingdataList.get(0).getReading_datetime());
        }

    }

    /**
     * DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros, and the text is
     * parsed back to a double: 3.14159 gives "3.14", and 2.50 gives "2.5", which is 2.5.
     */
    double roundTwoDecimals(double d) {

        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d));
    }
}
