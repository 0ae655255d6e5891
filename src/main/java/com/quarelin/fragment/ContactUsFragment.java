package com.quarelin.fragment;

import android.support.v4.app.f;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarelin.R;

import java.util.HashMap;

/**
 * Static screen: only inflates its layout; nothing is looked up or bound in code.
 */
public final class ContactUsFragment extends f {

    private HashMap viewCache;

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_contact_us, viewGroup, false);
    }

    @Override
    public void g() {
        super.g();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
