/*
 * Registered on the interstitial ad in SingleGameFragment.setupAds. Its d callback asks the
 * fragment to show the interstitial ad.
 */
package com.galronex.pisti.fragments;

class AdClosedListener extends com.google.android.gms.ads.a_2 {
    final SingleGameFragment owner;

    AdClosedListener(SingleGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void d() {
        super.d();
        owner.showInterstitialAd();
    }
}
