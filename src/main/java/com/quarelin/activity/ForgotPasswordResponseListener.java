/*
 * Handles the server's reply to the code request, which it expects to be a JSON object with an
 * integer success and a string message. It toasts the message, and on success 1 it hands the
 * number to ChangePasswordActivity. The progress bar is hidden in every case that returns
 * normally.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ForgotPasswordResponseListener implements Response.Listener {
    final ForgotPasswordActivity activity;

    ForgotPasswordResponseListener(ForgotPasswordActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public final void onResponse(Object responseObject) {
        String response = (String) responseObject;
        Log.d("DBG", "String: ".concat(String.valueOf(response)));
        try {
            // A body that is not JSON, or that lacks either key, skips the toast and the
            // navigation, and the exception is only printed.
            JSONObject jsonObj = new JSONObject(response);
            int success = jsonObj.getInt("success");
            String message = jsonObj.getString("message");
            Toast.makeText((Context) activity, message, Toast.LENGTH_LONG).show();
            // Any other value, such as 0, leaves the user here to correct the number or try again.
            if (success == 1) {
                Intent intent = new Intent((Context) activity, ChangePasswordActivity.class);
                // The number is read back from the field when the reply arrives.
                // ChangePasswordActivity shows it and posts this extra in its own request.
                String mobile = String.valueOf(((TextInputEditText) activity._$_findCachedViewById(ViewIds.mobile)).getText());
                intent.putExtra("mobile", mobile);
                activity.startActivity(intent);
                // Finishing here means Back from the change-password screen skips this step.
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        // Runs after both the success and failure paths, on the view cached by this activity.
        progressBarHelper.hide((ProgressBar) activity._$_findCachedViewById(ViewIds.progressBar));
    }
}
