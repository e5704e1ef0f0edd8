/*
 * Runs a splash screen that colors the system bars and continues only when the package installer
 * is one of two listed names; otherwise it shows a toast and calls finishAffinity. When allowed,
 * it posts two SplashRunnable tasks, index 0 after 500 ms and index 1 after 5000 ms.
 * MainActivity.N is set false during view creation and true again in d0, which also disables the
 * back callback and clears the 5000 ms task. After a pause recorded by h0, j0 moves on either to
 * the pin lock screen or to home.
 */
package srk.apps.llc.newnotepad.ui.splash;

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
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.notepad.color.note.keepnotes.onenote.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bindings.SplashBinding;
import splashbase.SplashBaseFragment;
import splashbase.SplashRunnable;

import srk.apps.llc.newnotepad.MainActivity;

import v2.Intrinsics;

public final class SplashFragment extends SplashBaseFragment {

    public SplashBinding binding;
    public Handler handler;
    public boolean wasPaused;
    public OnBackPressedCallback backCallback;

    /**
     * Creates a fresh callback on every call and registers it, so each pass down the home path of
     * j0 adds another registration; a back press calls finishAffinity on u0().
     */
    public final void registerBackCallback() {
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void a() {
                SplashFragment.this.u0().finishAffinity();
            }
        };
        OnBackPressedDispatcher dispatcher = u0().s;
        dispatcher.addCallback(u0(), backCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");

        MainActivity.N = false;

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = null;
        Context context = this.w();
        if (context != null) {
            theme = context.getTheme();
        }

        if (theme != null) {
            theme.resolveAttribute(R.attr.mycolor1, typedValue, true);
        }
        // resourceId is passed to getColor below, so mycolor1 must point at a color resource here.
        int color = typedValue.resourceId;

        Window window = u0().getWindow();
        Intrinsics.e(window, "requireActivity().window");
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        Resources resources = K();
        ThreadLocal<TypedValue> tempValue = b0.g_2.a;
        window.setStatusBarColor(resources.getColor(color, null));
        window.setNavigationBarColor(K().getColor(color, null));

        // Only continue when installed through one of these installers
        List<String> appcheck = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // A null installer name fails the check just as an unlisted name does.
        String installer = v0().getPackageManager().getInstallerPackageName(v0().getPackageName());

        if (installer != null && appcheck.contains(installer)) {
            // This handler is not kept, so d0's removeCallbacksAndMessages clears only the 5000 ms
            // task posted below, not this one.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, 0), 500L);

            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new SplashRunnable(this, 1), 5000L);
        } else {
            Toast.makeText(u0(), "App is downloaded from Unauthorized source and its not allowed to continue, Please Download from Play store", Toast.LENGTH_LONG).show();
            u0().finishAffinity();
        }

        // binding must already be set; a null throws here even after finishAffinity has been
        // called.
        if (binding == null) {
            Intrinsics.l("binding");
            throw null;
        }
        return binding.root;
    }

    @Override
    public void d0() {
        this.O = true;
        // Restores the value that onCreateView set to false.
        MainActivity.N = true;
        if (backCallback != null) {
            backCallback.a = false;
            backCallback.b();
        }
        // Null when the installer check failed, since the handler is only created on the allowed
        // path.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void h0() {
        this.O = true;
        // Only a pause arms j0, so the first resume after creation returns at the wasPaused check.
        wasPaused = true;
    }

    @Override
    public void j0() {
        this.O = true;
        if (!wasPaused) return;

        // The pin path needs M set and pincodeactivated stored as true; M is cleared before
        // navigating, so the path runs once for each time M is set.
        if (MainActivity.M) {
            Context ctx = v0();
            if (ctx.getSharedPreferences(ctx.getPackageName(), 0).getBoolean("pincodeactivated", false)) {
                MainActivity.M = false;

                // The bundle carries fromsettings as false to the pin lock destination.
                Bundle bundle = d.BundleKt.bundleOf(new k9.Pair<>("fromsettings", false));
                NavController navController = NavHostFragment.findNavController(this);
                Intrinsics.c(navController, "NavHostFragment.findNavController(this)");

                boolean isCurrentDestination = false;
                NavDestination currentDestination = navController.c();
                if (currentDestination != null && currentDestination.o == R.id.splashFragment) {
                    isCurrentDestination = true;
                }

                // Navigates only when the check against R.id.splashFragment matched; either way
                // this branch returns without registering the back callback.
                if (isCurrentDestination) {
                    navController.navigate(R.id.action_splashFragment_to_pinLockFragment, bundle);
                }

                return;
            }
        }

        // Reached when M is false or no pin is active: back handling is registered, then home is
        // opened under the same splashFragment check.
        registerBackCallback();
        NavController navController = NavHostFragment.findNavController(this);
        Intrinsics.c(navController, "NavHostFragment.findNavController(this)");

        boolean isCurrentDestination = false;
        NavDestination currentDestination = navController.c();
        if (currentDestination != null && currentDestination.o == R.id.splashFragment) {
            isCurrentDestination = true;
        }

        if (isCurrentDestination) {
            navController.navigate(R.id.action_splashFragment_to_nav_home, null);
        }
    }

    public static final int INITIAL_VALUE = 0;

}
