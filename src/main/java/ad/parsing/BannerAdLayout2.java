/*
 * Lays out a banner ad's image, text rows, call-to-action, banner container and small control
 * views in one of two arrangements, chosen by aspect ratio. onMeasure runs first: it decides which
 * views are visible and sizes each one. onLayout then places the views by those measured sizes, so
 * each layout pass depends on the visibility set by the measure before it. In landscape the main
 * view sits at the bottom with the banner container above it. In portrait the main view is at the
 * top, and the text rows stack upward from the call-to-action row at the bottom.
 */
package ad.parsing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class BannerAdLayout2 extends BannerViewBase {

  /**
   * This is 0 when built with topLayout true and 1 otherwise, and only the portrait branches read
   * it. In mode 0 the banner container fits between the main view and the body text, with the info
   * button below it. In mode 1 the container runs from the main view to the bottom edge and the
   * info button is hidden.
   */
  public final int layoutMode;

  public BannerAdLayout2(boolean topLayout, AdViewContext context, AdSlotConfig config, AdLoaderSettings settings, FrameLayout rootView, AdRenderOptions adRenderOptions, Context uiContext) {
    super(context, config, settings, rootView, adRenderOptions, uiContext);
    layoutMode = topLayout ? 0 : 1;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int width = right - left;
    int height = bottom - top;
    int m = margin;
    int p = padding;
    var progress = progressView;
    var infoBtn = infoButton;
    var header = headerView;
    var banner = bannerContainer;
    var main = mainBanner;
    var overlay_ = overlay;
    int p_ = buttonPadding;
    var skp = skipView;
    // A square view takes the landscape branch, because the test is width >= height.
    if (width >= height) {
      // The skip view is measured padding larger on each side than the overlay, so it is inset by
      // margin minus padding to put its content where the overlay would sit. For example, with
      // margin 24 and padding 8 its corner lands 16 in from the edges and its content starts at
      // 24.
      if (skp.getVisibility() == View.VISIBLE) {
        int mx = m - p;
        AdViewHelper.layoutTopRight(skp, top + mx, width - mx);
      } else {
        AdViewHelper.layoutTopRight(overlay_, top + m, width - m);
      }
      AdViewHelper.layoutBottomLeft(main, bottom, left);
      AdViewHelper.layoutBottomLeft(banner, main.getTop(), 0);
      // A zero-sized rectangle keeps the header out of view; onMeasure set it GONE in this
      // orientation.
      header.layout(0, 0, 0, 0);
      // With no banner container, the info button starts at the bottom edge.
      int infoButtonTop = banner != null ? banner.getBottom() : bottom;
      AdViewHelper.layoutTopLeft(infoBtn, infoButtonTop, 0);
      // The progress view's bottom-right corner sits one button padding above the main view and
      // one margin in from the right.
      AdViewHelper.layoutBottomRight(progress, main.getTop() - p_, right - m);
    } else {
      // The same inset correction as in landscape, but based on button padding instead of margin.
      if (skp.getVisibility() == View.VISIBLE) {
        int mx = p_ - p;
        AdViewHelper.layoutTopRight(skp, top + mx, width - mx);
      } else {
        AdViewHelper.layoutTopRight(overlay_, top + p_, width - p_);
      }
      AdViewHelper.layoutTopLeft(main, top, left);
      var cta = ctaButton;
      // The title row ends one button padding above the call-to-action. For example, bottom 1920,
      // button height 120 and button padding 16 give a title bottom of 1784.
      int auto = bottom - cta.getMeasuredHeight() - p_;
      var title_ = titleView;
      AdViewHelper.layout(title_, 0, auto - title_.getMeasuredHeight(), right, auto);
      if (layoutMode == 1) {
        AdViewHelper.layout(banner, left, main.getBottom(), right, bottom);
      }
      // The body and rating rows stack upward from the title, each separated by one button
      // padding.
      int top2 = title_.getTop() - p_;
      var body = bodyView;
      AdViewHelper.layout(body, 0, top2 - body.getMeasuredHeight(), right, top2);
      int tp;
      // When the body is hidden, the rating is anchored from top2 plus the body's measured height
      // instead of from the body's top.
      if (body.getVisibility() == View.VISIBLE) {
        tp = body.getTop();
      } else {
        tp = top2 + body.getMeasuredHeight();
      }
      tp -= p_;
      var rating = ratingView;
      AdViewHelper.layout(rating, 0, tp - rating.getMeasuredHeight(), right, tp);
      // bot2 is where the info button starts: the banner's bottom in mode 0, otherwise the view's
      // bottom.
      int bot2 = bottom;
      if (layoutMode == 0) {
        AdViewHelper.layout(banner, left, main.getBottom(), right, body.getTop());
        if (banner != null) {
          bot2 = banner.getBottom();
        }
      }
      // The header is placed over the main view at its top-left corner; onMeasure gave it the main
      // view's height.
      AdViewHelper.layoutTopLeft(header, main.getTop(), main.getLeft());
      AdViewHelper.layoutTopLeft(infoBtn, bot2, left);
      AdViewHelper.layoutBottomRight(progress, bottom - p_, right - p_);
      AdViewHelper.layoutBottomLeft(cta, bottom - m, m);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    var progress = progressView;
    var infoBtn = infoButton;
    var banner = bannerContainer;
    var bod = bodyView;
    var rat = ratingView;
    var hdr = headerView;
    int p_ = buttonPadding;
    int p = imageSize;
    var main = mainBanner;
    // In portrait the main view may use the full width minus imageSize, and the header matches its
    // measured height exactly.
    if (width < height) {
      main.setVisibility(View.VISIBLE);
      hdr.setVisibility(View.VISIBLE);
      AdViewHelper.measure(main, width - p, height, MeasureSpec.AT_MOST);
      AdViewHelper.measure(hdr, width, main.getMeasuredHeight(), MeasureSpec.EXACTLY);
      // Rating and body rows are shown only when they have text.
      if (!TextUtils.isEmpty(rat.getText())) {
        rat.setVisibility(View.VISIBLE);
      } else {
        rat.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(bod.getText())) {
        bod.setVisibility(View.VISIBLE);
      } else {
        bod.setVisibility(View.GONE);
      }
      var title_ = titleView;
      AdViewHelper.measure(ctaButton, width, buttonHeight, MeasureSpec.AT_MOST);
      // This uses the progress width from its last measure, because it is not measured before
      // this line. Example: 1080 - 4*16 - 96 - 300 = 620 max title width.
      int width_ =
          width
              - p_ * 4
              - progress.getMeasuredWidth()
              - ctaButton.getMeasuredWidth();
      title_.measure(
          MeasureSpec.makeMeasureSpec(width_, MeasureSpec.AT_MOST),
          MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));
      int innerWidth = width - p_ * 2;
      int innerHeight = height - p_ * 2;
      AdViewHelper.measure(rat, innerWidth, innerHeight, MeasureSpec.AT_MOST);
      AdViewHelper.measure(bod, innerWidth, innerHeight, MeasureSpec.AT_MOST);
      // The info button is measured to the whole view in mode 0 and hidden in mode 1.
      if (layoutMode == 0) {
        infoBtn.setVisibility(View.VISIBLE);
        AdViewHelper.measure(infoBtn, width, height, MeasureSpec.EXACTLY);
      } else {
        infoBtn.setVisibility(View.GONE);
      }
      if (layoutMode == 1) {
        // The header's height equals the main view's, so the banner gets what remains less two
        // button paddings. For example, 1920 - 600 - 32 = 1288.
        int headerHeight = height - hdr.getMeasuredHeight();
        AdViewHelper.measure(banner, width, headerHeight - p_ * 2, MeasureSpec.AT_MOST);
      } else if (layoutMode == 0) {
        // Subtracts the main, rating, title and body heights plus eight button paddings. For
        // example, heights 600, 40, 120 and 120 with padding 16 give 1920 - 880 - 128 = 912 as the
        // banner's maximum height.
        AdViewHelper.measure(banner, width, height - main.getMeasuredHeight() - rat.getMeasuredHeight() - title_.getMeasuredHeight() - bod.getMeasuredHeight() - p_ * 4 * 2, MeasureSpec.AT_MOST);
      }
    } else {
      // Landscape hides the text rows and the header. The banner is sized exactly to the height
      // left by the main view, less two button paddings.
      rat.setVisibility(View.GONE);
      bod.setVisibility(View.GONE);
      hdr.setVisibility(View.GONE);
      main.setVisibility(View.VISIBLE);
      infoBtn.setVisibility(View.VISIBLE);

      AdViewHelper.measure(main, width, height, MeasureSpec.AT_MOST);
      AdViewHelper.measure(infoBtn, main.getMeasuredWidth(), main.getMeasuredHeight(), MeasureSpec.EXACTLY);
      AdViewHelper.measure(banner, width, height - main.getMeasuredHeight() - p_ * 2, MeasureSpec.EXACTLY);
    }

    // The overlay is imageSize square, while the skip and progress views add padding on every
    // side; onLayout's inset correction depends on that difference.
    AdViewHelper.measure(overlay, p, p, MeasureSpec.EXACTLY);
    AdViewHelper.measure(skipView, padding * 2 + p, padding * 2 + p, MeasureSpec.EXACTLY);
    AdViewHelper.measure(progress, padding * 2 + p, padding * 2 + p, MeasureSpec.EXACTLY);

    // The view always takes the full size given by the specs, whatever its children measure.
    setMeasuredDimension(width, height);
  }

  @Override
  public void setBanner(@NonNull BannerAd banner) {
    super.setBanner(banner);
    // After the base class has taken the banner, this enables the banner controller and shows the
    // container if there is one.
    bannerController.setEnabled(true);
    if (bannerContainer != null) {
      bannerContainer.setVisibility(View.VISIBLE);
    }
  }
}
