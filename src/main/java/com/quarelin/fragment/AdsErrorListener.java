package com.quarelin.fragment;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

/**
 * Error path of the campaign fetch: logs the message and, while the screen is shown, tells the
 * user and hides the progress bar the fetch showed.
 */
final class AdsErrorListener implements Response.ErrorListener {
    final CampaignsFragment fragment;

    AdsErrorListener(CampaignsFragment campaignsFragment) {
        this.fragment = campaignsFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = "DBG";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VolleyError: ");
        stringBuilder.append(error.getMessage());
        Log.d(str, stringBuilder.toString());
        // An error that comes after the user left the screen finds no view or context.
        if (this.fragment.getView() == null) {
            return;
        }
        Toast.makeText(this.fragment.getContext(), "Error", Toast.LENGTH_LONG).show();
        ProgressHelper.Companion.hide((ProgressBar) this.fragment.findCachedView(AppResourceIds.ViewIds.progressBar));
    }
}
