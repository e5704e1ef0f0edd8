/*
 * Builds, at class load, an int array with one slot per ChecklistType constant and sets slots 0
 * and 1 to 1 and 2. Each write is wrapped so that a NoSuchFieldError leaves that slot at 0.
 */
package app.notes.callbacks;

import notes.model.ChecklistType;

// Lookup table for switches over ChecklistType
public abstract class ChecklistTypeMapping {
    /**
     * Any slot past index 1 keeps Java's default value of 0.
     */
    public static final int[] $SwitchMap$notes$model$ChecklistType;

    static {
        int[] is = new int[ChecklistType.values().length];
        try {
            ChecklistType type = ChecklistType.CHECK_BOX;
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ChecklistType type = ChecklistType.CHECK_BOX;
            is[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$notes$model$ChecklistType = is;
    }
}
