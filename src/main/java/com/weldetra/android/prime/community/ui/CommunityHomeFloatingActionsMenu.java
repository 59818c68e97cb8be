package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.weldetra.android.prime.community.ui.TopicCreatorActivity.TOPIC_TYPE;
import com.weldetra.android.prime.community.ui.customizeview.AbsFloatingActionsMenu;
import com.weldetra.android.prime.community.ui.customizeview.OnTopicCreateFabsClickListener;
import com.weldetra.android.prime.fab.FloatingActionButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The community home's floating menu: one fab per topic type plus a create-group fab. The home sets
 * the page type: on a topics page (1) the topic fabs show; the create-group fab shows on every page.
 * While expanded it dims the home's content behind it.
 */
public class CommunityHomeFloatingActionsMenu extends AbsFloatingActionsMenu {

  public interface OnGroupCreateFabClickListener {
    void onGroupCreateFabClick();
  }

  /** Every menu made, so that a page switch can collapse them all at once. */
  private static final List<WeakReference<CommunityHomeFloatingActionsMenu>> menus = new ArrayList<>();

  // Entries at the same index describe the same topic fab.
  private static final int[] hintIds = {
      R.string.community_create_poll_hint,
      R.string.community_create_photo_hint,
      R.string.community_create_post_hint
  };

  private static final int[] iconIds = {
      R.drawable.ic_community_poll_purple,
      R.drawable.ic_community_camera_purple,
      R.drawable.ic_community_edit_purple
  };

  private static final TOPIC_TYPE[] topicTypes = {
      TOPIC_TYPE.POLL, TOPIC_TYPE.PHOTO_TOPIC, TOPIC_TYPE.TOPIC
  };

  private final FloatingActionButton[] topicFabs = new FloatingActionButton[hintIds.length];
  private final FloatingActionButton groupFab;
  private OnGroupCreateFabClickListener onGroupCreateFabClickListener;
  private OnTopicCreateFabsClickListener onTopicCreateFabsClickListener;
  private int pageType = 1;

  public CommunityHomeFloatingActionsMenu(Context context) {
    this(context, null);
  }

  public CommunityHomeFloatingActionsMenu(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommunityHomeFloatingActionsMenu(Context context, AttributeSet attrs, int style) {
    super(context, attrs, style);
    overlayView = new ImageView(context);
    overlayColor = 0xb3ffffff;
    for (int i = 0; i < topicFabs.length; i++) {
      final TOPIC_TYPE topicType = topicTypes[i];
      topicFabs[i] = createFab(hintIds[i], iconIds[i]);
      topicFabs[i].setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          collapse();
          if (onTopicCreateFabsClickListener != null) {
            onTopicCreateFabsClickListener.onTopicTypeSelected(topicType);
          }
        }
      });
    }
    groupFab = createFab(R.string.community_create_group_hint, R.drawable.ic_community_group_purple);
    groupFab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        collapse();
        if (onGroupCreateFabClickListener != null) {
          onGroupCreateFabClickListener.onGroupCreateFabClick();
        }
      }
    });
    menus.add(new WeakReference<>(this));
  }

  /** Collapses every community home menu still alive. */
  public static void collapseAll() {
    Iterator<WeakReference<CommunityHomeFloatingActionsMenu>> iterator = menus.iterator();
    while (iterator.hasNext()) {
      CommunityHomeFloatingActionsMenu menu = iterator.next().get();
      if (menu == null) {
        iterator.remove();
      } else {
        menu.collapse();
      }
    }
  }

  /**
   * Page types as the home counts them: 0 discover, 1 topics, 2 rules, 3 disclaimer. The topic
   * fabs are offered only on a topics page.
   */
  public void setPageType(int pageType) {
    this.pageType = pageType;
    updateTopicFabs();
  }

  private void updateTopicFabs() {
    for (FloatingActionButton fab : topicFabs) {
      fab.setVisibility(expanded && pageType == 1 ? VISIBLE : GONE);
    }
  }

  public void setOnGroupCreateFabClickListener(OnGroupCreateFabClickListener listener) {
    this.onGroupCreateFabClickListener = listener;
  }

  public void setOnTopicCreateFabsClickListener(OnTopicCreateFabsClickListener listener) {
    this.onTopicCreateFabsClickListener = listener;
  }

  @Override public void onMenuExpanded() {
    updateTopicFabs();
    showOverlay();
  }

  @Override public void onMenuCollapsed() {
    dismissOverlay();
  }

  @Override public void onOverlayShown() {
  }

  @Override public void onOverlayHidden() {
  }
}
