/*
 * Controls the welcome header row in the topic list. Its children are hidden at construction and
 * shown by the page's onResume unless the welcome flag is set. Either button hides them and stores
 * "newForumWelcomeHandled" as true, so the header stays hidden after that. The start button also
 * fetches the welcome topic id on an IO thread and opens that topic on the main thread.
 */
package com.weldetra.android.ui.community;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.WelcomeTopicIdResponse;
import com.weldetra.android.prime.community.ui.TopicDetail;


class WelcomeViewHolder {

  // Bound by WelcomeViewHolder$$ViewInjector
  TextView laterButton;
  View getStartButton;

  final HomeTopicsPage page;

  /**
   * container is assigned before ButterKnife.inject and hideChildren, because both read it.
   */
  WelcomeViewHolder(final HomeTopicsPage page, ViewGroup container) {
    this.page = page;
    this.container = container;
    ButterKnife.inject(this, container);
    hideChildren();

    laterButton.setPaintFlags(laterButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  void cancel() {
    hideChildren();
    page.prefs.putBoolean("newForumWelcomeHandled", true);
  }

  void getStart() {
    // Disabled so it cannot be tapped again while the request runs; nothing here enables it again.
    getStartButton.setEnabled(false);
    hideChildren();
    page.prefs.putBoolean("newForumWelcomeHandled", true);

    // get welcome topic id from server and display Topic Detail page.
    page.groupService.getWelcomeTopicId()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<WelcomeTopicIdResponse>() {
      @Override
      public void call(WelcomeTopicIdResponse welcomeTopicIdResponse) {
        // The response may arrive after the page has gone away; in that case it is dropped.
        if (!page.isVisible()) {
          return;
        }

        // Only rc 0 opens the topic; any other code is ignored without a message.
        if (welcomeTopicIdResponse.getRc() == 0) {
          // The toast is posted 2000 ms later on the container, while TopicDetail opens at once,
          // so the credit message appears after the topic screen is already shown.
          container.postDelayed(new Runnable() {
            @Override
            public void run() {
              page.showMessageRes(R.string.you_and_community_have_been_credited, Toast.LENGTH_LONG);
            }
          }, 2000);

          long topicId = welcomeTopicIdResponse.getTopicId();
          Topic topic = new Topic();
          // Only the id is set on the Topic handed to TopicDetail.
          topic.setId(topicId);
          Intent intent = TopicDetail.createIntent(page.context, topic);
          page.startActivity(intent);
        }

      }

    }, new Action1<Throwable>() {
      // Errors are swallowed; the flag is already stored, so the welcome header does not come back
      // for a retry.
      @Override
      public void call(Throwable throwable) {

      }
    });
  }

  /**
   * Only the children are hidden, not the container itself, so the header stays in the list with
   * nothing visible.
   */
  final void hideChildren() {
    for (int i = 0; i < container.getChildCount(); ++i) {
      container.getChildAt(i).setVisibility(View.GONE);
    }
  }

  final void show() {
    for (int i = 0; i < container.getChildCount(); ++i) {
      container.getChildAt(i).setVisibility(View.VISIBLE);
    }
  }

  ViewGroup container;
}
