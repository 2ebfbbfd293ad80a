/* Stand-in for the Google Mobile Ads SDK (play-services-ads): no ad service is reachable here, so no
   ad ever loads. Only the members the app calls. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
