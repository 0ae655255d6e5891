/*
 * Handles the login reply. It parses the JSON string and toasts the server's message. On success
 * it either stores the user id and opens MainActivity or, for an unverified account, opens
 * OTPActivity with the mobile number and id. The progress bar is hidden after the try block, so it
 * goes away whether parsing worked or not.
 */
package com.quarelin.activity;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener<T> implements Response.Listener {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        Log.d("DBG", "String: ".concat(String.valueOf(str)));
        try {
            JSONObject jsonObject = new JSONObject(str);
            int success = jsonObject.getInt("success");
            String message = jsonObject.getString("message");
            CharSequence charSequence = message;
            // The message is toasted before success is checked, so a failed login also shows the
            // server's text.
            Toast.makeText(this.activity, charSequence, Toast.LENGTH_LONG).show();
            if (success == 1) {
                if (jsonObject.getInt("verified") == 1) {
                    // Storing the id is what lets LoginActivity.onCreate skip this screen on the
                    // next launch.
                    LoginActivity.sharedPref(activity).setUserId(jsonObject.getInt("id"));
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    // The login screen is not finished on this path, so returning from OTPActivity
                    // lands back on it.
                    Intent intent = new Intent(activity, OTPActivity.class);
                    intent.putExtra("mobile", String.valueOf(((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.mobile)).getText()));
                    intent.putExtra("id", jsonObject.getInt("id"));
                    activity.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed body lands here; if it fails before the toast, the user
            // only sees the progress bar disappear.
            e.printStackTrace();
        }
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hide(progressBar);
    }
}
