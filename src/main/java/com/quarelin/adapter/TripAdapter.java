/*
 * Binds a list of Trip records to simple_one_card rows. Each row has a route text, a multi-line
 * summary, and a card that opens TripActivity for the trip's id through TripClickListener. The
 * trip date must be in yyyy-MM-dd form: it is reformatted for display, and a value that cannot be
 * parsed makes the bind throw.
 */
package com.quarelin.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarelin.R;
import com.quarelin.model.Trip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TripAdapter extends RecyclerView.Adapter {
    private final List<Trip> trips;

    public TripAdapter(List<Trip> list) {
        super();
        this.trips = list;
    }

    public final class TripViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView descriptionView;
        CardView cardView;

        public TripViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.text);
            this.textView = (TextView) view;
            view = itemView.findViewById(R.id.description);
            this.descriptionView = (TextView) view;
            view = itemView.findViewById(R.id.view);
            // The cast requires the view with id "view" in simple_one_card to be a CardView.
            this.cardView = (CardView) view;
        }
    }

    @Override
    public final int getItemCount() {
        return this.trips.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_one_card, parent, false);
        return new TripViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            TripViewHolder tripViewHolder = (TripViewHolder) holder;
            Trip trip = this.trips.get(position);
            // For example, fromLocation "A", toLocation "B" and stop "C" give "A", "To", "B",
            // "Via: C" on four lines. A null field appears as the text "null".
            tripViewHolder.textView.setText(trip.fromLocation + "\nTo\n" + trip.toLocation + "\nVia: " + trip.stop);
            // Unlike the advert binding, parse(String) throws a ParseException when no date can be
            // read from the start of tripOn. sneakyThrow lets that exception leave the bind
            // unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(trip.tripOn);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            TextView textView = tripViewHolder.descriptionView;
            // Five lines: the date as "dd MMM yyyy" in the device locale, then days, car make and
            // model, persons, and kms, each with its fixed label.
            String description = "Date: " + simpleDateFormat.format(date) + "\n" + trip.days + " Day(s)\n" + trip.carMake + " " + trip.carModel + "\n" + trip.persons + " Person(s)\n" + trip.kms + " KMs";
            textView.setText(description);
            // The listener is replaced on each bind so that a recycled card opens the trip now
            // shown.
            tripViewHolder.cardView.setOnClickListener(new TripClickListener(trip));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as a ParseException) unchanged, without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
