/*
 * Runs an onboarding screen where the user picks an app language, with a native ad slot. On
 * attach, the fragment sets up its Hilt context and component, then inflates the layout from the
 * host activity's inflater and checks it into a binding. Q returns that binding's root and starts
 * an ad request; b0 fills the language list and the system-default row. onNativeAdLoaded later
 * shows the delivered ad. X registers a back callback, and R and W disable it again.
 */
package srk.apps.llc.newnotepad.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.biometric.u_2;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.j_2;
import androidx.recyclerview.widget.RecyclerView;

import adcallbacks.NativeAdRequestCallback;

import adhelpers.NativeAdHelper;

import adlisteners.NativeAdListener;

import admodels.LoadedNativeAd;

import adsettings.AdSettings;

import appstate.AdFlags;

import checks.StateChecks;

import colors.ResourceColors;

import com.notepad.color.note.keepnotes.onenote.R;

import component.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import databinding.FragmentLanguageOnboardingBinding;

import di.FragmentComponentImpl;

import fragmentext.FragmentExtensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import langboarding.LanguageBoardingBackCallback;
import langboarding.LanguageBoardingClickListener;
import langboarding.LanguageBoardingInjector;

import languages.LanguageAdapter;
import languages.LanguageItemListener;

import lazyvalues.LazyValue;

import models.LanguageModel;

import srk.apps.llc.newnotepad.MainActivity;

import viewlookup.ViewLookup;

/**
 * Gets its component through generatedComponent, receives language rows through
 * LanguageItemListener and ad results through NativeAdListener.
 */
public final class LanguageBoardingFragment extends Fragment implements LanguageItemListener, NativeAdListener, ComponentHolder {
   public static final int DEFAULT_INDEX = 0;

   /**
    * Set by injectIfNeeded during attach, not by Q, so getBinding returns null until the fragment
    * has been attached once.
    */
   public FragmentLanguageOnboardingBinding binding;
   public LanguageModel selectedLanguage;
   /**
    * The last ad handed to onNativeAdLoaded; may be null when no ad arrived.
    */
   public LoadedNativeAd nativeAd;
   public LanguageAdapter languageAdapter;
   public u_2 systemLanguageBinding;

   /**
    * Read only through getLanguages, which casts its value to an ArrayList of LanguageModel.
    */
   public final LazyValue languagesLazy;
   public LanguageBoardingBackCallback backCallback;

   /**
    * Built once by initComponentManager and returned by getContext; onAttach(Activity) compares
    * later activities against it.
    */
   public ViewComponentManager.FragmentContextWrapper context;
   /**
    * Holds the result of the helper check on the base context; getContext reads it to decide
    * whether to return null.
    */
   public boolean contextSet;
   /**
    * Volatile so the double-checked locking in generatedComponent never hands another thread a
    * half-built manager.
    */
   public volatile FragmentComponentManager componentManager;

   public final Object componentManagerLock;

   /**
    * Both onAttach overloads call injectIfNeeded, and this flag makes only the first call inflate
    * and bind.
    */
   public boolean injected;

   public LanguageBoardingFragment() {
      super();
      this.componentManagerLock = new Object();
      this.injected = false;
      this.languagesLazy = new LazyValue(new j_2(this, 8));
   }

   /**
    * If a wrapper already exists for another activity, the state check fails with the message
    * below, so a retained fragment cannot be reattached elsewhere.
    */
   @Override
   public final void onAttach(Activity activity) {
      this.S = true;
      ViewComponentManager.FragmentContextWrapper currentContext = this.context;
      boolean sameActivity;
      if (currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      StateChecks.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentManager();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      // super.onAttach runs first so super.getContext() is non-null when initComponentManager
      // wraps it.
      super.onAttach(context);
      this.initComponentManager();
      this.injectIfNeeded();
   }

   @Override
   public final View Q(LayoutInflater inflater, ViewGroup container) {
      MainActivity.currentFragment = this;
      ConstraintLayout nativeContainer = this.getBinding().newNativeContainer;
      FrameLayout admobNativeContainer = this.getBinding().admobNativeContainer;
      // When ads are hidden, no request is made and the ad container is set to GONE (8); with no
      // activity, neither happens and the layout stays as inflated.
      if (!AdFlags.adsHidden) {
         FragmentActivity owner = this.getActivity();
         if (owner != null) {
            NativeAdHelper adHandler = new NativeAdHelper(owner);
            adHandler.loadNativeAd(nativeContainer, admobNativeContainer, 120, FragmentExtensions.getStringChecked(this, R.string.on_board_native, "resources.getString(R.string.on_board_native)"), AdSettings.from(this.E()), new NativeAdRequestCallback(this, 5));
         }
      } else {
         this.getBinding().newNativeContainer.setVisibility(8);
      }

      ConstraintLayout root = this.getBinding().root;
      return root;
   }

   /**
    * R and W do the same cleanup; the null check covers the case where X never ran and no callback
    * exists.
    */
   @Override
   public final void R() {
      this.S = true;
      OnBackPressedCallback callback = this.backCallback;
      if (callback != null) {
         callback.setEnabled(false);
         this.backCallback.b();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this inflater receive the fragment's Hilt context wrapper instead
      // of the plain activity context.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final void W() {
      this.S = true;
      OnBackPressedCallback callback = this.backCallback;
      if (callback != null) {
         callback.setEnabled(false);
         this.backCallback.b();
      }
   }

   @Override
   public final void X() {
      this.S = true;
      // Each call creates and registers a new callback with the activity as lifecycle owner.
      this.backCallback = new LanguageBoardingBackCallback(0);
      ComponentActivity activity = this.requireActivity();
      FragmentActivity owner = this.requireActivity();
      activity.w.addCallback(owner, this.backCallback);
   }

   @Override
   public final void b0(View view) {
      FragmentActivity owner = this.getActivity();
      if (owner != null) {
         // The adapter is only built when an activity is present; otherwise the recycler view
         // keeps no adapter.
         this.languageAdapter = new LanguageAdapter(owner, this);
         // Passes a copy in which the entry matching the device language is flagged, so the list
         // shows that row as selected.
         this.languageAdapter.setLanguages(markSelectedLanguage(this.getLanguages(), Locale.getDefault().getLanguage()));
         this.getBinding().recyclerView.setAdapter(this.languageAdapter);
      }

      this.systemLanguageBinding = u_2.a(this.getBinding().containerSystemDefaultLang.g());
      // Only the bare language code is compared; a default locale of en_US gives "en", which
      // matches a model whose langCode is "en".
      String language = Locale.getDefault().getLanguage();
      Iterator iterator = this.getLanguages().iterator();

      Object element;
      while (true) {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }

         element = iterator.next();
         if (Objects.equals(((LanguageModel) element).langCode, language)) {
            break;
         }
      }

      LanguageModel systemLang = (LanguageModel) element;
      // With no match, the system-default row keeps its layout defaults: unchecked, untinted and
      // with no name or flag.
      if (systemLang != null) {
         ((RadioButton) this.systemLanguageBinding.d).setChecked(true);
         ((TextView) this.systemLanguageBinding.e_3).setText(systemLang.langName);
         ((ImageFilterView) this.systemLanguageBinding.c).setImageResource(systemLang.flag);

         // Same tint logic as tintRadioButton; when no activity is available the tint list is
         // null.
         CompoundButton radioButton = (RadioButton) this.systemLanguageBinding.d;
         Context context = this.getActivity();
         ColorStateList color = null;
         if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
               Context context1 = this.getActivity();
               Resources.Theme theme = null;
               if (context1 != null) {
                  theme = context1.getTheme();
               }

               color = ColorStateList.valueOf(ResourceColors.getColor(resources, R.color.Yellow, theme));
            }
         }

         radioButton.setButtonTintList(color);
      }

      FragmentLanguageOnboardingBinding currentBinding = this.getBinding();
      View.OnClickListener nextClickListener = new LanguageBoardingClickListener(this, 0);
      currentBinding.textViewNext.setOnClickListener(nextClickListener);

      this.systemLanguageBinding.g().setOnClickListener(new LanguageBoardingClickListener(this, 1));
   }

   @Override
   public final void onNativeAdLoaded(LoadedNativeAd nativeAd) {
      // Stored before the activity check, so the ad is kept even when the fragment has no activity
      // and nothing is shown.
      this.nativeAd = nativeAd;
      FragmentActivity owner = this.getActivity();
      if (owner != null) {
         NativeAdHelper adHandler = new NativeAdHelper(owner);
         FrameLayout admobNativeContainer = this.getBinding().admobNativeContainer;
         ConstraintLayout nativeContainer = this.getBinding().newNativeContainer;
         adHandler.showNativeAd(nativeAd, admobNativeContainer, 120, nativeContainer);
         // A null ad hides the ad container; a non-null ad shows it and hides the loading label,
         // unless ads were hidden meanwhile.
         if (this.nativeAd == null) {
            this.getBinding().admobNativeContainer.setVisibility(8);
         } else if (!AdFlags.adsHidden) {
            this.getBinding().admobNativeContainer.setVisibility(0);
            this.getBinding().loadingAd.setVisibility(8);
         }
      }
   }

   public final void initComponentManager() {
      // Only the first call builds the wrapper; later calls keep it even if the fragment's context
      // has changed.
      if (this.context == null) {
         Context baseContext = super.getContext();
         this.context = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
         this.contextSet = com.bumptech.glide.e_2.O(super.getContext());
      }
   }

   public final void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before inflation, so a failure below is not retried on a later attach.
         this.injected = true;
         FragmentComponentImpl component = (FragmentComponentImpl) (LanguageBoardingInjector) this.generatedComponent();
         Activity activity = component.activityComponent.activity;
         // The cast assumes the host is MainActivity; any other activity type throws
         // ClassCastException here.
         View view = ((MainActivity) activity).getLayoutInflater().inflate(R.layout.fragment_language_onboarding, null, false);

         // Each required view is looked up in turn; the first one missing is reported by its id
         int missingId = R.id.admob_native_container;
         FrameLayout admobNativeContainer = (FrameLayout) ViewLookup.findChildViewById(view, R.id.admob_native_container);
         if (admobNativeContainer != null) {
            missingId = R.id.container_systemDefaultLang;
            View systemLangView = ViewLookup.findChildViewById(view, R.id.container_systemDefaultLang);
            if (systemLangView != null) {
               u_2 systemLangBinding = u_2.a(systemLangView);
               missingId = R.id.loading_ad;
               TextView loadingAd = (TextView) ViewLookup.findChildViewById(view, R.id.loading_ad);
               if (loadingAd != null) {
                  missingId = R.id.new_native_container;
                  ConstraintLayout newNativeContainer = (ConstraintLayout) ViewLookup.findChildViewById(view, R.id.new_native_container);
                  if (newNativeContainer != null) {
                     missingId = R.id.recycler_view;
                     RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, R.id.recycler_view);
                     if (recyclerView != null) {
                        missingId = R.id.textView_allLangs;
                        if ((TextView) ViewLookup.findChildViewById(view, R.id.textView_allLangs) != null) {
                           missingId = R.id.textView_next;
                           TextView textViewNext = (TextView) ViewLookup.findChildViewById(view, R.id.textView_next);
                           if (textViewNext != null) {
                              missingId = R.id.textView_selectLanguage;
                              if ((TextView) ViewLookup.findChildViewById(view, R.id.textView_selectLanguage) != null) {
                                 missingId = R.id.textView_systemDefaultLangHeading;
                                 if ((TextView) ViewLookup.findChildViewById(view, R.id.textView_systemDefaultLangHeading) != null) {
                                    // The binding keeps only seven views; the three headings are
                                    // checked for presence but not stored.
                                    this.binding = new FragmentLanguageOnboardingBinding((ConstraintLayout) view, admobNativeContainer, systemLangBinding, loadingAd, newNativeContainer, recyclerView, textViewNext);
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

         // Reports the full resource name of the first id that was not found in the inflated
         // layout.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   @Override
   public final Object generatedComponent() {
      // The unsynchronized null check avoids taking the lock once the manager exists; the second
      // check stops two threads from creating two managers.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   // Returns a copy of the list in which the language with the given code is marked as selected
   public static ArrayList markSelectedLanguage(ArrayList list, String selLang) {
      // Non-matching entries are added as the same objects; each match is replaced by a new model
      // with the same flag, name and code. For a list of en and fr with selLang "fr", the result
      // holds the original en and a new selected fr. An empty list gives an empty list.
      ArrayList result = new ArrayList<>();
      Iterator iterator = ((Iterable) list).iterator();

      while (iterator.hasNext()) {
         LanguageModel language = (LanguageModel) iterator.next();
         if (Objects.equals(language.langCode, selLang)) {
            String langName = language.langName;
            String langCode = language.langCode;
            result.add(new LanguageModel(language.flag, langName, langCode, true));
         } else {
            result.add(language);
         }
      }

      return result;
   }

   /**
    * Gives the button the yellow color from resources, using the activity theme when one is
    * available. With no activity the tint list is null.
    */
   public final void tintRadioButton(RadioButton radioButton) {
      Context context = this.getActivity();
      ColorStateList color = null;
      if (context != null) {
         Resources resources = context.getResources();
         if (resources != null) {
            Context context1 = this.getActivity();
            Resources.Theme theme;
            if (context1 != null) {
               theme = context1.getTheme();
            } else {
               theme = null;
            }

            color = ColorStateList.valueOf(ResourceColors.getColor(resources, R.color.Yellow, theme));
         }
      }

      radioButton.setButtonTintList(color);
   }

   public final FragmentLanguageOnboardingBinding getBinding() {
      return this.binding;
   }

   /**
    * The cast means any other value type fails here with ClassCastException.
    */
   public final ArrayList getLanguages() {
      return (ArrayList) this.languagesLazy.getValue();
   }

   @Override
   public final Context getContext() {
      // Returns null only before attach, when there is no base context and the helper check did
      // not succeed. In every other case the wrapper is created if needed and returned.
      if (super.getContext() == null && !this.contextSet) {
         return null;
      }

      this.initComponentManager();
      return this.context;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes this fragment and the superclass default factory to a helper and returns the
      // factory it produces.
      return com.bumptech.glide.e_2.E(this, super.getDefaultViewModelProviderFactory());
   }
}
