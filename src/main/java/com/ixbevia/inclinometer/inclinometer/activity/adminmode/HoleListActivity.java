/*
 * Lists the holes belonging to one site and limits how many can be added. The site id, maximum
 * hole count and city name come from the intent extras, and the site id is also stored in
 * UserInfo.siteid. Each onResume reloads the site's holes, records their count, and calls
 * invalidateOptionsMenu so that onCreateOptionsMenu redraws the "Total" title. The floating button
 * opens AddHoleFillingSiteActivity only while fewer holes exist than the stated maximum.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adminmode;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.holeListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;

import java.util.List;

public class HoleListActivity extends AppCompatActivity
{
    List<Addhole> addholeList;
    FloatingActionButton materialDesignFAM, floatingActionButton2;
    AppBarLayout mappbar;
    Toolbar mtoolbar;
    RelativeLayout mrel_show;
    ListView listView;
    MenuItem menuItem, menunoofhole;
    /**
     * Passed to the hole adapter for display in each row.
     */
    String cityname = "";
    /**
     * noofhole is the cap on holes for this site; it stays 0 if the extras are missing, and then
     * every add attempt is refused.
     */
    int id = 0, noofhole = 0;
    TextView mtextView8;
    /**
     * Hole count as text for the menu title; it is set in onResume.
     */
    String noholeall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hole_list);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        mrel_show = (RelativeLayout) findViewById(R.id.rel_show);
        setSupportActionBar(mtoolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HoleListActivity.this, AdminDashboardActivity.class);
                startActivity(intent);
            }
        });
        // Missing extras make getExtras return null, and the exception leaves id, noofhole and
        // cityname at their defaults.
        try {
            Bundle extras = getIntent().getExtras();
            id = extras.getInt("str2");
            noofhole = extras.getInt("noofhole");
            // Stored globally so that later screens can tell which site is active.
            UserInfo.siteid = id;
            cityname = extras.getString("str3");
        } catch (Exception e)
        {
        }
        materialDesignFAM = (FloatingActionButton) findViewById(R.id.material_design_android_floating_action_menu);
        materialDesignFAM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on addholeList having been loaded in onResume. For example, with noofhole
                // 3 and three holes listed, 3 < 3 is false, and the toast reads "Only 3 can be
                // added !".
                if (addholeList.size() < noofhole) {
                    Intent intent = new Intent(HoleListActivity.this, AddHoleFillingSiteActivity.class);
                    // CLEAR_TOP removes any activities above an existing
                    // AddHoleFillingSiteActivity in the task instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("siteid", id);
                    startActivity(intent);
                } else
                {
                    Toast.makeText(HoleListActivity.this, "Only " + noofhole + " can be added !", Toast.LENGTH_LONG).show();
                }
            }
        });
        listView = (ListView) findViewById(R.id.list);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Same behavior as the site list: the button hides during a finger drag and
                // returns in any other scroll state.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    materialDesignFAM.hide(false);
                } else {
                    materialDesignFAM.show(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DatabaseHelper db = new DatabaseHelper(HoleListActivity.this);
        try {
            // Any exception from loading or binding is swallowed, which leaves the previous list,
            // adapter and count in place.
            addholeList = db.getAllList_Hole(id);
            // The count is kept as text for the menu title, which is built again with it.
            noholeall = String.valueOf(addholeList.size());
            // Asks the system to rebuild the options menu, so onCreateOptionsMenu runs again and
            // shows the count just set.
            invalidateOptionsMenu();
            if (addholeList.size() == 0) {
                mrel_show.setVisibility(View.VISIBLE);
                listView.setAdapter(null);
            } else {
                holeListAdapter adapter = new holeListAdapter(this, addholeList, cityname);
                listView.setAdapter(adapter);
                mrel_show.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
        }
    }

    /**
     * The screen finishes through the default back handling, and then a new dashboard is started.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        Intent n=new Intent(this, AdminDashboardActivity.class);
        startActivity(n);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_hole, menu);
        menunoofhole = menu.findItem(R.id.noof_hole);
        // Shows the latest count, for example "Total:- 2" when two holes were loaded.
        menunoofhole.setTitle(String.valueOf("Total:- " + noholeall));
        return true;
    }
    /**
     * Every item falls through to the default handling, which includes the up arrow.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
