package app.hilt.context;

import androidx.fragment.app.Fragment;

import app.favourite.entry.FavouriteEntryPoint;
import app.fonts.ManagedComponent;
import app.home.HomeCategoriesEntryPoint;
import app.home.HomeEntryPoint;
import app.language.LanguageEntryPoint;
import app.notefont.ComponentEntryPoint;
import app.notepad.pinlock.PinLockEntryPoint;
import app.notes.adapter.TrashEntryPoint;
import app.notes.callbacks.ThemeEntryPoint;
import app.notes.callbacks.NoteEntryPoint;
import app.notes.list2.ArchiveEntryPoint;
import app.search.entry.SearchEntryPoint;
import app.sketch.entry.SketchEntryPoint;
import app.splash.entry.SplashEntryPoint;
import app.theme.NoteThemeSheetInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import pages.PageEntryPoint;
import panels.PanelEntryPoint;
import screens.ScreenEntryPoint;
import sections.SectionEntryPoint;

/**
 * The fragment component (Hilt's FragmentC): one object implements every listed entry point, so it
 * can be cast to whichever interface a screen asks for.
 */
public final class ViewModelComponent
        implements
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        ComponentEntryPoint,
        ScreenEntryPoint,
        ArchiveEntryPoint,
        PageEntryPoint,
        FavouriteEntryPoint,
        HomeCategoriesEntryPoint,
        HomeEntryPoint,
        PanelEntryPoint,
        NoteEntryPoint,
        ThemeEntryPoint,
        LanguageEntryPoint,
        PinLockEntryPoint,
        SearchEntryPoint,
        ManagedComponent,
        SketchEntryPoint,
        SplashEntryPoint,
        TrashEntryPoint,
        NoteThemeSheetInjector,
        SectionEntryPoint {

    public final ActivityComponent activityComponent;
    public final Fragment fragment;

    /**
     * Stores the parent activity component and the fragment passed in, and does no other work.
     */
    public ViewModelComponent(
            ActivityComponent activityComponent,
            Fragment fragment) {
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /**
     * A fragment's Hilt view models come from the same keys and builder as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Built by Hilt's FragmentComponentManager when a fragment first asks for its component.
     */
    public static final class Builder implements FragmentComponentBuilder {
        public final ActivityComponent activityComponent;
        public Fragment fragment;

        public Builder(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new ViewModelComponent(activityComponent, fragment);
        }
    }
}
