/*
 * A toggle button that shows whether the signed-in user follows an author and changes that on the
 * server. The constructor takes GroupService and UserInfo from the community component. The host
 * must call setHolder before setAuthor; setAuthor cancels older requests and sets the checked
 * state asynchronously from the user's followings. A click follows at once, or unfollows after a
 * confirmation dialog. Success updates the state, evicts the proxy cache and posts a
 * FollowStateChangeEvent.
 */
package com.weldetra.android.prime.community.ui.widget;

import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.di.CommunityComponent;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.user.UserInfo;
import com.google.common.base.Preconditions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FollowButton extends CompoundButton {

  /**
   * Holds the requests for the current author so that setAuthor can cancel them all when the
   * button is rebound.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  private Object holder; //either activity or fragment
  private Author author;
  private GroupService groupService;
  private UserInfo userInfo;

  public FollowButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    CommunityComponent component = CommunityComponentGetter.getComponent(context);

    groupService = component.getGroupService();
    userInfo = component.getUserInfo();

    setClickable(true);
    setGravity(Gravity.CENTER);
    setBackgroundResource(R.drawable.community_follow_people_bg);
    setTextColor(getResources().getColorStateList(R.color.community_follow_people_color));

    updateView();
  }

  /**
   * Does not call super, so the base toggle never runs and the state changes only after the server
   * call succeeds. Returns false while no author is set.
   */
  @Override public boolean performClick() {
    if (author == null) return false;

    boolean newState = !isChecked();

    if (newState) {
      followOrUnfollow(true);
    } else {
      Context context = getContext();
      AlertDialog.Builder sb = new AlertDialog.Builder(context);
      sb.setTitle(R.string.community_unfollow_dialog_title)
          .setMessage(context.getString(R.string.community_unfollow_dialog_content,
              author.getFirstName()))
          .setNegativeButton(R.string.common_cancel,
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  // cancel me
                }
              })
          .setPositiveButton(R.string.normal_ok,
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  followOrUnfollow(false);
                }
              });
      sb.show();
    }
    return true;
  }

  void followOrUnfollow(final boolean follow) {
    // Both must already be set, normally by setHolder and then setAuthor; otherwise this throws
    // IllegalStateException.
    Preconditions.checkState(holder != null);
    Preconditions.checkState(author != null);

    Observable<JsonResponse> obs;
    if (follow) {
      obs = groupService.followUser(author.getId(), "");
    } else {
      obs = groupService.unfollowUser(author.getId(), "");
    }

    // Ties the request to the holder's lifecycle before subscribing. The call runs on the io
    // scheduler, and the result is handled on the main thread, where the view may be changed.
    Observable<JsonResponse> observable = bindToHolder(obs);

    Subscription s = observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
          // Only a successful response switches the button. It also evicts GroupServiceProxy's
          // cache and posts a FollowStateChangeEvent on the Train.
          setCheckedInternal(follow);
          GroupServiceProxy.evictCache();
          FollowStateChangeEvent event = new FollowStateChangeEvent();
          Train.getInstance().post(event);
        }, throwable -> {
          // On failure the checked state is left as it was and a short toast is shown.
          Toast.makeText(getContext().getApplicationContext(), R.string.generic_error_message,
              Toast.LENGTH_SHORT).show();
        });

    subscriptions.add(s);
  }

  /**
   * Ignoring these calls, including the ones from the base class toggle, keeps the display tied to
   * server results; setCheckedInternal is the only caller of super.setChecked.
   */
  @Override public void setChecked(boolean checked) {
  /* do nothing, please use setCheckedInternal instead of me */
  }

  /**
   * @param holder should be an Activity or a Fragment
   */
  public void setHolder(Object holder) {
    Preconditions.checkState(holder instanceof Fragment || holder instanceof Activity);
    this.holder = holder;
  }

  /**
   * FollowButton is special, state is tight to the data model, so when you call this method, remote request is also triggered
   *
   * @param author Note expect you to explicitly setHolder() first
   */
  public void setAuthor(final Author author) {
    this.author = author;
    Preconditions.checkState(holder != null);

    // Cancels every pending lookup or follow request of the previous author, so a recycled row
    // cannot receive a stale result.
    subscriptions.clear();

    // The current user's own entry gets no button.
    if (author.getId() == Long.valueOf(userInfo.getUserId())) {
      setVisibility(View.GONE);
      return;
    }

    // async resolve check state
    final long userId = author.getId();
    // The checked state comes from scanning the followings list for this author's id. For example,
    // ids 7 and 12 with author 12 map to true.
    Observable<Boolean> observable =
        groupService.getFollowings(0)
            .map(response -> {
              for (Author item : response.getData()) {
                if (item.getId() == userId) {
                  return true;
                }
              }
              return false;
            });

    Observable<Boolean> o2 = bindToHolder(observable);

    Subscription s = o2.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(resp -> setCheckedInternal(resp), throwable -> { });

    subscriptions.add(s);
  }

  /**
   * Ends the request when the holder (a fragment or an activity of the app's base classes) stops,
   * so no result reaches a holder that is gone.
   */
  @SuppressWarnings("unchecked")
  private <T> Observable<T> bindToHolder(Observable<T> observable) {
    // Only holders of the app's base classes are bound; a plain Fragment or Activity gets the
    // observable back unchanged.
    if (holder instanceof BaseFragment) {
      return (Observable<T>) ((Observable.Transformer) ((BaseFragment) holder)
          .bindUntilEvent(FragmentLifeCycleEvent.STOP)).call(observable);
    } else if (holder instanceof BaseActivity) {
      return (Observable<T>) ((Observable.Transformer) ((BaseActivity) holder)
          .bindUntilEvent(ActivityLifeCycleEvent.STOP)).call(observable);
    }
    return observable;
  }

  /**
   * Set whether this button is currently checked and refresh its text and icon.
   */
  void setCheckedInternal(boolean checked) {
    super.setChecked(checked);
    setEnabled(true);
    updateView();
  }

  private void updateView() {
    if (isChecked()) {
      setText(R.string.community_following);
      setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    } else {
      setText(R.string.community_follow);
      setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_community_follow, 0, 0, 0);
    }
    // The button is shown only once an author is set, which is why the call from the constructor
    // leaves it hidden.
    setVisibility(author == null ? GONE : VISIBLE);
  }

  /** Posted on the Train after a follow or unfollow succeeds. */
  public static class FollowStateChangeEvent {
  }
}
