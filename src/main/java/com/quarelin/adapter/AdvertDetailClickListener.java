/*
 * Click handler for an advert row's details area. It opens AdvertActivity and passes the advert's
 * id under the extra key "id".
 */
package com.quarelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quarelin.activity.AdvertActivity;
import com.quarelin.model.Advert;

final class AdvertDetailClickListener implements View.OnClickListener {
    final Advert advert;

    AdvertDetailClickListener(Advert advert) {
        this.advert = advert;
    }

    @Override
    public final void onClick(View v) {
        Log.d("DBG", "Clicked");
        Context context = v.getContext();
        Intent intent = new Intent(context, AdvertActivity.class);
        // The advert was captured at bind time, so the id sent is the one for the item the row
        // showed when it was last bound.
        intent.putExtra("id", this.advert.id);
        v.getContext().startActivity(intent);
    }
}
