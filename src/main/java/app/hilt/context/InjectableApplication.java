package app.hilt.context;

import android.app.Application;

import generated.GeneratedComponentManager;
import managers.ComponentHolder;
import srk.apps.llc.newnotepad.MyApplication;
import suppliers.ComponentSupplier;

/**
 * Class for injected Applications.
 */
public abstract class InjectableApplication extends Application
        implements GeneratedComponentManager {
    public final ComponentHolder componentManager;

    public boolean injected;

    public InjectableApplication() {
        this.injected = false;

        // Created when the object is built, before onCreate, so generatedComponent() can be called
        // early.
        this.componentManager = new ComponentHolder(new ComponentSupplier(this, 6));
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
