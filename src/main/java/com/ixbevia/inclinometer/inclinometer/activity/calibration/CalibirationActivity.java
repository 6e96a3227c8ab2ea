/*
 * Shows the axis choice screen and opens the XY calibration screen for whichever axis is picked.
 * onCreate inflates the layout and looks up both axis buttons. onClick sets no listener of its own
 * and acts as the click handler for both buttons.
 */
package com.ixbevia.inclinometer.inclinometer.activity.calibration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.ixbevia.inclinometer.inclinometer.R;

public class CalibirationActivity extends AppCompatActivity {
    Button mbtn_cali_x_axis,
    mbtn_cali_y_axis;
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xy_calibration);
        mbtn_cali_x_axis = (Button) findViewById(R.id.btn_cali_x_axis);
        mbtn_cali_y_axis = (Button) findViewById(R.id.btn_cali_y_axis);
    }
    /**
     * Both buttons share one Intent target, and the view id picks the extras. "calibration_xy"
     * carries "X" or "Y" inside a Bundle, and "calibration_xy_axis" carries the heading text. Any
     * other id starts nothing.
     */
    public void onClick(View v)
    {
        Intent intent = new Intent(CalibirationActivity.this,Calibiration_XY_activity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_cali_x_axis:
                bundle.putString("calibration_xy", "X");
                intent.putExtras(bundle);
                intent.putExtra("calibration_xy_axis","Calibration X-Axis");
                startActivity(intent);
                break;
            case R.id.btn_cali_y_axis:
                bundle.putString("calibration_xy", "Y");
                intent.putExtras(bundle);
                intent.putExtra("calibration_xy_axis","Calibration Y-Axis");
                startActivity(intent);
                break;
        }
    }
}
