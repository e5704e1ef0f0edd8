/*
 * Creates a new RetainedLifecycleImpl on every get; ActivityRetainedComponent wraps it in
 * DoubleCheck so that one instance is shared.
 */
package app.hilt.context;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
    
}
