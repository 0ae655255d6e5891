/*
 * Builds the POST form for a join request, naming either an advert or a trip together with the
 * user.
 */
package com.quarelin.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The map sent with the join request holds the intent "id" as "advert" (or "trip" for a trip)
 * and the stored user id as "user".
 */
public final class JoinRequest extends StringRequest {
    final AdvertActivity activity;
    final TripActivity tripActivity;

    JoinRequest(AdvertActivity activity,
                String url,
                Response.Listener listener,
                Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        tripActivity = null;
    }

  /**
   * Sets activity to null so getParams takes the trip branch.
   */
  JoinRequest(TripActivity tripActivity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(Request.Method.POST, url, listener, errorListener);
    this.activity = null;
    this.tripActivity = tripActivity;
  }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = (Map) (new HashMap());
        // Each constructor assigns one activity field and nulls the other, and the non-null
        // tripActivity selects this branch.
        if (tripActivity != null) {
            // A missing id extra is sent as 0. For example, trip id 7 and user id 3 give trip=7
            // and user=3.
            params.put("trip", String.valueOf(tripActivity.getIntent().getIntExtra("id", 0)));
            params.put("user", String.valueOf(TripActivity.getSharedPref(tripActivity).getUserId()));
            return params;
        }
        params.put("advert", String.valueOf(activity.getIntent().getIntExtra("id", 0)));
        // getSharedPref throws if onCreate has not yet assigned the preferences; sendInterest only
        // runs from the join button wired up in onCreate.
        params.put("user", String.valueOf(AdvertActivity.getSharedPref(activity).getUserId()));
        return params;
    }
}
