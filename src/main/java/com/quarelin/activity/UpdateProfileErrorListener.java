/*
 * Reports a failed profile-update request by logging the Volley error message and showing an
 * "Error" toast. It then hides the progress bar that submitProfileUpdate showed, so the form can
 * be used again.
 */
package com.quarelin.activity;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

final class UpdateProfileErrorListener implements Response.ErrorListener {
    final EditProfileActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        String logMsg = "VolleyError: ";
        Log.d("DBG", logMsg + error.getMessage());
        Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar)activity.findCachedView(AppResourceIds.ViewIds.progressBar);
        // Volley delivers either a response or an error for one request, so hiding the bar here
        // and in the response listener covers both outcomes.
        progressBarHelper.hideProgress(progressBar);
    }

    UpdateProfileErrorListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
