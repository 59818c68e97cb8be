/*
 * Hosts the gf sign-up flow as fragments added to R.id.container. ChooseGfFragment is added only
 * on a fresh start, because after recreation the fragment manager restores the existing fragments.
 * While the verify-code step is visible, back asks for confirmation. superBackPressed and
 * loadFragment(null) go back without that dialog.
 */
package com.weldetra.android.ui.gf;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldetra.android.R;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.BaseFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ui.signup.VerifyCodeDialogClickListener;

import timber.log.Timber;

public class SignupActivity extends BaseActivity {

  @Override
  public void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();

    VerifyCodeFragment verifyCodeFragment =
        (VerifyCodeFragment) fm.findFragmentByTag("VerifyCodeFragment");
    // The dialog appears only while the verify-code fragment is on screen; otherwise back works as
    // usual. It cannot be cancelled, so one of its two buttons must be chosen.
    if (verifyCodeFragment != null && verifyCodeFragment.isVisible()) {
      MaterialAlertDialogBuilder builder =
          new MaterialAlertDialogBuilder(verifyCodeFragment.getActivity(), 0);
      builder.setMessage(R.string.gf_signup_verify_back_dlg);
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.normal_positive_yes,
          new VerifyCodeDialogClickListener(verifyCodeFragment, 0));
      builder.setNegativeButton(R.string.normal_cancel, ReviewDialogClickListener.verifyBackClick);
      builder.create().show();
    } else {
      super.onBackPressed();
      Timber.Forest forest = Timber.Forest;
      forest.tag("GfeSignupActivity");
      forest.d("onBackPressed()");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gf_sign_up_activity);

    if (savedInstanceState == null) {
      ChooseGfFragment chooseGfFragment = new ChooseGfFragment();
      addFragment(chooseGfFragment, "ChooseGfFragment", false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar up action takes the plain back path and skips the verify-code confirmation.
        super.onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public <F extends BaseFragment> void addFragment(F fragment,
                                                      String tag, boolean putInBackstack) {

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();

    // adds the fragment to the container
    transaction.add(R.id.container, fragment, tag);

    // A back stack entry is added only when requested and the inherited resumed flag is set.
    // Without an entry, back does not undo this add.
    if (putInBackstack && resumed) {
      transaction.addToBackStack(null);
    }
    transaction.commit();
  }

  /**
   * Shows the fragment, tagged with its class name; a null fragment goes back to the previous step
   * without the confirmation dialog.
   */
  public void loadFragment(BaseFragment fragment, boolean putInBackstack) {
    if (fragment == null) {
      superBackPressed();
      return;
    }
    addFragment(fragment, fragment.getClass().getSimpleName(), putInBackstack);
  }

  public void superBackPressed() {
    super.onBackPressed();
  }
}
