/*
 * Turns an ad server response body into ad data for a caller-supplied extras object, in one of two
 * modes chosen by the variant field. Variant 0 reads a JSON body and builds one standard banner.
 * Any other variant first checks whether the body is VAST XML, then either walks the VAST tree or
 * reads JSON for fullscreen, rewarded and additionalData entries. Redirects, from VAST wrappers or
 * additionalData entries, are not fetched here. A new AdRequestConfig is appended to a chain list
 * with its redirectCount raised by one, and none is built once the count reaches 5. The mraidJs
 * field is shared state: parseResponse sets it from JSON bodies, and parseBanner and
 * parseStandardBanner read it later, so a parseResponse call on the same instance must come first
 * for it to hold a script.
 */
package ad.parsing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import adbase.BaseAdParser;
import app.bridge.AdditionalDataContext;
import app.store.InternalHelpers;
import app.ui.util.AdContext;
import callbacks.AdCallbacks;
import components.executors.DebugLogger;
import core.state.SharedStateHolder;
import logging.LogUtils;
import media.AdMediaItem;
import omid.OmidParser;
import sessions.settings.AdChoicesParser;
import statistics.ServiceStatisticsParser;
import app.text.StringUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * An instance keeps its variant for life, and keeps mraidJs between calls. A value from an earlier
 * JSON response stays until the next JSON response overwrites it, and VAST bodies never touch it.
 */
public final class AdResponseParser extends BaseAdParser implements AdParser {

    /**
     * Read only by the switch statements in parseResponse and parseBanner, where every nonzero
     * value takes the same default branch.
     */
    public final int variant; // 0 = standard banners, otherwise fullscreen and VAST
    /**
     * Set from the "mraid.js" key on each JSON parse. Because optString is used, a missing key
     * leaves an empty string rather than null. parseStandardBanner uses a non-empty value as the
     * banner base URL and for wrapping the source.
     */
    public String mraidJs;

    public AdResponseParser(final int variant) {
        this.variant = variant;
    }

    /**
     * Failures are passed as error codes to requestHandler.setErrorOnce. Variant 0 returns null on
     * every failure. Other variants return the extras object, which stays null when the caller
     * passed null and the body is neither VAST with ads nor valid JSON. The data argument is cast
     * to BannerExtras or MediationExtras by variant, so a caller passing the other type gets a
     * ClassCastException.
     */
    @Override
    public final AdServerData parseResponse(
        final String adBody,
        final AdRequestConfig requestConfig,
        AdServerData data,
        final AdSettings settings,
        final AdCallbacks callbacks,
        final AdMeta adMeta,
        final ArrayList moment,
        final AdRequestHandler requestHandler,
        final Context customParams) {
        switch (variant) {
            case 0: {
                BannerExtras extras = (BannerExtras) data;
                // A null result is treated as a body that is not usable JSON and ends this branch
                // with INVALID_JSON.
                JSONObject json = parseJson(adBody, callbacks, adMeta, moment, requestHandler);

                if (json == null) {
                    requestHandler.setErrorOnce(AdErrorCodes.INVALID_JSON);
                } else {
                    // Without caller-supplied extras, a fresh one starts with hasAdditionalAds
                    // true, which the section's own settings object may later override.
                    if (extras == null) {
                        extras = new BannerExtras();
                        extras.hasAdditionalAds = true;
                    }

                    // Stored before the section lookup so that parseStandardBanner, called below,
                    // sees the script for this response rather than an older one.
                    mraidJs = json.optString("mraid.js");

                    BannerAd creative;
                    String adFormat = settings.adFormat;

                    JSONObject jl = null;
                    // Picks the format section with fallbacks. "standard_320x50" tries key
                    // "standard" then "standard_320x50". "standard_728x90" tries "standard" then
                    // "standard_728x90". "standard" tries all three in that order. Any other
                    // format, for example "native", reads only the key of the same name. A null
                    // adFormat makes this string switch throw NullPointerException.
                    switch (adFormat) {
                        case "standard_320x50": {
                            jl = json.optJSONObject("standard");
                            if (jl == null) {
                                jl = json.optJSONObject("standard_320x50");
                            }
                            break;
                        }
                        case "standard_728x90": {
                            jl = json.optJSONObject("standard");
                            if (jl == null) {
                                jl = json.optJSONObject("standard_728x90");
                            }
                            break;
                        }
                        case "standard": {
                            jl = json.optJSONObject("standard");
                            if (jl == null) {
                                jl = json.optJSONObject("standard_320x50");
                            }
                            if (jl == null) {
                                jl = json.optJSONObject("standard_728x90");
                            }
                            break;
                        }
                        default: {
                            jl = json.optJSONObject(adFormat);
                            break;
                        }
                    }

                    // With no format section, mediation is the only fallback. It needs
                    // settings.mediationEnabled and a "mediation" object. A non-null
                    // MediationParser result returns extras that carry a mediation context but no
                    // banner. Otherwise the response is rejected with NO_AD_SECTION.
                    if (jl == null) {
                        JSONObject mediation = null;
                        if (settings.mediationEnabled && (mediation = json.optJSONObject("mediation")) != null) {
                            AdContext mediationData = new MediationParser(this, requestConfig, settings, customParams).parse(mediation, requestHandler);
                            if (mediationData != null) {
                                extras.mediationContext = mediationData;
                                return extras;
                            }
                        }
                        requestHandler.setErrorOnce(AdErrorCodes.NO_AD_SECTION);
                    } else {
                        // Only the first element of "banners" is ever parsed, and any further
                        // entries are ignored.
                        JSONArray ads = jl.optJSONArray("banners");
                        if (ads != null && ads.length() > 0) {
                            // optBoolean with the current value as default keeps that value when
                            // the key is missing or not a boolean. For example, an absent
                            // "hasAdditionalAds" leaves true on fresh extras.
                            JSONObject settingsData = jl.optJSONObject("settings");
                            if (settingsData != null) {
                                extras.hasAdditionalAds = settingsData.optBoolean("hasAdditionalAds", extras.hasAdditionalAds);
                            }
                            if (ads.length() > 0) {
                                JSONObject ad = ads.optJSONObject(0);
                                // A null from parseStandardBanner covers non-html types and a
                                // missing source. Either case falls through to NO_VALID_BANNER
                                // below.
                                if (ad != null && ((creative = parseStandardBanner(ad, requestConfig, settings, requestHandler, customParams)) != null)) {
                                    extras.bannerAd = creative;
                                    return extras;
                                }
                            }
                        }

                        // Reached when "banners" is missing or empty, when its first element is
                        // not an object, or when the banner could not be built.
                        requestHandler.setErrorOnce(AdErrorCodes.NO_VALID_BANNER);
                    }
                }
                return null;
            }
            default: {
                MediationExtras mediationExtras = (MediationExtras) data;
                // Trimming lets leading whitespace or newlines before the XML prolog still be
                // detected. adBody must be non-null here or trim throws.
                String trimmedBody = adBody.trim();
                // Example: "  <?xml version=..." trims to a string starting with "<?xml" and goes
                // to the VAST walk. A body starting with "{" goes to the JSON branch instead.
                boolean isVast = trimmedBody.startsWith("<VAST") || trimmedBody.startsWith("<?xml");
                if (isVast) {
                    // The VastParser accumulates state across the whole walk: vastAds, tracking,
                    // verifications, pending events, clicks, viewability and the wrapped flag. The
                    // loops below read and extend those same lists.
                    VastParser vastParser = new VastParser(settings, requestConfig);
                    ArrayList<VastAd> vastAds = vastParser.vastAds;

                    // With namespace processing off, getName returns the raw tag text, which the
                    // string comparisons below ("VAST", "Ad", "Wrapper", "InLine") match against.
                    XmlPullParser parser = Xml.newPullParser();
                    // The labelled block lets a setup failure abandon the walk. Control still
                    // reaches the vastAds check below, which then reports NO_VAST_ADS because
                    // nothing was parsed.
                    parsing:
                    {
                        try {
                            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                            parser.setInput(new StringReader(adBody));
                        } catch (Throwable e) {
                            InternalHelpers.logErrorMessage(e, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                            break parsing;
                        }

                        AdRequestConfig baseConfig = vastParser.requestConfig;
                        // Trackers and verifications carried in on the base config from earlier
                        // redirects are appended to the parser's own lists. This way both a
                        // wrapper follow-up and inline ads inherit them along with whatever this
                        // document adds.
                        ArrayList inheritedTrackers = baseConfig.trackers != null ? new ArrayList<>(baseConfig.trackers) : null;
                        ArrayList impr = vastParser.tracking;
                        if (inheritedTrackers != null) {
                            impr.addAll(inheritedTrackers);
                        }
                        ArrayList inheritedVerifications = baseConfig.verifications;
                        ArrayList<VastCreative> ext = vastParser.verifications;
                        if (inheritedVerifications != null) {
                            ext.addAll(inheritedVerifications);
                        }

                        // The outer loop advances event by event until the end of the document, or
                        // until the helper returns Integer.MIN_VALUE, which the loop treats as a
                        // stop value too.
                        for (int event = VastParser.eventType(parser); event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE; event = VastParser.nextEvent(parser)) {
                            // Descends VAST > Ad > (Wrapper | InLine). Each nested loop keeps
                            // going only while VastParser.nextTag reports another start tag at
                            // that level.
                            if (event == XmlPullParser.START_TAG && "VAST".equalsIgnoreCase(parser.getName())) {
                                while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                    if (VastParser.eventType(parser) == XmlPullParser.START_TAG && "Ad".equals(parser.getName())) {
                                        while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                            if (VastParser.eventType(parser) == XmlPullParser.START_TAG) {
                                                String tag = parser.getName();

                                                // These are the parser-wide lists and the base
                                                // config's state holder. They are fetched per child,
                                                // but each time they are the same objects.
                                                ArrayList<VastEvent> pending = vastParser.pending;
                                                ArrayList click = vastParser.clicks;
                                                SharedStateHolder config = baseConfig.stateHolder;

                                                boolean isWrapper = "Wrapper".equals(tag);
                                                boolean isInline = "InLine".equals(tag);

                                                // A Wrapper element points to another VAST document.
                                                // Its impressions, creatives, extensions and
                                                // verifications are collected into the parser here,
                                                // and the URL becomes a follow-up request.
                                                if (isWrapper) {
                                                    vastParser.wrapped = true;

                                                    DebugLogger.log(null, String.format("%s: %s", "VastParser", "VAST file contains wrapped ad information"));

                                                    // A count of 0 to 4 still allows a follow-up.
                                                    // Starting from 0, successive wrappers produce
                                                    // configs with counts 1 through 5, and a document
                                                    // reached with count 5 has its wrapper skipped.
                                                    if (baseConfig.redirectCount < 5) {
                                                        String wrappedUrl = null;

                                                        // Children not listed below are skipped through
                                                        // VastParser.skip, which keeps the pull parser
                                                        // positioned at the next sibling.
                                                        while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                                            if (VastParser.eventType(parser) == XmlPullParser.START_TAG) {

                                                                String name = parser.getName();
                                                                if ("Impression".equals(name)) {
                                                                    vastParser.parseImpressions(parser);
                                                                } else if ("Creatives".equals(name)) {
                                                                    vastParser.parseCreatives(parser);
                                                                } else if ("Extensions".equals(name)) {
                                                                    vastParser.parseExtensions(parser);
                                                                } else if ("VASTAdTagURI".equals(name)) {
                                                                    // If several VASTAdTagURI elements appear, the last
                                                                    // one read is the URL used.
                                                                    wrappedUrl = VastParser.readText(parser);
                                                                } else if ("AdVerifications".equals(name)) {
                                                                    vastParser.parseVerifications(parser);
                                                                } else {
                                                                    VastParser.skip(parser);
                                                                }
                                                            }
                                                        }

                                                        // Without a URL, only a log line is written.
                                                        // Anything already collected from the wrapper stays
                                                        // in the parser's lists.
                                                        if (wrappedUrl == null) {
                                                            DebugLogger.log(null, String.format("%s: %s", "VastParser", "Got VAST wrapper, but no vastAdTagUri"));
                                                        } else {
                                                            // Follow-up request for the wrapped tag, inheriting this request's settings
                                                            String title = baseConfig.title;
                                                            // The follow-up config copies the player options
                                                            // from the base config, so the inner document keeps
                                                            // the outer request's behaviour. Its redirectCount
                                                            // is the base count plus one; for example, a base of
                                                            // 2 gives 3.
                                                            vastParser.currentConfig = new AdRequestConfig(wrappedUrl, null);
                                                            vastParser.currentConfig.redirectCount = baseConfig.redirectCount;
                                                            vastParser.currentConfig.redirectCount++;
                                                            // impr already holds the inherited trackers plus
                                                            // this wrapper's impressions. When the follow-up
                                                            // response is parsed, they come back in through the
                                                            // merge at the top of the walk.
                                                            vastParser.currentConfig.trackers = impr;
                                                            vastParser.currentConfig.viewability = vastParser.viewability;
                                                            // An empty or null base title falls back to the
                                                            // parser's defaultTitle.
                                                            vastParser.currentConfig.title = TextUtils.isEmpty(title) ? vastParser.defaultTitle : title;
                                                            vastParser.currentConfig.verifications = ext;
                                                            vastParser.currentConfig.allowClose = baseConfig.allowClose;
                                                            vastParser.currentConfig.hasPause = baseConfig.hasPause;
                                                            vastParser.currentConfig.allowSeek = baseConfig.allowSeek;
                                                            vastParser.currentConfig.allowSkip = baseConfig.allowSkip;
                                                            vastParser.currentConfig.allowTrackChange = baseConfig.allowTrackChange;
                                                            vastParser.currentConfig.openInBrowser = baseConfig.openInBrowser;
                                                            vastParser.currentConfig.directLink = baseConfig.directLink;
                                                            vastParser.currentConfig.allowCloseDelay = baseConfig.allowCloseDelay;
                                                            vastParser.currentConfig.allowReplay = baseConfig.allowReplay;
                                                            vastParser.currentConfig.adChoices = baseConfig.adChoices;
                                                            vastParser.currentConfig.advertisingLabel = baseConfig.advertisingLabel;
                                                            // Pending clicks and events gathered so far move
                                                            // into the new config's state holder. The base
                                                            // config's state is merged in with scale -1.0F.
                                                            vastParser.currentConfig.stateHolder.addAllItems(click);
                                                            ((Set) vastParser.currentConfig.stateHolder.second).addAll(pending);
                                                            vastParser.currentConfig.stateHolder.mergeWithScale(config, -1.0F);
                                                            // The chain only records the follow-up; issuing the
                                                            // request happens outside this method.
                                                            baseConfig.chain.add(vastParser.currentConfig);
                                                        }
                                                    } else {
                                                        // The wrapper element is skipped whole, so its
                                                        // impressions and URL are not collected.
                                                        DebugLogger.log(null, String.format("%s: %s", "VastParser", "Got VAST wrapper, but max redirects limit exceeded"));
                                                        VastParser.skip(parser);
                                                    }
                                                } else if (isInline) {
                                                    // InLine ads carry their creatives directly, so
                                                    // there is no VASTAdTagURI to handle and no
                                                    // follow-up config.
                                                    vastParser.wrapped = false;
                                                    DebugLogger.log(null, String.format("%s: %s", "VastParser", "VAST file contains inline ad information."));

                                                    while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                                        if (VastParser.eventType(parser) != XmlPullParser.START_TAG) {
                                                            continue;
                                                        }

                                                        String name = parser.getName();
                                                        if ("Impression".equals(name)) {
                                                            vastParser.parseImpressions(parser);
                                                        } else if ("Creatives".equals(name)) {
                                                            vastParser.parseCreatives(parser);
                                                        } else if ("Extensions".equals(name)) {
                                                            vastParser.parseExtensions(parser);
                                                        } else if ("AdVerifications".equals(name)) {
                                                            vastParser.parseVerifications(parser);
                                                        } else {
                                                            VastParser.skip(parser);
                                                        }
                                                    }

                                                    // Every collected VastAd receives the base config
                                                    // state (merged at the ad's own scale), the title
                                                    // with its fallback, all pending events, clicks,
                                                    // verification creatives and the parser's
                                                    // viewability.
                                                    for (int i = 0; i < vastAds.size(); ++i) {
                                                        VastAd ad = vastAds.get(i);
                                                        ad.state.mergeWithScale(config, ad.scale);
                                                        String title = baseConfig.title;
                                                        ad.adTitle = TextUtils.isEmpty(title) ? vastParser.defaultTitle : title;

                                                        // Pending events are re-registered on each ad
                                                        // through addTrackingEvent, keeping their url and
                                                        // offset.
                                                        for (VastEvent failEvent : pending) {
                                                            vastParser.addTrackingEvent(failEvent.url, failEvent.offset, ad);
                                                        }

                                                        ad.state.addAllItems(click);

                                                        // The same VastCreative objects are added to every
                                                        // ad's extraCreatives list.
                                                        for (final VastCreative n : ext) {
                                                            ad.extraCreatives.add(n);
                                                        }

                                                        // Impression trackers are attached to the first ad
                                                        // only. With two ads, ad 0 gets them and ad 1 does
                                                        // not.
                                                        if (i == 0) {
                                                            ad.state.addAllItems(impr);
                                                        }

                                                        ad.viewability = vastParser.viewability;
                                                    }
                                                } else {
                                                    // Children of Ad other than Wrapper and InLine are
                                                    // skipped so the walk stays aligned.
                                                    VastParser.skip(parser);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only vastAds.get(0) is turned into the returned VideoBanner.
                    if (!vastAds.isEmpty()) {
                        if (mediationExtras == null) {
                            mediationExtras = new MediationExtras();
                        }
                        VastAd vast = vastAds.get(0);
                        VideoBanner videoBanner = new VideoBanner();
                        videoBanner.title = vast.getTitle();
                        videoBanner.sourceAd = vast;
                        videoBanner.adType = 1;
                        videoBanner.skipOffset = vast.skipOffset;
                        videoBanner.duration = vast.duration;
                        videoBanner.adChoices = requestConfig.adChoices;

                        // Request-level options override the VAST values only when they are set:
                        // null for the Boolean fields, and a negative value for allowCloseDelay.
                        // For example, -1 keeps the VAST delay, while 0 replaces it.
                        if (requestConfig.allowClose != null) vast.allowClose = requestConfig.allowClose;
                        if (requestConfig.hasPause != null) vast.hasPause = requestConfig.hasPause;
                        if (requestConfig.allowReplay != null) vast.allowReplay = requestConfig.allowReplay;
                        if (requestConfig.directLink != null) videoBanner.directLink = requestConfig.directLink;
                        if (requestConfig.openInBrowser != null) videoBanner.openInBrowser = requestConfig.openInBrowser;
                        if (requestConfig.allowCloseDelay >= 0.0F) {
                            vast.allowCloseDelay = requestConfig.allowCloseDelay;
                        }

                        // The banner gets copies of the VAST ad's "click" and "ctaClick" state
                        // items so that clicks on the banner report through them.
                        videoBanner.state.addAllItems(vast.state.findByTag("click"));
                        videoBanner.state.addAllItems(vast.state.findByTag("ctaClick"));

                        mediationExtras.creative = videoBanner;
                        // Falls back to the VAST ad's viewability only when the banner has none of
                        // its own.
                        if (videoBanner.viewability == null) {
                            videoBanner.viewability = vast.viewability;
                        }

                        AdStateBase creative;
                        // Scans the extra creatives in order, and the first one that yields a
                        // creative wins. Within one entry, htmlSource takes precedence over
                        // staticResource. Entries with neither are passed over.
                        final ArrayList<VastCreative> creatives = new ArrayList<>(vast.extraCreatives);
                        for (final VastCreative creativde : creatives) {
                            if (creativde.htmlSource != null) {
                                creative = new HtmlCreative();
                                creative.adId = creativde.adId;
                                ((HtmlCreative) creative).html = creativde.htmlSource;
                                creative.state.mergeWithScale(creativde.state, 0.0F);
                                creative.duration = creativde.duration;
                            } else if (creativde.staticResource != null) {
                                // A static resource becomes a one-item BannerAdState whose media
                                // item carries the creative's width and height.
                                creative = new BannerAdState();
                                creative.adId = creativde.adId;
                                if (creativde.staticResource != null) {
                                    MediaItem mediaItem = new AdMediaItem(creativde.staticResource);
                                    mediaItem.width = creativde.width;
                                    mediaItem.height = creativde.height;
                                    ((BannerAdState) creative).entries.add(mediaItem);
                                    creative.state.mergeWithScale(creativde.state, 0.0F);
                                    creative.duration = creativde.duration;
                                }
                            } else {
                                creative = null;
                            }

                            if (creative != null) {
                                videoBanner.creative = creative;
                                break;
                            }
                        }
                    } else {
                        // With no ads parsed, whether from a setup failure, a skipped wrapper or
                        // empty markup, the extras are returned as the caller passed them.
                        requestHandler.setErrorOnce(AdErrorCodes.NO_VAST_ADS);
                    }
                } else {
                    // Bodies that do not look like VAST are read as JSON.
                    JSONObject jsonObject = parseJson(adBody, callbacks, adMeta, moment, requestHandler);

                    if (jsonObject == null) {
                        requestHandler.setErrorOnce(AdErrorCodes.INVALID_JSON);
                    } else {
                        // Extras are created as soon as the JSON parses, so every later outcome in
                        // this branch returns a non-null object, even one that carries only an
                        // error.
                        if (mediationExtras == null) {
                            mediationExtras = new MediationExtras();
                        }
                        mraidJs = jsonObject.optString("mraid.js");
                        AdStateBase creative;

                        JSONObject formatJson;
                        String id = settings.adFormat;
                        // "fullscreen" and "rewarded" share sections. Either format tries the
                        // "fullscreen" key first and then "rewarded", so a rewarded request is
                        // served from a "fullscreen" section when both keys exist.
                        if ("fullscreen".equals(id) || "rewarded".equals(id)) {
                            formatJson = jsonObject.optJSONObject("fullscreen");
                            if (formatJson == null) {
                                formatJson = jsonObject.optJSONObject("rewarded");
                            }
                        } else {
                            formatJson = jsonObject.optJSONObject(id);
                        }

                        // A missing format section falls back to mediation, under the same two
                        // conditions as the banner branch: mediation enabled and a "mediation"
                        // object present.
                        if (formatJson == null) {
                            JSONObject mediationObject = null;
                            if (settings.mediationEnabled && (mediationObject = jsonObject.optJSONObject("mediation")) != null) {
                                MediationParser mediationParser = new MediationParser(this, requestConfig, settings, customParams);
                                AdContext mediationData = mediationParser.parse(mediationObject, requestHandler);
                                if (mediationData != null) {
                                    mediationExtras.mediationContext = mediationData;
                                }
                            }
                            requestHandler.setErrorOnce(AdErrorCodes.NO_AD_SECTION);
                        } else {
                            // The section must hold a non-empty "banners" array, and only its
                            // first element is read.
                            JSONArray ads = formatJson.optJSONArray("banners");
                            if (ads == null || ads.length() <= 0) {
                                requestHandler.setErrorOnce(AdErrorCodes.NO_VALID_BANNER);
                            } else {
                                JSONObject ad = ads.optJSONObject(0);
                                if (ad != null) {
                                    // An "additionalData" entry describes another request to make
                                    // rather than a creative. It yields a new config in the chain
                                    // and leaves mediationExtras.creative unset.
                                    if ("additionalData".equals(ad.optString("type", ""))) {
                                        // Bundles the request config, settings and context for
                                        // error logging, statistics parsing and the OM and
                                        // AdChoices parsers used below.
                                        AdditionalDataContext additionalData = new AdditionalDataContext();
                                        additionalData.config = requestConfig;
                                        additionalData.settings = settings;
                                        additionalData.context = customParams;
                                        additionalData.statsParser = new ServiceStatisticsParser(requestConfig, settings, customParams);
                                        AdRequestConfig nextConfig = null;
                                        // Uses the same limit of 5 as VAST wrappers, so a chain
                                        // mixing both kinds still stops at the same depth.
                                        if (requestConfig.redirectCount >= 5) {
                                            requestHandler.setErrorOnce(AdErrorCodes.REDIRECT_LIMIT);
                                            DebugLogger.log(null, String.format("%s: %s", "AdditionalDataParser", "Got additional data, but max redirects limit exceeded"));
                                        } else {
                                            // Without an "id" key, the follow-up keeps the current
                                            // request's id.
                                            int id2 = ad.optInt("id", requestConfig.id);
                                            String url = ad.optString("url");
                                            // An empty or absent url yields NO_URL and leaves
                                            // nextConfig null, so nothing is added to the chain.
                                            if (TextUtils.isEmpty(url)) {
                                                requestHandler.setErrorOnce(AdErrorCodes.NO_URL);
                                                additionalData.logError("Required field", String.format("No url in additionalData Id = %s", id2));
                                            } else {
                                                nextConfig = new AdRequestConfig(url, null);
                                                nextConfig.redirectCount = requestConfig.redirectCount;
                                                nextConfig.redirectCount++;
                                                nextConfig.id = id2;
                                                nextConfig.doAfter = ad.optBoolean("doAfter", nextConfig.doAfter);
                                                nextConfig.doOnEmptyResponseFromId = ad.optInt("doOnEmptyResponseFromId", nextConfig.doOnEmptyResponseFromId);
                                                nextConfig.isMidrollPoint = ad.optBoolean("isMidrollPoint", nextConfig.isMidrollPoint);
                                                // A negative allowCloseDelay means unset. If the
                                                // request has -1 and the ad has 3.5, the result is
                                                // 3.5. If the request has 2.0, it stays 2.0 whatever
                                                // the ad says.
                                                float allowCloseDelay = requestConfig.allowCloseDelay;
                                                nextConfig.allowCloseDelay = allowCloseDelay < 0.0F
                                                        ? (float) ad.optDouble("allowCloseDelay", nextConfig.allowCloseDelay) : allowCloseDelay;

                                                // Each Boolean option below follows one rule: the
                                                // current request's value wins. The ad's key is read
                                                // only when that value is null, and an absent key
                                                // keeps null so a later redirect can still decide.
                                                // For example, request allowSkip null with ad
                                                // {"allowSkip": false} gives false.
                                                nextConfig.allowClose = requestConfig.allowClose;
                                                if (nextConfig.allowClose == null) {
                                                    nextConfig.allowClose = ad.has("allowClose") ? ad.optBoolean("allowClose") : null;
                                                }

                                                nextConfig.hasPause = requestConfig.hasPause;
                                                if (nextConfig.hasPause == null) {
                                                    nextConfig.hasPause = ad.has("hasPause") ? ad.optBoolean("hasPause") : null;
                                                }

                                                nextConfig.allowSeek = requestConfig.allowSeek;
                                                if (nextConfig.allowSeek == null) {
                                                    nextConfig.allowSeek = ad.has("allowSeek") ? ad.optBoolean("allowSeek") : null;
                                                }

                                                nextConfig.allowSkip = requestConfig.allowSkip;
                                                if (nextConfig.allowSkip == null) {
                                                    nextConfig.allowSkip = ad.has("allowSkip") ? ad.optBoolean("allowSkip") : null;
                                                }

                                                nextConfig.allowTrackChange = requestConfig.allowTrackChange;
                                                if (nextConfig.allowTrackChange == null) {
                                                    nextConfig.allowTrackChange = ad.has("allowTrackChange") ? ad.optBoolean("allowTrackChange") : null;
                                                }

                                                nextConfig.openInBrowser = requestConfig.openInBrowser;
                                                if (nextConfig.openInBrowser == null) {
                                                    nextConfig.openInBrowser = ad.has("openInBrowser") ? ad.optBoolean("openInBrowser") : null;
                                                }

                                                nextConfig.directLink = requestConfig.directLink;
                                                if (nextConfig.directLink == null) {
                                                    nextConfig.directLink = ad.has("directLink") ? ad.optBoolean("directLink") : null;
                                                }

                                                nextConfig.allowReplay = requestConfig.allowReplay;
                                                if (nextConfig.allowReplay == null) {
                                                    nextConfig.allowReplay = ad.has("allowReplay") ? ad.optBoolean("allowReplay") : null;
                                                }

                                                nextConfig.allowBackButton = requestConfig.allowBackButton;
                                                if (nextConfig.allowBackButton == null) {
                                                    nextConfig.allowBackButton = ad.has("allowBackButton") ? ad.optBoolean("allowBackButton") : null;
                                                }

                                                nextConfig.automute = requestConfig.automute;
                                                if (nextConfig.automute == null) {
                                                    nextConfig.automute = ad.has("automute") ? ad.optBoolean("automute") : null;
                                                }

                                                nextConfig.autoplay = requestConfig.autoplay;
                                                if (nextConfig.autoplay == null) {
                                                    nextConfig.autoplay = ad.has("autoplay") ? ad.optBoolean("autoplay") : null;
                                                }

                                                // For style and clickArea, a negative request value
                                                // means unset and lets the ad's integer or the
                                                // config default apply.
                                                int style = requestConfig.style;
                                                nextConfig.style = style < 0 ? ad.optInt("style", nextConfig.style) : style;

                                                int clickArea = requestConfig.clickArea;
                                                nextConfig.clickArea = clickArea < 0 ? ad.optInt("clickArea", nextConfig.clickArea) : clickArea;

                                                nextConfig.logErrors = requestConfig.logErrors;
                                                if (nextConfig.logErrors == null) {
                                                    nextConfig.logErrors = ad.has("logErrors") ? ad.optBoolean("logErrors") : null;
                                                }

                                                // point is taken from the ad only when the request's
                                                // value is negative and the key exists. A negative
                                                // value read from the ad is reset to -1.0F after
                                                // logging.
                                                nextConfig.point = requestConfig.point;
                                                if (nextConfig.point < 0 && ad.has("point"))
                                                {
                                                    nextConfig.point = (float) ad.optDouble("point");

                                                    if (nextConfig.point < 0)
                                                    {
                                                        additionalData.logError("Bad value", "Wrong value -1.0 for point in additionalData object");
                                                        nextConfig.point = -1.0F;
                                                    }
                                                }

                                                // pointP is read the same way but must lie in 0 to
                                                // 100 inclusive. 50 is kept, while 150 or -3 is
                                                // logged and stored as -1.0F.
                                                nextConfig.pointP = requestConfig.pointP;

                                                if (nextConfig.pointP < 0 && ad.has("pointP"))
                                                {
                                                    nextConfig.pointP = (float) ad.optDouble("pointP");

                                                    if (nextConfig.pointP < 0 || nextConfig.pointP > 100)
                                                    {
                                                        additionalData.logError("Bad value", "Wrong value " + nextConfig.pointP + " for pointP in additionalData object");
                                                        nextConfig.pointP = -1.0F;
                                                    }
                                                }

                                                // The current trackers are copied, then either
                                                // become the new config's list or are appended to
                                                // the list it already has, so follow-ups accumulate
                                                // trackers across hops.
                                                ArrayList clone = requestConfig.trackers != null ? new ArrayList(requestConfig.trackers) : null;
                                                if (nextConfig.trackers == null) {
                                                    nextConfig.trackers = clone;
                                                } else if (clone != null) {
                                                    nextConfig.trackers.addAll(clone);
                                                }

                                                // Viewability starts from the current request's
                                                // data. An "omdata" object is parsed by OmidParser
                                                // with that data as its base, and the result
                                                // replaces it.
                                                ViewabilityData viewabilityData = requestConfig.viewability;
                                                JSONObject omData = ad.optJSONObject("omdata");
                                                if (omData != null) {
                                                    viewabilityData = new OmidParser((AdSettings) additionalData.settings, ((AdRequestConfig) additionalData.config).placementId, true, (Context) additionalData.context).parse(viewabilityData, omData);
                                                }
                                                nextConfig.viewability = viewabilityData;

                                                // Only entries that are JSON objects and parse to a
                                                // non-null statistic are added, and others are
                                                // skipped silently.
                                                JSONArray stats = ad.optJSONArray("serviceStatistics");
                                                if (stats != null) {
                                                    for (int i = 0; i < stats.length(); ++i) {
                                                        JSONObject statJson = stats.optJSONObject(i);
                                                        if (statJson != null) {
                                                            ServiceStatistic statistic = ((ServiceStatisticsParser) additionalData.statsParser).parseStatistic(statJson, -1.0F);
                                                            if (statistic != null) {
                                                                nextConfig.serviceStatistics.add(statistic);
                                                            }
                                                        }
                                                    }
                                                }

                                                ((ServiceStatisticsParser) additionalData.statsParser).parseEvents(nextConfig.stateHolder, ad, String.valueOf(nextConfig.id), -1.0F);
                                                // The request's adChoices wins. Only when it is null
                                                // is the ad's "adChoices" object parsed, with
                                                // logErrors defaulting to true when unset.
                                                nextConfig.adChoices = requestConfig.adChoices;
                                                if (nextConfig.adChoices == null) {
                                                    JSONObject adChoices = ad.optJSONObject("adChoices");
                                                    if (adChoices != null) {
                                                        nextConfig.adChoices = AdChoicesParser.parse(adChoices, null, nextConfig.adId, ((AdSettings) additionalData.settings).adChoicesSetting, nextConfig.logErrors != null ? nextConfig.logErrors : true, (Context) additionalData.context);
                                                    }
                                                }

                                                // The label is taken from the ad only when the
                                                // request has none and the key exists.
                                                nextConfig.advertisingLabel = requestConfig.advertisingLabel;
                                                if (nextConfig.advertisingLabel == null && ad.has("advertisingLabel")) {
                                                    nextConfig.advertisingLabel = ad.optString("advertisingLabel");
                                                }
                                            }
                                        }

                                        // A config is appended only when one was built, which
                                        // excludes both the redirect-limit case and the
                                        // missing-URL case.
                                        if (nextConfig != null) {
                                            requestConfig.chain.add(nextConfig);
                                        }
                                    } else {
                                        // Any other entry type is handed to AdElementParser with
                                        // the current mraidJs. A null result leaves the extras
                                        // without a creative.
                                        AdElementParser parser = new AdElementParser(1, customParams, settings, requestConfig);
                                        creative = parser.parse(ad, mraidJs, requestHandler);
                                        if (creative != null) {
                                            mediationExtras.creative = creative;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // In both the VAST and JSON paths, every outcome of the default variant ends here.
                return mediationExtras;
            }
        }
    }

    /**
     * Parses one banner object that is already separated from a full response. It uses the mraidJs
     * left on this instance by an earlier parseResponse, and it always builds fresh extras instead
     * of reusing caller data.
     */
    @Override
    public final AdServerData parseBanner(
            final JSONObject resp,
            final AdRequestConfig config,
            final AdSettings settings,
            final AdRequestHandler handler,
            final Context context) {
        switch (variant) {
            case 0: {
                // JSONObject.put throws JSONException for a null name. A null adFormat therefore
                // lands in the catch, which returns null with JSON_BUILD_FAILED.
                try {
                    JSONArray banners = new JSONArray();
                    banners.put(resp);
                    JSONObject format = new JSONObject();
                    format.put("banners", banners);

                    (new JSONObject()).put(settings.adFormat, format);
                } catch (final Throwable e) {
                    handler.setErrorOnce(AdErrorCodes.JSON_BUILD_FAILED);
                    return null;
                }

                // Fresh extras default hasAdditionalAds to true, matching parseResponse when no
                // extras are passed in.
                BannerExtras extras = new BannerExtras();
                extras.hasAdditionalAds = true;

                // Goes through the same builder as parseResponse, so the html-type, timeout and
                // source rules apply here too.
                final BannerAd bannerAd = parseStandardBanner(resp, config, settings, handler, context);
                if (bannerAd != null) {
                    extras.bannerAd = bannerAd;
                    return extras;
                } else {
                    handler.setErrorOnce(AdErrorCodes.NO_VALID_BANNER);
                }
                return null;
            }
            default: {
                // Same element parser and mode as the JSON path of parseResponse, fed the stored
                // mraidJs.
                AdElementParser parser = new AdElementParser(1, context, settings, config);
                AdStateBase storage = parser.parse(resp, mraidJs, handler);
                if (storage == null) {
                    handler.setErrorOnce(AdErrorCodes.NO_VALID_BANNER);
                    return null;
                }

                // On success, the returned extras hold only the creative, with no mediation
                // context.
                MediationExtras extras = new MediationExtras();
                extras.creative = storage;
                return extras;
            }
        }
    }

    /**
     * Builds a BannerAd from one banner object, accepting only type "html" with a non-empty
     * source. The timeout defaults to 60 and is replaced only by values of 5 or more. When mraidJs
     * is non-empty, it becomes the base URL and may turn the banner into type "mraid" with
     * combined markup. The OM script is injected when omEnabled is set. Any rejection returns
     * null.
     */
    public final BannerAd parseStandardBanner(
            final JSONObject json,
            final AdRequestConfig config,
            final AdSettings settings,
            final AdRequestHandler requestHandler,
            final Context customParams) {
        AdElementParser parser = new AdElementParser(2, customParams, settings, config);
        BannerAd data = new BannerAd();
        // Default used when the object has no "timeout" or an out-of-range one.
        data.timeout = 60;
        String mraidJs = this.mraidJs;
        // Fields, including type and omEnabled, are filled from the JSON before any check, because
        // the type test below reads data.type.
        parser.extractor.fill(json, data);
        parser.loaded = data.fields;

        // A non-html type is only logged, and the method returns null without passing an error
        // code to requestHandler.
        if (!"html".equals(data.type)) {
            LogUtils.appendAndLog(new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type "), data.type, null);
        } else {
            if (json.has("timeout")) {
                int timeout = json.optInt("timeout");
                // A timeout of 5 or more is kept, for example 10. A lower one, such as 3, is
                // reported and 60 stays.
                if (timeout >= 5) {
                    data.timeout = timeout;
                } else {
                    parser.reportError("Required field", StringUtils.concat("Wrong banner timeout: ", timeout), data.source);
                }
            }

            String source = com.google.firebase.messaging.v_2.c(json, requestHandler);
            // Everything after this depends on the source being non-empty. An empty or null source
            // skips to NO_SOURCE below.
            if (!TextUtils.isEmpty(source)) {
                // Without an mraid.js script from the response, the source is used as is and the
                // type stays "html".
                if (!TextUtils.isEmpty(mraidJs)) {
                    data.baseUrl = mraidJs;
                    String mraid = com.google.firebase.messaging.v_2.b(mraidJs, source);
                    // A null result leaves source, html and type unchanged. Otherwise the combined
                    // markup replaces the source and the type becomes "mraid".
                    if (mraid != null) {
                        data.html = mraid;
                        data.type = "mraid";
                        source = mraid;
                    }
                }

                // Any non-null omEnabled, whatever its value, causes OmTracker.injectOmScript to
                // run on the final markup.
                data.html = data.omEnabled != null ? OmTracker.injectOmScript(source) : source;

                return data;
            }

            // Reached only for html banners with an empty source. This is the one path in the
            // method that both passes an error code to requestHandler and reports a required-field
            // error.
            requestHandler.setErrorOnce(AdErrorCodes.NO_SOURCE);
            parser.reportError("Required field", "Banner has no source field", data.source);
        }
        // Returned both for unsupported types and for missing sources.
        return null;
    }
}
