package com.quarelin.activity;

import com.a.a.a.l;
import com.a.a.o;

import java.util.HashMap;
import java.util.Map;

public final class JoinRequest extends l {

  final TripActivity activity;

  JoinRequest(TripActivity tripActivity, String str, o.b_2 listener, o.a_2 errorListener) {
    super(1, str, listener, errorListener);
    this.activity = tripActivity;
  }

  @Override
  public final Map<String, String> d() {
    Map<String, String> hashMap = new HashMap<>();
    String valueOf = String.valueOf(activity.getIntent().getIntExtra("id", 0));
    hashMap.put("trip", valueOf);
    hashMap.put("user", String.valueOf(TripActivity.getSharedPref(activity).getUserId()));
    return hashMap;
  }
}
