/*
 * Shows whether the signed-in user follows an author and lets them follow or unfollow. setHolder
 * must come first: it gives the Fragment or Activity whose lifecycle each request is bound to.
 * setAuthor then cancels pending work and either hides the button on the user's own profile or
 * loads the followings list and checks it for the author. A tap follows at once but asks for
 * confirmation before unfollowing. Checked means following and changes only through the static
 * apply helpers, since setChecked does nothing; applyCheckedAndNotify also posts a
 * FollowStateChangeEvent.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.di.Injection;
import com.google.common.base.Preconditions;

import dagger.Lazy;


import app.community.buttoncallbacks.FollowButtonCallback;
import app.community.buttoncallbacks.FollowedUserCheck;
import app.community.buttoncallbacks.FlaggedResultAction;

import app.errors.ErrorLogger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FollowButton extends CompoundButton {

  /**
   * A Fragment or Activity, as setHolder enforces; requestFollowChange and setAuthor throw
   * IllegalStateException while it is null.
   */
  public Object holder;
  public Author author;
  public final CompositeSubscription subscriptions = new CompositeSubscription();

  public static final int defaultValue = 0;

  public Lazy<AccountMissingHandler> accountMissingHandler;
  public UserInfo userInfo;

  public GroupService groupService;

  public FollowButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    Injection.a.a(context, this);

    setClickable(true);
    setGravity(Gravity.CENTER);
    setBackgroundResource(
        R.drawable.forum_raised_btn_normal_white_check_purple_with_border_bg_compat);
    setTextColor(getResources().getColor(R.color.purple));

    refreshState();
  }

  /**
   * A no-op for every caller; setCheckedInternal reaches CompoundButton's setChecked directly.
   */
  @Override public void setChecked(boolean b) {
    // NOP, does not respect checked state
  }

  public static void applyChecked(FollowButton followButton, boolean b) {
    followButton.setCheckedInternal(b);
  }

  public static void applyCheckedAndNotify(FollowButton followButton, boolean b) {
    applyChecked(followButton, b);
    GroupServiceProxy.evictCache();
    Train.getInstance().post(new FollowStateChangeEvent());
  }

  private void setCheckedInternal(boolean b) {
    super.setChecked(b);
    setEnabled(true);

    refreshState();
  }

  public final void requestFollowChange(final boolean follow) {
    // Both checks throw IllegalStateException, so setHolder and setAuthor must have run before any
    // follow change is requested.
    Preconditions.checkState(holder != null);

    Preconditions.checkState(author != null);

    Observable<JsonResponse> responseObservable;
    if (follow) {
      responseObservable = groupService.followUser(author.getId(), "");
    } else {
      responseObservable = groupService.unfollowUser(author.getId(), "");
    }

    responseObservable = responseObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    // A Fragment holder must also be a BaseFragment, and any other holder a BaseActivity, because
    // the casts assume it. The holder's transformer for its STOP event is applied after the thread
    // switch. The raw Transformer cast drops the generic type, which is why the result is cast
    // back.
    if (holder instanceof Fragment) {
      BaseFragment baseFragment = (BaseFragment) holder;
      responseObservable = (Observable<JsonResponse>) ((Observable.Transformer) baseFragment
          .bindUntilEvent(FragmentLifeCycleEvent.STOP)).call(responseObservable);
    } else {
      BaseActivity baseActivity = (BaseActivity) holder;
      responseObservable = (Observable<JsonResponse>) ((Observable.Transformer) baseActivity
          .bindUntilEvent(ActivityLifeCycleEvent.STOP)).call(responseObservable);
    }

    // Subscribed only after the lifecycle transformer is applied, and stored so that setAuthor's
    // clear() can cancel it.
    subscriptions.add(responseObservable.subscribe(new FlaggedResultAction(
          FollowButton.this, follow, 1), new FollowButtonCallback(FollowButton.this, 0)));
  }

  public final void refreshState() {
    if (isChecked()) {
      // Zero resource ids remove the follow icon once the user follows; the unchecked state shows
      // the icon to the left of the text.
      setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      setText(R.string.community_following);
    } else {
      setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_community_follow, 0, 0, 0);
      setText(R.string.community_follow);
    }

    // setAuthor never calls this, so the button appears only after refreshState runs again, as it
    // does on each applyChecked.
    setVisibility(author == null ? GONE : VISIBLE);
  }

  /**
   * Returns false and sends nothing when there is no author. Because the superclass isn't called,
   * a tap neither toggles the state nor reaches a click listener.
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
      requestFollowChange(true);
    } else {
      Context context = getContext();
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder
          .setTitle(R.string.community_unfollow_dialog_title)
          .setMessage(context.getString(R.string.community_unfollow_dialog_content,
              author.getFirstName()))
          .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
          })
          .setPositiveButton(R.string.normal_ok, new DialogInterface.OnClickListener() {
            // Only the positive button unfollows; cancel closes the dialog with no change.
            public void onClick(DialogInterface dialog, int id) {
              requestFollowChange(false);
            }
          });
      builder.show();
    }

    return true;
  }

  public void setAuthor(Author author) {
    this.author = author;

    // Throws IllegalStateException if setHolder hasn't run, although the author has already been
    // stored by then.
    Preconditions.checkState(holder != null);

    subscriptions.clear();
    // Requires a non-null author. On the user's own profile the button is hidden and no lookup is
    // made.
    if (author.getId() == Long.valueOf(userInfo.getId())) {
      setVisibility(GONE);
      return;
    }

    // Loads the followings list with the argument 0L and maps it through FollowedUserCheck for
    // this author's id. The callback receives the mapped value on the main thread.
    Observable responseObservable = groupService
        .getFollowings(0L)
        .map(new FollowedUserCheck(author.getId()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    if (holder instanceof Fragment) {
      BaseFragment baseFragment = (BaseFragment) holder;
      responseObservable = (Observable) ((Observable.Transformer) baseFragment
          .bindUntilEvent(FragmentLifeCycleEvent.STOP)).call(responseObservable);
    } else {
      BaseActivity baseActivity = (BaseActivity) holder;
      responseObservable = (Observable) ((Observable.Transformer) baseActivity
          .bindUntilEvent(ActivityLifeCycleEvent.STOP)).call(responseObservable);
    }

    subscriptions.add(
        responseObservable.subscribe(new FollowButtonCallback(FollowButton.this, 1),
        ErrorLogger.followButtonError));


  }

  /**
   * Holds the fragment or activity whose lifecycle bounds the follow requests
   */
  public void setHolder(Object holder) {
    // Anything else, null included, throws IllegalStateException, so the instanceof branches
    // elsewhere only ever see these two kinds.
    Preconditions.checkState(holder instanceof Fragment || holder instanceof Activity);
    this.holder = holder;
  }

  /**
   * Status for following an author has been updated
   */
  public static class FollowStateChangeEvent {
  }

}
