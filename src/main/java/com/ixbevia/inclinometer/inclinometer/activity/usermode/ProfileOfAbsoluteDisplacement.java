/*
 * Draws two depth profiles of absolute cumulative displacement for one borehole reading, with one
 * line per reading set: A values on chart1 and B values on chart2. onCreate sets up the toolbar
 * and views and reads the ids from the intent. It then calls getReadingDataToSetGraph, which loads
 * rows from DatabaseHelper and splits them into per-set point lists held in fields. Those lists go
 * to graph_style_A and graph_style_B, which size the axes with the helper methods and fill the
 * charts through setData_A and setData_B. onResume queries the rows again through
 * get_borehole_reading and fills a horizontal list of reading dates.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixbevia.inclinometer.inclinometer.activity.adapter.AbsoluteDateTimeAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.AbsoluteGraphModalData;
import com.ixbevia.inclinometer.inclinometer.activity.model.CommulativeModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the value-selected listener for both charts.
 */
public class ProfileOfAbsoluteDisplacement extends AppCompatActivity implements OnChartValueSelectedListener {

    /**
     * mChart1 plots the A values and mChart2 the B values; graph_style_A and graph_style_B look
     * them up again before configuring them.
     */
    private LineChart mChart1,mChart2;
    /**
     * Filled from intent extras and left empty when the extras cannot be read; the two ids are
     * parsed with Integer.parseInt before each database query.
     */
    String read_id = "";
    String boreholeid_tab2 = "";
    String site_name = "";
    String borehole_name = "";
    String borehole_date = "";

    /**
     * Holds the rows of the most recent query; getReadingDataToSetGraph and get_borehole_reading
     * both overwrite it.
     */
    List<Readingdata> readingdataList;
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    MenuItem menuItem;
    /**
     * Created at the end of getPreviousActivityData, so it stays null if reading the extras
     * throws; get_borehole_reading makes its own instance instead.
     */
    DatabaseHelper helper;
    float ylablecountd;
    TextView mtxt_title,mtvholename,mtvinitial_date;
    RecyclerView mrvRelativeDateList;

    /**
     * Seven colours, picked by reading set index in setData_A and setData_B for both line and
     * circle colour.
     */
    ArrayList<Integer> arrayListLine_Clr = new ArrayList<>();
    ArrayList<Integer> arrayListCircle_Clr = new ArrayList<>();
    HashMap<Float, ArrayList<Entry>> hashMap = new HashMap<Float, ArrayList<Entry>>();
    /**
     * One point list per reading set for chart A, in set order; nothing here clears it, so each
     * call of getReadingDataToSetGraph appends after earlier sets.
     */
    ArrayList _arrayList_lines = new ArrayList();
    /**
     * Chart B counterpart of _arrayList_lines; index j in both lists belongs to the same reading
     * set.
     */
    ArrayList _arrayList_lines180 = new ArrayList();
    /**
     * Working lists: while rows are split they hold the current set's points, and afterwards they
     * hold every point of every set, for the axis ranges.
     */
    List<AbsoluteGraphModalData> xy_axis_data_a = new ArrayList<>();
    List<AbsoluteGraphModalData> xy_axis_data_b = new ArrayList<>();

    int k = 0;
    int l = 1;
    /**
     * Counter used by get_borehole_reading to spot the first row of each set; reset to 0 on each
     * call.
     */
    int last_set_number = 0;
    /**
     * Copies of the query rows where only the first row of each set keeps its set number; it is
     * passed to the date list adapter.
     */
    ArrayList<CommulativeModelData> mcommulativeModelDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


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

        // Order matters: views exist only after setContentView; getFindId must come before
        // getPreviousActivityData, which writes the title views and creates helper;
        // getReadingDataToSetGraph needs both.
        setContentView(R.layout.profile_of_absolute_displacement);
        getToolbarData();
        getFindId();
        getPreviousActivityData();

        getReadingDataToSetGraph();

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_data, menu);
        menuItem = menu.findItem(R.id.sitename);
        // Shows the borehole name from the intent on the sitename menu item.
        menuItem.setTitle(borehole_name);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to the activity, so the date list is
        // rebuilt from a fresh query every time.
        get_borehole_reading(boreholeid_tab2);
    }

    @Override
    public void onNothingSelected() {

    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Both charts share this listener, so the data set index refers to whichever chart was
        // tapped.
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", xIndex: " + e.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    public void graph_style_A(){
        // Every axis helper reads the first two points, so xy_axis_data_a needs at least two; with
        // fewer, the exception propagates to getReadingDataToSetGraph, which catches it, and the
        // chart gets no data.
        mChart1 = (LineChart) findViewById(R.id.chart1);
        mChart1.setOnChartValueSelectedListener(this);

        mChart1.setDrawGridBackground(false);

        // enable touch gestures
        mChart1.setTouchEnabled(true);

        // enable scaling and dragging
        mChart1.setDragEnabled(true);
        mChart1.setScaleEnabled(true);
        mChart1.setPinchZoom(true);


        mChart1.setAutoScaleMinMaxEnabled(true);

        mChart1.getAxisLeft().setDrawGridLines(true);
        mChart1.getXAxis().setDrawGridLines(true);
        mChart1.getAxisRight().setDrawGridLines(false);
        // Negative left and right extra offsets shrink the side margins, giving the plot more
        // width.
        mChart1.setExtraOffsets(-5, 2, -5, 2);
        mChart1.getDescription().setEnabled(false);


        XAxis xAxis = mChart1.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //get x axis label count data
        int count_x_lebelcunt = get_x_lebelcount(xy_axis_data_a);

        // The axis spans the displacement range of all sets padded by 30 on each side; values from
        // -12.5 to 40 give an axis from -42.5 to 70.
        float minX = get_minvalue(xy_axis_data_a);
        float maxX = get_maxvalue(xy_axis_data_a);

        xAxis.setAxisMinimum(minX - 30);
        xAxis.setAxisMaximum(maxX + 30);
        // Passing true forces exactly six labels spaced evenly across that padded range instead of
        // at rounded steps.
        xAxis.setLabelCount(6, true);

        YAxis leftAxis = mChart1.getAxisLeft();  //Left side depth
        YAxis rightAxis = mChart1.getAxisRight();  //Right side numbers

        xAxis.setDrawLimitLinesBehindData(true);

        //get y axis label count data
        int y_axis_lebel_count = get_maxDepth_lebelcount(xy_axis_data_a);

        // The depth limits are widened by one depth step, taken from the first two points; depths
        // 0.5 to 10.0 in steps of 0.5 give an axis from 0.0 to 10.5.
        float MinDepth = get_mindepthvalue(xy_axis_data_a);
        float MaxDepth = get_maxdepthvalue(xy_axis_data_a);

        // depth grows downwards
        leftAxis.setInverted(true);

        leftAxis.setAxisMinimum(MinDepth);
        leftAxis.setAxisMaximum(MaxDepth);

        // With the same depths, get_maxDepth_lebelcount gives (10.0 - 0.5) / 0.5 + 2 = 21 labels,
        // roughly one per step plus the padding.
        leftAxis.setLabelCount(y_axis_lebel_count);

        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false); //remove all number on right axis if false

        //make chart

        setData_A();

        // The data sets carry empty labels, and form NONE stops the legend from drawing colour
        // keys.
        Legend l = mChart1.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.NONE);

        // Redraws the chart with the new data and axis settings.
        mChart1.invalidate();
    }

    public void graph_style_B(){
        // Mirrors graph_style_A for mChart2 with the B values and the _B helpers: the same 30
        // padding, six x labels and inverted depth axis.
        mChart2 = (LineChart) findViewById(R.id.chart2);
        mChart2.setOnChartValueSelectedListener(this);

        mChart2.setDrawGridBackground(false);

        // enable touch gestures
        mChart2.setTouchEnabled(true);

        // enable scaling and dragging
        mChart2.setDragEnabled(true);
        mChart2.setScaleEnabled(true);
        mChart2.setPinchZoom(true);


        mChart2.setAutoScaleMinMaxEnabled(true);

        mChart2.getAxisLeft().setDrawGridLines(true);
        mChart2.getXAxis().setDrawGridLines(true);
        mChart2.getAxisRight().setDrawGridLines(false);
        mChart2.setExtraOffsets(-5, 2, -5, 2);
        mChart2.getDescription().setEnabled(false);

        XAxis xAxis = mChart2.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //get x axis label count data
        int count_x_lebelcunt = get_x_lebelcount_B(xy_axis_data_b);

        float minX = get_minvalue_B(xy_axis_data_b);
        float maxX = get_maxvalue_B(xy_axis_data_b);

        xAxis.setAxisMinimum(minX - 30);
        xAxis.setAxisMaximum(maxX + 30);
        xAxis.setLabelCount(6, true);

        YAxis leftAxis = mChart2.getAxisLeft();  //Left side depth
        YAxis rightAxis = mChart2.getAxisRight();  //Right side numbers

        xAxis.setDrawLimitLinesBehindData(true);

        //get y axis label count data
        int y_axis_lebel_count_B = get_maxDepth_lebelcount_B(xy_axis_data_b);

        float MinDepth = get_mindepthvalue_B(xy_axis_data_b);
        float MaxDepth = get_maxdepthvalue_B(xy_axis_data_b);
        leftAxis.setInverted(true);

        leftAxis.setAxisMinimum(MinDepth);
        leftAxis.setAxisMaximum(MaxDepth);
        leftAxis.setLabelCount(y_axis_lebel_count_B);

        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false); //remove all number on right axis if false

        //make chart

        setData_B();

        Legend l = mChart2.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.NONE);

        mChart2.invalidate();
    }

    /**
     * Builds one LineDataSet of (displacement, depth) entries per reading set in _arrayList_lines.
     * yVals collects one set's points and is replaced after that set's last point, so no entries
     * carry over. A set with no points adds no line, but its index still uses up a colour.
     */
    private void setData_A() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList yVals = new ArrayList();

        for (int j = 0; j < _arrayList_lines.size(); j++) {

            List<AbsoluteGraphModalData> linePoint = (List<AbsoluteGraphModalData>) _arrayList_lines.get(j);
            for (int i = 0; i < linePoint.size(); i++) {
                AbsoluteGraphModalData point = linePoint.get(i);

                double x_A = point.getAbsolute_X_A();
                double y_A = point.getAbsolute_Y_A();

                // Converts each double to float by way of its decimal string.
                yVals.add(new Entry(Float.parseFloat(String.valueOf(x_A)), Float.parseFloat(String.valueOf(y_A))));

                // last point of this reading set: build its line
                if (linePoint.size() == (i + 1)) {
                    // EntryXComparator orders entries by x, the displacement, so each line joins
                    // its points in displacement order, not depth order.
                    Collections.sort(yVals, new EntryXComparator());
                    LineDataSet d = new LineDataSet(yVals, ""); // add entries to dataset

                    d.setMode(LineDataSet.Mode.LINEAR);

                    d.setAxisDependency(YAxis.AxisDependency.LEFT);
                    d.setDrawValues(false);
                    d.setLineWidth(1.5f);
                    d.setCircleRadius(3f);

                    // The colour is picked by set index. The palette holds seven colours, which
                    // repeat from the eighth set on.
                    d.setColor(arrayListLine_Clr.get(j % arrayListLine_Clr.size()));
                    d.setCircleColor(arrayListLine_Clr.get(j % arrayListLine_Clr.size()));
                    dataSets.add(d); // add datasets to datasets holder
                    yVals = new ArrayList();
                }

            }
        }

        LineData data = new LineData(dataSets);
        // Replaces whatever data the chart held before.
        mChart1.setData(data);
    }

    /**
     * Same as setData_A, but over _arrayList_lines180 with the B values, so line j carries the
     * same colour on both charts.
     */
    private void setData_B() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList yVals = new ArrayList();

        for (int j = 0; j < _arrayList_lines180.size(); j++) {

            List<AbsoluteGraphModalData> linePoint = (List<AbsoluteGraphModalData>) _arrayList_lines180.get(j);
            for (int i = 0; i < linePoint.size(); i++) {
                AbsoluteGraphModalData point = linePoint.get(i);

                double x_B = point.getAbsolute_X_B();
                double y_B = point.getAbsolute_Y_B();
                yVals.add(new Entry(Float.parseFloat(String.valueOf(x_B)), Float.parseFloat(String.valueOf(y_B))));

                // last point of this reading set: build its line
                if (linePoint.size() == (i + 1)) {

                    Collections.sort(yVals, new EntryXComparator());
                    LineDataSet d = new LineDataSet(yVals, ""); // add entries to dataset

                    d.setMode(LineDataSet.Mode.LINEAR);

                    d.setAxisDependency(YAxis.AxisDependency.LEFT);
                    d.setDrawValues(false);
                    d.setLineWidth(1.5f);
                    d.setCircleRadius(3f);

                    // Same colour rule as chart A: one palette entry per set index, repeating
                    // after seven.
                    d.setColor(arrayListLine_Clr.get(j % arrayListLine_Clr.size()));
                    d.setCircleColor(arrayListLine_Clr.get(j % arrayListLine_Clr.size()));
                    dataSets.add(d); // add datasets to datasets holder
                    yVals = new ArrayList();
                }

            }
        }

        LineData data = new LineData(dataSets);
        mChart2.setData(data);
    }


    /**
     * Loads the rows for read_id and the borehole, groups them into per-set point lists in
     * _arrayList_lines and _arrayList_lines180, and then draws both charts. It is meant to run
     * once per activity, from onCreate, because those lists are never cleared.
     */
    public void getReadingDataToSetGraph(){

        xy_axis_data_a = new ArrayList<>();
        xy_axis_data_b = new ArrayList<>();

        int set_number = 1;
        try{
            // Any exception in the try ends the method without a message and leaves the charts
            // empty. Examples are a null helper, an id or value string that is not a number, or
            // fewer than two points for the axis helpers.
            readingdataList = helper.get_ReadingData_Cummulative_Rishi_ana(
                    Integer.parseInt(read_id),Integer.parseInt(boreholeid_tab2));

            // With no rows, nothing is drawn and the date label stays unset.
            if (readingdataList.size() == 0){
                Toast.makeText(this, "Reading data not available.", Toast.LENGTH_SHORT).show();
                return;
            }

            List<Readingdata> data_readingdataList = new ArrayList<>();
            for (int j = readingdataList.size() - 1; j >= 0; j--) {
                data_readingdataList.add(readingdataList.get(j));
            }
            AbsoluteGraphModalData data_a = new AbsoluteGraphModalData();
            AbsoluteGraphModalData data_b = new AbsoluteGraphModalData();
            boolean set_closed = false;

            // The label shows the date of the first row in the list, the initial reading.
            mtvinitial_date.setText(readingdataList.get(0).getReading_datetime());
            // split the readings into one line per reading set
            for (int j = 0; j < readingdataList.size(); j++) {

                // Rows must be grouped by set number in ascending order from 1. For set numbers
                // 1,1,2,2,2, rows 0 and 1 fill the lists. Row 2 closes them as set 1, moves to set
                // 2 and is read again. The last three rows form the list that is appended after
                // the loop.
                Readingdata data = readingdataList.get(j);

                if (set_number == data.getReadingsetnumber_ana()) {

                    AbsoluteGraphModalData point_a = new AbsoluteGraphModalData();
                    AbsoluteGraphModalData point_b = new AbsoluteGraphModalData();
                    // The point's x is the absolute cumulative displacement and its y is the
                    // depth, both parsed from strings; the B point shares the same depth.
                    point_a.setAbsolute_X_A(Double.parseDouble(data.getA_Cumulativedisp_ana_absolute()));
                    point_a.setAbsolute_Y_A(Double.parseDouble(data.getDepth_ana()));
                    point_a.setSet_no_a(data.getReadingsetnumber_ana());

                    point_b.setAbsolute_X_B(Double.parseDouble(data.getB_Cumulativedisp_ana_absolute()));
                    point_b.setAbsolute_Y_B(Double.parseDouble(data.getDepth_ana()));
                    point_b.setSet_no_a(data.getReadingsetnumber_ana());

                    xy_axis_data_a.add(point_a);
                    xy_axis_data_b.add(point_b);

                    set_closed = false;

                } else {
                    // A skipped set number adds one empty list per gap, because each retry closes
                    // the now empty current list and advances by one.
                    _arrayList_lines.add(xy_axis_data_a);
                    _arrayList_lines180.add(xy_axis_data_b);
                    ++set_number;
                    set_closed = true;
                    // revisit this reading with the next set number
                    j = j - 1;

                    // Fresh lists are required here; clearing the old ones would empty the lists
                    // just stored.
                    xy_axis_data_a = new ArrayList<>();
                    xy_axis_data_b = new ArrayList<>();

                }

            }


            // The last set is never closed inside the loop, because its final row always goes
            // through the matching branch. It is appended here. set_closed is false whenever the
            // loop ran at least once.
            if (!set_closed && readingdataList.size()>0){
                _arrayList_lines.add(xy_axis_data_a);
            }

            if (!set_closed && readingdataList.size()>0){
                _arrayList_lines180.add(xy_axis_data_b);
            }


            // After the loop, xy_axis_data_a/b hold only the last reading set. They are refilled
            // with the points of all sets, from which the axis ranges of both charts are taken.
            xy_axis_data_a = new ArrayList<>();
            xy_axis_data_b = new ArrayList<>();
            // Both line lists have the same length, because every close and the final append touch
            // both, so the same index is safe for each.
            for (int j = 0; j < _arrayList_lines.size(); j++) {
                xy_axis_data_a.addAll((List<AbsoluteGraphModalData>) _arrayList_lines.get(j));
                xy_axis_data_b.addAll((List<AbsoluteGraphModalData>) _arrayList_lines180.get(j));
            }
            // Both charts are drawn only after every set is split and the full point lists are
            // rebuilt for the axis helpers.
            graph_style_A();
            graph_style_B();
        }catch (Exception e){

        }
    }


    public void getPreviousActivityData(){

        // If the intent has no extras, getExtras() returns null and the first line throws. All
        // strings then stay empty and helper stays null, so later parsing of the ids fails.
        try {

            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");
            site_name = getIntent().getExtras().getString("reding_sitename");
            borehole_name = getIntent().getExtras().getString("borehole_name");
            borehole_date = getIntent().getExtras().getString("borehole_date");

            mtvholename.setText(site_name + " - " + borehole_name);
            mtxt_title.setText(site_name);
            // helper is created only after all extras are read and the titles are set.
            helper = new DatabaseHelper(this);

        }catch (Exception e){

        }
    }


    public void getFindId(){
        // Must run after setContentView; the charts found here are looked up again in the
        // graph_style methods.
        mChart1 = (LineChart) findViewById(R.id.chart1);
        mChart2 = (LineChart) findViewById(R.id.chart2);
        mtxt_title = (TextView) findViewById(R.id.txt_title);
        mtvholename = (TextView) findViewById(R.id.tvholename);

        mtvinitial_date = (TextView) findViewById(R.id.tvinitial_date);
        mrvRelativeDateList = (RecyclerView) findViewById(R.id.rvpotlist);
    }

    public void getToolbarData(){
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);


        // Makes the layout's toolbar the action bar with no title text; the navigation arrow
        // finishes the activity.
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getFullScreenActivity(){
        // Hides the status bar by adding FLAG_FULLSCREEN to the window flags.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public float get_maxvalue(List<AbsoluteGraphModalData> list_pot_data){
        // Largest A displacement in the list; the list must hold at least one point, or get(0)
        // throws.
        float maxValue = (float) list_pot_data.get(0).getAbsolute_X_A();
        for (int i=1;i<list_pot_data.size();i++) {
            if (maxValue < list_pot_data.get(i).getAbsolute_X_A()) {
                maxValue = (float) list_pot_data.get(i).getAbsolute_X_A();
            }
        }
        return maxValue;
    }

    public float get_minvalue(List<AbsoluteGraphModalData> list_pot_data){
        // Smallest A displacement, scanned the same way; it needs a non-empty list.
        float minValue = (float) list_pot_data.get(0).getAbsolute_X_A();
        for (int i=1;i<list_pot_data.size();i++) {
            if (minValue > list_pot_data.get(i).getAbsolute_X_A()) {
                minValue = (float) list_pot_data.get(i).getAbsolute_X_A();
            }
        }
        return minValue;
    }

    public int get_maxDepth_lebelcount(List<AbsoluteGraphModalData> list_pot_data){
        // Depth span divided by the step between the first two points, plus 2. This assumes evenly
        // spaced depths with a nonzero step and needs two or more points. The else-if is enough
        // because the first point seeds both max and min.
        float max = (float) list_pot_data.get(0).getAbsolute_Y_A();
        float min = (float) list_pot_data.get(0).getAbsolute_Y_A();

        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_A() > max){
                max = (float) list_pot_data.get(i).getAbsolute_Y_A();
            }else if (list_pot_data.get(i).getAbsolute_Y_A() < min){
                min = (float) list_pot_data.get(i).getAbsolute_Y_A();
            }
        }
        // The absolute value keeps the step positive whether depths in the list rise or fall.
        float diff = (float) (list_pot_data.get(1).getAbsolute_Y_A() - list_pot_data.get(0).getAbsolute_Y_A());
        if (diff < 0){
            diff = (diff * -1);
        }
        int ylblcount = (int) ((max - min)/diff) + 2;

        return ylblcount;
    }

    public int get_x_lebelcount(List<AbsoluteGraphModalData> list_pot_data){
        // Same span-over-step count as get_maxDepth_lebelcount but minus 1: depths 0.5 to 10.0 in
        // steps of 0.5 give 19 - 1 = 18.
        float max = (float) list_pot_data.get(0).getAbsolute_Y_A();
        float min = (float) list_pot_data.get(0).getAbsolute_Y_A();

        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_A() > max){
                max = (float) list_pot_data.get(i).getAbsolute_Y_A();
            }else if (list_pot_data.get(i).getAbsolute_Y_A() < min){
                min = (float) list_pot_data.get(i).getAbsolute_Y_A();
            }
        }
        float diff = (float) (list_pot_data.get(1).getAbsolute_Y_A() - list_pot_data.get(0).getAbsolute_Y_A());
        if (diff < 0){
            diff = (diff * -1);
        }
        int ylblcount = (int) ((max - min)/diff) - 1;

        return ylblcount;
    }

    public float get_maxdepthvalue(List<AbsoluteGraphModalData> list_pot_data){
        // Returns the largest depth plus one step, so the deepest points sit one step inside the
        // end of the axis.
        float maxValue = (float) list_pot_data.get(0).getAbsolute_Y_A();

        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_A() > maxValue) {
                maxValue = (float) list_pot_data.get(i).getAbsolute_Y_A();
            }
        }

        float diff = (float) (list_pot_data.get(0).getAbsolute_Y_A() - list_pot_data.get(1).getAbsolute_Y_A());
        if (diff < 0){
            diff = (diff * -1);
        }
        maxValue = maxValue + diff;

        return maxValue;
    }

    public float get_mindepthvalue(List<AbsoluteGraphModalData> list_pot_data){
        // Returns the smallest depth minus one step; for a shallowest depth of 0.5 and a step of
        // 0.5, the axis starts at 0.0.
        float minValue = (float) list_pot_data.get(0).getAbsolute_Y_A();
        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_A() < minValue) {
                minValue = (float) list_pot_data.get(i).getAbsolute_Y_A();
            }
        }

        float diff = (float) (list_pot_data.get(1).getAbsolute_Y_A() - list_pot_data.get(0).getAbsolute_Y_A());
        if (diff < 0){
            diff = (diff * -1);
        }
        minValue = minValue - diff;

        return minValue;
    }



    //Graph B Function
    public float get_maxvalue_B(List<AbsoluteGraphModalData> list_pot_data){
        // The B helpers repeat the scans above over getAbsolute_X_B and getAbsolute_Y_B, with the
        // same preconditions.
        float maxValue = (float) list_pot_data.get(0).getAbsolute_X_B();
        for (int i=1;i<list_pot_data.size();i++) {
            if (maxValue < list_pot_data.get(i).getAbsolute_X_B()) {
                maxValue = (float) list_pot_data.get(i).getAbsolute_X_B();
            }
        }
        return maxValue;
    }

    public float get_minvalue_B(List<AbsoluteGraphModalData> list_pot_data){
        float minValue = (float) list_pot_data.get(0).getAbsolute_X_B();
        for (int i=1;i<list_pot_data.size();i++) {
            if (minValue > list_pot_data.get(i).getAbsolute_X_B()) {
                minValue = (float) list_pot_data.get(i).getAbsolute_X_B();
            }
        }
        return minValue;
    }

    public int get_maxDepth_lebelcount_B(List<AbsoluteGraphModalData> list_pot_data){
        // Label count for the depth axis of chart B: span divided by step, plus 2.
        float max = (float) list_pot_data.get(0).getAbsolute_Y_B();
        float min = (float) list_pot_data.get(0).getAbsolute_Y_B();

        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_B() > max){
                max = (float) list_pot_data.get(i).getAbsolute_Y_B();
            }else if (list_pot_data.get(i).getAbsolute_Y_B() < min){
                min = (float) list_pot_data.get(i).getAbsolute_Y_B();
            }
        }
        float diff = (float) (list_pot_data.get(1).getAbsolute_Y_B() - list_pot_data.get(0).getAbsolute_Y_B());
        if (diff < 0){
            diff = (diff * -1);
        }
        int ylblcount = (int) ((max - min)/diff) + 2;

        return ylblcount;
    }

    public int get_x_lebelcount_B(List<AbsoluteGraphModalData> list_pot_data){
        // Span divided by step, minus 1, over the B depths.
        float max = (float) list_pot_data.get(0).getAbsolute_Y_B();
        float min = (float) list_pot_data.get(0).getAbsolute_Y_B();

        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_B() > max){
                max = (float) list_pot_data.get(i).getAbsolute_Y_B();
            }else if (list_pot_data.get(i).getAbsolute_Y_B() < min){
                min = (float) list_pot_data.get(i).getAbsolute_Y_B();
            }
        }

        float diff = (float) (list_pot_data.get(1).getAbsolute_Y_B() - list_pot_data.get(0).getAbsolute_Y_B());

        if (diff < 0){
            diff = (diff * -1);
        }
        int ylblcount = (int) ((max - min)/diff) - 1;

        return ylblcount;
    }

    public float get_maxdepthvalue_B(List<AbsoluteGraphModalData> list_pot_data){
        // Largest B depth plus the step between the first two points.
        float maxValue = (float) list_pot_data.get(0).getAbsolute_Y_B();
        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_B() > maxValue) {
                maxValue = (float) list_pot_data.get(i).getAbsolute_Y_B();
            }
        }

        float diff = (float) (list_pot_data.get(0).getAbsolute_Y_B() - list_pot_data.get(1).getAbsolute_Y_B());

        if (diff < 0){
            diff = (diff * -1);
        }
        maxValue = maxValue + diff;

        return maxValue;
    }

    public float get_mindepthvalue_B(List<AbsoluteGraphModalData> list_pot_data){
        // Smallest B depth minus the step between the first two points.
        float minValue = (float) list_pot_data.get(0).getAbsolute_Y_B();
        for (int i=1;i<list_pot_data.size();i++) {
            if (list_pot_data.get(i).getAbsolute_Y_B() < minValue) {
                minValue = (float) list_pot_data.get(i).getAbsolute_Y_B();
            }
        }

        float diff = (float) (list_pot_data.get(1).getAbsolute_Y_B() - list_pot_data.get(0).getAbsolute_Y_B());

        if (diff < 0){
            diff = (diff * -1);
        }
        minValue = minValue - diff;

        return minValue;
    }

    public void get_borehole_reading(String boreholeid){

        // Queries the same rows again and marks each set's first row for the horizontal date list.
        DatabaseHelper db = new DatabaseHelper(this);

        // No exception is caught here, so read_id and boreholeid must both parse as integers.
        readingdataList = db.get_ReadingData_Cummulative_Rishi_ana(
                Integer.parseInt(read_id),Integer.parseInt(boreholeid));
        // Clearing first stops repeated calls from onResume from stacking entries.
        mcommulativeModelDataList.clear();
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


            // only the first reading of each set keeps its set number
            if (last_set_number == commulativeModelData.getReadingsetnumber_ana()) {
                // last_set_number advances by one instead of jumping to the row's value, so set
                // numbers must rise by one from 1. Sets 1,1,2,2 become 1,0,2,0, while sets 1,1,3,3
                // become 1,0,3,3.
                commulativeModelData.setReadingsetnumber_ana(0);
                mcommulativeModelDataList.add(commulativeModelData);
            } else {
                mcommulativeModelDataList.add(commulativeModelData);
                last_set_number++;
            }
        }

        // With an empty result no adapter is set, so the list keeps what it showed before.
        if (readingdataList.size() != 0) {
            //set Reading set Adapter to recycleview
            mrvRelativeDateList.setHasFixedSize(true);
            // A grid with one span laid out horizontally shows the entries as a single scrolling
            // row.
            GridLayoutManager llm = new GridLayoutManager(this, 1);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            mrvRelativeDateList.setLayoutManager(llm);
            // The adapter gets the raw rows and the marked copies in the same order, index for
            // index.
            AbsoluteDateTimeAdapter ca = new AbsoluteDateTimeAdapter(ProfileOfAbsoluteDisplacement.this, readingdataList,mcommulativeModelDataList);
            mrvRelativeDateList.setAdapter(ca);
        }
    }


}
