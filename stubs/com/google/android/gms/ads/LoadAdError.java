// Stand-in for Google Mobile Ads: the error every load reports, since no ad is ever served.
package com.google.android.gms.ads;

public class LoadAdError {
}
