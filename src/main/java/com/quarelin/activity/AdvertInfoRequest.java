package com.quarelin.activity;

import com.a.a.a.l;
import com.a.a.o;

import java.util.HashMap;
import java.util.Map;

public final class AdvertInfoRequest extends l {
    final AdvertActivity activity;

    AdvertInfoRequest(AdvertActivity paramAdvertActivity,
                      String url,
                      o.b_2 listener,
                      o.a_2 errorListener) {
        super(1, url, listener, errorListener);
        activity = paramAdvertActivity;
    }

    @Override
    public final Map<String, String> d() {
        Map<String, String> params = (Map) (new HashMap());
        // Without an "id" extra, the value sent is "0".
        params.put("id", String.valueOf(activity.getIntent().getIntExtra("id", 0)));
        return params;
    }
}
