/*
 * Bridges ad engines, banner slots and UI widgets to the listener interfaces they call back into,
 * and adds static helpers for colors, sizes, view layout and HTTP headers. One class serves
 * several roles, chosen by `type` and by what each method casts `target` to. Type 2 treats
 * `target` as an InterstitialAdEngine and type 0 as a CheckBoxProvider, while other methods cast
 * it to BannerSlot, AdDialogHost, Context, CookieHandler or LongValueHolder, so each method works
 * only on an instance built with a matching target. The interstitial path runs from show through
 * progress to completion, click, close or error, sending stats through Source.send, and the click,
 * close and error handlers can end in engine.dismiss. The layout helpers expect views that are
 * already measured and skip GONE ones.
 */
package ad.parsing

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import app.ui.util.AdContext
import app.listeners.AccessibilityTextDelegate
import app.helpers.appendAndSend
import app.store.logErrorMessage
import ads.RewardEvent
import binding.CallbackTarget
import binding.ValueUpdater
import app.viewbinding.ViewBindingUtils
import observers.UpdaterObserver
import values.LongValueHolder
import widgets.CheckBoxProvider
import com.iab.omid.library.corpmailru.adsession.CreativeType
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.HttpURLConnection
import java.net.URI

/**
 * The constructor stores only the object to cast and the role code, so one instance can be passed
 * out as any of the implemented listener interfaces; a method whose cast does not match the target
 * throws ClassCastException.
 */
class AdViewHelper(val target: Any, val type: Int) : AdInteractionListener, AdRequestListener, AdPresenterListener,
    AdViewListener, CameraAllowListener, CameraTextMapper, CallbackTarget {

    companion object {
        @Volatile
        @JvmField
        var instance: AdViewHelper? = null

        /**
         * Maps the configuration's orientation to a string; an undefined or square orientation, or
         * a missing configuration, gives null.
         */
        @JvmStatic
        fun setOrientationName( context: Context): String? {
                val config = context.resources?.configuration
            val value = when (config?.orientation) {
                android.content.res.Configuration.ORIENTATION_PORTRAIT -> "portrait"
                android.content.res.Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                else -> null
            }
            return value
        }

        @JvmStatic
        fun fromContext(context: Context): AdViewHelper {
            // Type 4 with a Context target, which toSp and toPx cast to.
            return AdViewHelper(context, 4)
        }

        @JvmStatic
        fun darkenColor(color: Int): Int {
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                // Scales the HSV value by 0.7 and keeps hue and saturation, e.g. white with V 1.0
                // becomes V 0.7, a mid gray; HSVToColor returns a fully opaque color, so any input
                // alpha is lost.
                hsv[2] *= 0.7f
                return Color.HSVToColor(hsv)
            }

        @JvmStatic
        fun toDp(px: Int): Int {
            // Math.round rounds to the nearest whole number, with halves going up.
            return Math.round(px / (DisplayInfo.density / 160f))
        }

        @JvmStatic
        fun getScreenSize(context: Context): Point {
            val point = Point()
            // A missing window service yields a (0,0) point rather than an exception.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return point
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = wm.currentWindowMetrics
                // On API 30+ the window bounds include system bars and cutouts, so navigation-bar
                // and cutout insets are subtracted whether or not those bars are visible, e.g.
                // 1080x2400 bounds with a 126 px bottom bar give 1080x2274.
                val insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                )
                val width = metrics.bounds.width() - (insets.left + insets.right)
                val height = metrics.bounds.height() - (insets.top + insets.bottom)
                point.x = width
                point.y = height
            } else {
                // Older APIs use Display.getSize, and a null display again returns (0,0).
                val display = wm.defaultDisplay ?: return point
                @Suppress("DEPRECATION")
                display.getSize(point)
            }
            return point
        }

        @JvmStatic
        fun setRoundedButtonBackground(
            view: View, bg: Int, pressedBg: Int,
            strokeColor: Int, strokeWidth: Int, cornerRadius: Int
        ) {
            val orientation = GradientDrawable.Orientation.TOP_BOTTOM

            // Both gradient stops use the same color, so each drawable is a flat fill with rounded
            // corners.
            val normal = GradientDrawable(orientation, intArrayOf(bg, bg)).apply {
                this.cornerRadius = cornerRadius.toFloat()
            }
            val pressed = GradientDrawable(orientation, intArrayOf(pressedBg, pressedBg)).apply {
                this.cornerRadius = cornerRadius.toFloat()
            }

            // A zero stroke color means no border; setButtonBackground relies on this by passing
            // 0.
            if (strokeColor != 0) {
                normal.setStroke(strokeWidth, strokeColor)
                pressed.setStroke(strokeWidth, strokeColor)
            }

            // Pressed must be added before the wildcard: StateListDrawable picks the first
            // matching entry and WILD_CARD matches every state, so reversing the order would never
            // show the pressed drawable.
            val stateList = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), pressed)
                addState(StateSet.WILD_CARD, normal)
            }

            // The ripple uses the darkened pressed color while pressed and the darkened normal
            // color otherwise, so it stays visible over either fill.
            val rippleColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), StateSet.WILD_CARD),
                intArrayOf(darkenColor(pressedBg), darkenColor(bg))
            )

            view.background = RippleDrawable(rippleColor, stateList, null)
        }

        @JvmStatic
        fun setRippleColors(view: View, bg: Int, pressedBg: Int) {
            // Same pressed/normal state list and darkened ripple as setRoundedButtonBackground,
            // but with flat color fills and no corners or stroke.
            val normalDrawable = ColorDrawable(bg)
            val pressedDrawable = ColorDrawable(pressedBg)

            val stateList = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                addState(StateSet.WILD_CARD, normalDrawable)
            }

            val rippleColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), StateSet.WILD_CARD), intArrayOf(
                    darkenColor(pressedBg),
                    darkenColor(bg)
                )
            )

            val rippleDrawable = RippleDrawable(rippleColor, stateList, null)
            view.background = rippleDrawable
        }

        @JvmStatic
        fun setButtonBackground(button: Button, normalColor: Int, pressedColor: Int, radius: Int) {
            // Stroke color and width are zero, so no border is drawn.
            setRoundedButtonBackground(button, normalColor, pressedColor, 0, 0, radius)
        }

        @JvmStatic
        fun setAccessibilityText(view: View, text: String) {
            // Replaces any accessibility delegate already set on the view.
            view.accessibilityDelegate = AccessibilityTextDelegate(text)
        }

        @JvmStatic
        fun maxOf(vararg values: Int): Int {
            // Starts from 0, so the result is never negative: no arguments or only negative values
            // give 0, e.g. maxOf(-3, -1) returns 0.
            var max = 0
            for (v in values) {
                max = Math.max(v, max)
            }
            return max
        }

        @JvmStatic
        fun measureView(view: View?, w: Int, h: Int, mode: Int) {
            // Null or GONE views are skipped because they take no space; the same mode applies to
            // both sides, e.g. EXACTLY with 100 and 50 forces a 100x50 measure.
            if (view == null || view.visibility == View.GONE) return
            view.measure(
                View.MeasureSpec.makeMeasureSpec(w, mode),
                View.MeasureSpec.makeMeasureSpec(h, mode)
            )
        }

        @JvmStatic
        fun layoutAt(view: View?, y: Int, x: Int) {
            if (view == null || view.visibility == View.GONE) return
            // Takes y before x and uses the size from the last measure pass, so the view must be
            // measured first.
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
        }

        @JvmStatic
        fun layoutCentered(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
            if (view == null || view.visibility == View.GONE) return
            // Centers in the box by measured size, e.g. left 0, right 100 and width 40 give x 30;
            // a view wider than the box gets a negative offset, e.g. width 120 gives x -10.
            val centerX = left + (right - left - view.measuredWidth) / 2
            val centerY = top + (bottom - top - view.measuredHeight) / 2
            view.layout(centerX, centerY, centerX + view.measuredWidth, centerY + view.measuredHeight)
        }

        @JvmStatic
        fun layoutBottomRight(view: View, top: Int, right: Int) {
            if (view.visibility == View.GONE) return
            // Anchors the view's bottom-right corner at (right, top), so it extends upward and
            // leftward by its measured size.
            view.layout(
                right - view.measuredWidth,
                top - view.measuredHeight,
                right,
                top
            )
        }

        @JvmStatic
        fun layoutTopRight(view: View, top: Int, right: Int) {
            if (view.visibility == View.GONE) return
            // Anchors the top-right corner at (right, top), so the view extends downward and
            // leftward.
            view.layout(
                right - view.measuredWidth,
                top,
                right,
                top + view.measuredHeight
            )
        }

        @JvmStatic
        fun layoutBottomLeft(view: View?, top: Int, left: Int) {
            if (view == null || view.visibility == View.GONE) return
            // Anchors the bottom-left corner at (left, top), so the view extends upward and
            // rightward.
            view.layout(left, top - view.measuredHeight, left + view.measuredWidth, top)
        }

        /** Lays the views out left to right, each centered vertically between [top] and [bottom]. */
        @JvmStatic
        fun layoutRow(top: Int, left: Int, bottom: Int, spacing: Int, vararg views: View) {
            // xOffset is the left edge for the next visible view.
            var xOffset = left
            val height = bottom - top
            for (view in views) {
                if (view.visibility == View.GONE) continue
                val y = top + (height - view.measuredHeight) / 2
                layoutAt(view, y, xOffset)
                // A view measured at zero width neither advances the offset nor adds spacing, e.g.
                // left 0, spacing 8 and widths 40, 0 and 30 place views at x 0, 48 and 48.
                if (view.measuredWidth > 0) xOffset += view.measuredWidth + spacing
            }
        }

        /** Returns true only if the view, all its ancestors and the activity window are hardware accelerated. */
        @JvmStatic
        fun isHardwareAccelerationDisabled(view: AdContentView, activity: Activity): Boolean {
            // Walks up through View parents; the loop stops at the first parent that is not a
            // View, the view root.
            var v: View = view
            while (true) {
                // A view that is not accelerated, or one with a software layer, anywhere in the
                // chain makes the answer false at once.
                if (!v.isHardwareAccelerated || v.layerType and View.LAYER_TYPE_SOFTWARE != 0) {
                    return false
                }
                // At the top, the result depends only on the window's FLAG_HARDWARE_ACCELERATED
                // flag; a missing window counts as not accelerated.
                return if (v.parent is View) {
                    v = v.parent as View
                    continue
                } else {
                    (activity.window
                        ?.takeIf { it.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED != 0 } != null
                    )
                }
            }
        }

        @JvmStatic
        fun addRequestHeaders(httpURLConnection: HttpURLConnection, map: Map<String, List<String>>) {
            // addRequestProperty appends rather than replaces, so each value in a list becomes its
            // own header entry and a key with an empty list adds nothing; HttpURLConnection
            // rejects this once connected, so it must run before connecting.
            for ((key, value) in map) {
                value.forEach { httpURLConnection.addRequestProperty(key, it) }
            }
        }

        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            // toInt truncates, e.g. 3 dp at density 2.625 is 7.875 and returns 7.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }
    }

    fun toSp(sp: Int): Int {
        // Requires target to be a Context; SP scales with the user's font size setting as well as
        // density, and the result truncates like dpToPx.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            (target as Context).resources.displayMetrics
        ).toInt()
    }

    fun toPx(dp: Float): Int {
        // Like dpToPx but accepts fractional dp and uses target's resources, so target must be a
        // Context.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            (target as Context).resources.displayMetrics
        ).toInt()
    }

    fun applyCookies(connection: HttpURLConnection) {
        // An empty request-header map is passed to the CookieHandler, which returns the cookie
        // headers for this URI.
        val headers = HashMap<String, List<String>>()
        val uri = URI.create(connection.url.toString())
        // Any throwable, including target not being a CookieHandler or URI.create rejecting the
        // URL, is logged and the connection goes on without cookies.
        try {
            addRequestHeaders(connection, (target as CookieHandler).get(uri, headers))
        } catch (t: Throwable) {
            t.logErrorMessage(StringBuilder("MyTargetCookieManager: Unable to set cookies to urlconnection - "), null)
        }
    }

    override fun onComplete(context: Context) {
        // Type 2 handles an interstitial's completion; any other type treats target as a
        // BannerSlot.
        when (type) {
            2 -> {
                val engine = target as InterstitialAdEngine
                engine.adListener.onComplete()

                // The rewarded flag makes the reward stat and onReward fire at most once per
                // engine, even if completion is reported again.
                if (!engine.rewarded) {
                    engine.rewarded = true
                    Source.send(
                        context,
                        engine.banner.statHolder.getStats(
                            "reward"
                        )
                    )
                    engine.rewardListener?.onReward(RewardEvent())
                }

                // The end card replaces the finished ad in place; nothing happens unless there is
                // an end card and the current ad view sits in a ViewGroup.
                val creative = engine.banner.endCard
                val adView = engine.adView()
                val parent = adView?.getAdView()?.parent

                if (creative != null && parent is ViewGroup) {
                    val parentView = parent
                    // The old ad view is destroyed before its parent is cleared and refilled.
                    engine.adView()?.destroy()
                    if (creative is HtmlCreative) {
                        parentView.removeAllViews()
                        // The previous tracker is finished before a new session is created for the
                        // end card, so one session is active at a time.
                        engine.omTracker?.finish()
                        val session = OmTracker.create(
                            creative,
                           2,
                            null,
                           parentView.context
                        )
                        engine.omTracker = session
                        // A creative whose type is exactly "mraid" gets MraidPresenter; every
                        // other HTML creative uses SimpleMraidBridge.
                        val presenter: HtmlPresenter =
                            if ("mraid" == creative.type) MraidPresenter(
                                parentView.context
                            ) else SimpleMraidBridge(
                                parentView.context
                            )

                        // The engine keeps only a weak reference; the presenter's view added to
                        // the parent below stays on screen through the view tree.
                        engine.presenterRef = WeakReference(presenter)
                        // A fresh type-2 helper is the listener, so the presenter's callbacks
                        // reach this class's interstitial branches.
                        presenter.setListener(
                          AdViewHelper(
                                engine, 2
                            )
                        )
                        presenter.setBanner(creative)

                        // -1 is MATCH_PARENT, so the end card fills the parent.
                        parentView.addView(
                            presenter.getAdView(),
                            FrameLayout.LayoutParams(-1, -1)
                        )
                    } else if (creative is ImageCreative) {
                        parentView.removeAllViews()
                        engine.omTracker?.finish()
                        val session = OmTracker.create(
                            creative,
                            2,
                            null,
                            parentView.context
                        )
                        engine.omTracker = session
                        // Image creatives show in an ImageAdView driven by an HtmlWebPresenter
                        // with the same type-2 listener.
                        val imageAdView =
                                ImageAdView(parentView.context)
                        val htmlPresenter =
                               HtmlWebPresenter(  imageAdView,
                                    AdViewHelper(
                                        engine,
                                        2
                                    )
                                )

                        engine.presenterRef = WeakReference(htmlPresenter)
                        htmlPresenter.setBanner(creative)

                        parentView.addView(
                            imageAdView,
                            FrameLayout.LayoutParams(-1, -1)
                        )
                    } else if (creative is VastBannerAd) {
                        parentView.removeAllViews()
                        // VAST end cards are handed to the engine's showBanner once the parent is
                        // cleared.
                        engine.showBanner(creative, parentView)
                    }
                }
            }

            else -> {
                // Stops the slot's tracker before reporting completion to the slot's listener.
                val slot = target as BannerSlot
                slot.tracker?.stop()
                slot.listener.onAdCompleted(
                    slot.banner,
                    context
                )
            }
        }
    }

    override fun onStart(context: Context) {
    }

    override fun dismissDialog() {
        // Target must be an AdDialogHost; a null dialog is ignored.
        val dialog = (target as AdDialogHost).dialog
        dialog?.dismiss()
    }

    override fun onStat(banner: AdBanner, context: Context, type: String) {
        Source.send(context, banner.statHolder.getStats(type))
    }

    override fun onError(errorHandler: ErrorHandler) {
        val engine = target as InterstitialAdEngine
        val banner = engine.banner
        val context = engine.context
        // Without a context neither the error stat nor the handler runs, but the engine is
        // dismissed either way.
        if (context != null) {
            Source.send(
                context,
                banner.statHolder.getStats(
                    "error"
                )
            )
            errorHandler.handleError(context)
        }
        engine.dismiss()
    }

    override fun onCloseClick(banner: AdBanner, context: Context) {
        val engine = target as InterstitialAdEngine
        Source.send(context, banner.statHolder.getStats("closedByUser"))
        engine.dismiss()
    }

    override fun onUserClose(banner: AdBanner, context: Context) {
        val engine = target as InterstitialAdEngine
        Source.send(context, banner.statHolder.getStats("closedByUser"))
        engine.dismiss()
    }

    override fun onShow(banner: AdBanner, view: View) {
        val engine = target as InterstitialAdEngine
        // Any previous promo engine is detached first so only one stays attached.
        engine.promoEngine?.detach()
        val client = InterstitialPromoEngine(
            banner.viewability,
            banner.statHolder,
            true
        ).also { engine.promoEngine = it }

        // The shown listener is set either way, but the engine attaches to the view only while the
        // interstitial is visible.
        client.shownListener = PromoAction(2, engine, view)
        if (engine.visible) {
            client.attach(view)
        }
        appendAndSend(StringBuilder("InterstitialAdPromoEngine: Ad shown, banner Id = "), banner.id, null)
    }

    /** Sends every progress stat whose time point has been reached and removes it from the pending list. */
    override fun onProgress(timeLeft: Float, duration: Float, context: Context) {
        val stats = (target as InterstitialAdEngine).progressStats
        if (!stats.isEmpty()) {
            // Elapsed time counts from the start, as duration minus timeLeft.
            val elapsed = duration - timeLeft
            val reached = ArrayList<ProgressStat>()
            val iterator = stats.iterator()
            while (iterator.hasNext()) {
                val stat = iterator.next() as ProgressStat
                var time = stat.time
                // A negative time falls back to a percentage of duration, e.g. duration 30 and
                // percent 25 give 7.5, so with elapsed 10 it is sent and removed; a stat with
                // neither time nor percent stays negative and is never sent.
                if (time < 0.0f) {
                    val percent = stat.percent
                    if (percent >= 0.0f) {
                        time = duration / 100.0f * percent
                    }
                }
                if (time >= 0.0f && time <= elapsed) {
                    reached.add(stat)
                    // Removing through the iterator avoids ConcurrentModificationException and
                    // makes each stat go out once.
                    iterator.remove()
                }
            }
            Source.send(context, reached)
        }
    }

    fun openClickUrl() {
            val slot = target as BannerSlot
            val ctx: Context = (slot.viewContainer as AdViewProvider).getView().context

            val banner = slot.banner
            // Without ad choices data the click does nothing.
            val adChoices = banner.adChoices ?: return

            val adChoicesHandler = slot.adChoicesHandler
            when {
                // With no handler, the ad choices click link opens directly.
                adChoicesHandler == null                         -> {
                  ViewBindingUtils.openLink(
                        adChoices.clickLink as String,
                        null,
                        null,
                        null,
                        ctx,
                    )
                }
                // With a handler, it is shown only if not already showing, so a second click while
                // shown does nothing.
                !adChoicesHandler.isShown() -> {
                    adChoicesHandler.show(ctx)
                }
            }
        }

    fun performClick(clickArea: Int) {
            val slot = target as BannerSlot
            // Reports the click with no URL, using the context of the slot's container view.
            slot.listener.onAdClick(
                slot.banner,
                null,
                clickArea,
                (slot.viewContainer as AdViewProvider).getView().context
            )
        }

        override fun onClick(banner: AdBanner?, url: String?, clickArea: Int, context: Context) {
            // Nothing happens for a null banner or when the engine has no ad view.
            if (banner == null) return
            val engine = target as InterstitialAdEngine
            if (engine.adView() == null) return

            val processor = ClickProcessor()

            when {
                // An empty or null URL means a plain click; otherwise the URL path is used, so the
                // !! below cannot fail.
                TextUtils.isEmpty(url) -> {
                    processor.processClick(banner, clickArea, context)
                }
                else -> {
                      processor.processUrlClick(banner, url!!, clickArea, context)
                }
            }

            val isClickable = banner is ClickableAd

            if (isClickable) {
                // Click stats go out only for ClickableAd banners; click area 2 counts as
                // "ctaClick" only if the engine's banner has a CTA button, otherwise it is sent as
                // "click".
                val eventType = if (clickArea == 2 && engine.banner.ctaButton != null) "ctaClick" else "click"
                Source.send(context, engine.banner.statHolder.getStats(eventType))
            }

            engine.adListener.onClick()

            // The interstitial closes after a click only for clickable or VAST banners whose
            // engine banner has no linked banner and is set to close on click.
            if (isClickable || banner is VastBannerAd) {
                val vastBanner = engine.banner
                if (vastBanner.linkedBanner == null && vastBanner.closeOnClick) {
                    engine.dismiss()
                }
            }
        }

        override fun setValueUpdater(updater: ValueUpdater) {
            when (type) {
                // Type 0: the updater receives the checkbox's checked changes.
                0 -> {
                    (target as CheckBoxProvider).setOnCheckedChangeListener(updater)
                }
                else -> {
                    target as LongValueHolder
                    // The observer is created but the value holder does not keep it.
                    UpdaterObserver(updater)
                }
            }
        }

        override fun onFailed(reason: String) {
        }

    override fun onWebViewReady(webView: WebView) {
            val engine = target as InterstitialAdEngine
            // Only HTML display sessions register the WebView; the close button is added as an
            // obstruction before start(), and both are skipped if the engine has no ad view.
            if (engine.omTracker?.creativeType == CreativeType.HTML_DISPLAY) {
                engine.omTracker?.registerAdView(webView)
                engine.adView()?.let {
                    it.getCloseButton()?.let { button ->
                        engine.omTracker?.addObstruction(
                            AdContext(button, 0)
                        )
                    }
                    engine.omTracker?.start()
                }
            }
        }

        override fun onValueChanged(value: Any?) {
            when (type) {
                // Type 0: a non-null Boolean sets the checkbox, and null leaves it unchanged.
                0 -> {
                    (value as Boolean?)?.let { (target as CheckBoxProvider).setChecked(it) }
                }
                else -> {
                    val longValue = value as Long?
                    if (longValue != null) {
                        target as LongValueHolder
                    }
                }
            }
        }
    }
