/*
 * Holds current and cached banner lists plus primary and secondary media items, all publicly
 * mutable.
 */
package ad.parsing;

import java.util.ArrayList;

import ad.media.AdMediaItem;

public final class BannerAdState extends AdStateBase {
    public final ArrayList currentBanner = new ArrayList<>();
    public final ArrayList cachedBanner = new ArrayList<>();
    public AdMediaItem primaryAd;
    public AdMediaItem secondaryAd;
}
