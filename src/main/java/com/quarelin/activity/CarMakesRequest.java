package com.quarelin.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class CarMakesRequest extends StringRequest {
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String key = "id";
        // The user id is read when Volley builds the body, not when the request is created. -1 is
        // sent if no user is stored.
        String value = String.valueOf(AddTripActivity.getSharedPref(activity).getUserId());
        params.put(key, value);
        return params;
    }

    final AddTripActivity activity;

    CarMakesRequest(AddTripActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }
}
