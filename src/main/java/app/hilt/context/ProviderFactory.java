package app.hilt.context;

import inject.DivViewCreator;
import lifecycle.RetainedLifecycle;

public final class ProviderFactory implements DivViewCreator {

    @Override
    public final Object get() {
        // Every call returns a new instance; any sharing comes from the wrapper it is placed in.
        return new RetainedLifecycle();
    }
    
}
