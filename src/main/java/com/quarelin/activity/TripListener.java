/*
 * Handles the server's answer to a trip submission. It shows the JSON message as a long toast and,
 * when success is 1, opens MainActivity and closes the form; any other value keeps the form open.
 * The progress bar is hidden afterward in every case, parse failures included.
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

final class TripListener<T> implements Response.Listener<String> {

    TripListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String success = "success";
        String str = response;
        Log.d("DBG", "String: " + str);
        JSONObject json = null;

        try {
            json = new JSONObject(str);
            int ret = json.getInt(success);
            // message is read before success is checked, so a body without it throws here and
            // neither the toast nor the navigation happens.
            String message = json.getString("message");
            Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
            if(ret == 1) {
                this.activity.startActivity(new Intent((Context)this.activity, MainActivity.class));
                this.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar)this.activity.getView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hideProgress(progressBar);
    }

    final AddTripActivity activity;
}
