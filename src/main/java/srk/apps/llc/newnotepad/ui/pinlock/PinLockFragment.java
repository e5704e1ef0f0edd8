/*
 * Drives a four-dot PIN keypad that runs in one of two modes, chosen by the "fromsettings"
 * argument: a settings mode for setting or changing a PIN, and a lock-screen mode. onAttach
 * creates the view model, and onCreate registers a back-press callback on the activity.
 * onCreateView reads whether a PIN is stored, tints the system bars from a theme attribute, shows
 * the panels for the mode, gives each key a click handler carrying its index, and posts a delayed
 * task. The number of entered digits is the shared state that updatePinDots renders, and
 * onDestroyView deals with the back callback once the view is gone.
 */
package srk.apps.llc.newnotepad.ui.pinlock;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

import java.util.ArrayList;
import java.util.List;

import bindings.PinLockBinding;
import compat.ContextDrawables;
import pincode.BaseBindingFragment;
import pincode.PinBackPressedCallback;
import pincode.PinClickListener;
import pincode.PinDelayedTask;
import pincode.PinViewHelper;

import prefs.PrefsHelper;
import runtime.Intrinsics;
import viewmodel.PinLockViewModel;

/**
 * Every view access goes through getBinding, which fails if binding has not been assigned.
 */
public final class PinLockFragment extends BaseBindingFragment {
    public static final int INITIAL_INDEX = 0;
    public OnBackPressedCallback backPressedCallback;
    public PinLockBinding binding;
    /**
     * Boxed so it can hold null when no arguments bundle is supplied, and onCreateView both sets
     * and checks it.
     */
    public Boolean fromSettings = false;
    /**
     * Copied from the "pincodeavailable" preference in onCreateView, and false when that key is
     * unset.
     */
    public boolean hasPinCode;
    public boolean isLocked;
    public boolean isVerifying;
    /**
     * Its size selects the dot pattern drawn by updatePinDots.
     */
    public List<String> enteredDigits = new ArrayList<>();
    public String pinBuffer = "";
    public PinLockViewModel viewModel;

    // Shows one filled dot per entered digit.
    public final void updatePinDots() {
        // With two digits entered, dots 1 and 2 show pin_filled and dots 3 and 4 show pin_empty.
        // Each case sets all four dots, so fills left over from an earlier count are cleared.
        switch (this.enteredDigits.size()) {
            case 0:
                getBinding().pinDot1.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                getBinding().pinDot2.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                getBinding().pinDot3.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                getBinding().pinDot4.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                return;
            case 1:
                getBinding().pinDot1.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot2.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                getBinding().pinDot3.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                getBinding().pinDot4.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                return;
            case 2:
                getBinding().pinDot1.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot2.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot3.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                getBinding().pinDot4.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                return;
            case 3:
                getBinding().pinDot1.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot2.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot3.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot4.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_empty));
                return;
            case 4:
                getBinding().pinDot1.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot2.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot3.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                getBinding().pinDot4.setImageDrawable(ContextDrawables.Loader.getDrawable(requireContext(), R.drawable.pin_filled));
                return;
            // A size above four lands here and leaves the dots as they were.
            default:
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.f(context, "context");
        // The view model is assigned before super.onAttach, so it already exists when later
        // lifecycle callbacks run.
        PinLockViewModel viewModel = new PinLockViewModel();
        Intrinsics.f(viewModel, "<set-?>");
        this.viewModel = viewModel;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.backPressedCallback = new PinBackPressedCallback(this);
        // The callback is tied to the activity's lifecycle rather than this fragment's view, so it
        // stays registered until onDestroyView handles it or the activity is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), this.backPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.f(layoutInflater, "inflater");
        Bundle arguments = getArguments();
        // Callers must pass an arguments bundle, because without one fromSettings is null when the
        // checkNotNull call below runs.
        this.fromSettings = arguments == null ? null : Boolean.valueOf(arguments.getBoolean("fromsettings"));
        // Read again each time the view is created, and a missing key counts as no stored PIN.
        this.hasPinCode = PrefsHelper.readBoolean(requireContext(), "context", Context.MODE_PRIVATE, "pincodeavailable", false);
        TypedValue typedValue = new TypedValue();
        Context context = getContext();
        Resources.Theme theme = context == null ? null : context.getTheme();
        if (theme != null) {
            // resolveRefs is true, so a colour given as a reference resolves to its final value.
            // With no context the theme is null and typedValue.data stays 0.
            theme.resolveAttribute(R.attr.mycolor1, typedValue, true);
        }
        int i = typedValue.data;
        Window window = requireActivity().getWindow();
        Intrinsics.e(window, "requireActivity().window");
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        // The status bar and the navigation bar both take the same resolved theme colour.
        window.setStatusBarColor(i);
        window.setNavigationBarColor(i);
        Boolean bool = this.fromSettings;
        Intrinsics.checkNotNull(bool);
        // Settings mode hides key0, key7 and the lock-screen panel. The lock-screen branch shows
        // them and hides both settings panels.
        if (bool.booleanValue()) {
            getBinding().key0.setVisibility(View.GONE);
            getBinding().settingsPanel.setVisibility(View.VISIBLE);
            getBinding().pinPanel.setVisibility(View.VISIBLE);
            getBinding().key7.setVisibility(View.GONE);
            getBinding().extraPanel.setVisibility(View.GONE);
            getBinding().lockScreenPanel.setVisibility(View.GONE);
            Context requireContext = requireContext();
            Intrinsics.f(requireContext, "context");
            // This reads the package-named preferences file directly, not through PrefsHelper.
            // When the flag is set the screen asks for the old PIN, and otherwise it shows the
            // set-a-password text.
            if (requireContext.getSharedPreferences(requireContext.getPackageName(), Context.MODE_PRIVATE).getBoolean("pincodeavailable", false)) {
                getBinding().titleText.setText(getString(R.string.change_pin_code));
                getBinding().messageText.setText(getString(R.string.enter_old_pincode));
            } else {
                getBinding().titleText.setText(getString(R.string.password_protection_enabled_protect_your_privacy_by_setting_a_password_for_your_notes));
            }
            getBinding().titleText.setVisibility(View.VISIBLE);
        } else {
            getBinding().key0.setVisibility(View.VISIBLE);
            getBinding().extraPanel.setVisibility(View.GONE);
            getBinding().pinPanel.setVisibility(View.VISIBLE);
            getBinding().key7.setVisibility(View.VISIBLE);
            getBinding().settingsPanel.setVisibility(View.GONE);
            getBinding().settingsExtraPanel.setVisibility(View.GONE);
            getBinding().lockScreenPanel.setVisibility(View.VISIBLE);
        }
        // Draws the dots for whatever enteredDigits already holds, before any key can be pressed.
        updatePinDots();
        // Each bindClick call takes this fragment, an index and a key view, and its result is used
        // to reach the next key. Together these lines give keys 0 to 14 handlers whose index
        // equals the key number.
        getBinding().key0.setOnClickListener(new PinClickListener(this, 0));
        PinViewHelper.bindClick(this, 6, getBinding().key6).key7.setOnClickListener(new PinClickListener(this, 7));
        getBinding().key8.setOnClickListener(new PinClickListener(this, 8));
        PinViewHelper.bindClick(this, 4, PinViewHelper.bindClick(this, 3, PinViewHelper.bindClick(this, 2, PinViewHelper.bindClick(this, 1, PinViewHelper.bindClick(this, 14, PinViewHelper.bindClick(this, 13, PinViewHelper.bindClick(this, 12, PinViewHelper.bindClick(this, 11, PinViewHelper.bindClick(this, 10, PinViewHelper.bindClick(this, 9, getBinding().key9).key10).key11).key12).key13).key14).key1).key2).key3).key4).key5.setOnClickListener(new PinClickListener(this, 5));
        // Posted on the main looper with index 0, so it runs 500 ms after the view is created.
        new Handler(Looper.getMainLooper()).postDelayed(new PinDelayedTask(this, 0), 500L);
        ConstraintLayout root = getBinding().root;
        Intrinsics.e(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback exists only once onCreate has run, and this check skips the cleanup if it
        // was never built.
        if (this.backPressedCallback != null) {
            OnBackPressedCallback onBackPressedCallback = this.backPressedCallback;
            if (onBackPressedCallback == null) {
                Intrinsics.l("callback");
                throw null;
            }
            onBackPressedCallback.a = false;
            onBackPressedCallback.b();
        }
    }

    /**
     * If binding is unset the method ends by throwing, so callers must run only while the binding
     * is assigned.
     */
    public final PinLockBinding getBinding() {
        PinLockBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.l("binding");
            throw null;
        }
        return binding;
    }
}
