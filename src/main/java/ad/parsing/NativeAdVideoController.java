/*
 * Binds a parsed native ad to its registered views and to a video player kept in the player field.
 * The constructor builds the helpers from the ad's data: a ViewabilityTracker, which gets a layout
 * listener only when viewability data exists, an AdMediaController, a KeyguardHelper and a
 * CryptoObjectFactory that holds this controller. applyAspectRatio sizes the media view, and
 * updatePlayback starts, resumes or pauses the player according to the media view's window
 * visibility. release tears down what viewHolder registered, keeps any slider state in savedState,
 * and then clears viewHolder and callback.
 */
package ad.parsing;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import components.executors.DebugLogger;
import media.AdMediaItem;
import sessions.settings.JsonTypeAdapter;
import app.text.StringUtils;
import views.RegisteredViews;
import widget.MediaAdView;

public final class NativeAdVideoController implements ColorSpec {
    public final NotificationAllowListener adHost;
    public final AdEventListener eventListener;
    public final NativeAdData ad;
    public final ViewabilityTracker layoutTracker;
    public final CryptoObjectFactory eventHandler;
    public final KeyguardHelper imageCache;
    public final boolean hasVideo;
    public final AdMediaController mediaController;

    public boolean autoPlayEnabled = true;
    public boolean hasExtras;
    public RegisteredViews viewHolder;
    public AdViewCallback callback;
    public CryptoResult player;
    public boolean prepared;
    public Parcelable savedState;
    public int status = 0;
    public boolean ratioApplied;

    public NativeAdVideoController(NativeAdData ad_, NativeAdHost adView, AdEventListener callback, JsonTypeAdapter dispatcher) {
        this.adHost = adView;
        this.ad = ad_;
        // True whenever the ad has any cards; findSliderView searches only when this is set.
        this.hasVideo = !ad_.getCards().isEmpty();
        this.eventListener = callback;
        ViewabilityData vd = ad_.viewabilityData;
        ViewabilityTracker ol = new ViewabilityTracker(vd, dispatcher, adView);
        if (vd != null) {
            ol.layoutListener = new TrackerLayoutListener(ol);
        }
        this.layoutTracker = ol;
        VastAd va = ad_.video;
        // Set only when a video exists and it carries a media image.
        this.hasExtras = va != null && va.mediaImage != null;
        // The last argument is true when the ad has no video.
        this.mediaController = new AdMediaController(ad_.adInfo, ad_.adSettings, (va == null));
        this.imageCache = KeyguardHelper.of(ad_.adSettings);
        this.eventHandler = new CryptoObjectFactory(this);
    }

    @Override
    public final void attachContext(Context ctx) {
        ((NativeAdHost) this.adHost).attachContext(ctx);
    }

    /**
     * A null item clears the media size to 0x0.
     */
    public final void applyAspectRatio(MediaAdView adView, AdMediaItem mi) {
        if (mi == null) {
            adView.setMediaSize(0, 0);
            return;
        }
        int w = mi.width, h = mi.height;
        // Once ratioApplied is set, every later call uses 16:9. For example, a 1280x720 item gives
        // 1280x720, then a 0x0 item gives 16:9, and a later 1920x1080 item still gives 16:9.
        if (!ratioApplied && w > 0 && h > 0) {
            adView.setMediaSize(w, h);
        } else {
            // Without a usable size fall back to 16:9 from now on
            adView.setMediaSize(16, 9);
            ratioApplied = true;
        }
    }

    /**
     * Passing false only deactivates the player. Passing true while the window is hidden and the
     * player is in state 1 saves the position, stops the player and moves it to state 4. Passing
     * true while the window is visible and the view is not yet attached binds the view and resumes
     * or starts the video.
     */
    public final void updatePlayback(boolean start) {
        CryptoResult pl = player;
        if (pl == null) return;
        MediaAdView adView;
        if (!start) {
            pl.deactivate();
            return;
        }
        adView = pl.getMediaAdView();
        if (adView == null) {
            DebugLogger.log(null, "NativeAdVideoController: Trying to play video in unregistered view");
        } else {
            int vis = adView.getWindowVisibility();
            if (vis != View.VISIBLE) {
                // In this branch, a hidden window with any state other than 1 falls through to
                // stopPlayer below.
                if (pl.state == 1) {
                    VideoPlayer km = pl.player;
                    if (km != null) pl.position = km.getPosition();
                    pl.stopPlayer();
                    pl.state = 4;
                    pl.viewAttached = false;
                    pl.notifyPaused();
                    return;
                }
            } else if (!pl.viewAttached) {
                // The context is held weakly, so binding is skipped once it has been collected,
                // but viewAttached is still set.
                Reference ref = pl.contextRef;
                Context context = ref == null ? null : (Context) ref.get();
                if (context != null) {
                    pl.bindView(adView, context);
                }
                pl.viewAttached = true;
                VideoTextureView tv = null;
                // The texture view is looked for only at child index 1; without it, control falls
                // through to stopPlayer.
                if (adView.getChildAt(1) instanceof VideoTextureView) {
                    tv = (VideoTextureView) adView.getChildAt(1);
                }
                if (tv != null) {
                    VideoPlayer km = pl.player;
                    // A player holding another URI is stopped, so the branch below starts a fresh
                    // one.
                    if (km != null && !pl.videoUri.equals(km.getUri())) pl.stopPlayer();
                    // Before playback has started, the play button is shown unless the video has
                    // completed, and the progress bar is hidden.
                    if (!pl.started) {
                        if (!pl.completed) adView.getPlayButtonView().setVisibility(View.VISIBLE);
                        adView.getProgressBarView().setVisibility(View.GONE);
                    }
                    if (pl.started && !pl.paused) {
                        km = pl.player;
                        // Reuse a ready player, else start a new one on the texture view
                        if (km != null && km.canResume()) {
                            pl.player.setVideoView(tv);
                            ImageResource df = pl.videoData;
                            tv.setVideoSize(df.width, df.height);
                            pl.player.setListener(pl);
                            pl.player.resume();
                        } else {
                            pl.startVideo(tv, true);
                        }
                        pl.setActive(true);
                    }
                    return;
                }
            } else {
                return;
            }
        }
        // Reached when the media view is unregistered, when the window is hidden and the state is
        // not 1, or when no VideoTextureView sits at child 1.
        pl.stopPlayer();
    }

    /**
     * Returns the first child that is a PromoCardSlider, cast to PromoCardSliderView.
     */
    public final PromoCardSliderView findSliderView(MediaAdView adView) {
        if (!hasVideo) return null;
        for (int i = 0; i < adView.getChildCount(); i++) {
            View child = adView.getChildAt(i);
            if (child instanceof PromoCardSlider) return (PromoCardSliderView) child;
        }
        return null;
    }

    /**
     * The media controller, image cache and player are reset before the viewHolder check, so they
     * are cleaned up even when no views were registered.
     */
    public final void release() {
        AdMediaController mc = mediaController;
        mc.reset();
        mc.listener = null;
        imageCache.setTarget(null);
        if (player != null) player.release();
        RegisteredViews vh = viewHolder;
        if (vh == null) return;
        Reference ar = (WeakReference) vh.boundViewRef;
        if (ar != null) {
            StringUtils.release(ar.get());
        }
        MediaAdView gc = viewHolder.getMediaAdView();
        if (gc != null) {
            AdMediaItem imageItem = this.ad.image;
            AdImageView iv = (AdImageView) gc.getImageView();
            if (imageItem != null) {
                ImageLoader.cancel(imageItem, iv);
            }
            iv.setImageData(null);
            gc.getProgressBarView().setVisibility(View.GONE);
            gc.getPlayButtonView().setVisibility(View.GONE);
            gc.setMediaSize(0, 0);
            gc.setOnClickListener(null);
            // Leaves the media view with an opaque light grey background.
            gc.setBackgroundColor(0xFFEEEEEE);
            PromoCardSlider sv = (PromoCardSlider) findSliderView(gc);
            if (sv != null) {
                // This state is overwritten below when a tracked slider is also referenced.
                savedState = sv.getState();
                sv.dispose();
                ((View) sv).setVisibility(View.GONE);
            }
            // Remove the first ErrorRunnable child, if any
            View ev = null;
            for (int j = 0; j < gc.getChildCount(); j++) {
                View cv = gc.getChildAt(j);
                if (cv instanceof ErrorRunnable) {
                    ev = (ErrorRunnable) cv;
                    break;
                }
            }
            if (ev != null) gc.removeView(ev);
        }
        PromoCardSlider trackedSliderView = null;
        Reference vwr = (WeakReference) viewHolder.sliderViewRef;
        if (vwr != null) {
            trackedSliderView = (PromoCardSlider) vwr.get();
        }
        if (trackedSliderView != null) {
            trackedSliderView.setPromoCardSliderListener(null);
            savedState = trackedSliderView.getState();
            trackedSliderView.dispose();
        }
        // The tracker is stopped and its layout listener removed only while the container is still
        // reachable; the container is then made visible again.
        ViewGroup hv = (ViewGroup) ((WeakReference) viewHolder.containerRef).get();
        if (hv != null) {
            ViewabilityTracker ol = layoutTracker;
            ol.stop();
            TrackerLayoutListener lstnr = ol.layoutListener;
            if (lstnr != null) hv.removeOnLayoutChangeListener(lstnr);
            hv.setVisibility(View.VISIBLE);
        }
        RegisteredViews vhLocal = viewHolder;
        Reference fwr = (WeakReference) vhLocal.auxViewRef;
        if (fwr != null) {
            ((WeakReference) fwr).clear();
            vhLocal.auxViewRef = null;
        }
        // When specific clickable views were registered, only their listeners are cleared;
        // otherwise the whole container tree is cleared.
        List cls = vhLocal.clickableViews;
        if (cls != null) {
            for (WeakReference clsWeak : (List<WeakReference>) cls) {
                View clsView = (View) clsWeak.get();
                if (clsView != null) clsView.setOnClickListener(null);
            }
        } else {
            ViewGroup rootView = (ViewGroup) ((WeakReference) vhLocal.containerRef).get();
            if (rootView != null) RegisteredViews.clearClickListeners(rootView);
        }
        // With viewHolder null, a second release returns after the player and cache cleanup.
        viewHolder = null;
        callback = null;
    }
}
