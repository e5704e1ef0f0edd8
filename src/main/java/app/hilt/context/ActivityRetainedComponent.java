package app.hilt.context;

import generated.GeneratedComponent;
import inject.DivViewCreator;
import managers.RetainedBuilderEntryPoint;
import managers.RetainedLifecycleEntryPoint;
import retained.ActivityRetainedComponentManager;
import scope.ScopedProvider;

public final class ActivityRetainedComponent
    implements ActivityRetainedComponentManager,
        RetainedBuilderEntryPoint,
        RetainedLifecycleEntryPoint,
        GeneratedComponent {

    public final ApplicationComponent applicationComponent;

    public final DivViewCreator provider;
    public final ActivityRetainedComponent self;

    public ActivityRetainedComponent(ApplicationComponent applicationComponent) {
        this.self = this;
        this.applicationComponent = applicationComponent;
        // The factory is wrapped here rather than called directly, so every lookup goes through
        // ScopedProvider.
        this.provider = ScopedProvider.of(new ProviderFactory());
    }
}
