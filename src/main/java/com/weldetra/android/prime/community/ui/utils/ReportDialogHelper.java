/*
 * Runs a two-step report flow for a Topic or a TopicReply. A first dialog lists reasons from a
 * string-array resource. Picking a reason closes that list and opens a second dialog with an
 * optional comment field. Its confirm button passes the item, the reason text, the reason's index
 * and the comment to the listener. For other item types nothing is shown.
 */
package com.weldetra.android.prime.community.ui.utils;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;

public class ReportDialogHelper<T> {

  public interface ReportActionInterface<T> {
    /**
     * reason is the displayed string and position is its index in the items array. For example,
     * tapping the third entry gives position 2 and items[2].
     */
    void onReport(T item, String reason, int position, String comment);
  }

  final T item;
  final Context context;
  private final int titleResId;
  private final int itemsResId;
  final int messageResId;
  final ReportActionInterface<T> listener;

  public ReportDialogHelper(T item, Context context,
                            int titleResId, int itemsResId,
                            int messageResId, ReportActionInterface<T> listener) {
    this.item = item;
    this.context = context;
    this.titleResId = titleResId;
    this.itemsResId = itemsResId;
    this.messageResId = messageResId;
    this.listener = listener;
  }

  public final void showReportOptions() {
    // Only these two types open any dialog; every other item is ignored without feedback.
    if (item instanceof Topic || item instanceof TopicReply) {
      final String[] items = context.getResources().getStringArray(itemsResId);
      new AlertDialog.Builder(context)
          .setTitle(titleResId)
          .setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                DialogInterface dialog, int which) {
              // Both values are captured as finals so the nested confirm listener can use them
              // after this dialog is gone.
              final String reason = items[which];
              final int position = which;

              FrameLayout container = new FrameLayout(context);
              container.setLayoutParams(new LinearLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT));
              // setPadding takes raw pixels, so the visual inset varies with screen density.
              container.setPadding(20, 10, 20, 10);
              final EditText input = new EditText(context);
              // LengthFilter caps the comment at 200 characters; longer typed or pasted text is
              // cut off.
              input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
              input.setHint(R.string.optional);
              input.setLayoutParams(new FrameLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT));
              container.addView(input);

              new AlertDialog.Builder(context)
                  .setTitle(messageResId)
                  .setView(container)
                  .setNegativeButton(R.string.alert_button_cancel, null)
                  .setPositiveButton(R.string.community_flag,
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          // The listener may be null; the dialog still closes.
                          if (listener != null) {
                            listener.onReport(item, reason, position,
                                input.getText().toString());
                          }
                          dialog.dismiss();
                        }
                      })
                  .create()
                  .show();
              // Dismissing the reason list after showing the comment dialog leaves only the
              // comment dialog on screen.
              dialog.dismiss();
            }
          })
          .create()
          .show();
    }
  }

}
