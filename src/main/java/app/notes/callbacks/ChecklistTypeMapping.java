package app.notes.callbacks;

import notes.model.NoteItemType;

// Lookup table for switches over NoteItemType
public abstract class ChecklistTypeMapping {
    public static final int[] $SwitchMap$notes$model$NoteItemType;

    static {
        // Each slot is filled in its own try, so a missing enum constant leaves that slot 0.
        int[] is = new int[NoteItemType.values().length];
        try {
            NoteItemType type = NoteItemType.CHECK_BOX;
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            NoteItemType type = NoteItemType.CHECK_BOX;
            is[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$notes$model$NoteItemType = is;
    }
}
