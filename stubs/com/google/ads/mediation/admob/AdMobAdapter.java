// Stand-in for AdMob's AdMobAdapter (play-services-ads, not served here): named only as the key
// of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
