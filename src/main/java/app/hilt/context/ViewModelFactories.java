package app.hilt.context;

import generated.GeneratedComponent;
import lifecycle.ViewModelEntryPoint;

/**
 * Holds one factory for each view model, with indexes that must match the cases in
 * ViewModelFactory.get.
 */
public final class ViewModelFactories
    implements ViewModelEntryPoint, GeneratedComponent {

    public final ViewModelFactory notesByDateProvider;

    public final ViewModelFactory noteStyleProvider;
    public final ViewModelFactory noteVmProvider;
    public final ViewModelFactory selectedThemeProvider;

    public ViewModelFactories(ApplicationComponent applicationComponent, ActivityRetainedComponent activityRetainedComponent) {
        // Not wrapped in a scope, so each get() creates a new view model.
        this.notesByDateProvider = new ViewModelFactory(applicationComponent, 0);
        this.noteStyleProvider = new ViewModelFactory(applicationComponent, 1);
        this.noteVmProvider = new ViewModelFactory(applicationComponent, 2);
        this.selectedThemeProvider = new ViewModelFactory(applicationComponent, 3);
    }

}
