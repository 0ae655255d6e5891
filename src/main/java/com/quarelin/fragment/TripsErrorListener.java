/*
 * Handles a failed trips request for a TripsFragment: it logs the error message, and if the
 * fragment still has a view it shows a long "Error" toast and passes the cached progress bar to
 * ProgressBarHelper.hide, the same closing step the success listener runs.
 */
package com.quarelin.fragment;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

final class TripsErrorListener implements Response.ErrorListener {
    final TripsFragment fragment;

    TripsErrorListener(TripsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        Log.d("DBG", "VolleyError: " + it.getMessage());
        // An error that comes after the user left the screen finds no view or context.
        if (fragment.getView() == null) {
            return;
        }

        Toast.makeText(fragment.getContext(), "Error", Toast.LENGTH_LONG).show();

        ProgressHelper.ProgressBarHelper helper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar)fragment._$_findCachedViewById(AppResourceIds.ViewIds.progressBar);
        ProgressHelper.ProgressBarHelper.hide(progressBar);
    }
}
