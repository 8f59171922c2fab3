package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view, which no open registry serves. It is a plain view
 * that keeps the last request it was asked to load; no ad service is contacted.
 */
public class AdView extends View {
    private AdRequest loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = request;
    }
}
