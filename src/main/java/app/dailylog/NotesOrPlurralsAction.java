/*
 * Applies an emitted value to a daily log view chosen by kind. Kind 0 passes a NoteList to a
 * NotesView. Any other kind shows an OvulationInput's edit-result text with a count of logs.
 */
package app.dailylog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.roomdb.NoteListConverter;
import com.weldetra.android.ui.dailylog.NotesView;
import com.weldetra.android.ui.dailylog.OvulationInput;

import rx.functions.Action1;

public final class NotesOrPlurralsAction implements Action1 {
  public final int kind;
  public final LinearLayout layout;

  public NotesOrPlurralsAction(LinearLayout linearLayout, int i) {
    this.kind = i;
    this.layout = linearLayout;
  }

  @Override // rx.functions.Action1
  public final void call(Object obj) {
    switch (this.kind) {
      case 0:
        ((NotesView) this.layout).setNotes((NoteListConverter.NoteList) obj);
        return;
      default:
        OvulationInput ovulationInput = (OvulationInput) this.layout;
        Integer num = (Integer) obj;
        // A count of zero or less hides the text, but the text is still set below.
        ovulationInput.editResultTextView.setVisibility(num.intValue() > 0 ? View.VISIBLE : View.GONE);
        TextView textView = ovulationInput.editResultTextView;
        // The count selects the plural form and also fills the format argument. For example, 3
        // picks the quantity form for 3 and inserts 3.
        textView.setText(textView.getResources().getQuantityString(R.plurals.edit_opk_stripe_logs, num.intValue(), num));
        return;
    }
  }
}
