// Stand-in for the ad SDK's FullScreenContentCallback: told when a shown interstitial is closed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
