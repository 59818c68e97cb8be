/*
 * Loads the community rules from GroupService and shows them in two text views, toggling loading
 * and retry views around the request. Injection in onAttach must come first, because onCreateView
 * starts the load straight away and relies on groupService; the retry button reruns the same load,
 * and onDestroyView drops the pending subscription.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.TopicResponse;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.trion.utils.RXUtils;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The community rules: the server keeps them as a topic (forum/rule), shown here by its title and
 * content. A failed load shows the retry view.
 */
public class CommunityRulesFragment extends Fragment {

  /**
   * Set by CommunityRulesFragment_MembersInjector through AndroidSupportInjection in onAttach.
   */
  @Inject GroupService groupService;

  private TextView titleView;
  private TextView contentView;
  private View loadingView;
  private View retryView;
  private Subscription subscription;

  public static CommunityRulesFragment newInstance() {
    return new CommunityRulesFragment();
  }

  /**
   * Injects before super.onAttach, so groupService is present before any later lifecycle step such
   * as onCreateView can use it.
   */
  @Override public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.community_rules, container, false);
    titleView = (TextView) view.findViewById(R.id.rules_title);
    contentView = (TextView) view.findViewById(R.id.rules_content);
    loadingView = view.findViewById(R.id.loading_view);
    retryView = view.findViewById(R.id.retry_view);
    view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadRules();
      }
    });
    // The load starts as soon as the view exists; every view reference it touches has been looked
    // up just above.
    loadRules();
    return view;
  }

  /**
   * Resets the screen to its loading state on every call, so a retry after an error hides the
   * retry view again until the new result arrives.
   */
  final void loadRules() {
    loadingView.setVisibility(View.VISIBLE);
    retryView.setVisibility(View.GONE);
    // The subscription is kept so onDestroyView can cancel it; a retry stores the new one in its
    // place.
    subscription = groupService.getRuleTopic()
        .compose(RXUtils.<TopicResponse>applySchedulers())
        .subscribe(new Action1<TopicResponse>() {
          @Override public void call(TopicResponse response) {
            loadingView.setVisibility(View.GONE);
            Topic topic = response.getTopic();
            // A response without a topic counts as a failed load: the retry view appears and the
            // text views keep whatever they showed before.
            if (topic == null) {
              retryView.setVisibility(View.VISIBLE);
              return;
            }
            titleView.setText(topic.getTitle());
            // The topic content is parsed as HTML into the content view, and the movement method
            // set next lets that view handle its spans when touched.
            contentView.setText(HtmlUtil.parseContent(topic.getContent(), getActivity(), contentView));
            contentView.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            loadingView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
          }
        });
  }

  /**
   * Unsubscribing stops the callbacks from touching views that belong to a destroyed view
   * hierarchy.
   */
  @Override public void onDestroyView() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
    super.onDestroyView();
  }
}
