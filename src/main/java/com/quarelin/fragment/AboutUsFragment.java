package com.quarelin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Static screen: text and image are bound once the view exists, and the cached views are dropped
 * in onDestroyView().
 */
public final class AboutUsFragment extends Fragment {

    private HashMap viewCache;

    // Looks a view up by id once and keeps it for later calls.
    private View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            // If getView() gives null nothing is stored, so the next call looks again instead of keeping
            // a miss.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_about_us, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) findCachedView(AppResourceIds.ViewIds.text);
        // Markup in the string is rendered rather than shown as tags.
        textView.setText(Html.fromHtml(getString(R.string.about_text)));
        Picasso.get().load(R.drawable.about_us).into((ImageView) findCachedView(AppResourceIds.ViewIds.about_us));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the torn-down layout would be stale if handed out again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
