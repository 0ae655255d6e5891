/*
 * Reports a failed join request for whichever activity built the listener. Each constructor
 * assigns one activity field from its argument and sets the other to null.
 */
package com.quarelin.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

/**
 * Failure path for sendInterested and sendTripInterested. It logs, toasts and clears the spinner,
 * but join stays hidden as the join request left it.
 */
final class JoinErrorListener implements Response.ErrorListener {
    final AdvertActivity activity;
    final TripActivity tripActivity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A VolleyError with no message logs as "VolleyError: null".
        Log.d("DBG", "VolleyError: " + error.getMessage());
        // A non-null tripActivity means the trip constructor was used. That path reaches the
        // spinner through TripActivity's getCachedView and ProgressHelper.Companion rather than
        // the advert helpers, then returns early.
        if (tripActivity != null) {
            Context context = (Context) tripActivity;
            Toast.makeText(context, (CharSequence) "Error", Toast.LENGTH_LONG).show();
            ProgressBar progressBar = (ProgressBar) (tripActivity.getCachedView(AppResourceIds.ViewIds.mProgress));
            ProgressHelper.Companion.hideProgress(progressBar);
            return;
        }
        // Reached only when tripActivity is null, that is, through the advert constructor.
        Toast.makeText(activity, (CharSequence) "Error", Toast.LENGTH_LONG).show();
        ProgressHelper.ProgressBarHelper progressHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.findCachedView(AppResourceIds.ViewIds.mProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "mProgress");
        ProgressHelper.ProgressBarHelper.hide(progressBar);
    }

    JoinErrorListener(AdvertActivity activity) {
        this.activity = activity;
        this.tripActivity = null;
    }

  JoinErrorListener(TripActivity activity) {
    this.activity = null;
    this.tripActivity = activity;
  }
}
