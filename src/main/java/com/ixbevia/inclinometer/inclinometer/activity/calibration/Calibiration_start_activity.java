/*
 * Entry screen for calibration with a single start button. Its click listener opens the axis
 * choice screen, CalibirationActivity, without passing any data. This screen is not finished, so
 * Back returns to it.
 */
package com.ixbevia.inclinometer.inclinometer.activity.calibration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.ixbevia.inclinometer.inclinometer.R;

public class Calibiration_start_activity extends AppCompatActivity {
    Button mbtn_cali_start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration_start);
        mbtn_cali_start = (Button)findViewById(R.id.btn_cali_start);
        mbtn_cali_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Calibiration_start_activity.this,CalibirationActivity.class);
                startActivity(intent);
            }
        });

    }
}
