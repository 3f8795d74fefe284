// Stand-in for the ad SDK's AdListener: the stand-in's loads never fail, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
