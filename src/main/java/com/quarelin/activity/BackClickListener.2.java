package com.quarelin.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

  final TripActivity activity;

  BackClickListener(TripActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
