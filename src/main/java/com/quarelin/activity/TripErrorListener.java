/*
 * Handles a failed trip submission: it logs Volley's error message, shows a long Error toast and
 * hides the progress bar that submitTrip showed, leaving the form filled in so the user can send
 * it again.
 */
package com.quarelin.activity;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

final class TripErrorListener implements Response.ErrorListener {

    TripErrorListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.ProgressBarHelper progressBarHelper;
        ProgressBar progressBar;
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(this.activity, "Error", Toast.LENGTH_LONG).show();
        progressBarHelper = ProgressHelper.INSTANCE;
        progressBar = (ProgressBar)this.activity.getView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hideProgress(progressBar);
    }

    final AddTripActivity activity;
}
