/*
 * The view model component that Hilt's view model factory builds for each request. The Builder
 * takes the application and retained components and null-checks the SavedStateHandle and
 * lifecycle. build() then creates four ViewModelFactory providers with indexes 0 to 3.
 * getHiltViewModelMap keys those providers by view model class name, and HiltViewModelFactory
 * calls the matching provider to create the instance. The assisted map is always empty.
 */
package app.hilt.context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view model component (Hilt's ViewModelC). Holds one factory for each view model, with
 * indexes that must match the cases in ViewModelFactory.get.
 */
public final class ViewModelFactories
    implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * Each field's index chooses a branch in ViewModelFactory.get, so swapping two indexes swaps
     * which view model a class key produces.
     */
    public final ViewModelFactory notesByDateProvider;

    public final ViewModelFactory noteStyleProvider;
    public final ViewModelFactory noteVmProvider;
    public final ViewModelFactory selectedThemeProvider;

    /**
     * Only the application component reaches the providers; it supplies NoteVM's shared use-case
     * wrapper and the application context.
     */
    public ViewModelFactories(ApplicationComponent applicationComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.notesByDateProvider = new ViewModelFactory(applicationComponent, 0);
        this.noteStyleProvider = new ViewModelFactory(applicationComponent, 1);
        this.noteVmProvider = new ViewModelFactory(applicationComponent, 2);
        this.selectedThemeProvider = new ViewModelFactory(applicationComponent, 3);
    }

    /**
     * Keyed by the same names as ActivityComponent's key set; HiltViewModelFactory looks the
     * requested class up here.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Each call builds a new map over the same four providers. The providers create a new view
        // model on each get, so nothing is cached here.
        return LazyClassKeyMap.of(
            MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.GetNotesbyDate", notesByDateProvider)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.NoteStyleViewModel", noteStyleProvider)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM", noteVmProvider)
                .put("srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme", selectedThemeProvider)
                .build());
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Because the map is empty, no class is ever looked up as an assisted view model.
        return Collections.emptyMap();
    }

    /**
     * Hilt's view model factory passes each request's SavedStateHandle and lifecycle; none of
     * these view models takes them, so they are only checked.
     */
    public static final class Builder implements ViewModelComponentBuilder {
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedComponent activityRetainedComponent;

        public Builder(ApplicationComponent applicationComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle throws here; otherwise the handle is dropped.
            Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Each build gives a fresh component, so each view model request gets its own set of
            // providers.
            return new ViewModelFactories(applicationComponent, activityRetainedComponent);
        }
    }

}
