/*
 * Builds static tables that turn ViewMode, ContentAlignment, ScaleMode, ViewStyle, TextStyle,
 * EdgeMode, FitMode, ActionKind and ScrollMode ordinals into 1-based switch case numbers. Every
 * store sits in its own try, so a NoSuchFieldError from reading an enum's Converter field leaves
 * just that entry at 0, and 0 matches no case. Each table is filled completely before it is
 * assigned to its final field, so the fields are complete once class initialization ends.
 */
package app.ui;

import model.ActionKind;
import model.AlignmentConverter;
import model.ContentAlignment;
import model.EdgeMode;
import model.FitMode;
import model.FitModeConverter;
import model.LayoutConverter;
import model.ScaleMode;
import model.ScrollMode;
import model.ScrollModeConverter;
import model.StyleConverter;
import model.TextStyle;
import model.ViewMode;
import model.ViewModeConverter;
import model.ViewStyle;

// Ordinal tables for enum switches; a field does not always hold the table of the enum it is named after.
public abstract class ViewSwitchMaps {
    /**
     * Receives the ContentAlignment table rather than the ViewMode one, so its length is
     * ContentAlignment's constant count and ordinals 0 to 4 map to cases 1 to 5.
     */
    public static final int[] $SwitchMap$model$ViewMode;
    /**
     * Holds the ScaleMode table, in which ordinals 0, 1 and 2 map to cases 1, 2 and 3.
     */
    public static final int[] $SwitchMap$model$ScaleMode;
    /**
     * Holds the ViewStyle table, in which ordinals 5 and 6 trade places: ordinal 6 gets case 6 and
     * ordinal 5 gets case 7.
     */
    public static final int[] $SwitchMap$model$ViewStyle;
    /**
     * Holds the TextStyle table: ordinals 0, 1, 2, 5, 4, 6, 3 receive cases 1 to 7, so ordinal 3
     * selects case 7.
     */
    public static final int[] $SwitchMap$model$TextStyle;
    /**
     * Receives the ScrollMode table rather than the EdgeMode one, so its length is ScrollMode's
     * constant count.
     */
    public static final int[] $SwitchMap$model$EdgeMode;

    static {
        // ViewMode needs at least three constants, because an out-of-range store throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catch does not handle.
        int[] viewModeMap = new int[ViewMode.values().length];
        try {
            viewModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // If the Converter field cannot be resolved, NoSuchFieldError skips this store and
            // ordinal 1 keeps 0.
            ViewModeConverter converter = ViewMode.Converter;
            viewModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ViewModeConverter converter = ViewMode.Converter;
            viewModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // ContentAlignment ordinal k gets case k+1 for k from 0 to 4, so the enum needs at least
        // five constants.
        int[] alignmentMap = new int[ContentAlignment.values().length];
        try {
            alignmentMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ViewMode = alignmentMap;
        int[] scaleModeMap = new int[ScaleMode.values().length];
        try {
            scaleModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ScaleMode.Converter;
            scaleModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ScaleMode.Converter;
            scaleModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ScaleMode = scaleModeMap;
        // ViewStyle needs at least eight constants for the stores up to index 7.
        int[] viewStyleMap = new int[ViewStyle.values().length];
        try {
            viewStyleMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ViewStyle.Converter;
            viewStyleMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ViewStyle.Converter;
            viewStyleMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ViewStyle.Converter;
            viewStyleMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ViewStyle.Converter;
            viewStyleMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ViewStyle.Converter;
            viewStyleMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ViewStyle.Converter;
            viewStyleMap[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ViewStyle.Converter;
            viewStyleMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ViewStyle = viewStyleMap;
        // TextStyle needs at least seven constants for the stores up to index 6.
        int[] textStyleMap = new int[TextStyle.values().length];
        try {
            textStyleMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = TextStyle.Converter;
            textStyleMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = TextStyle.Converter;
            textStyleMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = TextStyle.Converter;
            textStyleMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = TextStyle.Converter;
            textStyleMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = TextStyle.Converter;
            textStyleMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = TextStyle.Converter;
            textStyleMap[3] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$TextStyle = textStyleMap;
        // Edge ordinals 0, 2, 3, 1 receive cases 1 to 4, so ordinal 1 selects case 4.
        int[] edgeModeMap = new int[EdgeMode.values().length];
        try {
            edgeModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = EdgeMode.Converter;
            edgeModeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = EdgeMode.Converter;
            edgeModeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = EdgeMode.Converter;
            edgeModeMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Fit ordinals 0, 1, 3, 2 receive cases 1 to 4, so ordinal 3 gets case 3 and ordinal 2
        // gets case 4.
        int[] fitModeMap = new int[FitMode.values().length];
        try {
            fitModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FitModeConverter converter = FitMode.Converter;
            fitModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FitModeConverter converter = FitMode.Converter;
            fitModeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FitModeConverter converter = FitMode.Converter;
            fitModeMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        // Action kinds map straight through: ordinal k gets case k+1 for k from 0 to 5.
        int[] actionKindMap = new int[ActionKind.values().length];
        try {
            actionKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ActionKind.Converter;
            actionKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ActionKind.Converter;
            actionKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ActionKind.Converter;
            actionKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ActionKind.Converter;
            actionKindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            StyleConverter converter = ActionKind.Converter;
            actionKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Scroll ordinals 0, 2, 1, 3 receive cases 1 to 4, so ordinal 1 selects case 3 and ordinal
        // 2 selects case 2.
        int[] scrollModeMap = new int[ScrollMode.values().length];
        try {
            scrollModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScrollModeConverter converter = ScrollMode.Converter;
            scrollModeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ScrollModeConverter converter = ScrollMode.Converter;
            scrollModeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ScrollModeConverter converter = ScrollMode.Converter;
            scrollModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$EdgeMode = scrollModeMap;
    }
}
