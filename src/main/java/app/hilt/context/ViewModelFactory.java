/*
 * A provider that builds one of four view models, chosen by the index given at construction: 0
 * gives GetNotesbyDate and 1 gives NoteStyleViewModel. 2 gives NoteVM, built with the
 * application's shared use-case wrapper and context, and 3 gives selectedTheme, built with the
 * context. Every get creates a new instance.
 */
package app.hilt.context;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.notes.usecase.UseCaseWrapper;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import srk.apps.llc.newnotepad.presentation.viewmodels.GetNotesbyDate;
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteStyleViewModel;
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM;
import srk.apps.llc.newnotepad.presentation.viewmodels.selectedTheme;

import javax.inject.Provider;

public final class ViewModelFactory
    implements Provider<ViewModel> {

    public final ApplicationComponent applicationComponent;
    /**
     * Must be 0 to 3; ViewModelFactories sets these values.
     */
    public final int index;

    public ViewModelFactory(
        ApplicationComponent applicationComponent,
        int index) {
        this.applicationComponent = applicationComponent;
        this.index = index;
    }

    @Override
    public final ViewModel get() {
        int index = this.index;

        if (index != 0) {
            if (index != 1) {
                ApplicationComponent applicationComponent = this.applicationComponent;

                if (index != 2) {
                    if (index != 3) {
                        // Any other index, for example 4, throws AssertionError carrying that
                        // index.
                        throw new AssertionError(index);
                    } else {
                        // The context comes from the application context module, so the view model
                        // holds the application context, not an activity.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule);
                        return new selectedTheme(context);
                    }
                } else {
                    // The application's one use-case wrapper, shared by every NoteVM.
                    UseCaseWrapper useCaseWrapper = (UseCaseWrapper) applicationComponent.useCasesProvider.get();

                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule);
                    return new NoteVM(useCaseWrapper, context);
                }
            } else {
                return new NoteStyleViewModel();
            }
        } else {
            return new GetNotesbyDate();
        }
    }
}
