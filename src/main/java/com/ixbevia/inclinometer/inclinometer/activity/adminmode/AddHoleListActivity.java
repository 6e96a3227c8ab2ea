/*
 * Lists the boreholes stored for one site and lets the admin open or add them. onCreate copies the
 * site id and city name from the launching intent into the shared static UserInfo fields. onResume
 * reloads the list from the database using UserInfo.siteid, so it depends on those fields being
 * set first, and it refreshes the list each time the screen returns from the add form. The
 * floating button opens the add form only while the stored count is below UserInfo's borehole
 * limit. Tapping a row opens that borehole's detail screen, and both the up arrow and the back key
 * start the admin list screen.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.AddholeListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;

import java.util.Collections;
import java.util.List;

public class AddHoleListActivity extends AppCompatActivity {

    Toolbar mtoolbar;
    TextView mtxt_title;

    AppBarLayout mappbar;
    RelativeLayout mrel_show;
    List<Addhole> addholeList;
    ListView listView;
    FloatingActionButton materialDesignFAM;
    /**
     * Passed to the adapter in onResume, and stays empty if the intent carries no "str3" extra.
     */
    String cityname = "";
    int site_id = 0;
    MenuItem menuItem;
    MenuItem menunoofhole;

    int noofhole = 0;
    FloatingActionButton floatingActionButton2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_hole);

        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        mrel_show = (RelativeLayout) findViewById(R.id.rel_show);
        mtxt_title = (TextView) findViewById(R.id.txt_title);


        setSupportActionBar(mtoolbar);

        ActionBar actionBar = getSupportActionBar();

        getSupportActionBar().setTitle(null);

        actionBar.setDisplayHomeAsUpEnabled(true);

        // Starts the admin list screen as a new activity rather than only finishing this one.
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddHoleListActivity.this, AdminModeListActivity.class);
                startActivity(intent);
            }
        });

        // If the intent has no extras, the first getInt throws and is caught. The fields then keep
        // their defaults and UserInfo keeps whatever values it already held, so the title and list
        // show the previous site.
        try {
            Bundle extras = getIntent().getExtras();
             site_id = extras.getInt("str2");
             noofhole = extras.getInt("noofhole");
            // Stored globally so that onResume and the add form, which receives it as the "siteid"
            // extra, both work on the same site.
            UserInfo.siteid = site_id;
            cityname = extras.getString("str3");
            UserInfo.cityname = cityname;
        } catch (Exception e) {

        }
        mtxt_title.setText(UserInfo.cityname);

        materialDesignFAM = (FloatingActionButton) findViewById(R.id.material_design_android_floating_action_menu);

        materialDesignFAM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only allow adding boreholes up to the configured number
                if (addholeList.size() < UserInfo.getIs_noof_borehole()) {
                    Intent intent = new Intent(AddHoleListActivity.this, AddHoleFillingSiteActivity.class);
                    // CLEAR_TOP removes any activities above an existing instance of the form in
                    // the task before the form is shown.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("siteid", UserInfo.siteid);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(AddHoleListActivity.this, "Only "+UserInfo.getIs_noof_borehole()+" can be added !",Toast.LENGTH_LONG).show();
                }
            }
        });

        listView = (ListView) findViewById(R.id.list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes addholeList directly because the adapter was built from
                // this same reversed list.
                int id_addhole = addholeList.get(position).getId();

                Intent intent = new Intent(AddHoleListActivity.this, AddHoleDetailActivity.class);
                intent.putExtra("id", id_addhole);
                startActivity(intent);

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The button is hidden without animation while the user drags the list, and shown
                // again with animation when the list is idle or flinging.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    materialDesignFAM.hide(false);
                else {
                    materialDesignFAM.show(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so a borehole saved in the add form appears when
        // the user comes back.
        DatabaseHelper db = new DatabaseHelper(this);

        try {
            addholeList = db.getAllAddhole(UserInfo.siteid);

            // With no rows, the placeholder layout is shown and the adapter is removed so that no
            // stale rows remain visible.
            if (addholeList.size() == 0)
            {
                mrel_show.setVisibility(View.VISIBLE);
                listView.setAdapter(null);
            }
            else
            {
                // Reversed in place, for example [A, B, C] becomes [C, B, A], so the last row
                // returned by the helper is listed first.
                Collections.reverse(addholeList);

                AddholeListAdapter adapter = new AddholeListAdapter(this, addholeList, cityname);
                listView.setAdapter(adapter);
                mrel_show.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }
    @Override
    public void onBackPressed() {
        // The super call finishes this activity, and then the admin list screen is started as a
        // fresh instance.
        super.onBackPressed();
        startActivity(new Intent(this, AdminModeListActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_hole, menu);
        menunoofhole = menu.findItem(R.id.noof_hole);
        // Shows the configured limit from UserInfo, not how many boreholes are currently stored.
        menunoofhole.setTitle(String.valueOf("No. of Borehole:- " + UserInfo.getIs_noof_borehole()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is not acted on, so every item falls through to the default handling.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
