/*
 * onCreate wires the views and the tap handler once, and every onResume reloads all sites from
 * DatabaseHelper, rebuilds the adapter and shows or hides the empty-state view. A tap takes the
 * site at that position in siteList, stores its borehole count in UserInfo, and starts
 * UserSiteListActivity with the site id and name as extras. The toolbar menu shows the logged-in
 * name from UserInfo.dash_admin_user.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.UserListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;

import java.util.List;

/**
 * The user's home: lists every site with its number of boreholes. A tap opens the site's boreholes.
 * User mode adds no sites, so the add button of the shared layout stays hidden.
 */
public class UserListActivity extends AppCompatActivity {
    List<Sitesetup> siteList;
    Toolbar mtoolbar;
    RelativeLayout mrel_show;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        listView = (ListView) findViewById(R.id.list);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mrel_show = (RelativeLayout) findViewById(R.id.rel_show);
        findViewById(R.id.material_design_android_floating_action_menu).setVisibility(View.GONE);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setTitle(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // siteList is set in onResume, which runs before any row can be tapped, and the
                // adapter shows this same list, so the position indexes the tapped site.
                Sitesetup site = siteList.get(position);
                // The borehole count is stored as a string; parseInt turns "12" into 12 and throws
                // NumberFormatException for an empty or non-numeric value.
                UserInfo.setIs_noof_borehole(Integer.parseInt(site.getNoofboreholes()));
                Intent intent = new Intent(UserListActivity.this, UserSiteListActivity.class);
                // UserSiteListActivity reads these two extras under the keys "site_id" and
                // "sitename".
                intent.putExtra("site_id", site.getId());
                intent.putExtra("sitename", site.getSitename());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so boreholes and sites changed elsewhere show on return.
        siteList = new DatabaseHelper(this).getAllSitesetup();
        // The empty-state view shows only when there are no sites: 0 sites make it VISIBLE and 3
        // sites make it GONE.
        mrel_show.setVisibility(siteList.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter over the fresh list keeps row positions matched to siteList.
        listView.setAdapter(new UserListAdapter(this, siteList));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_admin_site_list, menu);
        menu.findItem(R.id.user_name).setTitle(UserInfo.dash_admin_user);
        return true;
    }
}
