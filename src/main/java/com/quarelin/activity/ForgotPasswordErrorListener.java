/*
 * Handles a failed request for a recovery code: it logs the Volley error, shows a generic Error
 * toast and hides the progress bar that sendOtp showed.
 */
package com.quarelin.activity;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.util.ProgressHelper;

final class ForgotPasswordErrorListener implements Response.ErrorListener {
    /**
     * Used as the toast's context and to reach the activity's cached progress bar.
     */
    final ForgotPasswordActivity activity;

    ForgotPasswordErrorListener(ForgotPasswordActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        // When getMessage returns null, the concatenation logs the text "null".
        Log.d("DBG", ("VolleyError: " + it.getMessage()));
        Toast.makeText((Context) activity, (CharSequence) "Error", Toast.LENGTH_LONG).show();
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        progressBarHelper.hide((ProgressBar) activity._$_findCachedViewById(ViewIds.progressBar));
    }
}
