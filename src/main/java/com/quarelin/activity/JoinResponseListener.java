/*
 * Reads the join reply, shows join again and reports the outcome in a toast, then hides the
 * spinner whether or not the body parsed.
 */
package com.quarelin.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinResponseListener<T> implements Response.Listener {
    final AdvertActivity activity;

    @Override
    public final void onResponse(Object response) {
        String strResp = (String) response;
        Log.d("DBG", "String: " + strResp);

        try {

            // A body that is not JSON throws here, before join is shown, so join stays hidden
            // after a malformed reply.
            JSONObject jObj = new JSONObject(strResp);
            Button join = (Button) activity.findCachedView(AppResourceIds.ViewIds.join);
            Intrinsics.checkExpressionValueIsNotNull(join, "join");
            join.setVisibility(View.VISIBLE);
            Context context = (Context) activity;

            Toast toast;
            // A success of 1 means joined, 2 means already joined, and any other number means
            // failed. A missing success field throws after join is already visible, and no toast
            // appears.
            int success = jObj.getInt("success");
            if (success == 1) {
                toast = Toast.makeText(context, (CharSequence) "Joined Campaign.", Toast.LENGTH_LONG);
            } else if (success == 2) {
                toast = Toast.makeText(context, (CharSequence) "Already joined.", Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(context, (CharSequence) "Joining failed.", Toast.LENGTH_LONG);
            }

            toast.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed outside the try so the spinner clears on both parsed and unparsable replies.
        ProgressHelper.ProgressBarHelper progressHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.findCachedView(AppResourceIds.ViewIds.mProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "mProgress");
        ProgressHelper.ProgressBarHelper.hide(progressBar);
    }

    JoinResponseListener(AdvertActivity activity) {
        this.activity = activity;
    }
}
