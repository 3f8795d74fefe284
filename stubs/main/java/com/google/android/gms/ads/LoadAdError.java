// Stand-in for the ad SDK's LoadAdError: the type of a failed load, which the stand-in never reports.
package com.google.android.gms.ads;

public class LoadAdError {
}
