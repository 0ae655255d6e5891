package com.quarelin.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class CarModelsRequest extends StringRequest {
    final EditProfileActivity activity;
    final String make;

    @Override
    public final Map<String, String> d() {
        HashMap map = new HashMap();
        map.put("make", this.make);
        return (Map) map;
    }

    CarModelsRequest(EditProfileActivity activity, String make, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // Method 1 is POST in Volley.
        super(1, url, listener, errorListener);
        this.activity = activity;
        this.make = make;
    }
}
