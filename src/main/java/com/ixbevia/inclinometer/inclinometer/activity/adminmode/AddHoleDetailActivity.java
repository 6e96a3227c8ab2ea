/*
 * Activity that only sets the user_list_deatail layout when created; none of its fields are
 * assigned afterwards.
 */
package com.ixbevia.inclinometer.inclinometer.activity.adminmode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;

public class AddHoleDetailActivity extends AppCompatActivity {
    TextView nameTv;
    TextView mobileTv;
    TextView emailTv;
    /**
     * Starts at zero and keeps that value, since onCreate does not touch it.
     */
    int idaddmemo=0;
    Button editBtn,deleteBtn;
    DatabaseHelper helper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list_deatail);

    }
}
