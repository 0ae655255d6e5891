package com.quarelin.activity;

import com.a.a.a.l;
import com.a.a.o;

import java.util.HashMap;
import java.util.Map;

/**
 * The map sent with the join request holds the intent "id" as "advert" and the stored user id as
 * "user".
 */
public final class JoinRequest extends l {
    final AdvertActivity activity;

    JoinRequest(AdvertActivity paramAdvertActivity,
                String url,
                o.b_2 listener,
                o.a_2 errorListener) {
        super(1, url, listener, errorListener);
        activity = paramAdvertActivity;
    }

    @Override
    public final Map<String, String> d() {
        Map<String, String> params = (Map) (new HashMap());
        // Uses the same "id" extra as AdvertInfoRequest, so both requests refer to the same
        // advert. The default is 0.
        params.put("advert", String.valueOf(activity.getIntent().getIntExtra("id", 0)));
        // Needs getSharedPref to be non-null, which holds once onCreate has run.
        params.put("user", String.valueOf(AdvertActivity.getSharedPref(activity).getUserId()));
        return params;
    }
}
