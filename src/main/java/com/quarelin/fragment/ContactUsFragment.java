/*
 * Inflates the static contact layout into the container without attaching it, since the fragment
 * manager attaches the returned view; onDestroyView() empties the view cache if one exists.
 */
package com.quarelin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarelin.R;

import java.util.HashMap;

public final class ContactUsFragment extends Fragment {

    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_contact_us, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
