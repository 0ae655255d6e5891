/*
 * Handles the server's reply to the change-password POST, which it expects to be a JSON object
 * with an integer success and a string message. The message is toasted whenever parsing succeeds,
 * and success 1 moves the user to LoginActivity.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ChangePasswordResponseListener implements Response.Listener {
    final ChangePasswordActivity activity;

    ChangePasswordResponseListener(ChangePasswordActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void onResponse(Object responseObject) {
        String response = (String) responseObject;
        Log.d("DBG", "String: ".concat(String.valueOf(response)));
        // If the body is not JSON or lacks either key, the JSONException is printed and nothing is
        // toasted, but the bar below is still hidden.
        try {
            JSONObject jsonObj = new JSONObject(response);
            int success = jsonObj.getInt("success");
            String message = jsonObj.getString("message");
            Toast.makeText((Context) activity, message, Toast.LENGTH_LONG).show();
            // Any other value, such as 0, keeps the user on this screen so the input can be
            // corrected.
            if (success == 1) {
                Intent intent = new Intent((Context) activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also runs after success, on the view cached by the activity that is finishing.
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        progressBarHelper.hide((ProgressBar) activity._$_findCachedViewById(ViewIds.progressBar));
    }
}
