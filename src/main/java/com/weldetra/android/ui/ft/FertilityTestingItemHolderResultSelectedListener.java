/*
 * Handles a spinner choice for one question. It maps the position to a TestResult value and saves
 * it under the question; a cancel position instead clears the spinner and saves 0. Only choices
 * the user made are logged, either with the answer value or as a cancel.
 */
package com.weldetra.android.ui.ft;

import com.weldetra.android.prefs.FertilityTestPrefs.TestResult;
import com.weldetra.android.ui.widget.NoDefaultSpinner.OnItemSelectedListener;
import com.weldetra.log.Blaster;

import java.util.HashMap;

class FertilityTestingItemHolderResultSelectedListener implements NoDefaultSpinner$OnItemSelectedListener {
  final FertilityTestingItemHolder holder;

  FertilityTestingItemHolderResultSelectedListener(FertilityTestingItemHolder holder) {
    this.holder = holder;
  }

  @Override public final void onItemSelected(int position, boolean fromUser) {
    String question = this.holder.testItem.question;
    // Positions past the known results mean the selection was cancelled
    boolean isCancel = position >= FertilityTestPrefs$TestResult.values().length;
    int answerInt;
    if (isCancel) {
      this.holder.spinner.setSelection(-1);
      this.holder.prefs.saveResult(question, 0);
      answerInt = 0;
    } else {
      // Example: position 1 saves values()[1].value, not the number 1, while a position equal to
      // values().length takes the cancel branch.
      answerInt = FertilityTestPrefs$TestResult.values()[position].value;
      this.holder.prefs.saveResult(question, answerInt);
    }

    if (fromUser) {
      HashMap<String, String> event = new HashMap<>();
      event.put("question", question);
      if (isCancel) {
        Blaster.log("button_click_ftworkup_question_choose_cancel", event);
      } else {
        event.put("answer", String.valueOf(answerInt));
        Blaster.log("button_click_ftworkup_question_choose_answer", event);
      }
    }
  }
}
