/*
 * Shows a screen for buying the in-app product with id "fullproduct" and manages the system bars
 * around it. onCreate inflates the layout and looks up each required child view, throwing a
 * NullPointerException that names the first one not found. It then builds the binding, shows a
 * price label, wires the close button, and wires a debounced buy button whose action either
 * queries the product or starts a billing connection, and then finishes the activity. The binding
 * field, a main-thread Handler and three DelayedUiRunnable tasks are shared state. onPostCreate
 * schedules one of those tasks, and onBackPressed restores the bars and swaps the hide task for
 * the show task.
 */
package srk.apps.llc.newnotepad;

import views.ViewFinder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.notepad.color.note.keepnotes.onenote.R;

import java.util.ArrayList;

import databinding.ActivityPremiumBinding;
import listeners.PurchaseResponseListener;
import params.QueryParams;
import u9.j_2;
import ui.CloseClickListener;
import ui.DelayedUiRunnable;
import util.BillingManager;
import util.DebouncedClickListener;

/**
 * Every method reads the binding field, which only onCreate assigns, so onBackPressed and the buy
 * action depend on onCreate having completed.
 */
public final class PremiumActivity extends e.e_2 {
    public static final int DEFAULT_FLAGS = View.SYSTEM_UI_FLAG_VISIBLE;
    /**
     * Stays null until onCreate has resolved every required view, and each read below checks it
     * for null before use.
     */
    public ActivityPremiumBinding binding;
    /**
     * Bound to the main Looper, so the runnables posted here run on the UI thread, where touching
     * views is allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The three runnables are the same DelayedUiRunnable class built with the arguments 0, 1 and
     * 2, and each keeps a fixed identity so that removeCallbacks can cancel exactly that instance.
     */
    @SuppressLint("InlinedApi") public final Runnable hideUiTask = new DelayedUiRunnable(this, 0);
    public final Runnable showUiTask = new DelayedUiRunnable(this, 1);
    public final Runnable delayedUiTask = new DelayedUiRunnable(this, 2);

    /**
     * Restores the status and navigation bars, cancels any pending hideUiTask, schedules
     * showUiTask, and calls s.b() last.
     */
    @Override
    public void onBackPressed() {
        // API 30 and up use WindowInsetsController, which replaces the system-UI visibility flags
        // used on older releases.
        if (Build.VERSION.SDK_INT >= 30) {
            ActivityPremiumBinding activityPremiumBinding = this.binding;
            // The check keeps a call before onCreate finished from reaching a null binding;
            // v2.a_2.l is called with the field name, and then throw null raises a
            // NullPointerException.
            if (activityPremiumBinding == null) {
                v2.a_2.l("binding");
                throw null;
            }
            // The controller can come back null, for example when the view is not attached to a
            // window, so it is null-checked before show is called.
            WindowInsetsController windowInsetsController = activityPremiumBinding.root.getWindowInsetsController();
            if (windowInsetsController != null) {
                // Type masks are OR-ed, so one call shows both the status bars and the navigation
                // bars.
                windowInsetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            // Same null check as the branch above, repeated because each branch reads the field on
            // its own.
            ActivityPremiumBinding activityPremiumBinding = this.binding;
            if (activityPremiumBinding == null) {
                v2.a_2.l("binding");
                throw null;
            }
            // Pre-30 path that sets the root's visibility from a raw flag value instead of the
            // insets controller.
            activityPremiumBinding.root.setSystemUiVisibility(1536);
        }
        // Removing hideUiTask first stops an earlier scheduled hide from running after the bars
        // were just shown again.
        this.handler.removeCallbacks(this.hideUiTask);
        // showUiTask runs 10 ms later on the main thread, after the visibility change above has
        // been applied.
        this.handler.postDelayed(this.showUiTask, 10L);

        s.b();
    }

    /**
     * Builds the binding by hand, checking each required view in a fixed order and stopping at the
     * first one that is missing.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window flags are set before setContentView, with the same raw value used as both the
        // flags and the mask, so only that bit is changed.
        getWindow().setFlags(1024, 1024);
        // Inflated with a null parent and attachToRoot false, so the returned view is the layout's
        // own root and is attached later by setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // The variable i always holds the id of the view being looked up. If a lookup returns
        // null, control falls out of the nested ifs to the end of the method, where i names the
        // view that was missing.
        int i = R.id.billingprice;
        TextView textviewbillingprice = ViewFinder.find(view, R.id.billingprice);
        if (textviewbillingprice != null) {
            i = R.id.constraintLayout3;
            ConstraintLayout constraintlayoutconstraintLayout3 = ViewFinder.find(view, R.id.constraintLayout3);
            if (constraintlayoutconstraintLayout3 != null) {
                i = R.id.cross;
                // Example: if the layout has no cross view, i was just set to R.id.cross, every
                // later lookup is skipped, and the exception message ends with the resource name
                // of R.id.cross.
                ImageView imageviewcross = ViewFinder.find(view, R.id.cross);
                if (imageviewcross != null) {
                    i = R.id.guideline48;
                    Guideline guidelineguideline48 = ViewFinder.find(view, R.id.guideline48);
                    if (guidelineguideline48 != null) {
                        i = R.id.guideline52;
                        Guideline guidelineguideline52 = ViewFinder.find(view, R.id.guideline52);
                        if (guidelineguideline52 != null) {
                            i = R.id.guideline55;
                            Guideline guidelineguideline55 = ViewFinder.find(view, R.id.guideline55);
                            if (guidelineguideline55 != null) {
                                i = R.id.imageView33;
                                ImageView imageviewimageView33 = ViewFinder.find(view, R.id.imageView33);
                                if (imageviewimageView33 != null) {
                                    i = R.id.imageView34;
                                    ImageView imageviewimageView34 = ViewFinder.find(view, R.id.imageView34);
                                    if (imageviewimageView34 != null) {
                                        i = R.id.imageView35;
                                        ImageView imageviewimageView35 = ViewFinder.find(view, R.id.imageView35);
                                        if (imageviewimageView35 != null) {
                                            i = R.id.imageView36;
                                            ImageView imageviewimageView36 = ViewFinder.find(view, R.id.imageView36);
                                            if (imageviewimageView36 != null) {
                                                i = R.id.imageView37;
                                                ImageView imageviewimageView37 = ViewFinder.find(view, R.id.imageView37);
                                                if (imageviewimageView37 != null) {
                                                    i = R.id.imageView38;
                                                    ImageView imageviewimageView38 = ViewFinder.find(view, R.id.imageView38);
                                                    if (imageviewimageView38 != null) {
                                                        i = R.id.imageView4;
                                                        ImageView imageviewimageView4 = ViewFinder.find(view, R.id.imageView4);
                                                        if (imageviewimageView4 != null) {
                                                            i = R.id.imageView44;
                                                            ImageView imageviewimageView44 = ViewFinder.find(view, R.id.imageView44);
                                                            if (imageviewimageView44 != null) {
                                                                i = R.id.imageView47;
                                                                ImageView imageviewimageView47 = ViewFinder.find(view, R.id.imageView47);
                                                                if (imageviewimageView47 != null) {
                                                                    i = R.id.noads_container;
                                                                    ConstraintLayout constraintlayoutnoads_container = ViewFinder.find(view, R.id.noads_container);
                                                                    if (constraintlayoutnoads_container != null) {
                                                                        i = R.id.premiumBuy;
                                                                        ConstraintLayout constraintlayoutpremiumBuy = ViewFinder.find(view, R.id.premiumBuy);
                                                                        if (constraintlayoutpremiumBuy != null) {
                                                                            i = R.id.textView3;
                                                                            TextView textviewtextView3 = ViewFinder.find(view, R.id.textView3);
                                                                            if (textviewtextView3 != null) {
                                                                                i = R.id.textView30;
                                                                                TextView textviewtextView30 = ViewFinder.find(view, R.id.textView30);
                                                                                if (textviewtextView30 != null) {
                                                                                    i = R.id.textView38;
                                                                                    TextView textviewtextView38 = ViewFinder.find(view, R.id.textView38);
                                                                                    if (textviewtextView38 != null) {
                                                                                        i = R.id.textView4;
                                                                                        TextView textviewtextView4 = ViewFinder.find(view, R.id.textView4);
                                                                                        if (textviewtextView4 != null) {
                                                                                            i = R.id.textView42;
                                                                                            TextView textviewtextView42 = ViewFinder.find(view, R.id.textView42);
                                                                                            if (textviewtextView42 != null) {
                                                                                                i = R.id.textView47;
                                                                                                TextView textviewtextView47 = ViewFinder.find(view, R.id.textView47);
                                                                                                if (textviewtextView47 != null) {
                                                                                                    i = R.id.textView48;
                                                                                                    TextView textviewtextView48 = ViewFinder.find(view, R.id.textView48);
                                                                                                    if (textviewtextView48 != null) {
                                                                                                        i = R.id.textView5;
                                                                                                        TextView textviewtextView5 = ViewFinder.find(view, R.id.textView5);
                                                                                                        if (textviewtextView5 != null) {
                                                                                                            i = R.id.view9;
                                                                                                            View viewview9 = ViewFinder.find(view, R.id.view9);
                                                                                                            if (viewview9 != null) {
                                                                                                                i = R.id.view91;
                                                                                                                View viewview91 = ViewFinder.find(view, R.id.view91);
                                                                                                                if (viewview91 != null) {
                                                                                                                    i = R.id.view92;
                                                                                                                    View viewview92 = ViewFinder.find(view, R.id.view92);
                                                                                                                    if (viewview92 != null) {
                                                                                                                        // The inflated root itself is cast, so the layout's
                                                                                                                        // root must be a ConstraintLayout or a
                                                                                                                        // ClassCastException is thrown here.
                                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                                        ConstraintLayout constraintlayoutroot = constraintLayout;
                                                                                                                        // Arguments follow the lookup order above, with the
                                                                                                                        // root first. Reordering either list would pass
                                                                                                                        // views into the wrong binding slots.
                                                                                                                        ActivityPremiumBinding binding = new ActivityPremiumBinding(constraintLayout, textviewbillingprice, constraintlayoutconstraintLayout3, imageviewcross, guidelineguideline48, guidelineguideline52, guidelineguideline55, imageviewimageView33, imageviewimageView34, imageviewimageView35, imageviewimageView36, imageviewimageView37, imageviewimageView38, imageviewimageView4, imageviewimageView44, imageviewimageView47, constraintlayoutnoads_container, constraintlayoutpremiumBuy, textviewtextView3, textviewtextView30, textviewtextView38, textviewtextView4, textviewtextView42, textviewtextView47, textviewtextView48, textviewtextView5, viewview9, viewview91, viewview92);
                                                                                                                        // The field is assigned before setContentView and
                                                                                                                        // before any listener is created, so code that reads
                                                                                                                        // the binding finds it set.
                                                                                                                        this.binding = binding;
                                                                                                                        setContentView(constraintlayoutroot);
                                                                                                                        // u() may return null, so c(true) is only called
                                                                                                                        // when a non-null value comes back.
                                                                                                                        e.a_2 actionbar = u();
                                                                                                                        if (actionbar != null) {
                                                                                                                            actionbar.c(true);
                                                                                                                        }
                                                                                                                        ActivityPremiumBinding binding2 = this.binding;
                                                                                                                        if (binding2 == null) {
                                                                                                                            v2.a_2.l("binding");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // The close button gets a listener bound to this
                                                                                                                        // activity.
                                                                                                                        binding2.cross.setOnClickListener(new CloseClickListener(this));
                                                                                                                        try {
                                                                                                                            // The label text is a string resource, a space, then
                                                                                                                            // the static BillingManager.price. If price is null,
                                                                                                                            // Java string concatenation writes the word "null"
                                                                                                                            // after the resource text.
                                                                                                                            String priceText = getString(R.string.one_time_purchase) + " " + BillingManager.price;
                                                                                                                            ActivityPremiumBinding binding3 = this.binding;
                                                                                                                            if (binding3 == null) {
                                                                                                                                v2.a_2.l("binding");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            // setText is inside the try, so a failure while
                                                                                                                            // building the text leaves the label showing what
                                                                                                                            // the layout set.
                                                                                                                            binding3.billingprice.setText(priceText);
                                                                                                                        } catch (Exception e2) {
                                                                                                                            // the price label is optional; leave it as is
                                                                                                                        }
                                                                                                                        ActivityPremiumBinding binding4 = this.binding;
                                                                                                                        if (binding4 == null) {
                                                                                                                            v2.a_2.l("binding");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        ConstraintLayout constraintlayoutpremiumBuy2 = binding4.premiumBuy;
                                                                                                                        // premiumBuy is passed with its binding path as a
                                                                                                                        // label before it is wired below.
                                                                                                                        v2.a_2.e(constraintlayoutpremiumBuy2, "binding.premiumBuy");
                                                                                                                        // The buy action is a local class, so its b() can
                                                                                                                        // reach this activity through PremiumActivity.this.
                                                                                                                        final class BuyAction extends j_2 implements t9.a_2 {
                                                                                                                            public BuyAction() {
                                                                                                                                super(0);
                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public Object b() {
                                                                                                                                // A new BillingManager is created on every call to
                                                                                                                                // b(), but the connected branch reads only the
                                                                                                                                // static BillingManager.client and isConnected.
                                                                                                                                BillingManager billingmanager = new BillingManager(PremiumActivity.this);
                                                                                                                                final PremiumActivity premiumactivity = PremiumActivity.this;
                                                                                                                                v2.a_2.f(premiumactivity, "activity");
                                                                                                                                // query the in-app product when billing is ready, otherwise connect first
                                                                                                                                if (BillingManager.isConnected) {
                                                                                                                                    // The product list holds the single id "fullproduct"
                                                                                                                                    // and is then copied into a second ArrayList, which
                                                                                                                                    // is what the query parameters receive.
                                                                                                                                    ArrayList arraylist = new ArrayList();
                                                                                                                                    arraylist.add("fullproduct");
                                                                                                                                    ArrayList objectslist1 = new ArrayList(arraylist);
                                                                                                                                    // If the static client is null, no query is sent,
                                                                                                                                    // yet finish() below still runs, so the screen
                                                                                                                                    // closes without a purchase flow.
                                                                                                                                    com.android.billingclient.api.a_2 list = BillingManager.client;
                                                                                                                                    if (list != null) {
                                                                                                                                        QueryParams queryParams = new QueryParams();
                                                                                                                                        // The product type "inapp" asks for a one-off in-app
                                                                                                                                        // product rather than a subscription.
                                                                                                                                        queryParams.productType = "inapp";
                                                                                                                                        queryParams.productIds = objectslist1;
                                                                                                                                        // Results go to a PurchaseResponseListener that
                                                                                                                                        // holds this activity, while finish() runs as soon
                                                                                                                                        // as this call returns.
                                                                                                                                        list.a(queryParams, new PurchaseResponseListener(premiumactivity));
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    // When not connected, only a connection is started,
                                                                                                                                    // with this activity passed in, and no product query
                                                                                                                                    // is issued from this branch.
                                                                                                                                    billingmanager.startConnection(premiumactivity);
                                                                                                                                }
                                                                                                                                // Both branches reach this line, so each tap that
                                                                                                                                // runs the action closes the screen after starting
                                                                                                                                // the query or the connection.
                                                                                                                                finish();
                                                                                                                                return k9.j_2.a;
                                                                                                                            }
                                                                                                                        }
                                                                                                                        BuyAction buyAction = new BuyAction();
                                                                                                                        // The delay starts at 0, but 1 & 1 is 1, which is
                                                                                                                        // nonzero, so the branch always runs and the delay
                                                                                                                        // passed on is 800.
                                                                                                                        long defaultdelay = 0L;
                                                                                                                        if ((1 & 1) != 0) {
                                                                                                                            defaultdelay = 800;
                                                                                                                        }
                                                                                                                        v2.a_2.f(constraintlayoutpremiumBuy2, "<this>");
                                                                                                                        v2.a_2.f(buyAction, "action");
                                                                                                                        // Copied into a final local so that the value is
                                                                                                                        // fixed before it is handed to the listener.
                                                                                                                        final long delay = defaultdelay;
                                                                                                                        // DebouncedClickListener receives the delay of 800
                                                                                                                        // together with the action, and the clicks it lets
                                                                                                                        // through start the billing work.
                                                                                                                        constraintlayoutpremiumBuy2.setOnClickListener(new DebouncedClickListener(delay, buyAction));
                                                                                                                        // The success path returns here, so the exception
                                                                                                                        // after the nested blocks is reached only when a
                                                                                                                        // lookup returned null.
                                                                                                                        return;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id in i into its full resource name, so the message
        // names the view instead of showing a bare integer.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    /**
     * Schedules delayedUiTask after the base class has finished its post-create step.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Any pending post of the same runnable is removed first, so repeated calls leave at most
        // one copy of it queued from here.
        this.handler.removeCallbacks(this.delayedUiTask);
        // The task runs 100 ms later on the main thread, after the layout set in onCreate is in
        // place.
        this.handler.postDelayed(this.delayedUiTask, 100);
    }
}
