/*
 * Shows the select_initial_reading layout as a plain Activity. Its OK button only finishes the
 * screen, returning to whatever started it with no result or data passed back.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixbevia.inclinometer.inclinometer.R;

public class SelectInitialReadingActivity extends Activity {
    Button mbtnok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_initial_reading);
        mbtnok = (Button) findViewById(R.id.btnok);
        mbtnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
