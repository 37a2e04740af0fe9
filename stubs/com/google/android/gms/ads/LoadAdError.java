// Stand-in for the Google Mobile Ads SDK (not served): the error of an ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
