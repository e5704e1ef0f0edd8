/*
 * Runs as a suspend lambda that replaces an EditText's text and then places the cursor. The cursor
 * goes to cursorStart plus the smaller of $string's length and cursorEnd.
 */
package app.notes.callbacks;

import android.widget.EditText;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SetTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditText $this_applyStyledText;
    public final int $cursorEnd;
    public final int $cursorStart;
    public final String $text;
    public final String $string;

    public SetTextCoroutine(EditText editText, String text, int i, String str, int i2, Continuation continuation) {
        super(2, continuation);
        this.$this_applyStyledText = editText;
        this.$text = text;
        this.$cursorStart = i;
        this.$string = str;
        this.$cursorEnd = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetTextCoroutine(this.$this_applyStyledText, this.$text, this.$cursorStart, this.$string, this.$cursorEnd, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int min;
        ResultKt.throwOnFailure(obj);
        // The text is set before the selection, because setSelection indexes into the new text.
        this.$this_applyStyledText.setText(this.$text);
        EditText editText = this.$this_applyStyledText;
        // Using min keeps the offset within $string. For example, cursorStart 5, $string "abc" and
        // cursorEnd 10 give 5 + 3 = 8. The sum must still fall within $text, or
        // EditText.setSelection throws.
        min = Math.min(this.$string.length(), this.$cursorEnd);
        editText.setSelection(min + this.$cursorStart);
        return Unit.INSTANCE;
    }
}
