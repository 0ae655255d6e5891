/*
 * Forwards a click to the stored activity's onBackPressed; AdvertActivity attaches it to its
 * toolbar's navigation icon.
 */
package com.quarelin.activity;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final Activity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    BackClickListener(AdvertActivity activity) {
        this.activity = activity;
    }

  BackClickListener(TripActivity activity) {
    this.activity = activity;
  }
}
