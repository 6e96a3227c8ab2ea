/*
 * Lists all stored sites and is the entry point for adding a new one. The list is reloaded from
 * DatabaseHelper in every onResume, so sites added or changed in AdminModeActivity appear on
 * return; an empty result shows a placeholder layout instead. The floating button opens
 * AdminModeActivity with "flag" 1, which puts that screen in new-site mode. Both the toolbar's up
 * arrow and the back key lead to AdminDashboardActivity.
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

import com.github.clans.fab.FloatingActionButton;
import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.AdminModeListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;

import java.util.List;

public class AdminModeListActivity extends AppCompatActivity
{
    List<Sitesetup> sitesetupList;
    AppBarLayout mappbar;
    Toolbar mtoolbar;
    RelativeLayout mrel_show;
    FloatingActionButton materialDesignFAM,floatingActionButton2;
    /**
     * The list's adapter is replaced on each resume rather than updated in place.
     */
    ListView listView;
    MenuItem menuItem;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        listView = (ListView)findViewById(R.id.list);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        mrel_show=(RelativeLayout)findViewById(R.id.rel_show);
        setSupportActionBar(mtoolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts a new dashboard instance on top of this screen; this screen is not
                // finished here.
                Intent intent=new Intent(AdminModeListActivity.this,AdminDashboardActivity.class);
                startActivity(intent);
            }
        });
        materialDesignFAM = (FloatingActionButton) findViewById(R.id.material_design_android_floating_action_menu);
        materialDesignFAM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(AdminModeListActivity.this,AdminModeActivity.class);
                // Flag 1 makes AdminModeActivity hide the Change option and save a new site, since
                // no "str2" id is passed.
                intent.putExtra("flag",1);
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i)
            {
                // The add button hides while a finger drags the list and shows again for any other
                // scroll state, such as a fling or idle.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                {
                    materialDesignFAM.hide(false);
                } else
                {
                    materialDesignFAM.show(true);
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2)
            {
            }
        });
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading here rather than in onCreate keeps the list current after returning from the
        // edit screen.
        DatabaseHelper db = new DatabaseHelper(this);
        sitesetupList = db.getAllSitesetup();
        // With no sites, the placeholder view is shown and the list's adapter is dropped.
        if(sitesetupList.size()==0)
        {
            mrel_show.setVisibility(View.VISIBLE);
            listView.setAdapter(null);
        }
        else
        {
            // The adapter receives the list just loaded, so each resume rebuilds it from current
            // database rows.
            AdminModeListAdapter adapter = new AdminModeListAdapter(this, sitesetupList);
            listView.setAdapter(adapter);
            mrel_show.setVisibility(View.GONE);
        }
    }
    public void onBackPressed()
    {
        // The default handling finishes this screen first, and the dashboard is then started as a
        // new activity.
        super.onBackPressed();
        Intent n=new Intent(this, AdminDashboardActivity.class);
        startActivity(n);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_admin_site_list, menu);
        menuItem=menu.findItem(R.id.user_name);
        // The menu item shows the admin user name held in the shared UserInfo.
        menuItem.setTitle(UserInfo.dash_admin_user);
        return true;
    }

}
