/*
 * Shows whether the signed-in user blocks an author and lets them block or unblock with a tap.
 * setAuthor cancels pending work and hides the button on the user's own profile; for anyone else
 * it asks the group service for the blocking status. Checked means blocked. Because setChecked
 * does nothing, the state changes only through applyChecked and updateCheckedAndRefresh, which
 * also refresh the text and visibility. Service calls run on the io scheduler, report on the main
 * thread and are held in subscriptions.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.di.Injection;
import com.google.common.base.Preconditions;

import dagger.Lazy;

import app.community.buttoncallbacks.BlockButtonCallback;
import app.community.buttoncallbacks.FlaggedResultAction;

import app.errors.ErrorLogger;

import app.rx.util.SharedFunctions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BlockButton extends CompoundButton {
  /**
   * Holds every pending request so setAuthor can cancel them all with clear() before it starts a
   * new lookup.
   */
  public final CompositeSubscription subscriptions = new CompositeSubscription();
  public static final int defaultValue = 0;
  public Lazy<AccountMissingHandler> accountMissingHandler;
  public UserInfo userInfo;

  public Author author;
  public GroupService groupService;

  public BlockButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    Injection.a.a(context, this);

    setClickable(true);
    setGravity(Gravity.CENTER);
    setBackgroundResource(R.drawable.forum_raised_btn_normal_white_check_purple_with_border_bg_compat);
    setTextColor(getResources().getColor(R.color.purple));
    // Starts checked, showing the blocked text, yet refreshState still hides the button because no
    // author is set yet.
    setCheckedInternal(true);
    refreshState();
  }

  /**
   * A no-op for every caller, CompoundButton's own code included; setCheckedInternal reaches the
   * superclass directly.
   */
  @Override public void setChecked(boolean checked) {
    // NOP, does not respect checked state
  }
  public static void applyChecked(BlockButton blockButton, boolean checked) {
    blockButton.setCheckedInternal(checked);
  }

  public static void updateCheckedAndRefresh(
      BlockButton blockButton, boolean checked) {
    applyChecked(blockButton, checked);
    GroupServiceProxy.evictCache();
  }

  private void setCheckedInternal(boolean checked) {
    super.setChecked(checked);
    setEnabled(true);

    refreshState();
  }

  public final void requestBlockChange(final boolean block) {

    // Throws IllegalStateException when no author has been set.
    Preconditions.checkState(author != null);

    Observable<JsonResponse> responseObservable;
    if (block) {
      responseObservable = groupService.blockUser(author.getId(), "");
    } else {
      responseObservable = groupService.unblockUser(author.getId(), "");
    }

    // Observed on the main thread so that both callbacks can update the view.
    subscriptions.add(responseObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new FlaggedResultAction(
              BlockButton.this, block, 0),
            new BlockButtonCallback(BlockButton.this, 1)));
  }

  public final void refreshState() {
    if (isChecked()) {
      setText(R.string.community_blocked);
    } else {
      setText(R.string.community_block);
    }

    // setAuthor does not call this, so after an author is set the button appears only once
    // refreshState runs again, as it does on every applyChecked.
    setVisibility(author == null ? GONE : VISIBLE);
  }

  /**
   * Returns false and sends nothing when no author is set. The superclass is never called, so a
   * tap neither toggles the button nor reaches a click listener set on it. An unchecked button
   * blocks at once, and a checked one asks for confirmation first.
   */
  @Override public final boolean performClick() {
    // resolve the account handler and check the user's account
    UserInfo userInfo = this.userInfo;
    accountMissingHandler.get();
    getContext();
    userInfo.ensureLoaded();
    if (author == null) {
      return false;
    }
    if (!isChecked()) {
      requestBlockChange(true);
    } else {
      Context context = getContext();
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder
          .setTitle(R.string.community_unblock_dialog_title)
          .setMessage(context.getString(R.string.community_unblock_dialog_content,
              author.getFirstName()))
          .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
            }
          })
          .setPositiveButton(R.string.normal_ok, new DialogInterface.OnClickListener() {
            // Only the positive button unblocks; cancel just closes the dialog.
            @Override public void onClick(DialogInterface dialog, int id) {
              requestBlockChange(false);
            }
          });
      builder.show();
    }

    return true;
  }

  public void setAuthor(Author author) {
    this.author = author;

    subscriptions.clear();
    // Requires a non-null author. When the author is the current user, the button is hidden and no
    // status lookup is made.
    if (author.getId() == Long.valueOf(userInfo.getId())) {
      setVisibility(GONE);
      return;
    }

    subscriptions.add(groupService.getBlockingStatus(author.getId())
        .map(SharedFunctions.booleanData)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BlockButtonCallback(this, 0), ErrorLogger.blockButtonError::call));
  }


}
