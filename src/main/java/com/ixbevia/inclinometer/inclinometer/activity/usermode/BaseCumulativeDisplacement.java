/*
 * Shows the base cumulative displacement layout as a plain Activity without the support toolbar,
 * and closes itself when its OK button is tapped.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixbevia.inclinometer.inclinometer.R;

public class BaseCumulativeDisplacement extends Activity {
    Button mbtnok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_cumulative_displacement);

        mbtnok=(Button)findViewById(R.id.btnok);

        mbtnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing hands control back to the launching activity, and no result is
                // returned.
                finish();
            }
        });
    }
}
