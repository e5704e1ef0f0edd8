package app.hilt.context;

import android.app.Activity;

import app.bridge.NativeAdContainerBinding;
import app.bridge.TaggedPair;
import collect.ImmutableKeySet;
import generated.GeneratedComponent;
import lifecycle.ActivityComponentManager;
import managers.ActivityEntryPoint;

public final class ActivityComponent
    implements ActivityComponentManager,
        ActivityEntryPoint,
        GeneratedComponent,
        BiometricFragment {
    public final Activity activity;
    public final ApplicationComponent applicationComponent;
    /**
     * Points back at this same instance.
     */
    public final ActivityComponent self;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponent(
        ApplicationComponent applicationComponent,
        ActivityRetainedComponent activityRetainedComponent,
        Activity activity) {
        this.self = this;
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    public final TaggedPair createViewModelComponent() {
        // These names must match the view model class names exactly. The 4 is the number of names
        // that follow.
        ImmutableKeySet viewModelKeys =
            ImmutableKeySet.construct(
                4,
                "srk.apps.llc.newnotepad.presentation.viewmodels.GetNotesbyDate",
                "srk.apps.llc.newnotepad.presentation.viewmodels.NoteStyleViewModel",
                "srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM",
                "srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme");

        // The binding gets both components, so the view models it builds can reach both scopes.
        NativeAdContainerBinding nativeAdContainerBinding = new NativeAdContainerBinding();
        nativeAdContainerBinding.applicationComponent = applicationComponent;
        nativeAdContainerBinding.activityRetainedComponent = activityRetainedComponent;

        // InjectableActivity reads first as the key set and second as the builder, so this order
        // must be kept.
        return new TaggedPair(29, viewModelKeys, nativeAdContainerBinding);
    }

}
