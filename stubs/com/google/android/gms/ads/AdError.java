// Stand-in for the Google Mobile Ads SDK (not served): the error an ad reports.
package com.google.android.gms.ads;

/**
 * This stub carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
