/*
 * Handles the server's reply to the profile update. It shows the reply's "message" as a toast, and
 * on "success" 1 it opens MainActivity and finishes the edit screen. The progress bar that
 * submitProfileUpdate showed is hidden after the try block, so it is hidden for every reply,
 * including one that fails to parse.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateProfileResponseListener implements Response.Listener {
    final EditProfileActivity activity;

    @Override
    public final void onResponse(Object responseObject) {
        String response = (String) responseObject;
        String logMsg = "String: ";
        Log.d("DBG", logMsg + response);
        try {
            JSONObject jObj = new JSONObject(response);
            int success = jObj.getInt("success");
            // Read before the toast, so a reply lacking "message" throws, shows nothing and does
            // not navigate.
            String responseMessage = jObj.getString("message");
            Toast.makeText(this.activity, responseMessage, Toast.LENGTH_LONG).show();
            // The message is shown for failures too; only success 1 leaves the screen.
            if(success == 1) {
                Intent intent = new Intent((Context)this.activity, MainActivity.class);
                activity.startActivity(intent);
                // finish follows startActivity so the main screen replaces this one rather than
                // stacking on top of it.
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar)activity.findCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hideProgress(progressBar);
    }

    UpdateProfileResponseListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
