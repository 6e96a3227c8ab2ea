/*
 * Entry screen with one button, which opens ReadingActivity on top and leaves this activity on the
 * back stack.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.ixbevia.inclinometer.inclinometer.R;

public class UserControllerActivity extends AppCompatActivity {
    Button mbtngrtreading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercontroller);
        mbtngrtreading = (Button) findViewById(R.id.btngrtreading);
        mbtngrtreading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explicit intent with no extras, so ReadingActivity gets no data from this
                // screen.
                Intent intent = new Intent(UserControllerActivity.this, ReadingActivity.class);
                startActivity(intent);
            }
        });
    }
}
