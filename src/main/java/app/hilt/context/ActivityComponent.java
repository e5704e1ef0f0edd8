/*
 * The activity-level part of the dependency graph: it keeps the activity together with its
 * application and retained parent components. Hilt gets a Builder from the retained component,
 * must call activity() before build(), and then uses the built object in two ways.
 * getHiltInternalFactoryFactory pairs the set of view model class names that Hilt handles with a
 * ViewModelFactories.Builder. fragmentComponentBuilder hands this component down to each
 * fragment's ViewModelComponent, which reuses the same factory setup.
 */
package app.hilt.context;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ActivityComponent
    implements dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ActivityGeneratedComponent {
    /**
     * Never null when the object is built through Builder, because both the setter and build()
     * reject a missing activity.
     */
    public final Activity activity;
    public final ApplicationComponent applicationComponent;
    public final ActivityComponent self;
    /**
     * Passed on to every ViewModelFactories.Builder so that view model components hang under the
     * retained scope.
     */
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

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The keys are class-name strings, not Class objects, so LazyClassKeyMap must be used.
        // These four names must match the keys in ViewModelFactories.getHiltViewModelMap, or a
        // class marked as Hilt's would have no provider. The map is rebuilt on every call.
        Map<Class<?>, Boolean> viewModelKeys = LazyClassKeyMap.of(
            MapBuilder.<String, Boolean>newMapBuilder(4)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.GetNotesbyDate", true)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.NoteStyleViewModel", true)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM", true)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme", true)
                .build());

        // The builder gets both components, so the view models it builds can reach both scopes.
        ViewModelFactories.Builder viewModelComponentBuilder =
            new ViewModelFactories.Builder(applicationComponent, activityRetainedComponent);

        // Hilt's factory sends the keyed classes to the builder and the rest to the default.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModelKeys, viewModelComponentBuilder);
    }

    /**
     * Called by Hilt's FragmentComponentManager for each of this activity's fragments.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder tied to this component, so every fragment gets its own
        // ViewModelComponent that shares this parent.
        return new ViewModelComponent.Builder(this);
    }

    /**
     * Built by Hilt's ActivityComponentManager when the activity first asks for its component.
     */
    public static final class Builder implements ActivityComponentBuilder {
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        /**
         * Starts null and is set only through activity(); build() depends on that.
         */
        public Activity activity;

        public Builder(
            ApplicationComponent applicationComponent,
            ActivityRetainedComponent activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // A null activity fails here, at the setter, instead of later inside a component.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            // Throws if activity() was never called, because the field would still be null.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponent(applicationComponent, activityRetainedComponent, activity);
        }
    }
}
