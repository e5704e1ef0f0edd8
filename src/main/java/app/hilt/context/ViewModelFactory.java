package app.hilt.context;

import android.content.Context;

import app.notes.usecase.UseCaseWrapper;
import inject.DivViewCreator;
import srk.apps.llc.newnotepad.presentation.viewmodels.GetNotesbyDate;
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteStyleViewModel;
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM;
import srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme;

/**
 * Builds one of four view models, chosen by index: 0, 1, 2 or 3.
 */
public final class ViewModelFactory
    implements DivViewCreator {

    public final ApplicationComponent applicationComponent;
    public final int index;

    public ViewModelFactory(
        ApplicationComponent applicationComponent,
        int index) {
        this.applicationComponent = applicationComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        int index = this.index;

        if (index != 0) {
            if (index != 1) {
                ApplicationComponent applicationComponent = this.applicationComponent;

                if (index != 2) {
                    if (index != 3) {
                        // Only 0 to 3 are valid; any other index fails at the first get().
                        throw new AssertionError(index);
                    } else {
                        Context context = applicationComponent.appModule.context;
                        if (context != null) {
                            return new selectedTheme(context);
                        }
                        // Ends the call with an exception if the module has no context.
                        throw new NullPointerException(
                            "Cannot return null from a non-@Nullable @Provides method");
                    }
                } else {
                    // Reads whatever the application's repository provider supplies; a value of
                    // another type throws ClassCastException here.
                    UseCaseWrapper useCaseWrapper = (UseCaseWrapper) applicationComponent.repositoryProvider.get();

                    Context context = applicationComponent.appModule.context;
                    if (context != null) {
                        return new NoteVM(useCaseWrapper, context);
                    }
                    throw new NullPointerException(
                        "Cannot return null from a non-@Nullable @Provides method");
                }
            } else {
                // Needs no dependencies, so a fresh instance is returned on every call.
                return new NoteStyleViewModel();
            }
        } else {
            return new GetNotesbyDate();
        }
    }
}
