/*
 * Floating action menu that offers three ways to start a community topic: poll, photo and plain
 * post. setupFabs must be called after construction. It builds one button per slot from the hint
 * and icon tables and gives each button a click handler. That handler reports the matching topic
 * type to the single registered listener. The overlay and expand/collapse hooks of the parent menu
 * do nothing here.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.weldetra.android.prime.community.ui.TopicCreatorActivity.TOPIC_TYPE;
import com.weldetra.android.prime.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

public class CommunityTopicCreateFloatingActionsMenu extends AbsFloatingActionsMenu {

  // Entries at the same index describe the same button, where
  // hintIds[0]=fab showing polls, fabs[0], iconIds[0]
  private static final int[] hintIds = {
      R.string.community_create_poll_hint,
      R.string.community_create_photo_hint,
      R.string.community_create_post_hint,
      R.string.community_create_link_hint
  };

  /**
   * Same order as hintIds: poll, camera, edit.
   */
  private static final int[] iconIds = {
      R.drawable.ic_community_poll_purple,
      R.drawable.ic_community_camera_purple,
      R.drawable.ic_community_edit_purple
  };

  // Map each string hint to the number that selects the click action of its fab
  private static final Map<Integer, Integer> hintToTypeMap = new HashMap<>();
  static {
    // The codes 1, 2 and 3 are the case labels in setupFabs. A hint read there but missing from
    // this map would make get return null, and unboxing it in the switch would throw.
    hintToTypeMap.put(hintIds[0], 1);
    hintToTypeMap.put(hintIds[1], 2);
    hintToTypeMap.put(hintIds[2], 3);
  }

  private OnTopicCreateFabsClickListener onTopicCreateFabsClickListener;
  /**
   * Filled by setupFabs; entries stay null until that call. The array length bounds how many table
   * entries are read.
   */
  public FloatingActionButton[] fabs = new FloatingActionButton[3];
  private Context context;

  public CommunityTopicCreateFloatingActionsMenu(Context context, AttributeSet attrs, int style) {
    super(context, attrs, style);
    this.context = context;
    // Sets the parent's overlayView field to a plain ImageView with no image.
    overlayView = new ImageView(context);
  }

  public CommunityTopicCreateFloatingActionsMenu(Context context) {
    this(context, null);
  }

  public CommunityTopicCreateFloatingActionsMenu(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setupFabs() {
    for (int i = 0; i < fabs.length; i++) {
      fabs[i] = createFab(hintIds[i], iconIds[i]);

      // Example: i = 1 reads the photo hint, which maps to 2, so the second button reports
      // PHOTO_TOPIC.
      switch (hintToTypeMap.get(hintIds[i])) {
        case 1:
          fabs[i].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              notifyTopicTypeSelected(TOPIC_TYPE.POLL);
            }
          });
          break;
        case 2:
          fabs[i].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              notifyTopicTypeSelected(TOPIC_TYPE.PHOTO_TOPIC);
            }
          });
          break;
        case 3:
          fabs[i].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              notifyTopicTypeSelected(TOPIC_TYPE.TOPIC);
            }
          });
          break;
      }
    }
  }

  /**
   * This menu dims nothing behind it, so showing and hiding the overlay needs no more work here.
   */
  @Override
  public void onOverlayShown() {
  }

  @Override
  public void onOverlayHidden() {
  }

  @Override
  public void onMenuExpanded() {
  }

  @Override
  public void onMenuCollapsed() {
  }

  /**
   * Clicks made before a listener is set, or after it is cleared with null, are silently dropped.
   */
  private void notifyTopicTypeSelected(TOPIC_TYPE topicType) {
    if (onTopicCreateFabsClickListener != null) {
      onTopicCreateFabsClickListener.onTopicTypeSelected(topicType);
    }
  }

  /**
   * Only one listener is kept; a new call replaces the previous one.
   */
  public void setOnTopicCreateFabsClickListener(
      OnTopicCreateFabsClickListener onTopicCreateFabsClickListener) {
    this.onTopicCreateFabsClickListener = onTopicCreateFabsClickListener;
  }

}
