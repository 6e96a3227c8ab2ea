/*
 * Shows a single save button that opens the user-mode controller screen, without reading or
 * passing any data.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adminmode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserControllerActivity;

public class AdminControllerActivity extends AppCompatActivity {

    Button mbtnsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admincontroer);

        mbtnsave = (Button) findViewById(R.id.btnsave);

        mbtnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No extras or flags are set, so this screen stays on the back stack beneath the
                // user-mode screen.
                Intent intent = new Intent(AdminControllerActivity.this, UserControllerActivity.class);
                startActivity(intent);
            }
        });
    }
}
