/*
 * Click handler for an advert's join button. It passes the advert's id to the adapter's
 * AdvertListener, which decides what joining does.
 */
package com.quarelin.adapter;

import android.util.Log;
import android.view.View;

import com.quarelin.model.Advert;

final class AdvertJoinClickListener implements View.OnClickListener {
    final AdvertAdapter adapter;
    final Advert advert;

    AdvertJoinClickListener(AdvertAdapter advertAdapter, Advert advert) {
        this.adapter = advertAdapter;
        this.advert = advert;
    }

    @Override
    public final void onClick(View v) {
        Log.d("DBG", "Clicked");
        this.adapter.listener.joinCampaign(this.advert.id);
    }
}
