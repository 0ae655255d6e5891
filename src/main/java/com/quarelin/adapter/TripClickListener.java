/*
 * Click handler for a trip card. It opens TripActivity and passes the trip's id under the extra
 * key "id".
 */
package com.quarelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quarelin.activity.TripActivity;
import com.quarelin.model.Trip;

final class TripClickListener implements View.OnClickListener {
    final Trip trip;

    TripClickListener(Trip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View v) {
        Log.d("DBG", "Clicked");
        Context context = v.getContext();
        Intent intent = new Intent(context, TripActivity.class);
        // The trip was captured when the row was bound, so the id is that of the trip the card
        // showed.
        intent.putExtra("id", this.trip.id);
        v.getContext().startActivity(intent);
    }
}
