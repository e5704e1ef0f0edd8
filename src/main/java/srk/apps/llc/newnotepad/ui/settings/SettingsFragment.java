/*
 * Drives a settings screen: onCreateView colors the system bars from the theme's mycolor1
 * attribute, fills a fixed list of seven fonts, wires the rows and switches to action and listener
 * objects, then writes each row's summary text. j0 re-reads the switch states and premium
 * visibility from shared preferences, and selectFont keeps exactly one font flagged before
 * refreshing the adapter. Every view access goes through getBinding, which throws when binding is
 * null, so binding must be set before onCreateView reaches its listeners. The font list is shared
 * state that updateSummaries indexes with the stored fontfamily value.
 */
package srk.apps.llc.newnotepad.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.g1_2;

import com.notepad.color.note.keepnotes.onenote.R;

import java.util.ArrayList;

import bindings.SettingsBinding;
import callbacks.OnFontSelectedListener;
import db.FontItem;
import extras.ExtrasManager;
import helpers.FontAdapter;
import helpers.PrefsHelper;
import listeners.CloseClickListener;
import settingsbase.BaseFragment;
import settingsbase.FontLayoutAction;
import settingsbase.PinLockAction;
import settingsbase.RecoveryEmailAction;
import settingsbase.SettingsBackAction;
import settingsbase.SettingsBackPressedCallback;
import settingsbase.SwitchCheckListener;

import utils.AppConfig;
import utils.BillingManager;
import utils.DebouncedClickListener;

import v2.Intrinsics;

/**
 * Implements OnFontSelectedListener so a chosen font position comes back through selectFont.
 */
public final class SettingsFragment extends BaseFragment implements OnFontSelectedListener {

    public SettingsBinding binding;
    /**
     * Filled in onCreateView in a fixed order; a position in this list is the number
     * updateSummaries reads from fontfamily as an index.
     */
    public final ArrayList<FontItem> fonts = new ArrayList<>();
    public int selectedFontIndex;
    public OnBackPressedCallback backCallback;
    public FontAdapter fontAdapter;
    /**
     * Starts true, so scheduleReadyReset posts nothing until something sets this to false.
     */
    public boolean ready = true;

    // Posts a delayed task on the main thread while the fragment is not ready.
    public static final void scheduleReadyReset(SettingsFragment fragment) {
        if (!fragment.ready) {
            // Each call made while ready is false posts another g1_2 task 500 ms out; repeated
            // calls are not merged.
            new Handler(Looper.getMainLooper()).postDelayed(new g1_2(fragment), 500L);
        }
    }

    @Override
    public void selectFont(int pos) {
        // Out-of-range positions, including any position while the list is empty, return before
        // selectedFontIndex or any flag changes.
        if (pos < 0 || pos >= fonts.size()) return;

        selectedFontIndex = pos;

        // Clears every flag except pos, so exactly one item ends up selected; for example pos 2
        // leaves only Arapey true.
        for (int i = INITIAL_VALUE, j = fonts.size(); i < j; i++) {
            fonts.get(i).selected = (i == pos);
        }

        // A null adapter throws here rather than skipping the refresh, after the flags have
        // already been changed.
        if (fontAdapter == null) {
            Intrinsics.l("fontadapter");
            throw null;
        }
        fontAdapter.a.b();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");

        // Kept in backCallback so c0 can switch the same instance off later.
        backCallback = new SettingsBackPressedCallback(this);
        OnBackPressedDispatcher dispatcher = u0().s;
        dispatcher.addCallback(u0(), backCallback);

        // Set up status bar and navigation bar colors
        TypedValue typedValue = new TypedValue();
        // With no theme, typedValue keeps its defaults, and those defaults are what reach the
        // bars.
        Resources.Theme theme = w() != null ? w().getTheme() : null;
        if (theme != null) {
            theme.resolveAttribute(R.attr.mycolor1, typedValue, true);
        }
        // The resolved data is used directly as the color, unlike the splash screen, which passes
        // resourceId to getColor.
        int statusBarColor = typedValue.data;

        Window window = u0().getWindow();
        Intrinsics.e(window, "requireActivity().window");
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(statusBarColor);

        // Prepare initial font list
        fonts.clear();
        fonts.add(new FontItem("Karla", false));
        fonts.add(new FontItem("Acme", false));
        fonts.add(new FontItem("Arapey", false));
        fonts.add(new FontItem("Felipa", false));
        fonts.add(new FontItem("Segmono", false));
        fonts.add(new FontItem("Urbanist", false));
        fonts.add(new FontItem("Peasone", false));

        // Binding click listeners
        getBinding().closeButton.setOnClickListener(new CloseClickListener(this));

        // All four rows wrap their action in a DebouncedClickListener with the same 800L value.
        getBinding().settingsback.setOnClickListener(new DebouncedClickListener(800L, new SettingsBackAction(this)));
        getBinding().fontlayout.setOnClickListener(new DebouncedClickListener(800L, new FontLayoutAction(this)));
        getBinding().pinlocklayout.setOnClickListener(new DebouncedClickListener(800L, new PinLockAction(this)));
        getBinding().recoveryemaillayout.setOnClickListener(new DebouncedClickListener(800L, new RecoveryEmailAction(this)));

        // The second argument, 0, 1 or 2, is the only thing that tells the three
        // SwitchCheckListener instances apart.
        getBinding().pinlockSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        getBinding().addtobottomSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        getBinding().trashSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 2));

        // Must run after the font list is filled, because it indexes into that list.
        updateSummaries();

        return getBinding().root;
    }

    @Override
    public void c0() {
        this.O = true;
        // Null when onCreateView never created a callback, in which case there is nothing to turn
        // off.
        if (backCallback != null) {
            backCallback.a = false;
            backCallback.b();
        }
    }

    @Override
    public void j0() {
        this.O = true;
        // On only when both pincodeavailable and pincodeactivated are true; a key that is missing
        // counts as false.
        getBinding().pinlockSwitch.setChecked(
                PrefsHelper.readBoolean(v0(), "context", Context.MODE_PRIVATE, "pincodeavailable", false) &&
                        PrefsHelper.readBoolean(v0(), "context", Context.MODE_PRIVATE, "pincodeactivated", false)
        );

        // Defaults differ: trash counts as on when unset and add-to-bottom as off, the same
        // defaults updateSummaries uses.
        getBinding().trashSwitch.setChecked(getSharedPreferences(v0()).getBoolean("trashenabled", true));
        getBinding().addtobottomSwitch.setChecked(getSharedPreferences(v0()).getBoolean("addtobottom", false));

        // Read on every j0, so the premium row follows the current purchase flag each time the
        // screen resumes.
        if (BillingManager.isPurchased) {
            getBinding().premiumLayout.setVisibility(View.GONE);
        } else {
            getBinding().premiumLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.f(view, "view");
        // Only when nothing is purchased is ExtrasManager.load called with the settings key.
        if (!BillingManager.isPurchased) {
            ExtrasManager.INSTANCE.load(u0(), AppConfig.settingsKey);
        }
    }

    public final void updateSummaries() {
        // The stored fontfamily must lie in 0 to 6, matching the seven fonts; with nothing stored,
        // the default 0 shows Karla.
        getBinding().fontText.setText(fonts.get(getSharedPreferences(v0()).getInt("fontfamily", INITIAL_VALUE)).name);

        getBinding().pinlockText.setText(
                getSharedPreferences(v0()).getBoolean("pincodeavailable", false) ?
                        O(R.string.available) : O(R.string.not_set)
        );

        getBinding().addtobottomText.setText(
                getSharedPreferences(v0()).getBoolean("addtobottom", false) ?
                        O(R.string.enabled) : O(R.string.diabled)
        );

        // The stored address appears only when recoveryemailavailable is true; otherwise the row
        // reads not set even if an address is stored.
        getBinding().recoveryemailText.setText(
                getSharedPreferences(v0()).getBoolean("recoveryemailavailable", false) ?
                        getSharedPreferences(v0()).getString("recoveryemail", "") :
                        O(R.string.not_set)
        );

        getBinding().trashText.setText(
                getSharedPreferences(v0()).getBoolean("trashenabled", true) ?
                        O(R.string.enabled) : O(R.string.diabled)
        );
    }

    /**
     * Reads the preferences file named after the package, the same file the splash screen checks
     * for pincodeactivated.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public final SettingsBinding getBinding() {
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.l("binding");
            throw null;
        }
    }

    /**
     * Serves as both the loop start in selectFont and the default font index in updateSummaries.
     */
    public static final int INITIAL_VALUE = 0;
}
