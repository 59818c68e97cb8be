/*
 * Shows the community topic list with two additions: a welcome banner as the list header and an
 * overlay row of create-topic buttons. Whether the banner shows depends on the GroupPrefs flag
 * "newForumWelcomeHandled". onResume reads the flag each time, and either banner button sets it.
 * The start button fetches the welcome topic id on an IO thread, opens that topic on the main
 * thread, and shows a toast later. Each create button starts an activity with request code 703,
 * and an OK result for that code empties the adapter. groupPrefs is created in onCreate and
 * welcomeViewHolder in onCreateView, so onResume and the banner clicks rely on both having run
 * first.
 */
package com.weldetra.android.prime.community.ui;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.TopicAdapter;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.WelcomeTopicIdResponse;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

import java.util.ArrayList;

import javax.inject.Inject;


public class HomeTopicsPage extends ListItemLoaderFragment<Topic> {

  /**
   * Created in onCreateView; onResume dereferences it without a null check.
   */
  private WelcomeViewHolder welcomeViewHolder;

  /**
   * Holds the banner views and wires their clicks. The page reference is needed to reach
   * groupPrefs, groupService and the fragment's activity.
   */
  final class WelcomeViewHolder {
    private final HomeTopicsPage page;
    ViewGroup container;
    private final ImageView cancelButton;
    final View startButton;

    WelcomeViewHolder(final HomeTopicsPage page, final ViewGroup container) {
      this.page = page;
      this.container = container;
      cancelButton = (ImageView) ButterKnife.findById(container, R.id.cancel_button);
      startButton = ButterKnife.findById(container, R.id.get_start_button);

      // Dismissing hides the banner and records the flag, so later onResume calls keep it hidden.
      cancelButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          hideChildren();
          page.groupPrefs.putBoolean("newForumWelcomeHandled", true);
        }
      });

      startButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          // Disabled before the request goes out, so further taps on this button do nothing.
          startButton.setEnabled(false);
          hideChildren();
          page.groupPrefs.putBoolean("newForumWelcomeHandled", true);
          // The request runs on the IO scheduler and delivers on the main thread, because the
          // handler posts to a view and starts an activity.
          page.groupService.getWelcomeTopicId()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<WelcomeTopicIdResponse>() {
            @Override
            public void call(WelcomeTopicIdResponse welcomeTopicIdResponse) {
              // The response is dropped unless the fragment is still visible and rc is 0.
              if (page.isVisible() && welcomeTopicIdResponse.getRc() == 0) {
                 // The toast is posted 2000 ms later through the banner view, so it appears after
                 // the topic screen has started opening.
                 container.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    int welcomeMessageId = R.string.community_welcome_new;
                    page.showMessageRes(welcomeMessageId, Toast.LENGTH_LONG);
                  }
                 }, 2000);
               long welcomeTopicId = welcomeTopicIdResponse.getTopicId();
                // Only the id is set on this Topic before it is passed to
                // TopicDetail.createIntent.
                Topic welcomeTopic = new Topic();
                welcomeTopic.setId(welcomeTopicId);
                Intent intent = TopicDetail.createIntent(page.activity, welcomeTopic);
                page.startActivity(intent);
              }
            }

          }, new Action1<Throwable>() {
            // Supplying an error action stops RxJava 1 from raising
            // OnErrorNotImplementedException. A failed request only leaves the banner hidden.
            @Override public void call(Throwable retrofitError) {}
          });
        }
      });

      // The banner starts hidden; onResume decides whether to show it.
      hideChildren();
    }

    /**
     * Only the children are hidden; the container stays in the list as a header.
     */
    void hideChildren() {
      for (int i = 0; i < container.getChildCount(); i++) {
        container.getChildAt(i).setVisibility(View.GONE);
      }
    }
  }

  @Inject Train train;
  @Inject CommunityLog communityLog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here, before any view or onResume code reads it.
    groupPrefs = new GroupPrefs(getActivity());
  }

  @Override
  protected final IdentifiableListAdapter<Topic> createAdapter() {
    return new TopicAdapter(activity, getPageInfo(), communityLog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup layout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

    // Passing listView as the parent while not attaching it gives the banner list-appropriate
    // layout params. addHeaderView then places it above all topic rows.
    ViewGroup welcome = (ViewGroup) inflater.inflate(R.layout.community_welcome_banner, listView, false);
    listView.addHeaderView(welcome);
    welcomeViewHolder = new WelcomeViewHolder(this, welcome);

    // The buttons are added to the fragment's root layout, not to the list, so they sit over the
    // list instead of scrolling with it.
    createTopicButtons = inflater.inflate(R.layout.community_create_topic_buttons, layout, false);
    layout.addView(createTopicButtons);
    // Semi-transparent version of the community color.
    int translucentBlue = Color.argb(230, Color.red(CommunityHome.themeColor),
        Color.green(CommunityHome.themeColor), Color.blue(CommunityHome.themeColor));
    createTopicButtons.setBackgroundColor(translucentBlue);

    return layout;
  }

  /**
   * Package-private so WelcomeViewHolder can reach it through its page field.
   */
  GroupPrefs groupPrefs;

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // All four buttons log an event and use request code 703, so onActivityResult treats every
    // creation flow the same way.
    ButterKnife.findById(createTopicButtons, R.id.create_poll_btn).setOnClickListener(
        new OnSingleClickListener() {
          @Override
          public void onSingleClick(View v) {
            communityLog.logScroll();
            startActivityForResult(
                TopicCreatorActivity.createIntent(getActivity(), null, TopicCreatorActivity.TOPIC_TYPE.POLL), 703);
          }
        });
    ButterKnife.findById(createTopicButtons, R.id.create_topic_btn).setOnClickListener(
        new OnSingleClickListener() {
          @Override
          public void onSingleClick(View v) {
            communityLog.logRefresh();
            startActivityForResult(
                TopicCreatorActivity.createIntent(getActivity(), null, TopicCreatorActivity.TOPIC_TYPE.TOPIC), 703);
          }
        });

    ButterKnife.findById(createTopicButtons, R.id.create_photo_btn).setOnClickListener(
        new OnSingleClickListener() {
          @Override
          public void onSingleClick(View v) {
            communityLog.logFilter();
            startActivityForResult(PhotoTopicImageSourceChooser.createIntent(activity, null), 703);
          }
        });

    ButterKnife.findById(createTopicButtons, R.id.create_url_btn).setOnClickListener(
        new OnSingleClickListener() {
          @Override
          public void onSingleClick(View v) {
            communityLog.logSort();
            startActivityForResult(
                TopicCreatorActivity.createIntent(getActivity(), null, TopicCreatorActivity.TOPIC_TYPE.URL), 703);
          }
        });
  }

  @Override public void onResume() {
    super.onResume();
    // false is the default, so the banner shows until one of its buttons has been tapped.
    boolean welcomeHandled = groupPrefs.getBoolean("newForumWelcomeHandled", false);
    if (welcomeHandled) {
      welcomeViewHolder.hideChildren();
    } else {
      // Undoes hideChildren by making every child of the banner visible again.
      WelcomeViewHolder holder = welcomeViewHolder;
      for (int i = 0; i < holder.container.getChildCount(); i++) {
        holder.container.getChildAt(i).setVisibility(View.VISIBLE);
      }
    }
  }

  @Override protected final void onPullStateChanged(boolean pullToRefresh) {
    super.onPullStateChanged(pullToRefresh);
    // Cancelling first means the new animation starts from the current position instead of
    // queueing behind a running one.
    createTopicButtons.animate().cancel();
    // Slide the create buttons out of view while active, back in otherwise.
    createTopicButtons.animate().setDuration(100)
        .translationY(pullToRefresh ? createTopicButtons.getHeight() : 0);
  }

  private View createTopicButtons;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 703:
        // After an OK result from any create flow, the adapter's items are replaced with an empty
        // list. Other result codes leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
          adapter.replaceItems(new ArrayList<Topic>());
        }
        break;
    }
  }
}
