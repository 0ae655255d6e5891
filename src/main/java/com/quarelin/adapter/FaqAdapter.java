/*
 * Shows a list of Faq items as faq_item rows, each with a title and an answer that can be opened
 * and closed. Each bind fills both texts, hides the answer, and attaches a FaqToggleClickListener
 * to the row's view. Clicking the row shows or hides the answer. Whether an answer is open is kept
 * only in the view's visibility, not per item, so it resets whenever a row is bound again.
 */
package com.quarelin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarelin.R;
import com.quarelin.model.Faq;

import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter {
    private final List<Faq> faqs;

    public FaqAdapter(List<Faq> list) {
        super();
        this.faqs = list;
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;
        /**
         * The view with id "view" is the click target that opens and closes the answer.
         */
        View rootView;

        public FaqViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.title);
            this.titleView = (TextView) view;
            view = itemView.findViewById(R.id.description);
            this.descriptionView = (TextView) view;
            view = itemView.findViewById(R.id.view);
            this.rootView = view;
        }
    }

    @Override
    public final int getItemCount() {
        return this.faqs.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false);
        return new FaqViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
        Faq faq = this.faqs.get(position);
        faqViewHolder.titleView.setText(faq.title);
        faqViewHolder.descriptionView.setText(faq.description);
        // A recycled row may still show the answer its previous item opened, so each bind starts
        // closed.
        faqViewHolder.descriptionView.setVisibility(View.GONE);
        // The listener keeps the holder rather than the Faq because it only changes that holder's
        // description view.
        faqViewHolder.rootView.setOnClickListener(new FaqToggleClickListener(faqViewHolder));
    }
}
