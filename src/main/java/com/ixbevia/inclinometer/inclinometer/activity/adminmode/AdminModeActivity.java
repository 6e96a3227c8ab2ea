/*
 * Shows a form for creating or editing one site record (site name, operator, number of boreholes)
 * and writes it to the database through DatabaseHelper. The launching intent decides the mode:
 * "flag" 1 shows only the New radio button, any other value shows only Change, and a positive
 * "str2" id makes the save path an update. In edit mode, onCreate fills the fields from the shared
 * Cls_global_st_inclinometer_model.sitesetup after looking up that id. The save button checks the
 * fields in order, builds a Sitesetup, inserts or updates it, and closes the screen when the
 * database call returns a positive result.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adminmode;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.Cls_global_st_inclinometer_model;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;

import java.util.List;

public class AdminModeActivity extends AppCompatActivity
{
    /**
     * Replaced by a new helper in edit mode; the save handler uses its own local helper instead.
     */
    DatabaseHelper helper;
    private RadioGroup radioSitesetup;
    private RadioButton radioSiteButton;
    EditText  metsitename,metoperator,metnoofborehole;
    RadioButton mradioNew,mradioChange;
    AppBarLayout mappbar;
    RelativeLayout mrelativeLayout2;
    TextView mtextViewd,mtextsite;
    Button mbtnSaveboreholes;
    Toolbar mtoolbar;
    Spinner spinner;
    /**
     * Site id from the "str2" extra; 0 means no existing record, so the save becomes an insert.
     */
    int id=0;
    String sitename,mopertor,noofborehole;
    String message;
    int selectid;
    /**
     * Chooses update over insert on save and is set only when id is positive; the radio buttons
     * never change it.
     */
    boolean isUpdate=false;
    List<Sitesetup> sitesetuplist=null;
    int siteid=0;int isid=0;
    Sitesetup objsitesetup=null;
    ArrayAdapter<String> arrayAdapter_spnrsite=null;
    String opet,nohole,cityname;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_adminmode);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus ahead of the text fields, so no
        // field grabs focus and opens the keyboard when the screen appears.
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A touch on the scroll area moves focus off the fields; returning false still
                // lets the touch scroll the view.
                v.requestFocusFromTouch();
                return false;
            }
        });
        helper=new DatabaseHelper(this);
        radioSitesetup = (RadioGroup)findViewById(R.id.radioSitesetup);
        metsitename = (EditText) findViewById(R.id.etsitename);
        metoperator = (EditText) findViewById(R.id.etoperator);
        metnoofborehole = (EditText) findViewById(R.id.etnoofborehole);
        mradioNew = (RadioButton) findViewById(R.id.radioNew);
        mradioChange = (RadioButton) findViewById(R.id.radioChange);
        mrelativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
        mbtnSaveboreholes = (Button) findViewById(R.id.btnboreholes);
        mtextViewd = (TextView) findViewById(R.id.textViewd);
        mtextsite = (TextView)findViewById(R.id.textsite);
        mbtnSaveboreholes.setText("Save Site");
        Intent intent = getIntent();
        int flagnew=intent.getIntExtra("flag",0);
        intent.getIntExtra("flag1",0);
        cityname=intent.getStringExtra("str3");
        id=intent.getIntExtra("str2",0);
        // When the intent has no extras, getExtras returns null, the exception is swallowed, and
        // the values read just above are kept.
        try
        {
            Bundle extras=getIntent().getExtras();
            id=extras.getInt("str2");
            cityname=extras.getString("str3");
        }
        catch (Exception e)
        {
        }
        // Flag 1 comes from the list screen's add button, so only New is offered; any other value
        // means Change mode with the button labelled Update.
        if (flagnew==1)
        {
            mradioChange.setVisibility(mradioChange.GONE);
        }
        else {
            mradioNew.setVisibility(mradioNew.GONE);
            mbtnSaveboreholes.setText("Update");
            mradioChange.setChecked(true);
        }
        radioSitesetup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Selecting New clears the form and relabels the button; it does not reset id or
                // isUpdate, so the save still follows the mode chosen at launch.
                if (i==R.id.radioNew)
                {
                    metsitename.setText("");
                    metoperator.setText("");
                    metnoofborehole.setText("");
                    mbtnSaveboreholes.setText("Save Site");
                }
                else {
                    mbtnSaveboreholes.setText("Update");
                }
            }
        });
        // Runs after the flag check, so a positive id overrides the button label with "Update
        // Site".
        if (id>0)
        {
            isUpdate=true;
            mbtnSaveboreholes.setText("Update Site");
            mtextsite.setText("Change Site");
            helper = new DatabaseHelper(this);
            helper.getSitesetup(id); //fetch selected item data from database
            // These fields are read from the shared global after the lookup, so they show whatever
            // record that global holds at this point.
            metsitename.setText(Cls_global_st_inclinometer_model.sitesetup.getSitename());
            metoperator.setText(Cls_global_st_inclinometer_model.sitesetup.getOperator());
            metnoofborehole.setText(Cls_global_st_inclinometer_model.sitesetup.getNoofboreholes());
        }
        mbtnSaveboreholes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sitename = metsitename.getText().toString();
                mopertor = metoperator.getText().toString();
                noofborehole = metnoofborehole.getText().toString();
                // Checks site name, then operator, then boreholes; only the first empty field gets
                // an error and focus, and nothing is saved until all three have text.
                if (metsitename.getText().toString().length() <= 0)
                {
                    metsitename.setError("Enter Site Name");
                    requestFocus(metsitename);
                } else if (metoperator.getText().toString().length() <= 0)
                {
                    metoperator.setError("Enter Operator Name");
                    requestFocus(metoperator);
                } else if (metnoofborehole.getText().toString().length() <= 0)
                {
                    metnoofborehole.setError("Enter Number Of Borehole");
                    requestFocus(metnoofborehole);
                }
                else{
                    Sitesetup sitesetupobj = new Sitesetup();
                    sitesetupobj.setSitename(sitename);
                    sitesetupobj.setOperator(mopertor);
                    sitesetupobj.setNoofboreholes(noofborehole);
                    // On an insert, id is 0 here.
                    sitesetupobj.setId(id);
                    // The timestamp and creator are copied from the shared global record, so a new
                    // site takes them from whichever record was last loaded there.
                    sitesetupobj.setSitesetup_datetime(Cls_global_st_inclinometer_model.sitesetup.getSitesetup_datetime());
                    sitesetupobj.setSitesetup_created_by(Cls_global_st_inclinometer_model.sitesetup.getSitesetup_created_by());
                    // Set before the write, so it changes whatever the database result.
                    UserInfo.Sitename=sitename;
                    long rw;
                    DatabaseHelper helper = new DatabaseHelper(AdminModeActivity.this);
                    if (isUpdate){
                        message="Update";
                        rw=helper.updateSitesetup(sitesetupobj);
                    }else {
                        message="Insertion";
                        rw = helper.insertSitesetup(sitesetupobj);
                    }

                    // A result of 0 or less counts as failure: the form keeps its text and the
                    // screen stays open, showing "Failed Update" or "Failed Insertion".
                    if (rw > 0){
                        metsitename.setText("");
                        metoperator.setText("");
                        metnoofborehole.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(AdminModeActivity.this.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(metsitename.getWindowToken(), 0);
                        int selectedId = radioSitesetup.getCheckedRadioButtonId();
                        radioSiteButton = (RadioButton) findViewById(selectedId);
                        Toast.makeText(AdminModeActivity.this, "Successfully " + message, Toast.LENGTH_SHORT).show();
                        // Returns to the calling screen. The list screen reloads in onResume, so
                        // the change shows there.
                        finish();
                    } else {
                        Toast.makeText(AdminModeActivity.this, "Failed " + message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Builds one spinner entry per stored site, in the order getAllSitesetup returns them.
     */
    private void loadSpinnerData() {
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());// database handler
        sitesetuplist=db.getAllSitesetup();
        String[] arraySpinner= new String[sitesetuplist.size()];
        for (int i=0;i<sitesetuplist.size();i++){
            arraySpinner[i]=sitesetuplist.get(i).getSitename();
        }
        arrayAdapter_spnrsite=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, arraySpinner);
        spinner.setAdapter(arrayAdapter_spnrsite);
}
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    /**
     * The soft keyboard is forced visible only if the view actually accepts focus.
     */
    private void requestFocus(final View view)
    {
        if(view.requestFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
