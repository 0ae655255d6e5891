/*
 * POSTs the current user's id as the form field id when Volley builds the request body. Each
 * constructor sets exactly one of the two activity fields to null, and getParams reads the
 * preference manager from whichever one is set, so a user id of 42 is sent as id=42.
 */
package com.quarelin.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.quarelin.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

public final class CarMakesRequest extends StringRequest {
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String key = "id";
        SharedPrefManager sharedPref = activity != null ? AddTripActivity.getSharedPref(activity) : EditProfileActivity.getSharedPref(profileActivity);
        String value = String.valueOf(sharedPref.getUserId());
        params.put(key, value);
        return params;
    }

    final AddTripActivity activity;
    final EditProfileActivity profileActivity;

    CarMakesRequest(AddTripActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.profileActivity = null;
    }

    CarMakesRequest(EditProfileActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = null;
        this.profileActivity = activity;
    }
}
