/*
 * Click handler for an advert's more-info button. It behaves exactly like
 * AdvertDetailClickListener: it opens AdvertActivity with the advert's id under the extra key
 * "id", so both controls reach the same screen.
 */
package com.quarelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quarelin.activity.AdvertActivity;
import com.quarelin.model.Advert;

final class AdvertMoreInfoClickListener implements View.OnClickListener {
    final Advert advert;

    AdvertMoreInfoClickListener(Advert advert) {
        this.advert = advert;
    }

    @Override
    public final void onClick(View v) {
        Log.d("DBG", "Clicked");
        Context context = v.getContext();
        Intent intent = new Intent(context, AdvertActivity.class);
        intent.putExtra("id", this.advert.id);
        v.getContext().startActivity(intent);
    }
}
