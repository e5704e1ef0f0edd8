package app.hilt.context;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.TaggedPair;
import app.ui.util.CompatActivity;
import app.ui.util.ContextReadyListener;
import builders.ViewModelComponentBuilder;
import generated.GeneratedComponentManager;
import lifecycle.ActivityComponentManager;
import lifecycle.KeyedViewModelFactory;
import managers.ActivityComponentHolder;
import utils.BitmapUtils;

import java.util.Objects;
import java.util.Set;

/**
 * Class for injected activities
 */
public abstract class InjectableActivity extends CompatActivity
        implements GeneratedComponentManager {
    public boolean injected;
    /**
     * Volatile, so the double-checked creation below publishes a fully built holder.
     */
    public volatile ActivityComponentHolder component;

    public final Object lock;

    public InjectableActivity() {
        this.lock = new Object();
        this.injected = false;

        // Registered in the constructor, so it is already in place when the context becomes
        // available.
        addOnContextAvailableListener(new ContextReadyListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        // Checked a second time under the lock, so two threads cannot each create a holder.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentHolder(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();

        // Builds a fresh view model component for each request, using the activity's entry point.
        TaggedPair componentBuilder = ((ActivityComponent) (ActivityComponentManager) BitmapUtils.getEntryPoint(this, ActivityComponentManager.class)).createViewModelComponent();

        // The platform's default factory must be non-null. Keys in the set go to the builder, and
        // the default handles the rest.
        return new KeyedViewModelFactory((Set<String>) componentBuilder.first,
            Objects.requireNonNull(defaultViewModelProviderFactory),
            (ViewModelComponentBuilder) componentBuilder.second);
    }
}
