/*
 * Renders any message that has an image part as one image cell. The overrides named a run in turn:
 * the first matches on an "image/" MIME type, the second inflates the cell, the third keeps the
 * first image part's id, and the fourth loads that image with Picasso into a rounded view. Tapping
 * the image opens BlurrImagePopupActivity with the part's URI. Scroll-state changes pause and
 * resume every Picasso request carrying this class's tag.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldetra.android.prime.R;
import com.weldetra.android.trion.utils.ImageHelper;
import com.layer.atlas.messagetypes.AtlasCellFactory;
import com.layer.atlas.provider.ParticipantProvider;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

public class Blurr1PartImageCellFactory
    extends AtlasCellFactory<Blurr1PartImageCellFactory.CellHolder, Blurr1PartImageCellFactory.PartId>
    implements View.OnClickListener {

  /**
   * This is used as the Picasso tag, so pausing and resuming affect all requests with this tag,
   * whichever instance started them.
   */
  private static final String TAG = Blurr1PartImageCellFactory.class.getSimpleName();

  private static final int PLACEHOLDER_RES = R.drawable.blurr_msg_item_placeholder;

  /**
   * The activity is held weakly so the factory does not keep it alive; once it is collected,
   * clicks start nothing.
   */
  private final WeakReference<Activity> activityRef;
  private final LayerClient layerClient;
  private final Picasso picasso;
  private final ImageHelper.RoundTransformationWithRadius roundTransformation;

  public Blurr1PartImageCellFactory(Activity activity, LayerClient layerClient, Picasso picasso) {
    super(256 * 1024);
    activityRef = new WeakReference<>(activity);
    this.layerClient = layerClient;
    this.picasso = picasso;
    // The corner radius is read once here and then applied to every image this factory loads.
    int radius = (int)activity.getResources().getDimension(R.dimen.blurr_msg_radius);
    roundTransformation = new ImageHelper.RoundTransformationWithRadius(radius);
  }

  /**
   * This matches when any part's MIME type starts with "image/", for example "image/png". A
   * message with both text and an image also matches.
   */
  @Override public boolean a(Message message) {
    for (MessagePart part : message.getMessageParts()) {
      if (part.getMimeType().startsWith("image/")) {
        return true;
      }
    }

    return false;
  }

  /**
   * With attachToRoot set to true, inflate returns cellView itself, so the holder looks up its
   * views inside the container.
   */
  @Override public CellHolder a(ViewGroup cellView, boolean isMe,
      LayoutInflater layoutInflater) {
    View content = layoutInflater.inflate(R.layout.blurr_chat_msg_image_cell, cellView, true);
    return new CellHolder(content);
  }

  /**
   * This returns the id of the first image part only. It returns null when no part is an image.
   */
  @Override public PartId a(ParticipantProvider participantProvider, Message message) {
    for (MessagePart part : message.getMessageParts()) {
      if (part.getMimeType().startsWith("image/")) {
        return new PartId(part.getId());
      }
    }
    return null;
  }

  @Override public void a(final CellHolder cellHolder, PartId parsedContent, Message message,
      CellHolderSpecs cellHolderSpecs) {
    final PartId partId = parsedContent;
    // The PartId is stored as the view's tag so the shared onClick can tell which image was
    // tapped.
    cellHolder.imageView.setTag(partId);
    cellHolder.imageView.setOnClickListener(this);
    // The spinner is shown before the load, and both callbacks hide it, so a failed load does not
    // leave it running. The load is resized into the c by d box of the specs with centerInside and
    // onlyScaleDown, so large images shrink to fit and smaller ones keep their size.
    cellHolder.progressBar.show();

    // Load Image
    picasso.load(partId.partUri)
        .tag(TAG)
        .placeholder(PLACEHOLDER_RES)
        .centerInside()
        .resize(cellHolderSpecs.c, cellHolderSpecs.d)
        .onlyScaleDown()
        .transform(roundTransformation)
        .into(cellHolder.imageView, new Callback() {
          @Override public void onSuccess() {
            cellHolder.progressBar.hide();
          }

          @Override public void onError() {
            cellHolder.progressBar.hide();
          }
        });
  }

  public static class PartId implements AtlasCellFactory.ParsedContent {
    public final Uri partUri;

    public PartId(Uri partUri) {
      this.partUri = partUri;
    }

    /**
     * The size is the byte length of the URI string, not of the image data.
     */
    @Override public int sizeOf() {
      return partUri.toString().getBytes().length;
    }
  }

  /**
   * The static layer client is set on the popup activity before the activity reference is checked,
   * so it is set even when no activity is started.
   */
  @Override public void onClick(View v) {
    BlurrImagePopupActivity.setLayerClient(layerClient);
    Activity activity = activityRef.get();
    if (activity != null) {
      Intent intent = new Intent(activity, BlurrImagePopupActivity.class);
      // The tapped part's Uri goes under the extra "fullId".
      intent.putExtra("fullId", ((PartId) v.getTag()).partUri);
      // From Lollipop on, the tapped view is shared with the popup under the transition name
      // "image", so the popup must use that same name for the animation to match.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, v, "image");
        activity.startActivity(intent, options.toBundle());
      } else {
        activity.startActivity(intent);
      }
    }
  }

  /**
   * Loads are paused while the user drags and resumed when the list settles or stops. For example,
   * a fling moves from DRAGGING to SETTLING and resumes loading before the list is idle.
   */
  @Override public void a(int newState) {
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
      case RecyclerView.SCROLL_STATE_SETTLING:
        picasso.resumeTag(TAG);
        break;
      case RecyclerView.SCROLL_STATE_DRAGGING:
        picasso.pauseTag(TAG);
        break;
    }
  }

  public static class CellHolder extends AtlasCellFactory.CellHolder {
    ImageView imageView;

    ContentLoadingProgressBar progressBar;

    public CellHolder(View cellView) {
      imageView = (ImageView) cellView.findViewById(R.id.cell_image);
      progressBar = (ContentLoadingProgressBar) cellView.findViewById(R.id.cell_progress);
    }
  }
}
