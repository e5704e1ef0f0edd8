package app.hilt.context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Class for injected activities
 */
public abstract class InjectableActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
    public boolean injected;
    /**
     * Volatile, so the double-checked creation below publishes a fully built holder.
     */
    public volatile ActivityComponentManager component;

    public final Object lock;

    public InjectableActivity() {
        this.lock = new Object();
        this.injected = false;

        // Registered in the constructor, so it is already in place when the context becomes
        // available. Injection runs once; the cast fails unless the component is this app's.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ActivityGeneratedComponent activityComponent = (ActivityGeneratedComponent) generatedComponent();
                // Throws if the component is null.
                activityComponent.getClass();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Checked a second time under the lock, so two threads cannot each create a holder.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds a fresh view model component for each request of a keyed view
        // model (see ActivityComponent), and the platform's default handles the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
