package com.quarelin.activity;

import a.c.b.c;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.a.a.o;
import com.a.a.t;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

/**
 * Failure path for sendInterested. It logs, toasts and clears the spinner, but join stays hidden
 * as sendInterest left it.
 */
final class JoinErrorListener implements o.a_2 {
    final AdvertActivity activity;

    @Override
    public final void a(t error) {
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(activity, (CharSequence) "Error", Toast.LENGTH_LONG).show();
        ProgressHelper.ProgressBarHelper progressHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.findCachedView(AppResourceIds.Id.mProgress);
        c.a(progressBar, "mProgress");
        ProgressHelper.ProgressBarHelper.hide(progressBar);
    }

    JoinErrorListener(AdvertActivity activity) {
        this.activity = activity;
    }
}
