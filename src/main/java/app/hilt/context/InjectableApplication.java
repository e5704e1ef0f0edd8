package app.hilt.context;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import srk.apps.llc.newnotepad.MyApplication;

/**
 * Class for injected Applications.
 */
public abstract class InjectableApplication extends Application
        implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager;

    public boolean injected;

    public InjectableApplication() {
        this.injected = false;

        // Created when the object is built, before onCreate, so generatedComponent() can be called
        // early. The component itself is built on the first call.
        this.componentManager = new ApplicationComponentManager(
            () -> new ApplicationComponent(new ApplicationContextModule(this)));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes injection run only once, even if onCreate is called again.
        if (!injected) {
            injected = true;

            ApplicationGeneratedComponent applicationComponent =
                (ApplicationGeneratedComponent) componentManager.generatedComponent();

            // Fails with ClassCastException unless the running application is MyApplication.
            MyApplication application = (MyApplication) this;
            // Throws if the component is null.
            applicationComponent.getClass();
        }
        // Runs after injection, so the parent onCreate already has the component.
        super.onCreate();
    }

}
