/*
 * Forces the soft keyboard to show when the note field in NoteEditor gains focus, by setting the
 * editor dialog window's soft input mode. Losing focus changes nothing.
 */
package app.home.observers;

import android.view.View;
import android.view.WindowManager;

import com.weldetra.android.ui.home.NoteEditor;

import java.util.Objects;

public final class NoteFocusListener implements View.OnFocusChangeListener {
    public final NoteEditor activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A null editor fails here at once with a NullPointerException, whatever the focus state.
        Objects.requireNonNull(this.activity);
        if (hasFocus) {
            // The keyboard opens when the note field gains focus.
            this.activity.getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public NoteFocusListener(NoteEditor noteEditor) {
        this.activity = noteEditor;
    }
}
