// Stand-in for the ads service's interstitial ad: there is no ad service here, so an ad is never
// loaded and there is never anything to show.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    private String adUnitId;
    private a_2 listener;

    public f(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request: no ad can be had, so nothing loads. */
    public void a(b_2 request) {
    }

    /** Sets the listener told when a shown ad closes. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
