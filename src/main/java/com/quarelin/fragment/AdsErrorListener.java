package com.quarelin.fragment;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.a.a.o;
import com.a.a.t;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

/**
 * Error path of the campaign fetch: logs the message, tells the user, and hides the progress bar
 * the fetch showed.
 */
final class AdsErrorListener implements o.a_2 {
    final CampaignsFragment fragment;

    AdsErrorListener(CampaignsFragment campaignsFragment) {
        this.fragment = campaignsFragment;
    }

    @Override
    public final void a(t error) {
        String str = "DBG";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VolleyError: ");
        stringBuilder.append(error.getMessage());
        Log.d(str, stringBuilder.toString());
        String str2 = "Error";
        Toast.makeText(this.fragment.i(), (CharSequence) str2, 1).show();
        ProgressHelper.Companion.hide((ProgressBar) this.fragment.findCachedView(AppResourceIds.ViewIds.progressBar));
    }
}
