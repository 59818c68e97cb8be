/*
 * Shows the community home topic list with a welcome header and a bar of create buttons floating
 * over it, built on the inherited list loader. onCreate loads prefs, onCreateView attaches the
 * header and the bar, and onViewCreated wires the bar's buttons. onResume shows or hides the
 * header depending on the "newForumWelcomeHandled" flag, which WelcomeViewHolder sets. Pull-state
 * changes slide the bar out of view, and createAdapter supplies the topic adapter.
 */
package com.weldetra.android.ui.community;

import com.weldetra.android.prime.community.ui.TopicCreatorActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.TopicAdapter;
import com.weldetra.android.prime.community.UserDetailOpener;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooser;

import javax.inject.Inject;

public class HomeTopicsPage extends ListItemLoaderFragment<Topic> {

  private View bottomBar;
  /**
   * Package-visible because WelcomeViewHolder writes the welcome flag through it; it is set in
   * onCreate, which runs before onResume reads it.
   */
  AppPrefs prefs;
  private WelcomeViewHolder welcomeHolder;

  @Inject
  UserDetailOpener userDetailOpener;

  @Inject
  CommunityLog communityLog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefs = AppPrefs.getInstance(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

    // The header is inflated with listView as its parent for layout params but not attached;
    // addHeaderView attaches it as the list's first row.
    ViewGroup header = (ViewGroup) inflater.inflate(R.layout.welcome_header, listView, false);
    listView.addHeaderView(header);
    // The holder hides the header's children right away, and onResume then decides whether to show
    // them.
    welcomeHolder = new WelcomeViewHolder(this, header);

    bottomBar = inflater.inflate(R.layout.view_topic_creation_bar, view, false);
    // The bar is added as the last child of the root, so it draws above the list.
    view.addView(bottomBar);

    int color = CommunityHome.TOPIC_TAB_COLOR;
    // Keeps the tab colour's RGB but sets alpha to 230 of 255, about 90% opaque, so the list shows
    // faintly through the bar.
    color = Color.argb(230, Color.red(color), Color.green(color), Color.blue(color));
    bottomBar.setBackgroundColor(color);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Topic and poll creation both start TopicCreatorActivity for a result with the same request
    // code and differ only in TOPIC_TYPE; photo creation below starts PhotoTopicImageSourceChooser
    // without a result.
    ButterKnife.findById(bottomBar, R.id.vBtnForumBarTopic).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logging.log(context, "android button clicked - create topic in community home");
        startActivityForResult(
            TopicCreatorActivity.createIntent(getActivity(), null, TopicCreatorActivity.TOPIC_TYPE.TOPIC),
            703);
      }
    });

    ButterKnife.findById(bottomBar, R.id.vBtnForumBarPoll).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Logging.log(context, "android button clicked - create poll in community home");
        startActivityForResult(TopicCreatorActivity.createIntent(getActivity(), null, TopicCreatorActivity.TOPIC_TYPE.POLL),
            703);
      }
    });

    ButterKnife.findById(bottomBar, R.id.vBtnForumBarPhoto).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Logging.log(context, "android button clicked - create photo topic in community home");
            startActivity(new Intent(getActivity(), PhotoTopicImageSourceChooser.class));
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The default is false, so the welcome header shows on every resume until cancel or getStart
    // stores true.
    if (prefs.getBoolean("newForumWelcomeHandled", false)) {
      welcomeHolder.hideChildren();
    } else {
      welcomeHolder.show();
    }
  }

  @Override
  protected final void onPullStateChanged(boolean slideDown) {
    super.onPullStateChanged(slideDown);

    // The running animation is cancelled first, so quick pull changes do not queue several slides.
    bottomBar.animate().cancel();
    // When slideDown is true the bar moves down by its own height, just off the bottom edge; when
    // false it returns to 0, its laid-out position.
    float edgeY = slideDown ? bottomBar.getHeight() : 0;
    bottomBar.animate().setDuration(100).translationY(edgeY);
  }

  @Override
  protected final IdentifiableListAdapter<Topic> createAdapter() {
    // The adapter is given the injected communityLog and the inherited page info.
    return new TopicAdapter(context, getPageInfo(), communityLog);
  }

  @Inject Train train;
}
