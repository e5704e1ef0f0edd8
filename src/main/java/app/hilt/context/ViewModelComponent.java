package app.hilt.context;

import app.favourite.entry.FavouriteEntryPoint;
import app.fonts.ManagedComponent;
import app.home.HomeCategoriesEntryPoint;
import app.home.HomeEntryPoint;
import app.language.LanguageEntryPoint;
import app.notefont.ComponentEntryPoint;
import app.notepad.pinlock.PinLockEntryPoint;
import app.notes.adapter.TrashEntryPoint;
import app.notes.callbacks.Marker;
import app.notes.callbacks.Styled;
import app.notes.list2.ArchiveEntryPoint;
import app.playback.PlaybackSupport;
import app.search.entry.SearchEntryPoint;
import app.sketch.entry.SketchEntryPoint;
import app.splash.entry.SplashEntryPoint;
import generated.GeneratedComponent;
import lifecycle.FragmentEntryPoint;
import pages.PageEntryPoint;
import panels.PanelEntryPoint;
import screens.ScreenEntryPoint;
import sections.SectionEntryPoint;

/**
 * One object implements every listed entry point, so it can be cast to whichever interface a
 * screen asks for.
 */
public final class ViewModelComponent
        implements
        FragmentEntryPoint,
        GeneratedComponent,
        ComponentEntryPoint,
        ScreenEntryPoint,
        ArchiveEntryPoint,
        PageEntryPoint,
        FavouriteEntryPoint,
        HomeCategoriesEntryPoint,
        HomeEntryPoint,
        PanelEntryPoint,
        Styled,
        Marker,
        LanguageEntryPoint,
        PinLockEntryPoint,
        SearchEntryPoint,
        ManagedComponent,
        SketchEntryPoint,
        SplashEntryPoint,
        TrashEntryPoint,
        SectionEntryPoint {

    public final ActivityComponent activityComponent;
    public final PlaybackSupport savedStateHandleHolder;

    /**
     * Stores the parent activity component and the holder passed in, and does no other work.
     */
    public ViewModelComponent(
            ActivityComponent activityComponent,
            PlaybackSupport savedStateHandleHolder) {
        this.activityComponent = activityComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }
}
