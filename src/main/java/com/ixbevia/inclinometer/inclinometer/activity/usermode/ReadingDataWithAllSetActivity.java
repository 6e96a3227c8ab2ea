/*
 * Lists every reading of one borehole in one reading session through
 * TeastingFullDataSetListAdapter. onCreate sets up the toolbar, copies the intent extras into
 * fields, then looks up the views. onResume runs after onCreate and again on each return; it
 * queries the database and rebuilds the list, so it relies on both earlier steps having run.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.TeastingFullDataSetListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.Collections;
import java.util.List;

public class ReadingDataWithAllSetActivity extends AppCompatActivity {
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    MenuItem menuItem;
    ListView listView;
    List<Readingdata> readingdataList;
    RelativeLayout mrel_show;
    String read_id = "", boreholeid_tab2 = "";
    String site_name = "", borehole_name = "";
    String borehole_date = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_full_data_set);
        toolbar_appbar();
        getbackdata();
        find_id();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DatabaseHelper getdb = new DatabaseHelper(ReadingDataWithAllSetActivity.this);
        try {
            // Both ids come from the extras. An empty or missing one makes parseInt throw; the
            // catch below swallows it and leaves the list and the empty-state layout as they were.
            readingdataList = getdb.getAllReadingData_For_All_Set(Integer.parseInt(boreholeid_tab2), Integer.parseInt(read_id));
            if (readingdataList.size() == 0) {
                mrel_show.setVisibility(View.VISIBLE);
            } else {
                // The list is reversed in place before the adapter gets it, so rows show in the
                // reverse of the order the query returns them.
                Collections.reverse(readingdataList);
                TeastingFullDataSetListAdapter teastingFullDataSetListAdapter = new TeastingFullDataSetListAdapter(ReadingDataWithAllSetActivity.this, readingdataList);
                listView.setAdapter(teastingFullDataSetListAdapter);
                mrel_show.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * A missing extras bundle makes getExtras() null; the exception is swallowed and the fields
     * keep their empty defaults. An absent key yields null for that field.
     */
    public void getbackdata() {
        try {
            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");
            site_name = getIntent().getExtras().getString("reding_sitename");
            borehole_name = getIntent().getExtras().getString("borehole_name");
            borehole_date = getIntent().getExtras().getString("borehole_date");
        } catch (Exception e) {
        }
    }

    /**
     * Must run before onResume uses listView and mrel_show.
     */
    public void find_id() {
        listView = (ListView) findViewById(R.id.list);
        mrel_show = (RelativeLayout) findViewById(R.id.rel_show);
    }

    public void toolbar_appbar() {
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_testing_full_data_set, menu);
        menuItem = menu.findItem(R.id.sitename_testing_full_data_set);
        // Shows the site name from the extras as the menu item title.
        menuItem.setTitle(site_name);
        return true;
    }

    /**
     * Every item goes to the base class; the toolbar's up arrow is handled by the listener set in
     * toolbar_appbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
