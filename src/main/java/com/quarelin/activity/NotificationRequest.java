/*
 * POST request for the user's notifications, sending the user id that login stored in the
 * activity's SharedPrefManager.
 */
package com.quarelin.activity;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public final class NotificationRequest extends StringRequest {
    final NotificationActivity activity;

    NotificationRequest(NotificationActivity notificationActivity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = notificationActivity;
    }

    @Override
    public final Map<String, String> getParams() {
        // The id is read when Volley builds the body, so it reflects what is stored at that
        // moment; it is read a second time only for the log line.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(NotificationActivity.sharedPref(activity).getUserId()));
        Log.d("DBG", "id: " + String.valueOf(NotificationActivity.sharedPref(activity).getUserId()));
        return hashMap;
    }
}
