/*
 * Shows a list of topics with a welcome banner as the list's first header row and a topic-creation
 * floating menu laid over the list. onCreate injects dependencies and opens GroupPrefs.
 * onCreateView builds the banner and the menu. Each onResume reads the "newForumWelcomeHandled"
 * flag to decide whether the banner's children are shown. Either banner button hides the banner
 * and sets that flag. The get-started button also asks groupService for a welcome topic id and
 * opens that topic.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.adapter.TopicAdapter;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.WelcomeTopicIdResponse;
import com.weldetra.android.prime.community.ui.customizeview.CommunityTopicCreateFloatingActionsMenu;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.android.trion.utils.RXUtils;
import com.google.common.base.Preconditions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

import rx.functions.Action1;

public class FeedsTopicsFragment extends ListItemLoaderFragment<Topic> {

  /**
   * Built in onCreateView and read in onResume, so onResume depends on the view having been
   * created first.
   */
  private WelcomeViewHolder welcomeViewHolder;
  /**
   * Added to the fragment's root view and starts as GONE; this class never makes it visible.
   */
  private CommunityTopicCreateFloatingActionsMenu createTopicFabMenu;
  /** The forum home's action menu, set by the home that shows this page. */
  public CommunityHomeFloatingActionsMenu fabMenu;
  /**
   * Created in onCreate and holds the "newForumWelcomeHandled" flag, which onResume reads and both
   * banner buttons write.
   */
  GroupPrefs groupPrefs;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the prefs are built; the get-started click later uses the injected
    // groupService.
    CommunityComponentGetter.getComponent(this).inject(this);
    groupPrefs = new GroupPrefs(getActivity());
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The superclass builds the root view and listView; the cast requires the root to be a
    // ViewGroup, because the create-topic container is added to it below.
    ViewGroup superView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
    // add welcome banner
    ViewGroup welcomeContainer = (ViewGroup) inflater.inflate(R.layout.community_welcome_banner,
        listView, false);
    // The banner is inflated with listView as parent only for layout params, without attaching it,
    // because addHeaderView attaches it as the first row.
    listView.addHeaderView(welcomeContainer);
    welcomeViewHolder = new WelcomeViewHolder(this, welcomeContainer);

    View createTopicContainer = inflater.inflate(R.layout.community_create_topic_buttons,
        superView, false);
    createTopicFabMenu = (CommunityTopicCreateFloatingActionsMenu) createTopicContainer
        .findViewById(R.id.topic_create_fab_menu);
    // start hidden
    createTopicFabMenu.setVisibility(View.GONE);
    // Throws NullPointerException straight away if the superclass returned no root view.
    Preconditions.checkNotNull(superView).addView(createTopicContainer);

    return superView;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  // shows the welcome banner until the user has handled it
  @Override public final void onResume() {
    super.onResume();
    // The default of false means the banner shows until either button has stored true.
    boolean welcomeHandled = groupPrefs.getBoolean("newForumWelcomeHandled", false);
    if (welcomeHandled) {
      welcomeViewHolder.hideChildren();
    } else {
      welcomeViewHolder.show();
    }
  }

  /**
   * No-op: nothing extra is cleared when the list resets.
   */
  @Override protected final void onListReset() {}

  @Override protected final IdentifiableListAdapter<Topic> createAdapter() {
    return new TopicAdapter(activity, this, getPageInfo());
  }

  /**
   * Wraps the banner header. Its children start hidden, and it reaches back into the fragment for
   * prefs, the service, and starting activities.
   */
  class WelcomeViewHolder {
    final ImageView illustration;
    private final ImageView cancelButton;
    final View getStartButton;
    ViewGroup container;
    final FeedsTopicsFragment fragment;

    WelcomeViewHolder(final FeedsTopicsFragment fragment, final ViewGroup container) {
      this.fragment = fragment;
      this.container = container;

      cancelButton = ButterKnife.findById(container, R.id.cancel_button);
      getStartButton = ButterKnife.findById(container, R.id.get_start_button);
      // Both buttons store the handled flag, so later onResume calls keep the banner hidden.
      cancelButton.setOnClickListener(new OnSingleClickListener() {
        @Override public final void onSingleClick(View view) {
          hideChildren();
          fragment.groupPrefs.putBoolean("newForumWelcomeHandled", true);
        }
      });

      getStartButton.setOnClickListener(new OnSingleClickListener() {
        @Override public final void onSingleClick(View view) {
          // Disabled before the request so repeat taps cannot start a second one; nothing here
          // enables it again.
          getStartButton.setEnabled(false);
          hideChildren();
          fragment.groupPrefs.putBoolean("newForumWelcomeHandled", true);
          // The request is bound until the fragment's STOP event, so a late response is dropped.
          // Failures go to WebFailAction.
          fragment.groupService.getWelcomeTopicId()
              .compose(fragment.bindUntilEvent(FragmentLifeCycleEvent.STOP))
              .compose(RXUtils.applySchedulers())
              .subscribe(new Action1<WelcomeTopicIdResponse>() {
                @Override public void call(WelcomeTopicIdResponse welcomeTopicIdResponse) {
                  // Skips the response if the fragment is no longer attached, since it would need
                  // its activity.
                  if (!fragment.isAdded()) {
                    return;
                  }
                  // Only rc 0 counts as success. Any other rc leaves just the hidden banner and
                  // the stored flag.
                  if (welcomeTopicIdResponse.getRc() == 0) {
                    // The toast is posted on the banner container 2000 ms later, after the topic
                    // detail screen has been started below.
                    container.postDelayed(new Runnable() {
                      @Override public void run() {
                        fragment.showMessageRes(R.string.community_welcome_new, Toast.LENGTH_LONG);
                      }
                    }, 2000);

                    long newTopicId = welcomeTopicIdResponse.getTopicId();
                    // Only the id is set on the Topic that goes to
                    // TopicDetailActivity.createIntent.
                    Topic topic = new Topic();
                    topic.setId(newTopicId);
                    Intent intent = TopicDetailActivity.createIntent(fragment.activity, topic);
                    fragment.startActivity(intent);
                  }
                }
              }, new WebFailAction(fragment.activity, true));
        }
      });

      illustration = (ImageView) container.findViewById(R.id.welcome_illustration);

      // Hidden at construction; onResume then decides whether to show it.
      hideChildren();
    }

    /**
     * Hides every child view of the banner.
     */
    final void hideChildren() {
      for (int index = 0; index < container.getChildCount(); index++) {
        container.getChildAt(index).setVisibility(View.GONE);
      }
    }

    /**
     * Makes every child visible again and loads the illustration through Picasso, passing no
     * callback.
     */
    void show() {
      for (int index = 0; index < container.getChildCount(); index++) {
        container.getChildAt(index).setVisibility(View.VISIBLE);
      }

      RequestCreator creator = Picasso.with(illustration.getContext())
          .load(R.drawable.community_welcome_banner_illustration)
          .centerInside();
      // fit waits until the ImageView is measured and scales to its size, with centerInside
      // keeping the whole image visible.
      creator.fit();
      creator.into(illustration, null);
    }
  }
}
