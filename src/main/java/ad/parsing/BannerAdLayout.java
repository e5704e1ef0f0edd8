/*
 * Measures and positions the children of a banner ad view, choosing between a portrait and a
 * landscape arrangement by comparing width to height. onMeasure sizes the media view to keep its
 * aspect ratio and sets which of the headline, description, push button and description wrapper
 * are visible. onLayout then reads those measured sizes and visibilities, so it depends on measure
 * having run first. Layout also writes the compact flag into the shared AdLoaderSettings.
 * setBanner hides the extra and background views each time a new banner is bound.
 */
package ad.parsing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class BannerAdLayout extends BannerViewBase {
    public BannerAdLayout(AdViewContext context, AdSlotConfig adConfig, AdLoaderSettings settings,
                          FrameLayout rootLayout, AdRenderOptions options, Context hostContext) {
        super(context, adConfig, settings, rootLayout, options, hostContext);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int containerWidth = right - left;
        int containerHeight = bottom - top;

        final View actionButton = this.actionButton;
        final AdProgressView progressView = this.progressView;
        final AdLoaderSettings adSettings = this.adSettings;
        final View descriptionWrapper = this.descriptionWrapper;
        final View descriptionSeparator = this.descriptionSeparator;
        final View mediaView = this.mediaView;
        final View textsContainer = primaryTextContainer;
        final View cornerView = cornerIndicatorView;
        final int margin = layoutPadding;
        final int buttonGap = buttonSpacing;
        final View closeButton = this.closeButton;

        // A square container fails this test and gets the landscape arrangement, which matches the
        // orientation test in onMeasure.
        if (containerWidth < containerHeight) {
            // Portrait mode
            // close button layout (always top-right)
            if (closeButton.getVisibility() == View.VISIBLE) {
                // onMeasure pads the close button by layoutPadding on each side, so offsetting it
                // by buttonGap minus margin keeps its icon at the same inset as the corner view
                // placed below.
                AdViewHelper.layoutTopRight(closeButton, top + (buttonGap - margin), containerWidth - (buttonGap - margin));
            } else {
                AdViewHelper.layoutTopRight(cornerView, top + buttonGap, containerWidth - buttonGap);
            }

            // primary texts container
            AdViewHelper.layoutAt(textsContainer, top, left);

            // cta button
            int ctaButtonBottom = bottom - buttonCtaBottomOffset;
            AdViewHelper.layoutCentered(ctaButton, 0, ctaButtonBottom - ctaButton.getMeasuredHeight(), right, ctaButtonBottom);

            // media view fills the whole area
            AdViewHelper.layoutCentered(mediaView, left, top, right, bottom);

            // texts layout
            int textsHeight = buttonGap / 2 + descriptionText.getMeasuredHeight();
            // A headline hidden in onMeasure adds nothing to the block height, so only the
            // description is centered.
            if (headlineText.getVisibility() == View.VISIBLE) {
                textsHeight += headlineText.getMeasuredHeight() + buttonGap;
            }

            // layout headline and description texts
            // try to layout texts in the middle of the space between media and cta button
            int textSideMargins = buttonGap * 2;
            // This centers the headline inside the width left after a buttonGap margin on each
            // side. For example, with width 400, buttonGap 16 and headline 300: (400 - 32 - 300) /
            // 2 + 16 = 50.
            int headlineLeftPos = (containerWidth - textSideMargins - headlineText.getMeasuredWidth()) / 2 + buttonGap;
            int leftPos = (containerWidth - textSideMargins - descriptionText.getMeasuredWidth()) / 2 + buttonGap;
            int textsTopMargin = mediaView.getBottom();
            // The text block is centered only when it fits strictly between the media bottom and
            // the top of the CTA button.
            if (textsHeight < ctaButton.getTop() - textsTopMargin) {
                // For example, with a media bottom of 500, a CTA top of 700 and a text height of
                // 120: (200 - 120) / 2 + 500 = 540.
                int digitTopPos = (ctaButton.getTop() - textsTopMargin - textsHeight) / 2 + textsTopMargin;
                if (headlineText.getVisibility() == View.VISIBLE) {
                    AdViewHelper.layoutAt(headlineText, digitTopPos, headlineLeftPos);
                } else {
                    // Collapsing the hidden headline to zero makes its bottom 0, so the max below
                    // falls back to the centered start.
                    headlineText.layout(0, 0, 0, 0);
                }
                // The description starts at the centered top, or below the headline plus
                // marginBetweenTexts if that is lower.
                AdViewHelper.layoutAt(descriptionText, AdViewHelper.maxOf(new int[]{digitTopPos, headlineText.getBottom() + marginBetweenTexts}), leftPos);
            } else {
                // not enough space in the middle:
                // place the description right above the cta button and hide the headline
                AdViewHelper.layoutBottomLeft(descriptionText, ctaButton.getTop() - buttonGap, leftPos);
                headlineText.layout(0, 0, 0, 0);
            }
            // top bound of the description wrapper: topmost laid out text
            int textsContainerTopPos;
            // A text collapsed by layout(0, 0, 0, 0) has top 0, so testing for a positive top
            // skips it and picks the first text that is really placed.
            if (headlineText.getTop() > 0) textsContainerTopPos = headlineText.getTop();
            else if (descriptionText.getTop() > 0) textsContainerTopPos = descriptionText.getTop();
            else textsContainerTopPos = ctaButton.getTop(); // fallback
            // The wrapper starts one buttonGap above the topmost text, so it frames the texts with
            // a margin.
            textsContainerTopPos -= buttonGap;

            // separator and description wrapper layout
            AdViewHelper.layoutAt(descriptionSeparator, textsContainer.getTop(), textsContainer.getLeft());
            AdViewHelper.layoutAt(descriptionWrapper, textsContainerTopPos, left);

            // compact when the wrapper covers more than 10% of the media height
            if (mediaView.getBottom() - descriptionWrapper.getTop() > 0.1 * mediaView.getMeasuredHeight()) {
                adSettings.setCompact(true);
            } else {
                adSettings.setCompact(false);
            }
            int buttonsBottom = bottom - buttonGap;
            AdViewHelper.layoutBottomRight(progressView, buttonsBottom, right - buttonGap);
            AdViewHelper.layoutBottomLeft(actionButton, buttonsBottom, buttonGap);
        } else {
            // Landscape mode (horizontal banners)
            final int landscapeMargin = landscapePadding;
            // close button layout (always top-right)
            if (closeButton.getVisibility() == View.VISIBLE) {
                AdViewHelper.layoutTopRight(closeButton, top + (landscapeMargin - margin), containerWidth - (landscapeMargin - margin));
            } else {
                AdViewHelper.layoutTopRight(cornerView, top + landscapeMargin, containerWidth - landscapeMargin);
            }

            // This branch returns early, so the generic landscape placement further down never
            // overrides it.
            if (isHorizontalSmartphoneBanner(containerWidth)) {
                // media on the left side
                AdViewHelper.layoutCentered(mediaView, left, top, left + mediaView.getMeasuredWidth(), bottom);

                // action and push buttons in a row to the right of the media
                int buttonHeight = AdViewHelper.maxOf(new int[]{actionButton.getMeasuredHeight(), pushButton.getMeasuredHeight()}) + margin;
                int buttonTextLeft = mediaView.getRight() + landscapeMargin;
                AdViewHelper.layoutRow(landscapeMargin, buttonTextLeft, buttonHeight, margin, actionButton, pushButton);

                // extra view at the left edge
                int extraWidth = extraView != null ? extraView.getMeasuredWidth() : 0;
                AdViewHelper.layoutCentered(extraView, left, top, left + extraWidth, bottom);

                // text area (right side)
                textsContainer.layout(mediaView.getRight(), top, right, bottom);
                descriptionSeparator.layout(0, 0, 0, 0);
                adSettings.setCompact(false);

                // progress view left of the close button or corner view
                int progressRight;
                if (closeButton.getVisibility() == View.VISIBLE) {
                    // The close button carries margin of padding, so it is added back to keep the
                    // gap measured from the visible icon.
                    progressRight = closeButton.getLeft() - buttonGap + margin;
                } else if (cornerView.getVisibility() == View.VISIBLE) {
                    progressRight = cornerView.getLeft() - buttonGap;
                } else {
                    progressRight = right - landscapeMargin;
                }
                AdViewHelper.layoutTopRight(progressView, landscapeMargin, progressRight);
                AdViewHelper.layoutTopRight(progressView, landscapeMargin, progressRight);

                // The early return also leaves the description wrapper unpositioned here, matching
                // its GONE visibility set in onMeasure.
                return;
            }

            AdViewHelper.layoutAt(actionButton, landscapeMargin, landscapeMargin);
            // The text container is anchored to the bottom-left corner, and the description
            // wrapper below reuses its position.
            AdViewHelper.layoutBottomLeft(textsContainer, containerHeight, left);

            AdViewHelper.layoutCentered(mediaView, left, top, right, bottom);
            AdViewHelper.layoutCentered(extraView, left, top, right, bottom);
            // The background takes exactly the media bounds, so it must follow the media layout.
            backgroundView.layout(mediaView.getLeft(), mediaView.getTop(), mediaView.getRight(), mediaView.getBottom());

            descriptionSeparator.layout(0, 0, 0, 0); // not used in landscape mode
            AdViewHelper.layoutAt(descriptionWrapper, textsContainer.getTop(), textsContainer.getLeft());

            adSettings.setCompact(true); // compact mode is forced on landscape mode
            // The progress view sits one buttonGap above the text container, whose top was fixed
            // earlier.
            AdViewHelper.layoutBottomRight(progressView, textsContainer.getTop() - buttonGap, right - landscapeMargin);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // media measure bounds keep the media aspect ratio
        int mediaMeasureWidth;
        int mediaMeasureHeight;
        // A missing or non-positive media size skips the ratio math and gives the media the whole
        // container.
        if (mediaWidth > 0 && mediaHeight > 0) {
            float aspectRatio = (float) mediaWidth / (float) mediaHeight;
            float widthRatio = (float) containerWidth / (float) mediaWidth;
            float heightRatio = (float) containerHeight / (float) mediaHeight;
            float minRatio = Math.min(widthRatio, heightRatio);

            // The side that limits scaling wins. For example, with media 1200x600 and container
            // 400x800, the width ratio is 0.33 against 1.33, so the media becomes 400x200. With
            // container 800x300, the height ratio 0.5 wins and gives 600x300.
            if (minRatio == widthRatio && aspectRatio > 0) {
                mediaMeasureHeight = (int) (containerWidth / aspectRatio);
                mediaMeasureWidth = containerWidth;
            } else {
                mediaMeasureWidth = (int) (containerHeight * aspectRatio);
                mediaMeasureHeight = containerHeight;
            }
        } else {
            mediaMeasureWidth = containerWidth;
            mediaMeasureHeight = containerHeight;
        }

        // measure media view
        View mediaView = this.mediaView;
        AdViewHelper.measureView(mediaView, mediaMeasureWidth, mediaMeasureHeight, View.MeasureSpec.AT_MOST);

        AdViewHelper.measureView(actionButton, iconSize, iconSize, View.MeasureSpec.AT_MOST);
        // The close button and the progress view get layoutPadding on each side of
        // closeButtonSize, which the layout offsets compensate for.
        int closeWidth = closeButtonSize + 2 * layoutPadding, closeHeight = closeButtonSize + 2 * layoutPadding;
        AdViewHelper.measureView(closeButton, closeWidth, closeHeight, View.MeasureSpec.EXACTLY);
        AdViewHelper.measureView(cornerIndicatorView, closeButtonSize, closeButtonSize, View.MeasureSpec.EXACTLY);
        int progressWidth = closeButtonSize + 2 * layoutPadding, progressHeight = closeButtonSize + 2 * layoutPadding;
        AdViewHelper.measureView(progressView, progressWidth, progressHeight, View.MeasureSpec.EXACTLY);

        if (containerWidth < containerHeight) {
            // primary texts container
            primaryTextContainer.setVisibility(View.VISIBLE);
            descriptionSeparator.setVisibility(View.VISIBLE);
            // description text container
            descriptionWrapper.setVisibility(View.VISIBLE);
            // push button is not used in this layout
            pushButton.setVisibility(GONE);
            // decrease width to allow add close button space
            AdViewHelper.measureView(primaryTextContainer, containerWidth - closeButtonSize, containerHeight, View.MeasureSpec.AT_MOST);
            AdViewHelper.measureView(descriptionSeparator, containerWidth, primaryTextContainer.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            // if media takes most of the height => skip the headline
            boolean isMediaCompactLayout = mediaView.getMeasuredHeight() * 1.6 > containerHeight;
            if (isMediaCompactLayout) {
                // display description text only
                headlineText.setVisibility(View.GONE);
                // In this branch an empty description keeps whatever visibility it already had.
                if (!TextUtils.isEmpty(descriptionText.getText())) {
                    descriptionText.setVisibility(View.VISIBLE);
                }
            } else {
                // display both headline and description
                if (!TextUtils.isEmpty(headlineText.getText())) {
                    headlineText.setVisibility(View.VISIBLE);
                } else {
                    headlineText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(descriptionText.getText())) {
                    descriptionText.setVisibility(View.VISIBLE);
                } else {
                    descriptionText.setVisibility(View.GONE);
                }
            }
            // measure cta button between the progress view and the action button
            int width = containerWidth - 2 * buttonSpacing - 2 * buttonSpacing - progressView.getMeasuredWidth() - actionButton.getMeasuredWidth();
            ctaButton.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(buttonCtaHeight, View.MeasureSpec.EXACTLY));
            // measure primary and secondary texts
            int textWidth = containerWidth - 2 * buttonSpacing;
            int textHeight = containerHeight - 2 * buttonSpacing;
            AdViewHelper.measureView(headlineText, textWidth, textHeight, View.MeasureSpec.AT_MOST);
            AdViewHelper.measureView(descriptionText, textWidth, textHeight, View.MeasureSpec.AT_MOST);
            // description wrapper takes the whole size
            AdViewHelper.measureView(descriptionWrapper, containerWidth, containerHeight, View.MeasureSpec.EXACTLY);
            AdViewHelper.measureView(cornerIndicatorView, closeButtonSize, closeButtonSize, View.MeasureSpec.EXACTLY);
        } else {
            // Landscape layout mode

            // always hide descriptive sub-texts
            headlineText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            descriptionSeparator.setVisibility(View.GONE); // used in portrait mode only
            primaryTextContainer.setVisibility(View.VISIBLE);
            // The smartphone check uses the same width as onLayout, so both passes take the same
            // branch for a given size.
            if (isHorizontalSmartphoneBanner(containerWidth)) {
                pushButton.setVisibility(View.VISIBLE);
                AdViewHelper.measureView(pushButton, containerWidth, containerHeight, View.MeasureSpec.AT_MOST);

                descriptionWrapper.setVisibility(View.GONE);

                // texts get the width left next to the wider of extra view and media view
                int extraWidth = extraView != null ? extraView.getMeasuredWidth() : 0;
                // The texts get the width left beside the wider of the extra view and the media
                // view, and that value bounds both width and height.
                int halfWidth = containerWidth - AdViewHelper.maxOf(new int[]{extraWidth, mediaView.getMeasuredWidth()});
                AdViewHelper.measureView(primaryTextContainer, halfWidth, halfWidth, View.MeasureSpec.AT_MOST);
            } else {
                pushButton.setVisibility(View.GONE);
                descriptionWrapper.setVisibility(View.VISIBLE);
                AdViewHelper.measureView(primaryTextContainer, containerWidth, containerHeight, View.MeasureSpec.AT_MOST);
            }

            // description wrapper matches the primary text container
            AdViewHelper.measureView(descriptionWrapper, primaryTextContainer.getMeasuredWidth(), primaryTextContainer.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        }
        // The view always reports the full spec sizes, whatever the mode or content.
        setMeasuredDimension(containerWidth, containerHeight);
    }

    @Override
    public void setBanner(@NonNull BannerAd banner) {
        // The base binding runs first, and the extra and background views are then hidden on every
        // new banner.
        super.setBanner(banner);
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
        backgroundView.setVisibility(GONE);
    }
}
