/*
 * POSTs the advert id from the launching intent's "id" extra as form field id, defaulting to 0
 * when the extra is absent. For example, an intent id of 42 is sent as id=42.
 */
package com.quarelin.activity;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public final class AdvertInfoRequest extends StringRequest {
    final AdvertActivity activity;

    AdvertInfoRequest(AdvertActivity activity,
                      String url,
                      Response.Listener listener,
                      Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while building the request body.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = (Map) (new HashMap());
        params.put("id", String.valueOf(activity.getIntent().getIntExtra("id", 0)));
        return params;
    }
}
