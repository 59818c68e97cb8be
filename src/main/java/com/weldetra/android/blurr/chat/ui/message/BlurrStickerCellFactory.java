/*
 * Renders sticker messages in a fixed 210 by 120 dp StickerWrapperView. A message matches when it
 * has exactly two parts and both parts are plain text. The raw bytes of the part at index 1 become
 * the sticker's icon, which the bind step passes to loadSticker. The pixel size is worked out from
 * the first container the factory sees and then reused.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.blurr.chat.utils.BlurrStickerUtils;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.sticker.StickerWrapperView;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.layer.atlas.messagetypes.AtlasCellFactory;
import com.layer.atlas.provider.ParticipantProvider;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Message;

import java.lang.ref.WeakReference;

public class BlurrStickerCellFactory extends
    AtlasCellFactory<BlurrStickerCellFactory.CellHolder, StickerInfo> {

  private final WeakReference<Activity> activityRef;
  private final LayerClient layerClient;

  private static final int PLACEHOLDER_LAYOUT = R.layout.stick_place_holder;
  private int stickerWidth, stickerHeight;

  public BlurrStickerCellFactory(Activity activity, LayerClient layerClient) {
    super(1024 * 1024);
    activityRef = new WeakReference<>(activity);
    this.layerClient = layerClient;
  }

  @Override public boolean a(Message message) {
    // Any two-part message whose parts from getFirstPart and getSecondPart are both "text/plain"
    // matches; the text itself is not checked here.
    return message.getMessageParts().size() == 2 &&
        BlurrStickerUtils.getFirstPart(message).getMimeType().equals("text/plain") &&
        BlurrStickerUtils.getSecondPart(message).getMimeType().equals("text/plain");
  }

  @Override public CellHolder a(ViewGroup cellView, boolean isMe,
      LayoutInflater layoutInflater) {
    StickerWrapperView wrapperView = new StickerWrapperView(cellView.getContext());
    // The add handle is shown only on stickers sent by others.
    if (!isMe) {
      wrapperView.setHandleDrawable(R.drawable.ic_community_add);
    }
    // Zero means the size is not yet known. It is worked out once per factory and kept for every
    // later cell.
    if ((stickerWidth == 0) || (stickerHeight == 0)) {
      ResourceUtil resourceUtil = new ResourceUtil(cellView.getContext());
      stickerWidth = resourceUtil.dpToPx(210);
      stickerHeight = resourceUtil.dpToPx(120);
    }
    cellView.addView(wrapperView, new ViewGroup.LayoutParams(stickerWidth, stickerHeight));

    return new CellHolder(wrapperView);
  }

  @Override public StickerInfo a(ParticipantProvider participantProvider, Message message) {
    // The icon string is decoded from the second part's bytes with the platform default charset.
    String icon = new String(message.getMessageParts().get(1).getData());
    StickerInfo stickerInfo = new StickerInfo();
    stickerInfo.setIcon(icon);
    return stickerInfo;
  }

  @Override public void a(final CellHolder cellHolder, StickerInfo parsedContent,
      Message message, CellHolderSpecs cellHolderSpecs) {
    cellHolder.stickerView.loadSticker(parsedContent);
  }

  public static class CellHolder extends AtlasCellFactory.CellHolder {
    StickerWrapperView stickerView;

    public CellHolder(View cellView) {
      // The cast holds because the cell-creating a method passes the StickerWrapperView itself as
      // the cell view.
      stickerView = (StickerWrapperView) cellView;
    }
  }
}
