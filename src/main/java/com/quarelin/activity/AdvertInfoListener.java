/*
 * Turns the advert-info reply into screen content. A reply with success 1 reveals join. Each
 * element of the data array is then read into an Advert, its dates are reformatted, and its fields
 * are written into the detail views, the photo and the share button's click handler. Any other
 * success value only shows a toast. Every element writes the same views, so with several elements
 * the last one is what the screen and the share button show.
 */
package com.quarelin.activity;

import kotlin.jvm.internal.Intrinsics;

import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.model.Advert;
import com.quarelin.util.ProgressHelper;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdvertInfoListener<T> implements Response.Listener {
    final AdvertActivity activity;
    @Override
    public final void onResponse(Object response) {
        // The outer try passes any unchecked exception on unchanged, by way of rethrow.
        try {
            // The cast holds because AdvertInfoRequest is a Volley StringRequest, which delivers
            // the body as a String.
            String strResp = (String) response;
            Log.d("DBG", "String: " + strResp);
            try {
                JSONObject jObj = new JSONObject(strResp);
                // getInt throws JSONException if success is missing or not numeric. That lands in
                // the catch below and skips both the views and the toast.
                if (jObj.getInt("success") == 1) {
                    Button join = (Button) activity.findCachedView(AppResourceIds.ViewIds.join);
                    Intrinsics.checkExpressionValueIsNotNull(join, "join");
                    // Revealed before the array is read, so a parse error in any element still
                    // leaves join visible.
                    join.setVisibility(View.VISIBLE);
                    JSONArray jArray = jObj.getJSONArray("data");
                    int i = 0;
                    for (int length = jArray.length(); i < length; ++i) {
                        JSONObject ob = jArray.getJSONObject(i);
                        int id = ob.getInt("id");
                        String brandName = ob.getString("brand_name");
                        Intrinsics.checkExpressionValueIsNotNull(brandName, "ob.getString(\"brand_name\")");
                        String area = ob.getString("area");
                        Intrinsics.checkExpressionValueIsNotNull(area, "ob.getString(\"area\")");
                        // Only the value 1 counts as true; any other number maps to false.
                        boolean campaignType = ob.getInt("campaign_type") == 1;
                        String km = ob.getString("km");
                        Intrinsics.checkExpressionValueIsNotNull(km, "ob.getString(\"km\")");
                        String campaignStart = ob.getString("campaign_start");
                        Intrinsics.checkExpressionValueIsNotNull(campaignStart, "ob.getString(\"campaign_start\")");
                        String campaignEnd = ob.getString("campaign_end");
                        Intrinsics.checkExpressionValueIsNotNull(campaignEnd, "ob.getString(\"campaign_end\")");
                        int duration = ob.getInt("duration");
                        String description = ob.getString("description");
                        String url = ob.getString("url");
                        Intrinsics.checkExpressionValueIsNotNull(url, "ob.getString(\"url\")");
                        String status = ob.getString("status");
                        Intrinsics.checkExpressionValueIsNotNull(status, "ob.getString(\"status\")");
                        // The Advert groups the parsed fields; the texts and views below read them
                        // back from it.
                        final Advert advert = new Advert(id, brandName, area, campaignType, km, campaignStart, campaignEnd, duration, description, url, status);
                        // Server dates must be yyyy-MM-dd; any other text ends parsing like bad JSON.
                        // They are shown as dd MMM yyyy, with the month abbreviation taken from the
                        // device's default locale.
                        String datePattern = "yyyy-MM-dd";
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, locale);
                        Date startDate = dateFormat.parse(advert.campaignStart);
                        Date endDate = dateFormat.parse(advert.campaignEnd);
                        locale = Locale.getDefault();
                        dateFormat = new SimpleDateFormat("dd MMM yyyy", locale);
                        String campStart = dateFormat.format(startDate);
                        String campEnd = dateFormat.format(endDate);
                        String layoutType;
                        // campaignType true gives "Back Glass" and false gives "Four Door"; this
                        // label closes both the campaign summary and the share text.
                        if (advert.campaignType) {
                            layoutType = "Back Glass";
                        } else {
                            layoutType = "Four Door";
                        }
                        // Example: status Active, km 12, area North and type true give "Status:
                        // Active", "Distance: 12 KMs", "Area: North" and "Back Glass" on four
                        // lines.
                        String campaign = "Status: " + advert.status + "\nDistance: " + advert.km + " KMs\nArea: " + advert.area + "\n" + layoutType;
                        // Uses the raw yyyy-MM-dd strings rather than the reformatted campStart
                        // and campEnd, and ends with the app's store link. ShareImageTarget
                        // receives this text as the share body.
                        final String share = advert.brandName + "\nStarts on " + advert.campaignStart +
                                "\nEnds on " + advert.campaignEnd + "\nStatus: " + advert.status +
                                "\nDistance: " + advert.km + " KMs\nArea: " + advert.area + "\n" +
                                layoutType + "\n" + advert.description +
                                "\nhttps://play.google.com/store/apps/details?id=com.quarelin";
                        ((FloatingActionButton) activity.findCachedView(AppResourceIds.ViewIds.fabShare)).setOnClickListener((new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                AdvertActivity shareActivity = activity;
                                String url = advert.url;
                                String text = share;
                                Intrinsics.checkParameterIsNotNull(url, "url");
                                Intrinsics.checkParameterIsNotNull(text, "text");
                                // Picasso loads the image in the background and passes the bitmap
                                // to ShareImageTarget, which saves it and opens the share chooser.
                                Picasso.get().load(url).into(new ShareImageTarget(shareActivity, text));
                            }
                        }));
                        TextView tvName = (TextView) activity.findCachedView(AppResourceIds.ViewIds.tvName);
                        Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
                        tvName.setText((CharSequence) advert.brandName);
                        TextView tvArea = (TextView) activity.findCachedView(AppResourceIds.ViewIds.tvArea);
                        Intrinsics.checkExpressionValueIsNotNull(tvArea, "tvArea");
                        tvArea.setText((CharSequence) campaign);
                        TextView textView = (TextView) activity.findCachedView(AppResourceIds.ViewIds.tvStart);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tvStart");
                        textView.setText((CharSequence) campStart);
                        textView = (TextView) activity.findCachedView(AppResourceIds.ViewIds.tvEnd);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tvEnd");
                        textView.setText((CharSequence) campEnd);
                        textView = (TextView) activity.findCachedView(AppResourceIds.ViewIds.tvDescription);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tvDescription");
                        textView.setText((CharSequence) advert.description);
                        textView = (TextView) activity.findCachedView(AppResourceIds.ViewIds.tvMonth);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tvMonth");
                        // month_duration is a format string filled with the integer duration.
                        textView.setText(activity.getString(R.string.month_duration, advert.duration));

                        // fit() resizes the image to ivPhoto's measured size, waiting for layout
                        // if needed.
                        Picasso.get().load(advert.url).fit().into((ImageView) activity.findCachedView(AppResourceIds.ViewIds.ivPhoto));
                    }
                } else {
                    // Any success other than 1 lands here; join stays hidden and the views keep
                    // their layout defaults.
                    Toast.makeText(activity, "Nothing available", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException | ParseException e) {
                e.printStackTrace();
            }

            // Runs after a JSONException or ParseException as well, so a malformed body still
            // clears the spinner.
            ProgressHelper.ProgressBarHelper progressHelper = ProgressHelper.INSTANCE;
            ProgressBar progressBar = (ProgressBar) activity.findCachedView(AppResourceIds.ViewIds.mProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "mProgress");
            ProgressHelper.ProgressBarHelper.hide(progressBar);
        } catch (Throwable thrown) {
            // rethrow throws thrown itself, so this throw statement never executes; it only lets
            // the catch block end for Java's reachability rules.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    AdvertInfoListener(AdvertActivity activity) {
        this.activity = activity;
    }
}
