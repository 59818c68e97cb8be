/*
 * Shows a dialog built from the pregnant_nurture layout, with cancel and download buttons. show
 * stores a successStory flag in the arguments. When that flag is set, both the cancel button and a
 * dialog cancel open the success story page in a custom tab. ButterKnife binds the views in
 * onViewCreated, which must run before onResume touches nurtureImageView. Impressions and cancels
 * are reported by passing event names to Blaster.logEvent.
 */
package com.weldetra.android.ui.pregnant;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.CaseRunnable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.log.Blaster;

import java.util.Objects;

public class NurtureDialogFragment extends BaseDialogFragment {

  /**
   * Set by the view injector; it is null before onViewCreated and after the injector's reset.
   */
  public ImageView nurtureImageView;

  /** successStory true opens the success story page when the dialog's link is followed. */
  public static void show(FragmentManager fm, boolean successStory) {
    NurtureDialogFragment dialog = new NurtureDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putBoolean("successStory", successStory);
    dialog.setArguments(arguments);
    // The tag lets the FragmentManager find this dialog again by name.
    dialog.show(fm, "NurtureDialogFragment");
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Drops the dialog's title area; no custom theme is given.
    setStyle(STYLE_NO_TITLE, 0);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.pregnant_nurture, container, false);
  }

  @Override public final void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_status_pregnant_download_nurture", null);
    // View.post queues the runnable on the UI thread, so it runs after this resume pass finishes
    // rather than inside it.
    nurtureImageView.post(new CaseRunnable(this, 17));
  }

  public final void openSuccessStoryPage() {
    // An instance created without show has no arguments, and requireNonNull then throws a
    // NullPointerException.
    Bundle arguments = getArguments();
    Objects.requireNonNull(arguments);
    if (arguments.getBoolean("successStory", false)) {
      FragmentActivity activity = getActivity();
      String websiteUrl = ServerApi.SUCCESS_STORY_URL;
      CustomTabActivityHelper.openCustomTab(activity, websiteUrl,
          activity.getString(R.string.success_story_web_page_title));
    }
  }

  @Override public final void onCancel(DialogInterface dialog) {
    // Runs for back press or an outside touch. The cancel button dismisses the dialog instead,
    // which does not call onCancel, so each path logs the cancel event once.
    super.onCancel(dialog);
    Blaster.logEvent("button_click_status_pregnant_download_cancel", null);
    openSuccessStoryPage();
  }
}
