/*
 * Shows two depth profiles of cumulative displacement for one borehole reading, one chart for the
 * A values and one for the B values, plus a horizontal list of reading rows. onCreate reads the
 * intent extras and the view ids, then queries the database, groups the rows into one line per
 * reading set number and draws both charts. A flattened copy of all points sets each chart's axis
 * ranges. The per-set lists feed the datasets. onResume queries the same rows again and fills the
 * date list, marking only the first row of each set with its set number. Fields filled in onCreate
 * (read_id, boreholeid_tab2, the view references, helper) must be set before the graph and list
 * methods run.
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
import com.ixbevia.inclinometer.inclinometer.activity.adapter.RelativeDateTimeAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.CommulativeModelData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;
import com.ixbevia.inclinometer.inclinometer.activity.model.RelativeGraphModalData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ProfileOfRelativeDisplacementActivity extends AppCompatActivity  implements OnChartValueSelectedListener {
    /**
     * mChart1 plots A cumulative displacement against depth and mChart2 plots the B values. Both
     * are looked up again in graph_style_A and graph_style_B.
     */
    private LineChart mChart1;
    private LineChart mChart2;
    MenuItem menuItem;
    Toolbar mtoolbar;
    AppBarLayout mappbar;

    TextView mtvholename;
    TextView mtvinitial_date;
    /**
     * Filled from the intent in getPreviousActivityData. read_id and boreholeid_tab2 are parsed
     * with Integer.parseInt before each database query, so they must hold integer text by then.
     */
    String read_id="",boreholeid_tab2 = "",site_name="",borehole_name="",borehole_date="";

    /**
     * Line palette used by setData_A and setData_B, indexed by line number modulo its size. Both
     * charts therefore give the same reading set the same colour.
     */
    ArrayList<Integer> arrayListLine_Clr = new ArrayList<>();
   ArrayList<Integer> arrayListCircle_Clr = new ArrayList<>();
    RecyclerView mrvRelativeDateList;
    TextView mtxt_title;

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

        setContentView(R.layout.profile_of_relative_displacement);


        // The order matters. getFindId must run before getPreviousActivityData, which writes to
        // the text views. getPreviousActivityData must run before getReadingDataToSetGraph, which
        // needs read_id, boreholeid_tab2 and helper.
        getToolbarData();
        getFindId();
        getPreviousActivityData();
        getReadingDataToSetGraph();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_data, menu);
        // The menu item shows borehole_name, which has to be read from the intent before the menu
        // is built.
        menuItem = menu.findItem(R.id.sitename);
        menuItem.setTitle(borehole_name);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the reading list each time the activity returns to the foreground. Unlike the
        // graph path, this call is not wrapped in a try block, so an id that does not parse throws
        // here.
        get_borehole_reading(boreholeid_tab2);

    }

    /**
     * Selecting a point only logs its displacement, depth and dataset index. Nothing else reacts
     * to it.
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
     * Sets up the A chart, displacement across and depth down, from xy_axis_data_a. It then builds
     * its datasets. The list must hold at least two points because the depth helpers read the
     * first two entries.
     */
    public void graph_style_A() {


        mChart1 = findViewById(R.id.chart1);
        mChart1.setOnChartValueSelectedListener(this);
        mChart1.setDrawGridBackground(false);
        mChart1.getAxisRight().setDrawGridLines(false);
        mChart1.getAxisLeft().setDrawGridLines(true);
        mChart1.getXAxis().setDrawGridLines(true);
        // The arguments are left, top, right, bottom. The negative side values pull the plot area
        // outward by 5 on each side.
        mChart1.setExtraOffsets(-5, 2, -5, 2);
        mChart1.getDescription().setEnabled(false);


        // enable touch gestures
        mChart1.setTouchEnabled(true);


        // enable scaling and dragging
        mChart1.setDragEnabled(true);
        mChart1.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart1.setPinchZoom(true);


        XAxis xl = mChart1.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Keeps the first and last displacement labels inside the chart instead of letting them be
        // cut off at the edges.
        xl.setAvoidFirstLastClipping(true);

        mChart1.setAutoScaleMinMaxEnabled(true);

        get_x_lebelcount(xy_axis_data_a);
        float xmin = get_minvalue(xy_axis_data_a);
        float xmax = get_maxvalue(xy_axis_data_a);
        // The displacement axis is padded by 30 units on each side of the extreme values of all
        // sets. With values from -12 to 40, it spans -42 to 70.
        xl.setAxisMinimum(xmin - 30);
        xl.setAxisMaximum(xmax + 30);
        // Forces exactly six evenly spaced labels over the padded range. For -42 to 70 they fall
        // 22.4 apart.
        xl.setLabelCount(6, true);
        xl.setDrawLimitLinesBehindData(true);


        // The depth axis is widened by one depth step at each end. With depths 0.5 to 10 in steps
        // of 0.5, it runs from 0 to 10.5.
        float miny = get_mindepthvalue(xy_axis_data_a);
        float maxy = get_maxdepthvalue(xy_axis_data_a);
        int lebelcount = get_maxDepth_lebelcount(xy_axis_data_a);


        // leftAxis carries depth and is inverted so that depth grows downward.
        YAxis leftAxis = mChart1.getAxisLeft();
        leftAxis.setInverted(true);
        leftAxis.setAxisMinimum(miny);
        leftAxis.setAxisMaximum(maxy);
        // The label count is one per depth step plus two. For the depths above it is 21.
        leftAxis.setLabelCount(lebelcount);


        // rightAxis is enabled without labels, so only its line frames the chart.
        YAxis rightAxis = mChart1.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false);

        // add data
        setData_A();

        Legend l = mChart1.getLegend();
        // The legend form is hidden. Every dataset has an empty label, so a legend would carry no
        // text.
        l.setForm(Legend.LegendForm.NONE);

        // Forces a redraw so the new data and axis settings appear at once.
        mChart1.invalidate();


    }

    /**
     * Mirror of graph_style_A for the B values. It reads xy_axis_data_b, uses the _B helpers and
     * fills mChart2 through setData_B.
     */
    public void graph_style_B() {


        mChart2 = findViewById(R.id.chart2);
        mChart2.setOnChartValueSelectedListener(this);
        mChart2.setDrawGridBackground(false);
        mChart2.getAxisRight().setDrawGridLines(false);
        mChart2.getAxisLeft().setDrawGridLines(true);
        mChart2.getXAxis().setDrawGridLines(true);
        mChart2.setExtraOffsets(-5, 2, -5, 2);
        mChart2.getDescription().setEnabled(false);



        // enable touch gestures
        mChart2.setTouchEnabled(true);

        // enable scaling and dragging
        mChart2.setDragEnabled(true);
        mChart2.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart2.setPinchZoom(true);


        XAxis xl2 = mChart2.getXAxis();
        xl2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl2.setAvoidFirstLastClipping(true);

        mChart2.setAutoScaleMinMaxEnabled(true);

        get_x_lebelcount_B(xy_axis_data_b);
        float xmin = get_minvalue_B(xy_axis_data_b);
        float xmax = get_maxvalue_B(xy_axis_data_b);
        xl2.setAxisMinimum(xmin - 30);
        xl2.setAxisMaximum(xmax + 30);
        xl2.setLabelCount(6, true);
        xl2.setDrawLimitLinesBehindData(true);


        float miny = get_mindepthvalue_B(xy_axis_data_b);
        float maxy = get_maxdepthvalue_B(xy_axis_data_b);
        int lebelcount = get_maxDepth_lebelcount_B(xy_axis_data_b);


        YAxis leftAxis = mChart2.getAxisLeft();
        leftAxis.setInverted(true);
        leftAxis.setAxisMinimum(miny);
        leftAxis.setAxisMaximum(maxy);
        leftAxis.setLabelCount(lebelcount);


        YAxis rightAxis = mChart2.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false);

        // add data
        setData_B();

        Legend l2= mChart2.getLegend();
        l2.setForm(Legend.LegendForm.NONE);

        mChart2.invalidate();

    }

    /**
     * Turns each group in _arrayList_lines into one LineDataSet of (A displacement, depth) points.
     * Every set is bound to the left, depth axis.
     */
    private void setData_A() {


        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> values = new ArrayList<>();



        // A group with no points creates no dataset, but it still uses up its colour index i.
        for (int i = 0; i < _arrayList_lines.size(); i++) {
            List<RelativeGraphModalData> linePoints = _arrayList_lines.get(i);

            for (int j = 0; j < linePoints.size(); j++) {
                RelativeGraphModalData xy_axis_data = linePoints.get(j);
                double a_axis = xy_axis_data.getRelative_X_A();
                double depth = xy_axis_data.getRelative_Y_A();

                String x_axis = String.valueOf(a_axis);
                String y_axis = String.valueOf(depth);

                // The double is passed through its string form and parsed back as a float, because
                // Entry holds floats.
                values.add(new Entry(Float.parseFloat(x_axis), Float.parseFloat(y_axis)));

                // A dataset is built only when the last point of the group has been added.
                if (linePoints.size() == j + 1) {

                    // MPAndroidChart expects entries sorted by x. As a result, each line joins its
                    // points in order of displacement, not depth.
                    Collections.sort(values, new EntryXComparator());
                    // create a dataset and give it a type
                    LineDataSet set1 = new LineDataSet(values, "");
                    set1.setMode(LineDataSet.Mode.LINEAR);
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);


                    set1.setDrawValues(false);
                    set1.setLineWidth(1.5f);
                    set1.setCircleRadius(3f);


                    // The set index picks the colour. The palette holds seven colours, which
                    // repeat from the eighth set on.
                    set1.setColor(arrayListLine_Clr.get(i % arrayListLine_Clr.size()));
                    set1.setCircleColor(arrayListLine_Clr.get(i % arrayListLine_Clr.size()));

                    dataSets.add(set1);
                    // A fresh list is needed because the finished dataset keeps a reference to the
                    // old one.
                    values = new ArrayList<>();
                }
            }
        }


        LineData data = new LineData(dataSets);
        mChart1.setData(data);

    }

    /**
     * Same as setData_A, using the B displacement and B depth of each point from
     * _arrayList_lines180, and setting the data on mChart2.
     */
    private void setData_B() {


        List<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> values = new ArrayList<>();



        for (int i = 0; i < _arrayList_lines180.size(); i++) {
            List<RelativeGraphModalData> linePoints = _arrayList_lines180.get(i);

            for (int j = 0; j < linePoints.size(); j++) {
                RelativeGraphModalData xy_axis_data = linePoints.get(j);
                double b_axis = xy_axis_data.getRelative_X_B();
                double depth = xy_axis_data.getRelative_Y_B();

                String x_axis = String.valueOf(b_axis);
                String y_axis = String.valueOf(depth);

                values.add(new Entry(Float.parseFloat(x_axis), Float.parseFloat(y_axis)));

                if (linePoints.size() == j + 1) {

                    Collections.sort(values, new EntryXComparator());
                    // create a dataset and give it a type
                    LineDataSet set1 = new LineDataSet(values, "");
                    set1.setMode(LineDataSet.Mode.LINEAR);
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);


                    set1.setDrawValues(false);
                    set1.setLineWidth(1.5f);
                    set1.setCircleRadius(3f);


                    set1.setColor(arrayListLine_Clr.get(i % arrayListLine_Clr.size()));
                    set1.setCircleColor(arrayListLine_Clr.get(i % arrayListLine_Clr.size()));

                    dataSets.add(set1);
                    values = new ArrayList<>();
                }
            }
        }


        LineData data = new LineData(dataSets);
        mChart2.setData(data);

    }


    /**
     * Filled by both getReadingDataToSetGraph and get_borehole_reading. The onResume query
     * replaces the list used for the graph.
     */
    List<Readingdata> readingdataList;
    /**
     * During grouping these hold the points of the set being built. After grouping they are
     * refilled with every point and used only for axis ranges.
     */
    List<RelativeGraphModalData> xy_axis_data_a = new ArrayList<>();
    List<RelativeGraphModalData> xy_axis_data_b = new ArrayList<>();

    /**
     * Loads the cumulative readings and splits them into per-set lines for both charts. It then
     * fills the range lists and draws both graphs. Any exception ends the method at that point
     * without a message.
     */
    public void  getReadingDataToSetGraph() {

        // Reading set numbers are matched starting from 1 and counting up.
        int set_id = 1;
        xy_axis_data_a = new ArrayList<>();
        xy_axis_data_b= new ArrayList<>();

        try {
            readingdataList = helper.get_ReadingData_Cummulative_Rishi_ana(Integer.parseInt(read_id), Integer.parseInt(boreholeid_tab2));

            // With no rows, a short toast is shown and neither chart is set up.
            if (readingdataList.size() == 0) {
                Toast.makeText(this, "Reading data not available.", Toast.LENGTH_SHORT).show();
                return;
            }

            List<Readingdata> readingdataList_new = new ArrayList<>();
            for (int i = readingdataList.size() - 1; i >= 0; i--) {
                Readingdata readingdata = readingdataList.get(i);
                readingdataList_new.add(readingdata);
            }


            // True only right after a set has been closed. It tells the code after the loop
            // whether the last set still needs to be stored.
            boolean isLastSetDataNotAdded = false;
            RelativeGraphModalData xy_axis_data_a1 = new RelativeGraphModalData();
            RelativeGraphModalData xy_axis_data_b1 = new RelativeGraphModalData();
            // The view shows the date of the first reading in the list, the initial one.
            mtvinitial_date.setText(readingdataList.get(0).getReading_datetime());
            // readings are grouped into one line per reading set number
            for (int i = 0; i < readingdataList.size(); i++) {
                Readingdata readingdata = readingdataList.get(i);

                // A row whose set number equals set_id is turned into one A point and one B point
                // at the same depth.
                if (set_id == readingdata.getReadingsetnumber_ana()) {

                    xy_axis_data_a1 = new RelativeGraphModalData();
                    xy_axis_data_b1 = new RelativeGraphModalData();
                    xy_axis_data_a1.setRelative_X_A(Double.parseDouble(readingdata.getA_Cumulativedisp_ana()));
                    xy_axis_data_a1.setRelative_Y_A(Double.parseDouble(readingdata.getDepth_ana()));
                    xy_axis_data_a1.setSet_no_a(readingdata.getReadingsetnumber_ana());


                    xy_axis_data_b1.setRelative_X_B(Double.parseDouble(readingdata.getB_Cumulativedisp_ana()));
                    xy_axis_data_b1.setRelative_Y_B(Double.parseDouble(readingdata.getDepth_ana()));
                    xy_axis_data_b1.setSet_no_b(readingdata.getReadingsetnumber_ana());

                    xy_axis_data_a.add(xy_axis_data_a1);
                    xy_axis_data_b.add(xy_axis_data_b1);
                    isLastSetDataNotAdded = false;
                } else {
                    // A row from another set closes the current one: both groups are stored and
                    // set_id moves on. For set numbers 1,1,2, the third row stores the line for
                    // set 1 and then joins set 2. If the number jumps from 1 to 3, an empty line
                    // is stored for set 2.
                    _arrayList_lines.add(xy_axis_data_a);
                    _arrayList_lines180.add(xy_axis_data_b);
                    set_id++;
                    // Stepping i back makes the loop look at the same row again against the new
                    // set_id, so that row is not lost.
                    i--;
                    xy_axis_data_a = new ArrayList<>();
                    xy_axis_data_b = new ArrayList<>();
                    isLastSetDataNotAdded = true;
                }


            }


            // The loop only stores a set when a row from another set follows, so the last set is
            // added here.
            if (isLastSetDataNotAdded == false && readingdataList.size() > 0) {
                _arrayList_lines.add(xy_axis_data_a);
            }
            if (isLastSetDataNotAdded == false && readingdataList.size() > 0) {
                _arrayList_lines180.add(xy_axis_data_b);
            }

            // Axis ranges in graph_style_A and graph_style_B are taken from xy_axis_data_a and
            // xy_axis_data_b, refilled here with the points of all reading sets.
            xy_axis_data_a = new ArrayList<>();
            xy_axis_data_b = new ArrayList<>();
            // The two line lists grow in pairs, so index i is valid in both.
            for (int i = 0; i < _arrayList_lines.size(); i++) {
                xy_axis_data_a.addAll(_arrayList_lines.get(i));
                xy_axis_data_b.addAll(_arrayList_lines180.get(i));
            }
            // The graphs are drawn only after the flattening, because their axis ranges come from
            // the full point lists.
            graph_style_A();
            graph_style_B();
        } catch (Exception ex) {

        }
    }

    /**
     * Created in getPreviousActivityData and still null if that method failed before reaching the
     * assignment.
     */
    DatabaseHelper helper;
    /**
     * One list of points per reading set, in set-number order. _arrayList_lines180 holds the
     * matching B points.
     */
    ArrayList<List<RelativeGraphModalData>> _arrayList_lines = new ArrayList<>();
    ArrayList<List<RelativeGraphModalData>> _arrayList_lines180 = new ArrayList<>();
    HashMap<Float, ArrayList<Entry>> hashMap = new HashMap<>();

    /**
     * Reads the extras passed in by the caller and shows the site and borehole names. Missing
     * extras throw inside the try block, which leaves the fields at their defaults and helper
     * unset.
     */
    public void getPreviousActivityData() {
        try {
            read_id = getIntent().getExtras().getString("read_id");
            boreholeid_tab2 = getIntent().getExtras().getString("boreholeid_tab2");
            site_name = getIntent().getExtras().getString("reding_sitename");
            borehole_name = getIntent().getExtras().getString("borehole_name");
            borehole_date = getIntent().getExtras().getString("borehole_date");
            // mtvholename and mtxt_title must already be looked up by getFindId.
            mtvholename.setText(site_name + " - " + borehole_name);
            mtxt_title.setText(site_name);

            helper = new DatabaseHelper(ProfileOfRelativeDisplacementActivity.this);
        } catch (Exception ex) {

        }
    }


    /**
     * Looks up the views from the layout set in onCreate, so it must run after setContentView.
     */
    public void getFindId() {
        mChart1 = findViewById(R.id.chart1);

        mChart2 = findViewById(R.id.chart2);
        mtxt_title = findViewById(R.id.txt_title);
        mtvholename = findViewById(R.id.tvholename);
        mtvinitial_date = findViewById(R.id.tvinitial_date);
        mrvRelativeDateList = findViewById(R.id.rvpotlist);
    }

    /**
     * Installs the toolbar as the action bar, with an up arrow that closes the activity.
     */
    public void getToolbarData() {
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        final ActionBar actionBar = getSupportActionBar();
        // Clearing the title leaves the toolbar space to the menu item that shows the borehole
        // name.
        ProfileOfRelativeDisplacementActivity.this.getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the window fullscreen flag. It is not called from onCreate.
     */
    public void getFullScreenActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Largest A displacement found by a linear scan. The list must not be empty, because the first
     * element is read without a check.
     */
    public float get_maxvalue(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_X_A();
        for (int i = 1; i < list.size(); i++) {
            if (a < list.get(i).getRelative_X_A()) {
                a = (float) list.get(i).getRelative_X_A();
            }
        }
        return a;
    }

    /**
     * Smallest A displacement found by the same scan. The list must not be empty.
     */
    public float get_minvalue(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_X_A();
        for (int i = 1; i < list.size(); i++) {
            if (a > list.get(i).getRelative_X_A()) {
                a = (float) list.get(i).getRelative_X_A();
            }
        }
        return a;
    }

    float ylablecountd = 0;
    /**
     * Counts depth labels as the depth range divided by the step between the first two points,
     * plus two. The list needs at least two points.
     */
    public int get_maxDepth_lebelcount(List<RelativeGraphModalData> list) {
        float max_a = 0;
        float min_a = 0;


        max_a = (float) list.get(0).getRelative_Y_A();
        min_a = (float) list.get(0).getRelative_Y_A();

        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_A() > max_a) {
                max_a = (float) list.get(i).getRelative_Y_A();
            } else if (list.get(i).getRelative_Y_A() < min_a) {
                min_a = (float) list.get(i).getRelative_Y_A();
            }
        }


        // The step is taken from the first two points only, so it assumes even spacing. If those
        // two points have the same depth, the division below is by zero.
        float depth_step = (float) (list.get(1).getRelative_Y_A() - list.get(0).getRelative_Y_A());

        if (depth_step < 0) {
            depth_step = depth_step * -1;
        }

        // For depths 0.5 to 10 and a step of 0.5: (9.5 / 0.5) + 2 = 21.
        int i = (int) ((max_a - min_a) / depth_step) + 2;


        return i;
    }

    /**
     * Uses the same depth range and step as get_maxDepth_lebelcount, but subtracts one. For depths
     * 0.5 to 10 and a step of 0.5 it returns 18.
     */
    public int get_x_lebelcount(List<RelativeGraphModalData> list) {

        float max_a = 0;
        float min_a = 0;


        max_a = (float) list.get(0).getRelative_Y_A();
        min_a = (float) list.get(0).getRelative_Y_A();

        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_A() > max_a) {
                max_a = (float) list.get(i).getRelative_Y_A();
            } else if (list.get(i).getRelative_Y_A() < min_a) {
                min_a = (float) list.get(i).getRelative_Y_A();
            }
        }


        float depth_step = (float) (list.get(1).getRelative_Y_A() - list.get(0).getRelative_Y_A());

        if (depth_step < 0) {
            depth_step = depth_step * -1;
        }

        int i = (int) ((max_a - min_a) / depth_step) - 1;


        return i;
    }

    /**
     * Deepest A depth plus one step, using the absolute gap between the first two points. For a
     * maximum of 10 and a step of 0.5 it returns 10.5.
     */
    public float get_maxdepthvalue(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_Y_A();

        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_A() > a) {
                a = (float) list.get(i).getRelative_Y_A();
            }
        }

        float b = (float) (list.get(0).getRelative_Y_A() - list.get(1).getRelative_Y_A());
        if (b < 0) {
            b = b * -1;
        }

        return a + b;
    }

    /**
     * Shallowest A depth minus one step. For a minimum of 0.5 and a step of 0.5 it returns 0.
     */
    public float get_mindepthvalue(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_Y_A();

        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_A() < a) {
                a = (float) list.get(i).getRelative_Y_A();
            }
        }

        float b = (float) (list.get(1).getRelative_Y_A() - list.get(0).getRelative_Y_A());
        if (b < 0) {
            b = b * -1;
        }

        return a - b;
    }

    /**
     * Largest B displacement by linear scan. The list must not be empty.
     */
    public float get_maxvalue_B(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_X_B();
        for (int i = 1; i < list.size(); i++) {
            if (a < list.get(i).getRelative_X_B()) {
                a = (float) list.get(i).getRelative_X_B();
            }
        }
        return a;
    }

    /**
     * Smallest B displacement by linear scan. The list must not be empty.
     */
    public float get_minvalue_B(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_X_B();
        for (int i = 1; i < list.size(); i++) {
            if (a > list.get(i).getRelative_X_B()) {
                a = (float) list.get(i).getRelative_X_B();
            }
        }
        return a;
    }

    /**
     * B version of get_maxDepth_lebelcount: (range / step) + 2, with the step taken from the first
     * two B depths.
     */
    public int get_maxDepth_lebelcount_B(List<RelativeGraphModalData> list) {
        float max_b = 0;
        float min_b = 0;


        max_b = (float) list.get(0).getRelative_Y_B();
        min_b = (float) list.get(0).getRelative_Y_B();

        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_B() > max_b) {
                max_b = (float) list.get(i).getRelative_Y_B();
            } else if (list.get(i).getRelative_Y_B() < min_b) {
                min_b = (float) list.get(i).getRelative_Y_B();
            }
        }


        float depth_step = (float) (list.get(1).getRelative_Y_B() - list.get(0).getRelative_Y_B());

        if (depth_step < 0) {
            depth_step = depth_step * -1;
        }

        int i = (int) ((max_b - min_b) / depth_step) + 2;


        return i;
    }

    /**
     * B version of get_x_lebelcount: (range / step) - 1 over the B depths.
     */
    public int get_x_lebelcount_B(List<RelativeGraphModalData> list) {

        float max_b = 0;
        float min_b = 0;


        max_b = (float) list.get(0).getRelative_Y_B();
        min_b = (float) list.get(0).getRelative_Y_B();

        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_B() > max_b) {
                max_b = (float) list.get(i).getRelative_Y_B();
            } else if (list.get(i).getRelative_Y_B() < min_b) {
                min_b = (float) list.get(i).getRelative_Y_B();
            }
        }


        float depth_step = (float) (list.get(1).getRelative_Y_B() - list.get(0).getRelative_Y_B());

        if (depth_step < 0) {
            depth_step = depth_step * -1;
        }

        int i = (int) ((max_b - min_b) / depth_step) - 1;


        return i;
    }

    /**
     * Deepest B depth plus the absolute step between the first two B points.
     */
    public float get_maxdepthvalue_B(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_Y_B();
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_B() > a) {
                a = (float) list.get(i).getRelative_Y_B();
            }
        }

        float b = (float) (list.get(0).getRelative_Y_B() - list.get(1).getRelative_Y_B());
        if (b < 0) {
            b = b * -1;
        }

        return a + b;
    }

    /**
     * Shallowest B depth minus the absolute step between the first two B points.
     */
    public float get_mindepthvalue_B(List<RelativeGraphModalData> list) {
        float a = 0;
        a = (float) list.get(0).getRelative_Y_B();
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getRelative_Y_B() < a) {
                a = (float) list.get(i).getRelative_Y_B();
            }
        }

        float b = (float) (list.get(1).getRelative_Y_B() - list.get(0).getRelative_Y_B());
        if (b < 0) {
            b = b * -1;
        }

        return a - b;
    }

    /**
     * Rows handed to the date list adapter. It is cleared on each refresh so repeated onResume
     * calls do not pile up rows.
     */
    ArrayList<CommulativeModelData> mcommulativeModelDataList = new ArrayList<CommulativeModelData>();
    /**
     * Queries the cumulative readings again and copies each row into a CommulativeModelData. It
     * keeps the set number only on the first row of each set. It then binds both lists to a
     * horizontal RecyclerView.
     */
    public void get_borehole_reading(String boreHoleId) {

        int i;


        // A new DatabaseHelper is made here rather than reusing helper.
        DatabaseHelper db = new DatabaseHelper(ProfileOfRelativeDisplacementActivity.this);
        readingdataList = db.get_ReadingData_Cummulative_Rishi_ana(Integer.parseInt(read_id), Integer.parseInt(boreHoleId));
        mcommulativeModelDataList.clear();
        // Reset so the first row, numbered 1, counts as the start of a new set.
        last_set_number = 0;

        for (i = 0; i < readingdataList.size(); i++) {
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


            // last_set_number holds the set number of the previous row. The first row of each new
            // set keeps its number and bumps last_set_number; later rows of the same set are stored
            // with set number 0. For sets 1,1,2,2 this stores 1,0,2,0. It assumes set numbers go up
            // by one each time they change.
            if (last_set_number == commulativeModelData.getReadingsetnumber_ana()) {
                commulativeModelData.setReadingsetnumber_ana(0);

                mcommulativeModelDataList.add(commulativeModelData);

            } else {
                mcommulativeModelDataList.add(commulativeModelData);
                last_set_number++;
            }
        }


        // With no rows, the RecyclerView is left without a layout manager or adapter.
        if (readingdataList.size() != 0) {
            mrvRelativeDateList.setHasFixedSize(true);

            GridLayoutManager layoutManager = new GridLayoutManager(ProfileOfRelativeDisplacementActivity.this, 1);
            // A one-span grid laid out horizontally scrolls as a single row.
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            mrvRelativeDateList.setLayoutManager(layoutManager);
            // The adapter receives both the raw rows and the copies with set numbers cleared after
            // the first row of each set.
            final RelativeDateTimeAdapter recyclerViewAdapter = new RelativeDateTimeAdapter(ProfileOfRelativeDisplacementActivity.this, readingdataList, mcommulativeModelDataList);
            mrvRelativeDateList.setAdapter(recyclerViewAdapter);
        }
    }


    int k = 0;
    int l = 1;
    /**
     * The set number of the row last examined in get_borehole_reading, kept between rows of one
     * pass.
     */
    int last_set_number = 0;

}
