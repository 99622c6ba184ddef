// Stand-in for Google Mobile Ads' InterstitialAd (ad service): only the type of a field here.
package com.google.android.gms.ads;

/**
 * Empty, unlike the real ad class.
 */
public class InterstitialAd {
}
