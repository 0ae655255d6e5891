package com.quarelin.activity;

import android.view.View;

/**
 * Makes the toolbar's navigation icon behave exactly like the system back button.
 */
final class BackClickListener implements View.OnClickListener {
    final AdvertActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    BackClickListener(AdvertActivity activity) {
        this.activity = activity;
    }
}
