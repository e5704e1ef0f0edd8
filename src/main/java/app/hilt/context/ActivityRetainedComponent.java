package app.hilt.context;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityRetainedComponent
    implements dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

    public final ApplicationComponent applicationComponent;

    public final Provider provider;
    public final ActivityRetainedComponent self;

    public ActivityRetainedComponent(ApplicationComponent applicationComponent) {
        this.self = this;
        this.applicationComponent = applicationComponent;
        // The factory is wrapped here rather than called directly, so every lookup goes through
        // DoubleCheck and gets the same lifecycle.
        this.provider = DoubleCheck.provider(new ProviderFactory());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponent.Builder(applicationComponent, this);
    }

    /**
     * Hilt dispatches onCleared through this lifecycle when the activity is finished for good.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }

    /**
     * Built by Hilt's ActivityRetainedComponentManager, inside the retained view model.
     */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        public final ApplicationComponent applicationComponent;

        public Builder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Nothing in this graph injects a SavedStateHandle at this scope, so the holder is only
         * checked.
         */
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(applicationComponent);
        }
    }
}
