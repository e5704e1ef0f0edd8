/*
 * Custom banner layout on BannerViewBase that measures and places its child views in three
 * arrangements: portrait (width less than height), wide landscape (isWideLayout true) and narrow
 * landscape. setBanner configures the sound button, the click targets and the media size in
 * adWidth and adHeight. onMeasure fits a media box of that aspect ratio into the parent and
 * decides which text and container views are visible. onLayout then positions the views from their
 * measured sizes, so it depends on onMeasure having set those visibilities. The overlay, image and
 * badge are centered over the combined bounds of the logo and title views.
 */
package ad.parsing;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import media.AdMediaItem;
import media.MediaImage;

public final class NativeBannerView extends BannerViewBase {
    public NativeBannerView(AdViewContext view_, AdSlotConfig config, AdLoaderSettings settings, FrameLayout parent, AdRenderOptions options, Context ctx) {
        super(view_, config, settings, parent, options, ctx);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // When visible, the ad label is pinned to the bottom-left corner.
        if (adLabel.getVisibility() == VISIBLE) AdViewHelper.layoutBottomLeft(adLabel, bottom - top, left);

        int w = right - left, h = bottom - top, pad = margin, gap = smallMargin;
        // A square view counts as landscape, matching the pW < pH test in onMeasure.
        boolean portrait = w < h;

        if (portrait) {
            if (videoView.getVisibility() == VISIBLE) {
                // The video view's tap box is the icon plus a gap on each side. Offsetting it by
                // pad minus gap puts its icon where the placeholder icon would sit, at pad from
                // the edges.
                int off = pad - gap;
                AdViewHelper.layoutTopRight(videoView, top + off, w - off);
            } else {
                AdViewHelper.layoutTopRight(placeholderView, top + pad, w - pad);
            }

            AdViewHelper.layoutAt(contentView, top, left);
            AdViewHelper.layoutCentered(bottomBar, 0, (bottom - bottomOffset) - bottomBar.getMeasuredHeight(), right, bottom - bottomOffset);
            AdViewHelper.layoutCentered(logoView, left, top, right, bottom);
            if (titleView.getMeasuredWidth() > 0 && titleView.getMeasuredHeight() > 0) {
                AdViewHelper.layoutCentered(titleView, left, top, right, bottom);
            }

            // The click overlay spans from the logo's top-left (0 without a logo) to the larger
            // right and bottom edges of the logo and the title view.
            int cx = logoView != null ? logoView.getLeft() : 0, cy = logoView != null ? logoView.getTop() : 0;
            int cr = AdViewHelper.maxOf(logoView != null ? logoView.getRight() : 0, titleView.getRight());
            int cb = AdViewHelper.maxOf(logoView != null ? logoView.getBottom() : 0, titleView.getBottom());
            clickOverlay.layout(cx, cy, cr, cb);

            int bodyH = bodyText.getMeasuredHeight();
            // descY is the height the texts need: half a pad plus the body height, plus the title
            // height and one pad when the title is visible. For example, pad 16, body 40 and a
            // visible title of 24 give 8 + 40 + 24 + 16 = 88.
            int descY = pad / 2 + bodyH;
            if (titleText.getVisibility() == VISIBLE) descY += titleText.getMeasuredHeight() + pad;
            int hPad = w - pad * 2;
            int titleX = pad + (hPad - titleText.getMeasuredWidth()) / 2;
            int descX = pad + (hPad - bodyText.getMeasuredWidth()) / 2;
            int minY = AdViewHelper.maxOf(titleView.getBottom(), cb);
            // Center the texts between the media and the bottom bar when they fit, else pin the body above the bar
            if (descY < bottomBar.getTop() - minY) {
                // For example, with minY 300, bottomBar top 500 and descY 88, the free space of
                // 200 leaves 112 spare, so y = 300 + 56 = 356.
                int y = minY + (bottomBar.getTop() - minY - descY) / 2;
                AdViewHelper.layoutAt(titleText, y, titleX);
                // The body goes below the title plus spacing, but never above y.
                AdViewHelper.layoutAt(bodyText, AdViewHelper.maxOf(y, titleText.getBottom() + spacing), descX);
            } else {
                AdViewHelper.layoutBottomLeft(bodyText, bottomBar.getTop() - pad, descX);
                // A title that does not fit is collapsed to a zero rectangle.
                titleText.layout(0, 0, 0, 0);
            }

            // The first top edge greater than 0 is used; a collapsed title has top 0, so it is
            // skipped.
            int below = titleText.getTop() > 0 ? titleText.getTop() : bodyText.getTop() > 0 ? bodyText.getTop() : bottomBar.getTop();
            AdViewHelper.layoutAt(iconContainer, contentView.getTop(), contentView.getLeft());
            AdViewHelper.layoutAt(textContainer, below - pad, left);

            // The sound button's bottom goes at whichever is higher, the text container top or the
            // media bottom.
            int cY = Math.min(textContainer.getTop(), Math.max(cb, titleView.getBottom()));
            AdViewHelper.layoutBottomRight(soundButton, cY - (pad - gap), right - (pad - gap));
            // Compact mode applies when the text container overlaps the media by more than 10% of
            // the title view's height. For example, a 400-high title view with a 50 overlap is
            // compact, since 50 > 40.
            settings.setCompact(titleView.getBottom() - textContainer.getTop() > 0.1 * titleView.getMeasuredHeight());

            // The progress and close buttons sit one pad above the ad label when it shows,
            // otherwise one pad above the bottom.
            int btnB = (adLabel.getVisibility() == VISIBLE ? adLabel.getTop() : bottom) - pad;
            AdViewHelper.layoutBottomRight(progressView, btnB, right - pad);
            AdViewHelper.layoutBottomLeft(closeButton, btnB, pad);
        } else {
            int lm = landscapeMargin;
            if (videoView.getVisibility() == VISIBLE) {
                int off = lm - gap;
                AdViewHelper.layoutTopRight(videoView, top + off, w - off);
            } else {
                AdViewHelper.layoutTopRight(placeholderView, top + lm, w - lm);
            }

            // In wide mode the media is left-aligned and vertically centered, and the remaining
            // space to its right holds the content.
            if (isWideLayout(w)) {
                AdViewHelper.layoutCentered(titleView, left, top, titleView.getMeasuredWidth() + left, bottom);
                AdViewHelper.layoutCentered(logoView, left, top, left + (logoView != null ? logoView.getMeasuredWidth() : 0), bottom);

                int cx = logoView != null ? logoView.getLeft() : titleView.getLeft();
                int cr = logoView != null ? logoView.getRight() : titleView.getRight();
                int cb = logoView != null ? logoView.getBottom() : titleView.getBottom();
                int cy = logoView != null ? logoView.getTop() : titleView.getTop();

                // The close button and end card form a row that starts one landscape margin right
                // of the media.
                int btnS = AdViewHelper.maxOf(cr, titleView.getRight()) + lm;
                int btnB = AdViewHelper.maxOf(closeButton.getMeasuredHeight(), endCardView.getMeasuredHeight()) + gap;
                AdViewHelper.layoutRow(lm, btnS, btnB, gap, closeButton, endCardView);
                clickOverlay.layout(cx, cy, cr, cb);

                contentView.layout(AdViewHelper.maxOf(cr, titleView.getRight()), top, right, bottom);
                // The icon container is collapsed here because onMeasure set it to GONE in
                // landscape.
                iconContainer.layout(0, 0, 0, 0);

                int sR = Math.max(titleView.getRight(), cr);
                AdViewHelper.layoutBottomRight(soundButton, bottom - (lm - gap), sR - (lm - gap));
                // Wide landscape is never compact and narrow landscape is always compact.
                settings.setCompact(false);
                AdViewHelper.layoutAt(textContainer, bottom, contentView.getLeft());

                int bR;
                // The progress view's right edge stays left of whichever of the video or
                // placeholder view is visible.
                if (videoView.getVisibility() == VISIBLE) bR = videoView.getLeft() - pad + gap;
                else if (placeholderView.getVisibility() == VISIBLE) bR = placeholderView.getLeft() - pad;
                else bR = right - lm;
                AdViewHelper.layoutTopRight(progressView, lm, bR);
            } else {
                // Narrow landscape centers the media over the whole view and pins the content to
                // the bottom-left.
                AdViewHelper.layoutAt(closeButton, lm, lm);
                AdViewHelper.layoutBottomLeft(contentView, h, left);
                AdViewHelper.layoutCentered(titleView, left, top, right, bottom);
                AdViewHelper.layoutCentered(logoView, left, top, right, bottom);
                clickOverlay.layout(titleView.getLeft(), titleView.getTop(), titleView.getRight(), titleView.getBottom());
                iconContainer.layout(0, 0, 0, 0);
                AdViewHelper.layoutAt(textContainer, contentView.getTop(), contentView.getLeft());
                AdViewHelper.layoutBottomRight(soundButton, contentView.getTop() - (pad - gap), right - (lm - gap));
                AdViewHelper.layoutBottomRight(progressView, soundButton.getTop() - (pad - gap), right - lm);
                settings.setCompact(true);
            }
        }

        // These combined logo and title bounds are recomputed after every branch, because the
        // overlay and image are centered within them.
        int clL = logoView != null ? logoView.getLeft() : titleView.getLeft();
        int clT = logoView != null ? logoView.getTop() : titleView.getTop();
        int clR = AdViewHelper.maxOf(logoView != null ? logoView.getRight() : 0, titleView.getRight());
        int clB = AdViewHelper.maxOf(logoView != null ? logoView.getBottom() : 0, titleView.getBottom());
        if (overlayView.getVisibility() == VISIBLE) AdViewHelper.layoutCentered(overlayView, clL, clT, clR, clB);

        if (imageView.getVisibility() != VISIBLE) return;
        if (badgeView.getVisibility() != VISIBLE) {
            AdViewHelper.layoutCentered(imageView, clL, clT, clR, clB);
        } else {
            // The image, one pad and the badge are centered as a group. For example, bounds 600
            // wide with an image of 48 and a badge of 120 give sp = (600 - 184) / 2 = 208.
            int bw = badgeView.getMeasuredWidth(), sp = (clR - clL - (imageView.getMeasuredWidth() + pad + bw)) / 2;
            int imgTop = (clB - clT - imageView.getMeasuredHeight()) / 2 + clT;
            AdViewHelper.layoutAt(imageView, imgTop, clL + sp);
            AdViewHelper.layoutAt(badgeView, imgTop, imageView.getRight() + pad);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pW = View.MeasureSpec.getSize(widthMeasureSpec), pH = View.MeasureSpec.getSize(heightMeasureSpec);
        int aW = adWidth, aH = adHeight, cW = pW, cH = pH;

        // Fit the media into the available space keeping its aspect ratio
        if (aW > 0 && aH > 0) {
            float ar = (float) aW / (float) aH;
            float sw = (float) pW / (float) aW, sh = (float) pH / (float) aH;
            // The side with the smaller scale factor limits the box. For example, a 1600x900 ad in
            // a 1080x1920 parent gives sw 0.675 and sh 2.13, so cW stays 1080 and cH becomes 1080
            // / 1.78 = 607.
            if (Math.min(sw, sh) == sw && ar > 0) cH = (int) ((float) cW / ar);
            else cW = (int) ((float) cH * ar);
        }

        AdViewHelper.measureView(logoView, cW, cH, View.MeasureSpec.AT_MOST);
        AdViewHelper.measureView(titleView, cW, cH, View.MeasureSpec.AT_MOST);
        AdViewHelper.measureView(clickOverlay, cW, cH, View.MeasureSpec.EXACTLY);
        AdViewHelper.measureView(closeButton, closeSize, closeSize, View.MeasureSpec.AT_MOST);

        // Tap targets are the icon size plus a gap on each side.
        int gap = smallMargin, tapSize = iconSize + gap * 2;
        AdViewHelper.measureView(soundButton, tapSize, tapSize, View.MeasureSpec.EXACTLY);
        AdViewHelper.measureView(videoView, tapSize, tapSize, View.MeasureSpec.EXACTLY);
        AdViewHelper.measureView(placeholderView, iconSize, iconSize, View.MeasureSpec.EXACTLY);
        AdViewHelper.measureView(progressView, tapSize, tapSize, View.MeasureSpec.EXACTLY);

        TextView tt = titleText, bb = bodyText;
        View cc = endCardView, tc = textContainer, ic = iconContainer, cView = contentView;

        if (pW < pH) {
            cView.setVisibility(VISIBLE);
            ic.setVisibility(VISIBLE);
            tc.setVisibility(VISIBLE);
            cc.setVisibility(GONE);
            // The content width leaves room for one icon.
            AdViewHelper.measureView(cView, pW - iconSize, pH, View.MeasureSpec.AT_MOST);
            AdViewHelper.measureView(ic, pW, cView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);

            int lH = logoView != null ? logoView.getMeasuredHeight() : 0;
            int minH = AdViewHelper.maxOf(lH, titleView.getMeasuredHeight());
            // When the media needs more than pH / 1.6, the title is hidden. For example, pH 1000
            // and minH 700 give 1120 > 1000, so the title is dropped.
            if (minH * 1.6 > pH) {
                tt.setVisibility(GONE);
                if (!TextUtils.isEmpty(bb.getText())) bb.setVisibility(VISIBLE);
            } else {
                if (!TextUtils.isEmpty(tt.getText())) tt.setVisibility(VISIBLE);
                else tt.setVisibility(GONE);
                if (TextUtils.isEmpty(bb.getText())) bb.setVisibility(GONE);
                else bb.setVisibility(VISIBLE);
            }

            // The bottom bar gets the width left after four margins and the progress and close
            // buttons.
            int tW = pW - margin * 4 - progressView.getMeasuredWidth() - closeButton.getMeasuredWidth();
            bottomBar.measure(View.MeasureSpec.makeMeasureSpec(tW, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(bottomBarHeight, View.MeasureSpec.EXACTLY));
            int cW2 = pW - margin * 2, cH2 = pH - margin * 2;
            AdViewHelper.measureView(tt, cW2, cH2, View.MeasureSpec.AT_MOST);
            AdViewHelper.measureView(bb, cW2, cH2, View.MeasureSpec.AT_MOST);
            AdViewHelper.measureView(tc, pW, pH, View.MeasureSpec.EXACTLY);
        } else {
            // Landscape never shows the title text, the body text or the icon container.
            tt.setVisibility(GONE);
            bb.setVisibility(GONE);
            ic.setVisibility(GONE);
            cView.setVisibility(VISIBLE);

            if (isWideLayout(pW)) {
                cc.setVisibility(VISIBLE);
                tc.setVisibility(GONE);
                AdViewHelper.measureView(cc, pW, pH, View.MeasureSpec.AT_MOST);
                int lW = logoView != null ? logoView.getMeasuredWidth() : 0;
                // The content area gets the width left after the wider of the logo and title
                // views, and is measured as a square of at most that size.
                int tW = pW - AdViewHelper.maxOf(lW, titleView.getMeasuredWidth());
                AdViewHelper.measureView(cView, tW, tW, View.MeasureSpec.AT_MOST);
            } else {
                cc.setVisibility(GONE);
                tc.setVisibility(VISIBLE);
                AdViewHelper.measureView(cView, pW, pH, View.MeasureSpec.AT_MOST);
            }
            // The text container is measured to exactly the content view's size.
            AdViewHelper.measureView(tc, cView.getMeasuredWidth(), cView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        }

        // The image and overlay are measured as buttonSize squares, and the badge matches the
        // image's height.
        int ovH = buttonSize;
        if (imageView.getVisibility() == VISIBLE) {
            AdViewHelper.measureView(imageView, ovH, ovH, View.MeasureSpec.EXACTLY);
            if (badgeView.getVisibility() == VISIBLE)
                badgeView.measure(View.MeasureSpec.makeMeasureSpec(pW, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(imageView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        }
        AdViewHelper.measureView(overlayView, ovH, ovH, View.MeasureSpec.EXACTLY);
        AdViewHelper.measureView(adLabel, pW, labelHeight, View.MeasureSpec.EXACTLY);
        // The view always takes the full sizes from the specs, whatever their mode.
        setMeasuredDimension(pW, pH);
    }

    @Override
    public void setBanner(@NonNull VastBannerAd ad) {
        super.setBanner(ad);
        VastAd vast = ad.vastAd;
        // Without a VAST part, only the base class setup applies.
        if (vast == null) return;

        adLabel.setVisibility(VISIBLE);
        IconButton sound = soundButton;
        sound.setVisibility(VISIBLE);
        sound.setOnClickListener(this);
        // The icon and content description both follow the muted flag.
        sound.setImage(vast.muted ? soundOffIcon : soundOnIcon, false);
        sound.setContentDescription(vast.muted ? "sound_off" : "sound_on");

        imageView.setImageBitmap(placeholderBitmap);
        if (logoView != null) logoView.setOnClickListener(this);
        clickOverlay.setOnClickListener(this);

        // Take the ad size from the media image, then the fallback image, then the banner's media item
        ImageResource mi = (MediaImage) vast.mediaImage, fb = vast.fallbackImage;
        // Without a media image, adWidth and adHeight keep whatever values they already held.
        if (mi != null) {
            adWidth = mi.width;
            adHeight = mi.height;
        }
        // For example, a 0x0 media image followed by a 640x360 fallback image gives 640x360.
        if ((adWidth <= 0 || adHeight <= 0) && fb != null) {
            adWidth = fb.width;
            adHeight = fb.height;
        }
        if (adWidth <= 0 || adHeight <= 0) {
            AdMediaItem adMedia = ad.mediaItem;
            if (adMedia != null) {
                adWidth = adMedia.width;
                adHeight = adMedia.height;
                // The bitmap's own size is used only when the media item reports no usable size.
                if (adWidth <= 0 || adHeight <= 0) {
                    Bitmap bmp = adMedia.getBitmap();
                    if (bmp != null) {
                        adWidth = bmp.getWidth();
                        adHeight = bmp.getHeight();
                    }
                }
            }
        }
    }
}
