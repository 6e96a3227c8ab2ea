/*
 * Shows the checksum readings of one borehole reading as two depth charts and a horizontal list of
 * reading sets. onCreate reads the intent extras and loads the rows through DatabaseHelper. It
 * groups the rows by reading set number into per-set point lists: checksum A against depth, and
 * checksum B against depth. graph_style_A and graph_style_B size each chart's axes from all the
 * points with the get_* helpers, then call setData_A or setData_B to draw one coloured line per
 * set. onResume queries the same rows again and gives them to the RecyclerView adapter with each
 * set number marked only on its first row. The steps share fields, so onCreate's call order
 * matters.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.CheckSumGridViewDateTimeAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.CheckSumGraphModalData;
import com.ixbevia.inclinometer.inclinometer.activity.model.ReadingModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnChartValueSelectedListener so that taps on both charts reach onValueSelected.
 */
public class CheckSumActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    TextView mtvholename,mtvinitial_date,mtxt_title;
    private LineChart mChart1,mChart2;
    // Declare the data
    String read_id = "",boreholeid_tab2 = "",site_name = "",borehole_name = "",borehole_date = "";
    /**
     * Holds the rows of the latest query: getReadingDataToSetGraph fills it in onCreate and
     * get_borehole_reading replaces it on each resume.
     */
    List<Readingdata> readingdataList;
    DatabaseHelper helper;
    MenuItem menuItem;
    float ylablecountd;
    ArrayList<Integer> arrayListLine_Clr = new ArrayList<>();
    ArrayList<Integer> arrayListCircle_Clr = new ArrayList<>();
    /**
     * One list of CheckSumGraphModalData per reading set, in set order, holding the checksum A
     * points; setData_A draws each as a line. It is a raw ArrayList, so elements are cast back to
     * List<CheckSumGraphModalData> when read.
     */
    ArrayList _arrayList_lines = new ArrayList();
    /**
     * Counterpart of _arrayList_lines holding the checksum B points; entries are added in step
     * with it, so index c names the same set in both.
     */
    ArrayList _arrayList_lines180 = new ArrayList();
    /**
     * While rows are grouped, holds the points of the set being built; afterwards it is refilled
     * with every set's points, which the axis helpers read.
     */
    List<CheckSumGraphModalData> xy_axis_data = new ArrayList();
    List<CheckSumGraphModalData> xy_axis_data_oneeightydegree = new ArrayList();
    int k=0;
    int l=1;
    RecyclerView mrvChkeckSumDateList;
    /**
     * Reset to 0 at the start of each get_borehole_reading pass, then counts up through the sets.
     */
    int last_set_number =0;
    /**
     * Rows shown in the set list; get_borehole_reading clears and rebuilds it on each resume, so
     * entries from earlier passes do not pile up.
     */
    ArrayList<ReadingModelData> mreadingModelDatalist = new ArrayList<>();



    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Line colours are picked by set order: the first set is red, the second blue, and so on;
        // from the eighth set on the seven colours repeat.
        arrayListLine_Clr.add(Color.RED);
        arrayListLine_Clr.add(Color.BLUE);
        arrayListLine_Clr.add(Color.GREEN);
        arrayListLine_Clr.add(Color.DKGRAY);
        arrayListLine_Clr.add(Color.BLACK);
        arrayListLine_Clr.add(Color.MAGENTA);
        arrayListLine_Clr.add(Color.YELLOW);
        arrayListCircle_Clr.add(Color.RED);
        arrayListCircle_Clr.add(Color.BLUE);
        arrayListCircle_Clr.add(Color.GREEN);
        arrayListCircle_Clr.add(Color.DKGRAY);
        arrayListCircle_Clr.add(Color.BLACK);
        arrayListCircle_Clr.add(Color.MAGENTA);
        arrayListCircle_Clr.add(Color.YELLOW);


        setContentView(R.layout.activity_checksum);
        // getToolbarData and getFindId look up views, so they run after setContentView. getFindId
        // must run before getPreviousActivityData writes to the text views.
        // getPreviousActivityData sets read_id and creates helper, both of which
        // getReadingDataToSetGraph needs.
        getToolbarData();
        getFindId();
        getPreviousActivityData();
        getReadingDataToSetGraph();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_data, menu);
        // borehole_name was read from the intent in onCreate, so the menu item shows the borehole
        // name.
        menuItem = menu.findItem(R.id.sitename);
        menuItem.setTitle(borehole_name);
        return true;
    }

    /**
     * Runs on every resume, so rows are fetched again and mreadingModelDatalist is rebuilt each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // set each reading data
        get_borehole_reading(boreholeid_tab2);

    }

    /**
     * Only logs the tapped entry. The data set index follows the order the sets were added, and a
     * set with no rows adds no data set, so the index can differ from the set number minus one.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", xIndex: " + e.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Configures chart 1 for checksum A, with the checksum on x and depth on an inverted y axis so
     * depth grows downward. The axis limits come from xy_axis_data, so it must run after that list
     * holds every point; it then calls setData_A and redraws.
     */
    public void graph_style_A() {
        mChart1 = (LineChart) findViewById(R.id.chart1);

        mChart1.setOnChartValueSelectedListener(this);

        // enable touch gestures
        mChart1.setTouchEnabled(true);

        // enable scaling and dragging
        mChart1.setDragEnabled(true);
        mChart1.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart1.setPinchZoom(true);
        mChart1.setAutoScaleMinMaxEnabled(true);


        // Grid lines come from the left axis only; the right axis is enabled with labels off
        // further down, so it draws its line on the right edge without a second grid.
        mChart1.getAxisRight().setDrawGridLines(false);
        mChart1.getAxisLeft().setDrawGridLines(true);
        mChart1.getXAxis().setDrawGridLines(true);
        mChart1.setDrawGridBackground(false);
        // Extra offsets are in dp; the negative left and right values take 5 dp off the side
        // margins the chart computes.
        mChart1.setExtraOffsets(-5, 2, -5, 2);
        mChart1.getDescription().setEnabled(false);

        XAxis xl = mChart1.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setCenterAxisLabels(true);
        xl.setAvoidFirstLastClipping(true);
        int no_of_x_lebel = get_x_lebelcount(xy_axis_data);
        // The x range pads the smallest and largest checksum A values by 30 on each side, for
        // example checksums from -40 to 80 give an axis from -70 to 110, with exactly six labels
        // forced evenly across it.
        float x_min_lebel = get_minvalue(xy_axis_data);
        float x_max_lebel = get_maxvalue(xy_axis_data);
        xl.setAxisMinimum(x_min_lebel-30);
        xl.setAxisMaximum(x_max_lebel+30);
        xl.setLabelCount(6,true);

        // x-axis limit line
        xl.setDrawLimitLinesBehindData(true);

        // Depth limits reach one depth step beyond the shallowest and deepest points, and the
        // label count is one per step plus two; the helpers below show worked numbers.
        float y_mindepth_lebel = get_mindepthvalue(xy_axis_data);
        float y_maxdepth_lebel = get_maxdepthvalue(xy_axis_data);

        int no_of_y_lebel = get_maxDepth_lebelcount(xy_axis_data);

        YAxis leftAxis = mChart1.getAxisLeft();
        leftAxis.setInverted(true);     //inverted specify
        leftAxis.setAxisMinimum(y_mindepth_lebel);       //lower axis limit
        leftAxis.setAxisMaximum(y_maxdepth_lebel);
        leftAxis.setLabelCount(no_of_y_lebel);   //label count

        // Kept enabled with labels off so the chart is framed on the right by the axis line alone.
        YAxis rightAxis = mChart1.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false);

        // setData_A reads _arrayList_lines, which getReadingDataToSetGraph filled before this
        // call.
        setData_A();

        Legend l = mChart1.getLegend();
        // The data sets carry empty labels; form NONE draws no colour boxes for them.
        l.setForm(Legend.LegendForm.NONE);
        mChart1.invalidate();

    }
    /**
     * Same steps as graph_style_A, applied to chart 2 and reading the checksum B coordinates
     * (getX_OneEightyDegree, getY_OneEightyDegree) from xy_axis_data_oneeightydegree.
     */
    public void graph_style_B() {
        mChart2 = (LineChart) findViewById(R.id.chart2);

        mChart2.setOnChartValueSelectedListener(this);

        // enable touch gestures
        mChart2.setTouchEnabled(true);

        // enable scaling and dragging
        mChart2.setDragEnabled(true);
        mChart2.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart2.setPinchZoom(true);

        mChart2.setAutoScaleMinMaxEnabled(true);
        mChart2.getAxisRight().setDrawGridLines(false);
        mChart2.getAxisLeft().setDrawGridLines(true);
        mChart2.getXAxis().setDrawGridLines(true);
        mChart2.setDrawGridBackground(false);

        mChart2.setExtraOffsets(-5, 2, -5, 2);
        mChart2.getDescription().setEnabled(false);

        XAxis xl = mChart2.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setCenterAxisLabels(true);
        xl.setAvoidFirstLastClipping(true);
        // Same layout as chart A, but built from the checksum B values of all sets.
        int no_of_x_lebel = get_x_lebelcount_B(xy_axis_data_oneeightydegree);
        float x_min_lebel = get_minvalue_B(xy_axis_data_oneeightydegree);
        float x_max_lebel = get_maxvalue_B(xy_axis_data_oneeightydegree);

        xl.setAxisMinimum(x_min_lebel-30);
        xl.setAxisMaximum(x_max_lebel+30);
        xl.setLabelCount(6,true);

        // x-axis limit line
        xl.setDrawLimitLinesBehindData(true);

        float y_mindepth_lebel = get_mindepthvalue_B(xy_axis_data_oneeightydegree);
        float y_maxdepth_lebel = get_maxdepthvalue_B(xy_axis_data_oneeightydegree);
        int no_of_y_lebel = get_maxDepth_lebelcount_B(xy_axis_data_oneeightydegree);

        YAxis leftAxis = mChart2.getAxisLeft();
        leftAxis.setInverted(true);     //inverted specify
        leftAxis.setAxisMinimum(y_mindepth_lebel);       //lower axis limit
        leftAxis.setAxisMaximum(y_maxdepth_lebel);
        leftAxis.setLabelCount(no_of_y_lebel);   //label count

        YAxis rightAxis = mChart2.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false);

        // setData_B reads _arrayList_lines180, filled together with _arrayList_lines.
        setData_B();

        Legend l = mChart2.getLegend();
        l.setForm(Legend.LegendForm.NONE);

        mChart2.invalidate();

    }

    /**
     * Collects a set's entries in values1 and, at the set's last point, wraps them into a
     * LineDataSet, then starts values1 afresh so no points carry over into the next set. A set
     * with no points adds no data set but still uses up a colour index, since counter advances
     * anyway.
     */
    private void setData_A() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        ArrayList<Entry> values1= new ArrayList<Entry>();

        // One data set per stored line. Line number counter picks the colour, wrapping round the
        // seven colours in arrayListLine_Clr.
        for (int counter = 0; counter < _arrayList_lines.size(); counter++ )
        {
            {
                List<CheckSumGraphModalData> lineCords = (List<CheckSumGraphModalData>) _arrayList_lines.get( counter );
                for (int c = 0; c < lineCords.size(); c++) {
                    CheckSumGraphModalData obj = lineCords.get(c);
                    double x = obj.getX();
                    double y = obj.getY();
                    values1.add(new Entry(Float.parseFloat(String.valueOf(x)),Float.parseFloat(String.valueOf(y))));
                    // Entries stay in stored row order here; unlike setData_B they are not sorted
                    // by x before the data set is built.
                    if(c + 1 == lineCords.size()) {
                        LineDataSet set1 = new LineDataSet(values1, "");
                        set1.setDrawValues(false);
                        set1.setLineWidth(1.5f);
                        set1.setCircleRadius(3f);
                        set1.setColor(arrayListLine_Clr.get(counter % arrayListLine_Clr.size()));
                        set1.setCircleColor(arrayListLine_Clr.get(counter % arrayListLine_Clr.size()));
                        dataSets.add(set1);
                        values1 = new ArrayList();
                    }
                }
            }
        }
        LineData data1 = new LineData(dataSets);
        mChart1.setData(data1);
    }

    /**
     * Same as setData_A for chart 2 with the checksum B coordinates, except that each set's
     * entries are sorted by x before they become a data set.
     */
    private void setData_B() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        ArrayList<Entry> values2= new ArrayList<Entry>();

        for (int counter = 0; counter < _arrayList_lines180.size(); counter++ )
        {
            {
                List<CheckSumGraphModalData> lineCords = (List<CheckSumGraphModalData>) _arrayList_lines180.get( counter );
                for (int c = 0; c < lineCords.size(); c++) {
                    CheckSumGraphModalData obj = lineCords.get(c);
                    double x = obj.getX_OneEightyDegree();
                    double y = obj.getY_OneEightyDegree();
                    values2.add(new Entry(Float.parseFloat(String.valueOf(x)), Float.parseFloat(String.valueOf(y))));
                    if(c + 1 == lineCords.size()) {
                        // EntryXComparator orders the entries by x, the checksum, so this line
                        // joins its points in checksum order rather than row order; MPAndroidChart
                        // expects line entries in ascending x.
                        Collections.sort(values2, new EntryXComparator());
                        LineDataSet set1 = new LineDataSet(values2, "");
                        set1.setDrawValues(false);
                        set1.setLineWidth(1.5f);
                        set1.setCircleRadius(3f);
                        set1.setColor(arrayListLine_Clr.get(counter % arrayListLine_Clr.size()));
                        set1.setCircleColor(arrayListLine_Clr.get(counter % arrayListLine_Clr.size()));
                        dataSets.add(set1);
                        values2 = new ArrayList();
                    }
                }

            }

        }

        LineData data1 = new LineData(dataSets);
        mChart2.setData(data1);


    }
    /**
     * Loads the rows, splits them into per-set lists and draws both charts. Rows must come ordered
     * by set number from 1, because a counter s walks 1, 2, 3 and each row is compared with it.
     * Any exception inside, such as a non-numeric checksum or depth, a null helper, or fewer than
     * two points for the axis helpers, is caught with an empty handler, and the charts get no
     * data.
     */
    public void getReadingDataToSetGraph() {
        //loop all main reading data
        xy_axis_data = new ArrayList();
        xy_axis_data_oneeightydegree = new ArrayList();
        try {
            readingdataList = helper.get_ReadingData_Reading_Rishi_ana(Integer.parseInt(read_id),Integer.parseInt(boreholeid_tab2));
            // An empty result shows a toast and returns before any chart is configured.
            if (readingdataList.size() == 0) {
                Toast.makeText(CheckSumActivity.this, "Reading data not available.", Toast.LENGTH_SHORT).show();
                return;
            }
            List<Readingdata> readingdata_rev = new ArrayList<>();
            for(int p =readingdataList.size() - 1;p >= 0; p--) {
                readingdata_rev.add(readingdataList.get(p));
            }

            CheckSumGraphModalData coordinates = new CheckSumGraphModalData();
            CheckSumGraphModalData coordinates_oneeightydegree = new CheckSumGraphModalData();
            // s is the set number being collected. This local k, not the field, is 0 after a row
            // is added and 1 after a set is closed.
            int s = 1, k = 0;
            // The label shows the date and time of the first row, the initial reading.
            mtvinitial_date.setText(readingdataList.get(0).getReading_datetime());
            for (int i = 0; i < readingdataList.size(); i++) {
                Readingdata readingdata = readingdataList.get(i);
                // For example, with set numbers 1,1,2,2 the first two rows go into set 1's lists.
                // Row three fails this test, so set 1's lists are stored, s becomes 2 and i -= 1
                // makes the loop see row three again, where it now matches.
                if (s == readingdata.getReadingsetnumber_ana()) {
                    coordinates = new CheckSumGraphModalData();
                    coordinates_oneeightydegree = new CheckSumGraphModalData();
                    coordinates.setX(Double.parseDouble(readingdata.getCheksumA_ana()));
                    coordinates.setY(Double.parseDouble(readingdata.getDepth_ana()));
                    coordinates.setSet_no(readingdata.getReadingsetnumber_ana());
                    String velu = String.valueOf(coordinates.getX());
                    // The B point uses checksum B for x and the same depth for y, in its own
                    // object so each chart's list has separate points.
                    coordinates_oneeightydegree.setX_OneEightyDegree(Double.parseDouble(readingdata.getChecksumB_ana()));
                    coordinates_oneeightydegree.setY_OneEightyDegree(Double.parseDouble(readingdata.getDepth_ana()));
                    coordinates_oneeightydegree.setSet_no_OneEightyDegree(readingdata.getReadingsetnumber_ana());

                    xy_axis_data.add(coordinates);
                    xy_axis_data_oneeightydegree.add(coordinates_oneeightydegree);
                    k = 0;
                } else {
                    // set number changed: close the current lines and re-check this row against the next set
                    k = 1;
                    _arrayList_lines.add(xy_axis_data);
                    _arrayList_lines180.add(xy_axis_data_oneeightydegree);
                    // If set numbers jump, for example from 1 to 3, the empty lists for set 2 are
                    // stored as well before s reaches 3; setData_A and setData_B add no data set
                    // for them.
                    s += 1;
                    i -= 1;

                    xy_axis_data = new ArrayList();
                    xy_axis_data_oneeightydegree = new ArrayList();
                }
            }
            // Each mismatch re-checks the same row until it matches, so k is 0 after the last row
            // and the final set's lists are stored here; the early return already ensures the size
            // check passes.
            if (k != 1 && readingdataList.size() > 0) {

                _arrayList_lines.add(xy_axis_data);
            }
            if (k != 1 && readingdataList.size() > 0) {
                _arrayList_lines180.add(xy_axis_data_oneeightydegree);
            }
            // Axis limits below are computed from xy_axis_data, refilled here with the points of
            // all sets, so no set's line falls outside the axes.
            xy_axis_data = new ArrayList();
            xy_axis_data_oneeightydegree = new ArrayList();
            // The two line lists gain entries together, one per set, so index c is valid in both.
            for (int c = 0; c < _arrayList_lines.size(); c++) {
                xy_axis_data.addAll((List<CheckSumGraphModalData>) _arrayList_lines.get(c));
                xy_axis_data_oneeightydegree.addAll((List<CheckSumGraphModalData>) _arrayList_lines180.get(c));
            }
            // The charts are drawn only now, because the axis helpers need every set's points in
            // xy_axis_data.
            graph_style_A();
            graph_style_B();
        } catch (Exception e) {

        }
    }

    /**
     * Copies the intent extras into the fields, shows the names and creates helper. If getExtras()
     * returns null, the first line throws and the exception is caught, so every field keeps its
     * empty default and helper stays null.
     */
    public void getPreviousActivityData() {
        try {
            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");
            site_name = getIntent().getExtras().getString("reding_sitename");
            borehole_name = getIntent().getExtras().getString("borehole_name");
            borehole_date = getIntent().getExtras().getString("borehole_date");
            // The header reads the site name, a dash, then the borehole name, for example "Site1 -
            // BH2".
            mtvholename.setText(site_name+" - "+borehole_name);
            mtxt_title.setText(site_name);
            helper = new DatabaseHelper(CheckSumActivity.this);
        }catch (Exception e) {

        }
    }
    /**
     * Looks up the views of activity_checksum, so it must run after setContentView.
     */
    public void getFindId(){
        mChart1 = (LineChart) findViewById(R.id.chart1);
        mChart2 = (LineChart) findViewById(R.id.chart2);
        mtxt_title = (TextView) findViewById(R.id.txt_title);
        mtvholename = (TextView) findViewById(R.id.tvholename);
        mtvinitial_date = (TextView) findViewById(R.id.tvinitial_date);
        mrvChkeckSumDateList = (RecyclerView) findViewById(R.id.rvpotlist);
    }

    /**
     * Installs the toolbar as the action bar with its title cleared, so the names appear only in
     * txt_title, the header and the menu item; the up arrow closes the activity.
     */
    public void getToolbarData() {
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        final ActionBar ab = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        ab.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
    /**
     * Hides the status bar by setting FLAG_FULLSCREEN on the window.
     */
    public void getFullScreenActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Linear scan for the largest checksum A (x); it seeds from element 0, so the list must not be
     * empty.
     */
    public float get_maxvalue(List<CheckSumGraphModalData> xy_axis_data) {

        float max_x = (float) xy_axis_data.get(0).getX();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(max_x < xy_axis_data.get(i).getX()) {
                max_x = (float) xy_axis_data.get(i).getX();
            }
        }
        return  max_x;
    }
    /**
     * Linear scan for the smallest checksum A (x), seeded from element 0, so the list must not be
     * empty.
     */
    public  float get_minvalue(List<CheckSumGraphModalData> xy_axis_data) {
        float main_x_min = (float) xy_axis_data.get(0).getX();
        for(int i = 1;i < xy_axis_data.size(); i++) {
            if(main_x_min > xy_axis_data.get(i).getX()) {
                main_x_min = (float) xy_axis_data.get(i).getX();
            }
        }
        return main_x_min;
    }
    /**
     * Finds the depth range, divides it by the absolute step between the first two points,
     * truncates and adds 2. For example, depths 0.5 to 10.0 with first depths 0.5 and 1.0 give 9.5
     * / 0.5 = 19, so 21 labels. At least two points are needed.
     */
    public int get_maxDepth_lebelcount(List<CheckSumGraphModalData> xy_axis_data) {
        float main_y_max = 0;
        float main_y_min = 0;
            main_y_max = (float) xy_axis_data.get(0).getY();
            main_y_min = (float) xy_axis_data.get(0).getY();
        for(int i =1;i< xy_axis_data.size();i++) {
            // Both running values start from the first point, so no value can be above the max and
            // below the min at once, and else if misses nothing.
            if(xy_axis_data.get(i).getY() > main_y_max) {
                main_y_max = (float) xy_axis_data.get(i).getY();
            } else if(xy_axis_data.get(i).getY() < main_y_min) {
                main_y_min = (float) xy_axis_data.get(i).getY();
            }
        }
        // Only the first two points set the step, so evenly spaced depths are assumed.
        float main_sub = (float) (xy_axis_data.get( 1 ).getY() - xy_axis_data.get( 0 ).getY());
        int sub_yy = 0;
        if(main_sub < 0) {
            float abs_main_sub = main_sub * -1;
            sub_yy = (int) ( (main_y_max - main_y_min) / abs_main_sub);
        } else {
            sub_yy = (int) ( (main_y_max - main_y_min) / main_sub);
        }

        int no_of_y_lebel = sub_yy + 2;
        return  no_of_y_lebel;
    }
    /**
     * Works on depth (y), not x: it returns the same range-over-step-plus-2 count as
     * get_maxDepth_lebelcount.
     */
    public int get_x_lebelcount(List<CheckSumGraphModalData> xy_axis_data) {
        float check_y_max = 0;
        float check_y_min = 0;
            check_y_max = (float) xy_axis_data.get(0).getY();
            check_y_min = (float) xy_axis_data.get(0).getY();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(xy_axis_data.get(i).getY() > check_y_max) {
                check_y_max = (float) xy_axis_data.get(i).getY();
            } else if(xy_axis_data.get(i).getY() < check_y_min) {
                check_y_min = (float) xy_axis_data.get(i).getY();
            }
        }
        float check_sub = (float) (xy_axis_data.get( 1 ).getY() - xy_axis_data.get( 0 ).getY());
        int sub_y = 0;
        if(check_sub < 0) {
            float abs_check_sub = check_sub * -1;
            sub_y = (int) ( (check_y_max - check_y_min) / abs_check_sub);
        } else {
            sub_y = (int) ( (check_y_max - check_y_min) / check_sub);
        }
        int no_of_lebel = sub_y + 2;
        return no_of_lebel;
    }
    /**
     * Deepest y plus one step, the step being the absolute difference of the first two depths. For
     * example, max 10.0 with first depths 0.5 and 1.0 gives 10.5, the bottom of the inverted axis.
     */
    public float get_maxdepthvalue(List<CheckSumGraphModalData> xy_axis_data) {
        float y_main_max = 0;
            y_main_max = (float) xy_axis_data.get(0).getY();
        for(int i =1;i<xy_axis_data.size();i++) {
            if(y_main_max < xy_axis_data.get(i).getY()) {
                y_main_max = (float) xy_axis_data.get(i).getY();
            }
        }
        float arrays_sub_y_max = (float) (xy_axis_data.get( 0 ).getY() - xy_axis_data.get( 1 ).getY());
        if(arrays_sub_y_max < 0) {
            arrays_sub_y_max = arrays_sub_y_max * -1;
        }
        float y_maxdepth_lebel = y_main_max + arrays_sub_y_max;
        return y_maxdepth_lebel;
    }
    /**
     * Shallowest y minus one step, for example min 0.5 with step 0.5 gives 0.0, the top of the
     * inverted axis.
     */
    public float get_mindepthvalue(List<CheckSumGraphModalData> xy_axis_data) {
        float y_main_min = 0;
            y_main_min = (float) xy_axis_data.get(0).getY();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(xy_axis_data.get(i).getY() < y_main_min) {
                y_main_min = (float) xy_axis_data.get(i).getY();
            }
        }
        float arrays_sub_y = (float) (xy_axis_data.get( 1 ).getY() - xy_axis_data.get( 0 ).getY());
        if(arrays_sub_y < 0) {
            arrays_sub_y = arrays_sub_y * -1;
        }
        float y_mindepth_lebel = y_main_min - arrays_sub_y;
        return y_mindepth_lebel;
    }
    //180 Degree
    public float get_maxvalue_B(List<CheckSumGraphModalData> xy_axis_data) {

        // Largest checksum B (x) over all points; it seeds from element 0, so the list must not be
        // empty.
        float max_x = (float) xy_axis_data.get(0).getX_OneEightyDegree();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(max_x < xy_axis_data.get(i).getX_OneEightyDegree()) {
                max_x = (float) xy_axis_data.get(i).getX_OneEightyDegree();
            }
        }
        return  max_x;
    }
    /**
     * Smallest checksum B (x), seeded from element 0, so the list must not be empty.
     */
    public  float get_minvalue_B(List<CheckSumGraphModalData> xy_axis_data) {
        float main_x_min = (float) xy_axis_data.get(0).getX_OneEightyDegree();
        for(int i = 1;i < xy_axis_data.size(); i++) {
            if(main_x_min > xy_axis_data.get(i).getX_OneEightyDegree()) {
                main_x_min = (float) xy_axis_data.get(i).getX_OneEightyDegree();
            }
        }
        return main_x_min;
    }


    /**
     * Same count as get_maxDepth_lebelcount, taken over the B depths.
     */
    public int get_maxDepth_lebelcount_B(List<CheckSumGraphModalData> xy_axis_data) {

        float main_y_max = 0;
        float main_y_min = 0;
            main_y_max = (float) xy_axis_data.get(0).getY_OneEightyDegree();
            main_y_min = (float) xy_axis_data.get(0).getY_OneEightyDegree();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(xy_axis_data.get(i).getY_OneEightyDegree() > main_y_max) {
                main_y_max = (float) xy_axis_data.get(i).getY_OneEightyDegree();
            } else if(xy_axis_data.get(i).getY_OneEightyDegree() < main_y_min) {
                main_y_min = (float) xy_axis_data.get(i).getY_OneEightyDegree();
            }
        }
        float main_sub = (float) (xy_axis_data.get( 1 ).getY_OneEightyDegree() - xy_axis_data.get( 0 ).getY_OneEightyDegree() );
        int sub_yy = 0;
        if(main_sub < 0) {
            float abs_main_sub = main_sub * -1;
            sub_yy = (int) ( (main_y_max - main_y_min) / abs_main_sub);
        } else {
            sub_yy = (int) ( (main_y_max - main_y_min) / main_sub);
        }


        int no_of_y_lebel = sub_yy + 2;

        return  no_of_y_lebel;
    }

    /**
     * Same depth-based count as get_maxDepth_lebelcount_B, not based on x.
     */
    public int get_x_lebelcount_B(List<CheckSumGraphModalData> xy_axis_data) {
        float check_y_max = 0;
        float check_y_min = 0;
            check_y_max = (float) xy_axis_data.get(0).getY_OneEightyDegree();
            check_y_min = (float) xy_axis_data.get(0).getY_OneEightyDegree();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(xy_axis_data.get(i).getY_OneEightyDegree() > check_y_max) {
                check_y_max = (float) xy_axis_data.get(i).getY_OneEightyDegree();
            } else if(xy_axis_data.get(i).getY_OneEightyDegree() < check_y_min) {
                check_y_min = (float) xy_axis_data.get(i).getY_OneEightyDegree();
            }
        }
        float check_sub = (float) (xy_axis_data.get( 1 ).getY_OneEightyDegree() - xy_axis_data.get( 0 ).getY_OneEightyDegree() );
        int sub_y = 0;
        if(check_sub < 0) {
            float abs_check_sub = check_sub * -1;
            sub_y = (int) ( (check_y_max - check_y_min) / abs_check_sub);
        } else {
            sub_y = (int) ( (check_y_max - check_y_min) / check_sub);
        }
        int no_of_lebel = sub_y + 2;
        return no_of_lebel;
    }
    /**
     * Same as get_maxdepthvalue over the B depths: the deepest depth plus the first step.
     */
    public float get_maxdepthvalue_B(List<CheckSumGraphModalData> xy_axis_data) {
       float y_main_max = 0;
            y_main_max = (float) xy_axis_data.get(0).getY_OneEightyDegree();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(y_main_max < xy_axis_data.get(i).getY_OneEightyDegree()) {
                y_main_max = (float) xy_axis_data.get(i).getY_OneEightyDegree();
            }
        }
        float arrays_sub_y_max = (float) (xy_axis_data.get( 0 ).getY_OneEightyDegree() - xy_axis_data.get( 1 ).getY_OneEightyDegree() );
        if(arrays_sub_y_max < 0) {
            arrays_sub_y_max = arrays_sub_y_max * -1;
        }

        float y_maxdepth_lebel = y_main_max + arrays_sub_y_max;


        return y_maxdepth_lebel;
    }

    /**
     * Same as get_mindepthvalue over the B depths: the shallowest depth minus the first step.
     */
    public float get_mindepthvalue_B(List<CheckSumGraphModalData> xy_axis_data) {
       float y_main_min = 0;
            y_main_min = (float) xy_axis_data.get(0).getY_OneEightyDegree();
        for(int i =1;i< xy_axis_data.size();i++) {
            if(xy_axis_data.get(i).getY_OneEightyDegree() < y_main_min) {
                y_main_min = (float) xy_axis_data.get(i).getY_OneEightyDegree();
            }
        }
        float arrays_sub_y = (float) (xy_axis_data.get( 1 ).getY_OneEightyDegree() - xy_axis_data.get( 0 ).getY_OneEightyDegree() );
        if(arrays_sub_y < 0) {
            arrays_sub_y = arrays_sub_y * -1;
        }
        float y_mindepth_lebel = y_main_min - arrays_sub_y;



        return y_mindepth_lebel;
    }

    /**
     * Queries the rows again with read_id and the given borehole id and copies each into a
     * ReadingModelData. When rows exist, it sets up the horizontal list. read_id and readid must
     * parse as integers, and no exception is caught here.
     */
    public void get_borehole_reading(String readid) {
        //read reading data
        DatabaseHelper db = new DatabaseHelper(this);
        // Overwrites readingdataList, the same field the chart code filled in onCreate.
        readingdataList = db.get_ReadingData_Reading_Rishi_ana(Integer.parseInt(read_id), Integer.parseInt(readid));
        mreadingModelDatalist.clear();
        last_set_number = 0;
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
            readingModelData.setReadingDateTime(readingdataList.get(i).getReading_datetime());

            // last_set_number tracks the last set number seen. The first row of each set keeps its
            // number; later rows of the same set get 0, so the list shows each set number once.
            // This relies on sets rising by one, in order, from 1.
            if (last_set_number == readingModelData.getReadingsetnumber_ana()) {
                readingModelData.setReadingsetnumber_ana(0);
                mreadingModelDatalist.add(readingModelData);
            } else {
                mreadingModelDatalist.add(readingModelData);
                last_set_number++;
            }
        }
        // With no rows the adapter is not replaced, so the list keeps whatever it showed before.
        if(readingdataList.size() != 0) {

            // Tells RecyclerView that its own size does not depend on adapter contents, so item
            // changes need no relayout of the list view itself.
            mrvChkeckSumDateList.setHasFixedSize(true);
            // single-span grid laid out horizontally
            GridLayoutManager layoutManager = new GridLayoutManager(CheckSumActivity.this,1);



            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mrvChkeckSumDateList.setLayoutManager(layoutManager);
            // The adapter gets both the raw rows and the model list, where every row after the
            // first of its set has set number 0.
            CheckSumGridViewDateTimeAdapter rvadapter = new CheckSumGridViewDateTimeAdapter(CheckSumActivity.this, readingdataList,mreadingModelDatalist);
            mrvChkeckSumDateList.setAdapter(rvadapter);
        }
    }
}
