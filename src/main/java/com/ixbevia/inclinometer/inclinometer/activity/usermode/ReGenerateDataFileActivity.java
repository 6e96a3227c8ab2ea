/*
 * Shows one borehole's readings from one reading session and writes them out as a .ainc text file.
 * The intent extras supply the session id, borehole id, site name and borehole name. onResume
 * rebuilds the header lines and the list from the database each time the screen returns. The
 * button asks the database helper for the file text and writes it only when no file of that name
 * exists yet. ChekfileinDirectory and write_data use the same folder and the same
 * site_borehole.ainc naming, so the file one finds is the file the other would create.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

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
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.ReGenerateDataFileAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.Cls_globle;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.ReadingModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReGenerateDataFileActivity extends AppCompatActivity {
    MenuItem menuItem;
    RelativeLayout mrel_show;
    ArrayList<ReadingModelData> mreadingModelDatalist = new ArrayList<>();
    TextView mavalue_read, mbvalue_read, mdepth_value_read;
    TextView mtxt_top, mtxt_bottom, mtxt_reading, mtxt_interval, mtv_slected_borehole_id, mtv_datetime;
    Spinner mspnrtype;
    String read_id;
    Readingdata readingdata = null;
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    List<Readingdata> readingdataList;
    ListView listView;
    Addhole addhole = null;
    List<Addhole> addHoleList = null;
    ArrayAdapter<String> arrayAdapter_spnrsite = null;
    String read_sitename = "";
    Button mbtn_re_generate_file;
    String boreholeid_tab2 = "";
    String borehole_name = "";
    /**
     * Running counter used by get_borehole_reading to zero repeated set numbers; it is reset
     * before every rebuild.
     */
    int last_set_number = 0, addholeId;
    String selectedItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.re_generate_data_file);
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
        mbtn_re_generate_file = (Button) findViewById(R.id.btn_re_generate_file);
        mtv_slected_borehole_id = (TextView) findViewById(R.id.tv_slected_borehole_id);
        mtv_datetime= (TextView) findViewById(R.id.tv_datetime);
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
        // A missing extras bundle throws here and the exception is swallowed. read_id then stays
        // null and the other three keep their initial empty strings, so the later parseInt calls
        // throw NumberFormatException.
        try {
            read_sitename = getIntent().getExtras().getString("reding_sitename");
            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");
            borehole_name = getIntent().getExtras().getString("borehole_name");
        } catch (Exception e) {
        }
        mbtn_re_generate_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHelper helper=new DatabaseHelper(ReGenerateDataFileActivity.this);
                // Both ids must be numeric strings; otherwise parseInt throws and the click ends
                // before any file work.
                int read_id1=Integer.parseInt(read_id);
                int holeid=Integer.parseInt(boreholeid_tab2);
                helper.get_ReadingData_ForCreateDatatFIle_preparedString(read_id1, holeid);
                // An existing file is never overwritten: the user only gets a message naming it.
                if (ChekfileinDirectory(read_sitename,borehole_name)){
                    Toast.makeText(ReGenerateDataFileActivity.this, "File already exist with the name of "+read_sitename + "_" + borehole_name + ".ainc", Toast.LENGTH_SHORT).show();

                }else {
                    // The helper builds the whole file body as one string from the session and
                    // borehole ids, and write_data stores it verbatim.
                    String data =helper.get_ReadingData_ForCreateDatatFIle_preparedString(read_id1, holeid);
                    if (write_data(read_sitename, borehole_name, data)) {
                        Toast.makeText(ReGenerateDataFileActivity.this, "File created successfully with the name of "+read_sitename + "_" + borehole_name + ".ainc", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(ReGenerateDataFileActivity.this, "Error in file creation with the name of "+read_sitename + "_" + borehole_name + ".ainc", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the header and list reflect the database at that
        // moment; the borehole id comes from the intent extras.
        get_borehole_reading(boreholeid_tab2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_data, menu);
        menuItem = menu.findItem(R.id.sitename);
        // The site name from the extras becomes the menu item's title; getString gives null if
        // that extra was absent.
        menuItem.setTitle(read_sitename);
        return true;
    }

    private void loadSpinnerData() {
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        int read_id1 = Integer.parseInt(read_id);
        addHoleList = db.getAllAddhole_ReadingData(read_id1);
        String lab[] = new String[addHoleList.size()];
        for (int i = 0; i < addHoleList.size(); i++) {
            Addhole addhole = null;
            addhole = addHoleList.get(i);
            lab[i] = addhole.getHolename();
        }
        arrayAdapter_spnrsite = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, lab);
        mspnrtype.setAdapter(arrayAdapter_spnrsite);
    }

    /**
     * Loads the borehole's setup record and its readings for read_id, fills the four header lines,
     * then rebuilds the list. The Addhole returned by getSingleAddhole_ReadingData is dereferenced
     * at once, so it must not be null for these ids.
     */
    public void get_borehole_reading(String spnr_borehole_id) {
        DatabaseHelper db = new DatabaseHelper(ReGenerateDataFileActivity.this);

        addhole = db.getSingleAddhole_ReadingData(Integer.parseInt(read_id), Integer.parseInt(spnr_borehole_id));
        // Detaching the old adapter first means an empty result leaves no stale rows from a
        // previous pass.
        listView.setAdapter(null);
        // Each header line is a label in one colour, a colon, and the value in another colour,
        // rendered through Html.fromHtml; the empty string pieces add nothing to the markup.
        mtxt_top.setText(Html.fromHtml("<font color='#0D486A'>" + "Top Depth" + "" + "" + "</font>" + ": " + "<font color='#DD6400'>" + addhole.getTopdepth() + "</font>"));
        mtxt_bottom.setText(Html.fromHtml("<font color='#0D486A'>" + "Bottom Depth" + "" + "" + "</font>" + ": " + "<font color='#DD6400'>" + addhole.getBottomdepth() + "</font>"));
        mtxt_reading.setText(Html.fromHtml("<font color='#0D486A'>" + "Reading" + "</font>" + ": " + "<font color='#DD6400'>" + addhole.getReading() + "</font>"));
        mtxt_interval.setText(Html.fromHtml("<font color='#0D486A'>" + "Interval" + "" + "" + "</font>" + ": " + "<font color='#DD6400'>" + addhole.getInterval() + "</font>"));
        mtv_slected_borehole_id.setText("Selected Borehole: " + addhole.getHolename());
        try {
            // UserInfo.bottomdepth is static state shared beyond this activity. A non-integer
            // bottom depth such as "12.5" fails to parse and leaves the previous value in place.
            UserInfo.bottomdepth = Integer.parseInt(addhole.getBottomdepth());
        } catch (Exception e) {

        }
        readingdataList = db.get_ReadingData_Reading_Rishi_ana(Integer.parseInt(read_id), Integer.parseInt(spnr_borehole_id));
        // Clearing the model list and resetting the counter keep repeated onResume calls from
        // appending to the previous pass.
        mreadingModelDatalist.clear();
        last_set_number = 0;
        for (int i = 0; i < readingdataList.size(); i++) {
            // Each model copies the reading fields one to one and differs from the source row only
            // in the set number adjusted below.
            ReadingModelData model = new ReadingModelData();
            model.setA_0degree(readingdataList.get(i).getA_0degree());
            model.setA_180degree(readingdataList.get(i).getA_180degree());
            model.setB_180degree(readingdataList.get(i).getB_180degree());
            model.setB_0degree(readingdataList.get(i).getB_0degree());
            model.setCheksumA_ana(readingdataList.get(i).getCheksumA_ana());
            model.setChecksumB_ana(readingdataList.get(i).getChecksumB_ana());
            model.setDepth_ana(readingdataList.get(i).getDepth_ana());
            model.setReadingsetnumber_ana(readingdataList.get(i).getReadingsetnumber_ana());
            model.setReadingDateTime(readingdataList.get(i).getReading_datetime());
            // last_set_number counts rows whose set number differed from it. A row whose set number
            // equals the current last_set_number is stored with set number 0; any other row is kept
            // as is and last_set_number goes up by one. For set numbers 1, 1, 2: the first is kept
            // and last_set_number becomes 1, the second becomes 0, the third is kept and
            // last_set_number becomes 2.
            if (last_set_number == model.getReadingsetnumber_ana()) {
                model.setReadingsetnumber_ana(0);
                mreadingModelDatalist.add(model);
            } else {
                mreadingModelDatalist.add(model);
                last_set_number++;
            }

        }
        // An empty result shows the rel_show layout in place of the list. Otherwise the adapter
        // gets both the raw rows and the adjusted models, which match index for index.
        if (readingdataList.size() == 0) {
            mrel_show.setVisibility(View.VISIBLE);
        } else {
            ReGenerateDataFileAdapter readingDataAdapter = new ReGenerateDataFileAdapter(ReGenerateDataFileActivity.this, readingdataList, mreadingModelDatalist);
            listView.setAdapter(readingDataAdapter);
            readingDataAdapter.notifyDataSetChanged();
            mrel_show.setVisibility(View.GONE);
            // The date shown is the first row's reading time, in whatever order the query returns
            // the rows.
            mtv_datetime.setText("Date: "+readingdataList.get(0).getReading_datetime());
        }
    }
    /**
     * Returns whether site_borehole.ainc exists in the folder from Cls_globle.pathbuilder(3),
     * creating that folder first if it is absent. For site "A" and borehole "B" it checks
     * A_B.ainc. An exception from exists() counts as not existing.
     */
    public boolean ChekfileinDirectory(String fileName,String boreholename) {
        File root = new File(Cls_globle.pathbuilder(3));
        if (!root.exists()) {
            File directory = new File(Cls_globle.pathbuilder(3));
            directory.mkdirs();
        }
        File dataFile = new File(root, fileName+"_"+boreholename+".ainc");
        boolean fileExists=false;
        try {
            fileExists=dataFile.exists();
        } catch (Exception e) {
        }
        return fileExists;
    }
    /**
     * Writes toWrite as the whole content of the same file ChekfileinDirectory checks; FileWriter
     * without the append flag creates the file or truncates an old one. It returns true only after
     * close succeeds. Any exception prints its message to standard output and yields false.
     */
    public boolean write_data(String fileName,String boreholename,String toWrite) {
        boolean success=false;
        File root = new File(Cls_globle.pathbuilder(3));
        if (!root.exists()) {
            File directory = new File(Cls_globle.pathbuilder(3));
            directory.mkdirs();
        }
        File dataFile = new File(root, fileName+"_"+boreholename+".ainc");
        try {
            FileWriter writer = new FileWriter(dataFile);
            writer.append(toWrite);
            writer.flush();
            writer.close();
            success=true;
        } catch (IOException e) {
            System.out.println("DkpFileDire:" + e.getMessage());
        } catch (Exception e) {
            System.out.println("DkpFileDire11:" + e.getMessage());
        }
        return success;
    }
}
