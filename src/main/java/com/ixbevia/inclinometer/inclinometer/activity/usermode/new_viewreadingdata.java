/*
 * Shows the stored readings for one borehole of one reading, chosen by the read_id and
 * boreholeid_tab2 intent extras. onCreate finds the views and reads the extras into fields. Each
 * onResume then calls get_borehole_reading, which loads the hole's header and reading rows from
 * DatabaseHelper, turns the rows into display rows with set labels and hands them to the inner
 * RecyclerView adapter. The fields are shared by onCreate, onResume, the menu and the graph
 * button, so read_id and boreholeid_tab2 must be filled before onResume runs. The graph button
 * passes the same two ids on to ProfileOfRelativeDisplacementActivity.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.ReadingModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.List;

public class new_viewreadingdata extends AppCompatActivity {

    RecyclerView listView;
    MenuItem menuItem;

    AppBarLayout mappbar;
    Toolbar mtoolbar;
    Spinner mspnrtype;
    TextView mavalue_read, mbvalue_read, mdepth_value_read;

    TextView mtxt_top, mtxt_bottom, mtxt_reading, mtxt_interval;
    int addholeId;
    RelativeLayout mrel_show;
    String read_id;
    Button mbtn_reading_graph;
    TextView mtv_datetime;
    TextView mtv_slected_borehole_id;
    /**
     * Holds one display row per loaded reading row, in the same order. The adapter keeps this same
     * list object, so it is cleared and refilled in place rather than replaced.
     */
    ArrayList<ReadingModelData> mreadingModelDatalist = new ArrayList<>();
    List<Readingdata> readingdataList;
    Readingdata readingdata = null;
    List<Addhole> addHoleList = null;
    Addhole addhole = null;
    ArrayAdapter<String> arrayAdapter_spnrsite = null;
    String read_sitename = "";
    String selectedItem;
    String boreholeid_tab2 = "";
    /**
     * Counts the set labels shown so far while get_borehole_reading builds the rows; a row whose
     * set number equals this count gets its label hidden.
     */
    int last_set_number = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_readingdata);

        listView = (RecyclerView) findViewById(R.id.list);
        // The list's own size does not depend on its contents, so RecyclerView can skip measuring
        // itself again when the data changes.
        listView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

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
        mbtn_reading_graph = (Button) findViewById(R.id.btn_reading_graph);
        mtv_slected_borehole_id = (TextView) findViewById(R.id.tv_slected_borehole_id);
        mtv_datetime = (TextView) findViewById(R.id.tv_datetime);
        setSupportActionBar(mtoolbar);

        ActionBar actionBar = getSupportActionBar();
        // Clears the default title so the toolbar shows just the up arrow and the site-name menu
        // item.
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // If the intent carries no extras bundle, the exception is swallowed and the fields keep
        // their initial values: read_sitename and boreholeid_tab2 stay empty strings and read_id
        // stays null.
        try {
            read_sitename = getIntent().getExtras().getString("reding_sitename");
            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");
        } catch (Exception e) {
        }

        mbtn_reading_graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the same reading and borehole ids so the graph screen loads the same
                // data shown here.
                Intent intent = new Intent(new_viewreadingdata.this, ProfileOfRelativeDisplacementActivity.class);
                intent.putExtra("read_id", read_id);
                intent.putExtra("boreholeid_tab2", boreholeid_tab2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume refreshes the header and rows each time the user comes back
        // from another screen, such as the graph.
        get_borehole_reading(boreholeid_tab2);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_data, menu);
        menuItem = menu.findItem(R.id.sitename);
        // Uses the site name read from the extras in onCreate as the title of the sitename menu
        // item.
        menuItem.setTitle(read_sitename);
        return true;
    }

    private void loadSpinnerData() {
        addHoleList = new DatabaseHelper(getApplicationContext()).getAllAddhole_ReadingData(Integer.parseInt(read_id));
        String[] holeNames = new String[addHoleList.size()];
        for (int i = 0; i < addHoleList.size(); i++) {
            holeNames[i] = addHoleList.get(i).getHolename();
        }
        arrayAdapter_spnrsite = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, holeNames);

        // attaching data adapter to spinner
        mspnrtype.setAdapter(arrayAdapter_spnrsite);
    }

    public void get_borehole_reading(String boreholeid) {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // Both ids arrive as strings and are parsed here, so a non-numeric value throws
        // NumberFormatException before anything is drawn.
        addhole = databaseHelper.getSingleAddhole_ReadingData(Integer.parseInt(read_id), Integer.parseInt(boreholeid));
        // Dropping the old adapter first means an empty result leaves no rows from an earlier load
        // under the empty panel.
        listView.setAdapter(null);

        // Each header line renders its caption and its value in two colours through Html.fromHtml
        // markup.
        mtxt_top.setText(Html.fromHtml("<font color='#0D486A'>Top Depth</font>: <font color='#DD6400'>" + addhole.getTopdepth() + "</font>"));
        mtxt_bottom.setText(Html.fromHtml("<font color='#0D486A'>Bottom Depth</font>: <font color='#DD6400'>" + addhole.getBottomdepth() + "</font>"));
        mtxt_reading.setText(Html.fromHtml("<font color='#0D486A'>Reading</font>: <font color='#DD6400'>" + addhole.getReading() + "</font>"));
        mtxt_interval.setText(Html.fromHtml("<font color='#0D486A'>Interval</font>: <font color='#DD6400'>" + addhole.getInterval() + "</font>"));
        mtv_slected_borehole_id.setText("Selected Borehole: " + addhole.getHolename());

        readingdataList = databaseHelper.get_ReadingData_Reading_Rishi_ana(Integer.parseInt(read_id), Integer.parseInt(boreholeid));

        // rebuild the rows from scratch on every reload
        mreadingModelDatalist.clear();
        // The count must start at 0 on each reload; a count left over from the last load would
        // hide labels that should show.
        last_set_number = 0;

        // Each row copies a source row's readings. It then keeps or hides that row's set label,
        // depending on last_set_number.
        for (int i = 0; i < readingdataList.size(); i++) {
            ReadingModelData readingModelData = new ReadingModelData();

            readingModelData.setA_0degree(readingdataList.get(i).getA_0degree());
            readingModelData.setA_180degree(readingdataList.get(i).getA_180degree());
            readingModelData.setB_180degree(readingdataList.get(i).getB_180degree());
            readingModelData.setB_0degree(readingdataList.get(i).getB_0degree());
            readingModelData.setCheksumA_ana(readingdataList.get(i).getCheksumA_ana());
            readingModelData.setChecksumB_ana(readingdataList.get(i).getChecksumB_ana());

            readingModelData.setDepth_ana(readingdataList.get(i).getDepth_ana());
            readingModelData.setReadingsetnumber_ana(readingdataList.get(i).getReadingsetnumber_ana());

            // a set number of 0 hides the set label in the row
            if (last_set_number == readingModelData.getReadingsetnumber_ana()) {
                readingModelData.setReadingsetnumber_ana(0);
                mreadingModelDatalist.add(readingModelData);
            } else {
                mreadingModelDatalist.add(readingModelData);
                last_set_number++;

            }


        }


        ArrayList<ReadingModelData> mReadingdata_List = new ArrayList<>();

        // With no rows, the rel_show panel is shown and the adapter stays null. Otherwise the
        // panel is hidden and the date line takes its value from the first row only.
        if (readingdataList.size() == 0) {
            mrel_show.setVisibility(View.VISIBLE);
        } else {
            // Both lists go to the adapter, but its binding and item count use only
            // mreadingModelDatalist, which holds one entry for each readingdataList entry.
            NewReadingViewDataListAdapter readingViewDataListAdapter = new NewReadingViewDataListAdapter(this, (ArrayList<Readingdata>) readingdataList, mreadingModelDatalist);
            listView.setAdapter(readingViewDataListAdapter);
            readingViewDataListAdapter.notifyDataSetChanged();
            mrel_show.setVisibility(View.GONE);
            mtv_datetime.setText("Date: " + readingdataList.get(0).getReading_datetime());
        }
    }

    /**
     * Fills each reading_view_data_row from one ReadingModelData: the A and B values at 0 and 180
     * degrees, both checksums, and the set label when it is not hidden.
     */
    public class NewReadingViewDataListAdapter extends RecyclerView.Adapter<NewReadingViewDataListAdapter.ItemViewHolder> {
        Context context;
        int previous_setno = 1;
        boolean is_print = false;

        ArrayList<Readingdata> readingdataList;
        ArrayList<ReadingModelData> mreadingModelDatalist;
        int curent_setno = 0;

        public NewReadingViewDataListAdapter(Context context, ArrayList<Readingdata> readingdataList, ArrayList<ReadingModelData> mreadingModelDatalist) {
            this.context = context;
            this.readingdataList = readingdataList;
            this.mreadingModelDatalist = mreadingModelDatalist;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            try {
                // The label branch below only ever hides the set number and never makes it visible
                // again. Without this call, a holder reused from a hidden row would keep its label
                // hidden at a position that should show one.
                holder.setIsRecyclable(false);


                holder.mavalue_read.setText(mreadingModelDatalist.get(position).getA_0degree());
                holder.mbvalue_read.setText(mreadingModelDatalist.get(position).getB_0degree());
                holder.mavalue_degree.setText(mreadingModelDatalist.get(position).getA_180degree());
                holder.mtv_b_degree.setText(mreadingModelDatalist.get(position).getB_180degree());

                holder.mtv_checksum_a.setText(mreadingModelDatalist.get(position).getCheksumA_ana());
                holder.mtv_checksum_b.setText(mreadingModelDatalist.get(position).getChecksumB_ana());

                // A set number of 0 marks a row that continues the set above it, so its label is
                // removed from the layout.
                if (mreadingModelDatalist.get(position).getReadingsetnumber_ana() == 0) {
                    holder.mtv_txt_setno.setVisibility(View.GONE);
                } else {
                    holder.mtv_txt_setno.setText(String.valueOf(mreadingModelDatalist.get(position).getReadingsetnumber_ana()));
                }
            }catch (Exception e){
                    System.out.print(""+e.getMessage());
            }


        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row is inflated with the parent's layout params but not attached, because
            // RecyclerView attaches the view itself.
            View view1 = inflater.inflate(R.layout.reading_view_data_row, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view1);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // The count comes from the display list, so it matches the number of rows built in
            // get_borehole_reading.
            return mreadingModelDatalist.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView mavalue_read, mavalue_degree, mbvalue_read, mtv_b_degree, mdepth_value_read, mtv_checksum_a, mtv_checksum_b, mtv_txt_setno, mtv_txt_setno_date;

            /**
             * Looks up each row's views once, so binding does not search the row's view tree
             * again.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                mavalue_read = (TextView) itemView.findViewById(R.id.avalue_read);
                mavalue_degree = (TextView) itemView.findViewById(R.id.avalue_degree);
                mbvalue_read = (TextView) itemView.findViewById(R.id.bvalue_read);
                mtv_b_degree = (TextView) itemView.findViewById(R.id.tv_b_degree);
                mdepth_value_read = (TextView) itemView.findViewById(R.id.depth_value_read);
                mtv_checksum_a = (TextView) itemView.findViewById(R.id.tv_checksum_a);
                mtv_checksum_b = (TextView) itemView.findViewById(R.id.tv_checksum_b);
                mtv_txt_setno = (TextView) itemView.findViewById(R.id.txt_setno_reading);
                mtv_txt_setno_date = (TextView) itemView.findViewById(R.id.txt_setno_date);
            }

            public void bindData(ReadingModelData r) {

            }


        }
    }
}
