package com.quarelin.activity;

import com.a.a.a.l;
import com.a.a.o;

import java.util.HashMap;
import java.util.Map;

public final class TripInfoRequest extends l {
  final TripActivity activity;

  TripInfoRequest(TripActivity tripActivity, String str, o.b_2 listener, o.a_2 errorListener) {
    super(1, str, listener, errorListener);
    this.activity = tripActivity;
  }

  @Override
  public final Map<String, String> d() {
    Map<String, String> hashMap = new HashMap<>();
    hashMap.put("id", String.valueOf(activity.getIntent().getIntExtra("id", 0)));
    return hashMap;
  }
}
