package com.quarelin.activity;

import android.util.Log;

import com.a.a.a.l;
import com.a.a.o;

import java.util.HashMap;
import java.util.Map;

public final class NotificationRequest extends l {
    final NotificationActivity activity;

    NotificationRequest(NotificationActivity notificationActivity, String url, o.b_2 listener, o.a_2 errorListener) {
        super(1, url, listener, errorListener);
        this.activity = notificationActivity;
    }

    @Override
    public final Map<String, String> d() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(NotificationActivity.sharedPref(activity).getUserId()));
        Log.d("DBG", "id: " + String.valueOf(NotificationActivity.sharedPref(activity).getUserId()));
        return hashMap;
    }
}
