/*
 * Dialog fragment that fills a fixed layout from its argument Bundle: cover image, description,
 * feature title and content, and confirm button label. Tapping confirm notifies the hosting
 * activity if it implements WhatIsNewCallBack, then dismisses the dialog.
 */
package com.weldetra.android.trion.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldetra.android.trion.R;
import com.weldetra.android.trion.base.BaseDialogFragment;

public class WhatIsNewDialog extends BaseDialogFragment {

  /**
   * Null unless the attached activity implements WhatIsNewCallBack.
   */
  public WhatIsNewCallBack callBack;

  @Override public final void onAttach(Activity activity) {
    // Other activities get no callback; confirm then only dismisses the dialog.
    if (activity instanceof WhatIsNewCallBack) {
      callBack = (WhatIsNewCallBack) activity;
    }
    super.onAttach(activity);
  }

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    final View view =
        getActivity().getLayoutInflater().inflate(R.layout.dialog_what_is_new, null /* root */);
    ImageView dialogCover = (ImageView) view.findViewById(R.id.dialogCover);
    TextView dialogDescription = (TextView) view.findViewById(R.id.dialogDescription);
    TextView featureTitle = (TextView) view.findViewById(R.id.featureTitle);
    TextView featureContent = (TextView) view.findViewById(R.id.featureContent);
    TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
    Bundle bundle = getArguments();
    // Without arguments the views keep whatever the layout defines; with them, each value is read
    // by a fixed string key the caller must use.
    if (bundle != null) {
      // Bundle.getInt returns 0 when the key is missing.
      int coverResId = bundle.getInt("coverResId");
      dialogCover.setImageResource(coverResId);
      String description = bundle.getString("description");
      dialogDescription.setText(description);
      String titleFeature = bundle.getString("featureTitle");
      featureTitle.setText(titleFeature);
      String contentFeature = bundle.getString("featureContent");
      featureContent.setText(contentFeature);
      String confirmText = bundle.getString("confirmText");
      btnConfirm.setText(confirmText);
    }
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The callback runs before the dialog is dismissed.
        if (callBack != null) {
          callBack.onConfirm();
        }
        WhatIsNewDialog.this.dismiss();
      }
    });
    builder.setView(view);
    return builder.create();
  }

  public interface WhatIsNewCallBack {
    void onConfirm();
  }
}
