/*
 * Opens or closes a FAQ row's answer by switching its description view between VISIBLE and GONE on
 * each click.
 */
package com.quarelin.adapter;

import android.view.View;

final class FaqToggleClickListener implements View.OnClickListener {
    final FaqAdapter.FaqViewHolder holder;

    FaqToggleClickListener(FaqAdapter.FaqViewHolder faqViewHolder) {
        this.holder = faqViewHolder;
    }

    @Override
    public final void onClick(View it) {
        // 8 is the value of View.GONE. A gone answer is shown, and a visible or INVISIBLE one
        // becomes gone.
        if (this.holder.descriptionView.getVisibility() == 8) {
            this.holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            this.holder.descriptionView.setVisibility(View.GONE);
        }
    }
}
