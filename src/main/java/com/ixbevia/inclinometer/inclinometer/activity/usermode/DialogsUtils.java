/*
 * Builds and shows a spinner-style progress dialog with the given message, returning it so the
 * caller can dismiss it later.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogsUtils {

    //ProgressDialog
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back presses cannot close it, so the caller must dismiss it.
        progress.setCancelable(false);
        progress.show();

        return progress;
    }

}
