/*
 * Displays the reading_list_detail layout and nothing else: no state, no extras, no input
 * handling.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.app.Activity;
import android.os.Bundle;

import com.ixbevia.inclinometer.inclinometer.R;

public class ReadingListDetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_list_detail);
    }
}
