package com.quarelin.activity;

import com.a.a.a.l;
import com.a.a.o;

import java.util.HashMap;
import java.util.Map;

public final class NotificationDetailRequest extends l {
    final NDActivity activity;

    NotificationDetailRequest(NDActivity nDActivity, String url, o.b_2 listener, o.a_2 errorListener) {
        super(1, url, listener, errorListener);
        this.activity = nDActivity;
    }

    @Override
    public final Map<String, String> d() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(activity.getIntent().getIntExtra("id", 0)));
        return hashMap;
    }
}
