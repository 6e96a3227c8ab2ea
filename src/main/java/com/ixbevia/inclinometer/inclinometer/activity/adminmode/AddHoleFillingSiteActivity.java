/*
 * Form for adding a borehole to a site or editing an existing one, chosen by the extras it is
 * started with. onCreate binds the toolbar, scroll view, text fields and two spinners, then copies
 * any incoming extras into the fields. A borehole_id_tbl2 above zero sets update mode, relabels
 * the button and moves both spinners to the stored reading type and interval. The button's
 * listener checks that the name and both depths are filled, numeric and ordered, and builds an
 * Addhole from the fields and spinners. It then updates, inserts when a site id above zero is
 * known, or writes nothing, and closes on success.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adminmode;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;

public class AddHoleFillingSiteActivity extends AppCompatActivity{
    EditText metholename, metbottomdepth, mettopdepth, metinterval, metunits, metdescription,metAo;
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    DatabaseHelper helper;
    Button mbtnAddhole;
    Spinner mspinner_reading;
    Spinner spetinterval;
    /**
     * Zero means a new hole; a positive id from the extras makes the form edit that record and is
     * copied into the saved Addhole.
     */
    int borehole_id_tbl2 = 0;
    /**
     * Site the new hole belongs to; an insert happens only when this is above zero, and it stays
     * zero when the extra is absent.
     */
    int siteid = 0;
    /**
     * Set only in onCreate when borehole_id_tbl2 is above zero; it picks update over insert on
     * save.
     */
    boolean isUpdate = false;
    /**
     * The word put into the result toast, for example "Successfully Update" or "Failed Insertion
     * ...".
     */
    String message="Insertion";
    /**
     * Hold the last item text reported by each spinner's listener; the saved reading and interval
     * come from these, not from the extras. The interval one starts as null, the reading one as
     * "Bottom to top".
     */
    String selectedItemSpinner,selectedItemSpinnerReading="Bottom to top";
    /**
     * Reading type from the extras, used only to preselect the reading spinner.
     */
    String mreadingtype="Bottom to top";
    /**
     * Interval text from the extras, matched against fixed strings to preselect the interval
     * spinner.
     */
    String mgetInterval="0.5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_add_hole_filling_data);
        // An exception while binding views is caught and ignored, leaving the view that failed and
        // every later one null.
        try {

            mtoolbar = (Toolbar) findViewById(R.id.toolbar);
            mappbar = (AppBarLayout) findViewById(R.id.appbar);
            setSupportActionBar(mtoolbar);
            //for side arrow in action bar
            ActionBar actionBar = this.getSupportActionBar();

            // Clears the title so the toolbar shows only the up arrow, which the listener below
            // turns into closing this screen.
            getSupportActionBar().setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // The scroll view takes focus before its children, and every touch asks focus for the
            // touched view. Touching outside an edited field moves focus off it. Returning false
            // lets the scroll view still handle the touch.
            ScrollView sv = (ScrollView) findViewById(R.id.scrollView);
            sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            sv.setFocusable(true);
            sv.setFocusableInTouchMode(true);
            sv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocusFromTouch();
                    return false;
                }
            });
            helper = new DatabaseHelper(this);
            metbottomdepth = (EditText) findViewById(R.id.etbottomdepth);
            mettopdepth = (EditText) findViewById(R.id.ettopdepth);
            mspinner_reading=(Spinner)findViewById(R.id.spinner_reading);
// Spinner selection listener
            mspinner_reading.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v,
                                           int position, long l) {
                    // Stores the chosen entry's text, which is saved later as the reading.
                    selectedItemSpinnerReading = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spetinterval=(Spinner)findViewById(R.id.etinterval);
// Spinner selection listener
            spetinterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v,
                                           int position, long l) {
                    // Stores the chosen entry's text, which is saved later as the interval.
                    selectedItemSpinner = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            metunits = (EditText) findViewById(R.id.etunits);
            metdescription = (EditText) findViewById(R.id.etdescription);
            metAo = (EditText) findViewById(R.id.etAo);
            metholename = (EditText) findViewById(R.id.etholename);
            mbtnAddhole = (Button) findViewById(R.id.btnAddhole);


        }catch (Exception e){}
        // When the activity starts without extras, getExtras returns null and the first read
        // throws. The catch leaves the fields empty and both ids at zero, so the form stays in add
        // mode.
        try{
        // Receive data
        Bundle extras = getIntent().getExtras();
        String getHolename = extras.getString("getHolename");
        String getBottomdepth = extras.getString("getBottomdepth");
        String getTopdepth = extras.getString("getTopdepth");
             mgetInterval = extras.getString("getInterval");
        String getDescriptions = extras.getString("getDescriptions");
        String getAomemo = extras.getString("getAomemo");
        // Display details
        metholename.setText(getHolename);
        metbottomdepth.setText(getBottomdepth);
        mettopdepth.setText(getTopdepth);
        metunits.setText(extras.getString("getUnits"));

        metdescription.setText(getDescriptions);
        metAo.setText(getAomemo);
            // Missing int keys read as 0, so a start with only a siteid leaves borehole_id_tbl2 at
            // zero and the form in add mode.
            borehole_id_tbl2 = extras.getInt("borehole_id_tbl2");
            siteid= extras.getInt("siteid");
            mreadingtype= extras.getString("readingtype");
        }catch (Exception e){}
        if (borehole_id_tbl2 > 0) {
            try{
            isUpdate=true;
            mbtnAddhole.setText("Update Hole");
            // The comparison ignores case, so "Top To Bottom" selects entry 1; every other value,
            // "bottom to top" included, selects entry 0.
            if (mreadingtype.toLowerCase().equalsIgnoreCase("top to bottom"))
            mspinner_reading.setSelection(1);
            else
                if (mreadingtype.toLowerCase().equalsIgnoreCase("bottom to top"))
            mspinner_reading.setSelection(0);
            else
                mspinner_reading.setSelection(0);
            //Interval
            if (mgetInterval.equals("0.5")) {
                // Intervals map to spinner entries in steps of 0.5, with position = value / 0.5 −
                // 1, so "0.5" gives 0 and "2.5" gives 4.
                spetinterval.setSelection(0);
            } else if (mgetInterval.equals("1.0")) {
                spetinterval.setSelection(1);
            } else if (mgetInterval.equals("1.5")) {
                spetinterval.setSelection(2);
            } else if (mgetInterval.equals("2.0")) {
                spetinterval.setSelection(3);
            } else if (mgetInterval.equals("2.5")) {
                spetinterval.setSelection(4);
            } else if (mgetInterval.equals("3.0")) {
                spetinterval.setSelection(5);
            }  else if (mgetInterval.equals("3.5")) {
                spetinterval.setSelection(6);
            }  else if (mgetInterval.equals("4.0")) {
                spetinterval.setSelection(7);
            }  else if (mgetInterval.equals("4.5")) {
                spetinterval.setSelection(8);
            } else if (mgetInterval.equals("5.0")) {
                spetinterval.setSelection(9);
            }  else if (mgetInterval.equals("5.5")) {
                spetinterval.setSelection(10);
            }  else if (mgetInterval.equals("6.0")) {
                spetinterval.setSelection(11);
            } else if (mgetInterval.equals("6.5")) {
                spetinterval.setSelection(12);
            } else if (mgetInterval.equals("7.0")) {
                spetinterval.setSelection(13);
            } else if (mgetInterval.equals("7.5")) {
                spetinterval.setSelection(14);
            } else if (mgetInterval.equals("8.0")) {
                spetinterval.setSelection(15);
            } else if (mgetInterval.equals("8.5")) {
                spetinterval.setSelection(16);
            } else if (mgetInterval.equals("9.0")) {
                spetinterval.setSelection(17);
            } else if (mgetInterval.equals("9.5")) {
                spetinterval.setSelection(18);
            }  else if (mgetInterval.equals("10")) {
                // The last entry is matched as "10" without ".0"; by the same rule it is position
                // 19.
                spetinterval.setSelection(19);
            } else {
                // Interval text that matches none of the strings above falls back to the first
                // entry.
                spetinterval.setSelection(0);

            }
            }catch (Exception e)
            {
                // A failure here, such as a missing readingtype leaving mreadingtype null, is
                // printed and the rest of the spinner setup is skipped.
                System.out.println("dkppp"+e.getMessage());
            }
        }


        mbtnAddhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String holename = metholename.getText().toString();
                // Reading and interval come from the spinner fields, so interval stays null if the
                // interval spinner never reported a selection.
                String reading = selectedItemSpinnerReading;
                String interval = selectedItemSpinner;
                String units = metunits.getText().toString();
                String descript = metdescription.getText().toString();
                String ao = metAo.getText().toString();

                // The checks run in form order and stop at the first empty field, which gets focus
                // and an inline error.
                if(metholename.getText().toString().length()<=0)
                {
                    requestFocus(metholename);
                    metholename.setError("Enter BoreHole Name");
                    return;
                }
                if(metbottomdepth.getText().toString().length()<=0)
                {
                    requestFocus(metbottomdepth);
                    metbottomdepth.setError("Enter Bottom Depth");
                    return;
                }

                if(mettopdepth.getText().toString().length()<=0)
                {
                    requestFocus(mettopdepth);
                    mettopdepth.setError("Enter Top Depth");
                    return;
                }

                // Depths are stored in double form, e.g. "12" → "12.0". Text that is no number,
                // such as a lone ".", is refused and nothing is saved.
                String bottomdepth, topdepth;
                try {
                    bottomdepth = String.valueOf(Double.parseDouble(metbottomdepth.getText().toString()));
                    topdepth = String.valueOf(Double.parseDouble(mettopdepth.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(AddHoleFillingSiteActivity.this, "Enter valid depth", Toast.LENGTH_SHORT).show();
                    return;
                }

                Float bottom;
                Float top;
                bottom=0f;
                top=0f;
                // The order check parses the raw text again as floats. Top "5" with bottom "3" is
                // refused, while equal depths pass.
                top=Float.valueOf(mettopdepth.getText().toString());
                if(Float.valueOf(metbottomdepth.getText().toString())<top)
                {
                    Toast.makeText(AddHoleFillingSiteActivity.this,"Bottom value should not less than top value",Toast.LENGTH_SHORT).show();
                    return;
                }




               //code for addhole add
                Addhole obj = new Addhole();
                obj.setHolename(holename);
                obj.setBottomdepth(bottomdepth);
                obj.setTopdepth(topdepth);
                obj.setReading(reading);
                obj.setInterval(interval);
                obj.setUnits(units);
                obj.setDescriptions(descript);
                obj.setAomemo(ao);
                // Zero for a new hole; for an update, this id picks the row to change.
                obj.setId(borehole_id_tbl2);
                obj.setIdsite(siteid);

                DatabaseHelper helper = new DatabaseHelper(AddHoleFillingSiteActivity.this);
                long result = 0;
                if (isUpdate) {
                    message="Update";
                    result = helper.updateAddhole(obj);
                } else {
                    // In add mode without a site id above zero, nothing is written, result stays 0
                    // and the failure toast appears.
                    if (isUpdate==false && siteid>0) {
                        message="Insertion";
                        result = helper.insertAddhole(obj);
                    }
                }
                // Any positive value from the helper counts as success, and the form closes back
                // to the screen that opened it.
                if (result > 0) {
                    Toast.makeText(AddHoleFillingSiteActivity.this, "Successfully "+message, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddHoleFillingSiteActivity.this, "Failed "+message+" Please try again, close and open form again", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Moves focus to the given field and, only if it took focus, asks the window to keep the soft
     * keyboard visible so the missing value can be typed.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

    }


}
