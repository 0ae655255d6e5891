/*
 * Volley error callback for the detail request: logs the error message, shows an 'Error' toast and
 * hides the progress bar NDActivity showed, leaving the detail views untouched.
 */
package com.quarelin.activity;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

final class NotificationDetailErrorListener implements Response.ErrorListener {
    final NDActivity activity;

    NotificationDetailErrorListener(NDActivity nDActivity) {
        this.activity = nDActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        // The cached bar that NDActivity.onCreate made visible.
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hide(progressBar);
    }
}
