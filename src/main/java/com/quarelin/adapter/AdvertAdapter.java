/*
 * Binds a list of Advert records to advert_item rows in a RecyclerView. The view holder looks up
 * each child view once when the row is created. onBindViewHolder then fills those views from the
 * advert at the row's position and attaches three click handlers. The details area and the
 * more-info button both open AdvertActivity with the advert's id, and the join button passes the
 * id to the AdvertListener the adapter was built with. The list is kept by reference, so
 * getItemCount and every bind read its current contents.
 */
package com.quarelin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarelin.R;
import com.quarelin.util.AdvertListener;
import com.quarelin.model.Advert;
import com.squareup.picasso.Picasso;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AdvertAdapter extends RecyclerView.Adapter {
    private final List<Advert> adverts;
    /**
     * Package-private so AdvertJoinClickListener can reach it through the adapter it holds and
     * call joinCampaign.
     */
    final AdvertListener listener;

    public AdvertAdapter(List<Advert> advertList, AdvertListener listener) {
        super();
        this.adverts = advertList;
        this.listener = listener;
    }

    /**
     * Non-static inner class whose fields are filled once per inflated row and reused across
     * binds. Each cast fails with a ClassCastException if advert_item gives one of these ids to a
     * view of another type.
     */
    public final class AdvertViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        TextView statusView;
        TextView descriptionView;
        Button joinButton;
        Button moreInfoButton;
        View detailsView;
        TextView durationView;

        public AdvertViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.title);
            this.titleView = (TextView) view;
            view = itemView.findViewById(R.id.image);
            this.imageView = (ImageView) view;
            view = itemView.findViewById(R.id.status);
            this.statusView = (TextView) view;
            view = itemView.findViewById(R.id.short_description);
            this.descriptionView = (TextView) view;
            view = itemView.findViewById(R.id.join);
            this.joinButton = (Button) view;
            view = itemView.findViewById(R.id.more_info);
            this.moreInfoButton = (Button) view;
            view = itemView.findViewById(R.id.view);
            this.detailsView = view;
            view = itemView.findViewById(R.id.tvMonth);
            this.durationView = (TextView) view;
        }
    }

    @Override
    public final int getItemCount() {
        return this.adverts.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout parameters from the XML take effect.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.advert_item, parent, false);
        return new AdvertViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A campaignStart not in yyyy-MM-dd form parses to null and is shown as the server sent it.
        // Other exceptions are rethrown unchanged.
        try {
            AdvertViewHolder advertViewHolder = (AdvertViewHolder) holder;
            Advert advert = this.adverts.get(position);
            advertViewHolder.titleView.setText(advert.brandName);
            Picasso.get().load(advert.url).into(advertViewHolder.imageView);
            // Parsing starts at index 0 and stops after the date, so text after a valid date, such
            // as an appended time, is ignored rather than rejected.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(advert.campaignStart, new ParsePosition(0));
            // The output pattern uses the default locale, so the month abbreviation follows the
            // device language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            String startDate = date == null ? advert.campaignStart : simpleDateFormat.format(date);
            // A true campaignType maps to "Back Glass" and a false one to "Four Door".
            String campaignTypeName = advert.campaignType ? "Back Glass" : "Four Door";
            // Builds three lines: start date, area, then type and distance. For example, a false
            // campaignType with km 500 ends in "Four Door - 500 KMs".
            String description = "Start Date: " + startDate + "\n" + advert.area + "\n" + campaignTypeName + " - " + advert.km + " KMs";
            advertViewHolder.statusView.setText(advert.status);
            advertViewHolder.descriptionView.setText(description);
            // The duration is boxed into the varargs array that fills the month_duration format
            // string.
            advertViewHolder.durationView.setText(advertViewHolder.durationView.getContext().getString(R.string.month_duration, new Object[]{Integer.valueOf(advert.duration)}));
            // New listeners are made on each bind so that a recycled row's handlers act on the
            // advert now shown, replacing the ones from its previous item.
            advertViewHolder.detailsView.setOnClickListener(new AdvertDetailClickListener(advert));
            advertViewHolder.moreInfoButton.setOnClickListener(new AdvertMoreInfoClickListener(advert));
            advertViewHolder.joinButton.setOnClickListener(new AdvertJoinClickListener(this, advert));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only lets the compiler treat this path
            // as ending here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows what the bind throws unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so no throws clause is needed.
        // Erasure makes the cast a no-op at run time.
        throw (T) thrown;
    }
}
