/*
 * Builds a static table from ActionMode ordinals to switch case numbers, in which only ordinal 1
 * gets case 1 and every other entry stays 0.
 */
package app.ui;

import model.ActionMode;
import model.StyleConverter;

// Ordinal table for enum switches.
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$model$ActionMode;

    static {
        int[] actionModeMap = new int[ActionMode.values().length];
        try {
            StyleConverter converter = ActionMode.Converter;
            actionModeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ActionMode = actionModeMap;
    }
}
