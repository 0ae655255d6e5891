/*
 * When the trip-info request fails, logs the error message, shows an "Error" toast and hides the
 * progress bar that TripActivity.onCreate showed.
 */
package com.quarelin.activity;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

final class TripInfoErrorListener implements Response.ErrorListener {

  final TripActivity activity;

  TripInfoErrorListener(TripActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError tVar) {
    Log.d("DBG", "VolleyError: " + tVar.getMessage());
    StringBuilder sb = new StringBuilder();
    sb.append("Error");
    Context context = (Context) activity;
    Toast.makeText(context, (CharSequence) sb.toString(), Toast.LENGTH_LONG).show();
    ProgressHelper.Companion companion = ProgressHelper.Companion;
    // Hiding the spinner here matches the showProgress call made before the request was queued.
    ProgressBar progressBar = (ProgressBar) (activity.getCachedView(AppResourceIds.ViewIds.mProgress));
    ProgressHelper.Companion.hideProgress(progressBar);
  }
}
