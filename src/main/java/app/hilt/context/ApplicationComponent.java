package app.hilt.context;

import core.PermissionHelper;
import generated.GeneratedComponent;
import inject.DivViewCreator;
import managers.ApplicationEntryPoint;
import scope.ScopedProvider;
import singleton.ApplicationComponentManager;

public final class ApplicationComponent
    implements ApplicationComponentManager,
        ApplicationEntryPoint,
        GeneratedComponent,
        ApplicationGeneratedComponent {
    public final PermissionHelper appModule;

    public final DivViewCreator noteStyleProvider;
    public final DivViewCreator noteVmProvider;
    public final ApplicationComponent self;
    public final DivViewCreator repositoryProvider;

    public ApplicationComponent(PermissionHelper appModule) {
        this.self = this;
        // The module is assigned before any factory receives this, so a factory called during
        // construction already sees it.
        this.appModule = appModule;
        // The integer picks what each factory builds; changing it swaps the object behind the
        // field.
        this.noteVmProvider = ScopedProvider.of(new ProviderFactory2(this, 2));
        this.noteStyleProvider = ScopedProvider.of(new ProviderFactory2(this, 1));
        this.repositoryProvider = ScopedProvider.of(new ProviderFactory2(this, 0));
    }
}
