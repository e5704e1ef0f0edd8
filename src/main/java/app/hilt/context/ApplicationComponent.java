package app.hilt.context;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class ApplicationComponent
    implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        SingletonComponent,
        GeneratedComponent,
        ApplicationGeneratedComponent {
    public final ApplicationContextModule appModule;

    public final Provider noteDaoProvider;
    public final Provider notepadDbProvider;
    public final ApplicationComponent self;
    public final Provider useCasesProvider;

    public ApplicationComponent(ApplicationContextModule appModule) {
        this.self = this;
        // The module is assigned before any factory receives this, so a factory called during
        // construction already sees it.
        this.appModule = appModule;
        // The integer picks what each factory builds: 2 the database, 1 its note DAO, 0 the
        // use-case wrapper. Each is built once and shared (singleton scope).
        this.notepadDbProvider = DoubleCheck.provider(new ProviderFactory2(this, 2));
        this.noteDaoProvider = DoubleCheck.provider(new ProviderFactory2(this, 1));
        this.useCasesProvider = DoubleCheck.provider(new ProviderFactory2(this, 0));
    }

    /**
     * Called by Hilt's ActivityRetainedComponentManager for each new activity (not for each
     * configuration change).
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponent.Builder(this);
    }

    /**
     * No module contributes the flag, so Hilt keeps its fragment getContext() fix on.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
