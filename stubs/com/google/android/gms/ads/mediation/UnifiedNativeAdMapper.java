// Stand-in for AdMob's UnifiedNativeAdMapper (play-services-ads mediation, not served here): it
// holds the assets it is given; zzd/zze keep the media content and extras (obfuscated names).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class UnifiedNativeAdMapper {
    private String headline, body, callToAction, advertiser, store, price;
    private List<NativeAd.Image> images;
    private NativeAd.Image icon;
    private Double starRating;
    private Object mediaContent, extras;
    private boolean overrideImpressionRecording, overrideClickHandling;

    public void setHeadline(String headline) { this.headline = headline; }
    public String getHeadline() { return headline; }
    public void setImages(List<NativeAd.Image> images) { this.images = images; }
    public void setBody(String body) { this.body = body; }
    public void setIcon(NativeAd.Image icon) { this.icon = icon; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }
    public void setStarRating(Double starRating) { this.starRating = starRating; }
    public void setStore(String store) { this.store = store; }
    public void setPrice(String price) { this.price = price; }
    /**
     * These two flags are only stored here; in the SDK they make the mapper, not the SDK, record
     * impressions and handle clicks.
     */
    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }
    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }
    public void zzd(Object mediaContent) { this.mediaContent = mediaContent; }
    public void zze(Object extras) { this.extras = extras; }
}
