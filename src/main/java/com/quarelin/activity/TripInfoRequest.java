/*
 * POSTs a trip-info request, and Volley calls getParams to build the form body. The only parameter
 * is "id", read from the activity's launching intent.
 */
package com.quarelin.activity;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public final class TripInfoRequest extends StringRequest {
  final TripActivity activity;

  TripInfoRequest(TripActivity tripActivity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(Request.Method.POST, url, listener, errorListener);
    this.activity = tripActivity;
  }

  @Override
  public final Map<String, String> getParams() {
    Map<String, String> hashMap = new HashMap<>();
    // If the intent has no "id" extra, 0 is sent.
    hashMap.put("id", String.valueOf(activity.getIntent().getIntExtra("id", 0)));
    return hashMap;
  }
}
