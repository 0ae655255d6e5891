/*
 * Handles a failed advert-info request: it logs the error message, shows an "Error" toast and
 * hides the spinner that onCreate showed.
 */
package com.quarelin.activity;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

final class AdvertInfoErrorListener implements Response.ErrorListener {
    final AdvertActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // getMessage may be null, in which case the log reads "VolleyError: null".
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(activity, (CharSequence) "Error", Toast.LENGTH_LONG).show();
        ProgressHelper.ProgressBarHelper progressHelper = ProgressHelper.INSTANCE;
        // join is left hidden, as onCreate set it, so the user cannot send interest for an advert
        // whose details did not load.
        ProgressBar progressBar = (ProgressBar) activity.findCachedView(AppResourceIds.ViewIds.mProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "mProgress");
        ProgressHelper.ProgressBarHelper.hide(progressBar);
    }

    AdvertInfoErrorListener(AdvertActivity activity) {
        this.activity = activity;
    }
}
