/*
 * Shows a list of Notification records in simple_two_card rows, one title and one short
 * description per row. Each bind attaches a NotificationClickListener to the row's view, which
 * opens NDActivity for that notification's id. Only shortDescription is shown here. The list is
 * held by reference, so the count and the bound rows always reflect its current contents.
 */
package com.quarelin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarelin.R;
import com.quarelin.model.Notification;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {
    private final List<Notification> notifications;

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;
        View rootView;

        /**
         * The simple_two_card layout must contain ids title and description as TextViews, plus a
         * view with id "view", or these lookups and casts fail.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.title);
            this.titleView = (TextView) view;
            view = itemView.findViewById(R.id.description);
            this.descriptionView = (TextView) view;
            view = itemView.findViewById(R.id.view);
            this.rootView = view;
        }
    }

    public NotificationAdapter(List<Notification> list) {
        super();
        this.notifications = list;
    }

    @Override
    public final int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_two_card, parent, false);
        return new NotificationViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        Notification notification = this.notifications.get(position);
        notificationViewHolder.titleView.setText(notification.title);
        notificationViewHolder.descriptionView.setText(notification.shortDescription);
        // A fresh listener on each bind replaces the one from the row's previous item, so clicks
        // follow the notification now shown.
        notificationViewHolder.rootView.setOnClickListener(new NotificationClickListener(notification));
    }
}
