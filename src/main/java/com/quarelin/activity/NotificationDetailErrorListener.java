package com.quarelin.activity;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.a.a.o;
import com.a.a.t;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

final class NotificationDetailErrorListener implements o.a_2 {
    final NDActivity activity;

    NotificationDetailErrorListener(NDActivity nDActivity) {
        this.activity = nDActivity;
    }

    @Override
    public final void a(t error) {
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(activity, (CharSequence) "Error", 1).show();
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hide(progressBar);
    }
}
