/*
 * Creates and caches a Layer client and registers itself as that client's connection,
 * authentication, change and sync listener. It also builds a Picasso instance that can load Layer
 * message parts. getLayerClient reuses the cached client while it is open and otherwise builds a
 * new one and connects it; authentication is then driven by the inherited
 * LayerAuthenticationProvider callbacks. Change events reach vendorChangeListener only while the
 * client is authenticated, and sync errors are logged and then passed to vendorSyncErrorListener.
 */
package com.weldetra.android.blurr.chat.client;

import android.content.Context;

import com.weldetra.android.blurr.chat.model.BlurrParticipantProvider;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.layer.atlas.util.picasso.requesthandlers.MessagePartRequestHandler;
import com.layer.sdk.LayerClient;
import com.layer.sdk.LayerClient.Options.HistoricSyncPolicy;
import com.layer.sdk.changes.LayerChangeEvent;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.listeners.LayerSyncListener;
import com.layer.sdk.listeners.LayerSyncListener.SyncType;
import com.squareup.picasso.Picasso;

import java.util.List;

import timber.log.Timber;

public class ChatClient extends LayerAuthenticationProvider
    implements LayerChangeEventListener, LayerSyncListener {

  private final Context context;
  private final BuildInfo buildInfo;
  public LayerClient layerClient;
  public Picasso picasso;
  public BlurrParticipantProvider participantProvider;
  public ChatClient$VendorChangeListener vendorChangeListener;
  public ChatClient$VendorSyncErrorListener vendorSyncErrorListener;
  public LocalDeletionManager localDeletionManager;

  public ChatClient(Context context, BuildInfo buildInfo, ChatService chatService,
      LocalDeletionManager localDeletionManager) {
    super(chatService);
    this.context = context;
    this.buildInfo = buildInfo;
    this.participantProvider = new BlurrParticipantProvider(context);
    this.localDeletionManager = localDeletionManager;
  }

  /**
   * Singleton access to a LayerClient.
   */
  public final LayerClient getLayerClient() {
    // A closed client is discarded and fully rebuilt, and picasso is rebuilt along with it.
    if (layerClient != null && !layerClient.isClosed()) {
      return layerClient;
    }
    layerClient = null;

    String LAYER_ID = "layer:///apps/production/YOUR_LAYER_APP_ID";

    LayerClient.Options options = new LayerClient.Options();
    options.googleCloudMessagingSenderId("YOUR_GCM_SENDER_ID");
    options.historicSyncPolicy(HistoricSyncPolicy.FROM_EARLIEST_UNREAD_MESSAGE);

    // Creates a LayerClient with the provided options
    layerClient =
        LayerClient.newInstance(context, LAYER_ID, options);

    // All listeners are registered before connect() at the end, so the first connection callback
    // already reaches onConnectionConnected.
    layerClient.registerConnectionListener(this);
    layerClient.registerAuthenticationListener(this);
    layerClient.registerEventListener(this);
    layerClient.registerSyncListener(this);

    Picasso.Builder pbuilder = new Picasso.Builder(context);
    // The handler is bound to this particular client, which is why picasso must be recreated
    // whenever the client is.
    MessagePartRequestHandler messagePartRequestHandler = new MessagePartRequestHandler(layerClient);
    pbuilder.addRequestHandler(messagePartRequestHandler);
    picasso = pbuilder.build();
    layerClient.connect();
    return layerClient;
  }

  /**
   * commit() writes synchronously. Returning this allows calls to be chained.
   */
  public final ChatClient setVendorToken(String currentVendorToken) {
    context.getSharedPreferences("chat_client_vendor_key", Context.MODE_PRIVATE)
        .edit()
        .putString("SHARED_PREF_CURRENT_VENDOR_TOKEN", currentVendorToken)
        .commit();
    return this;
  }

  @Override public void onChangeEvent(LayerChangeEvent e) {
    Timber.d("#layer onChangeEvent e:%s", e);
    // Events arrive only through the listener registered in getLayerClient, so layerClient is set
    // by then. Changes seen while unauthenticated are dropped.
    if (layerClient.isAuthenticated() && vendorChangeListener != null) {
      vendorChangeListener.onVendorChange();
    }
  }

  /**
   * The sync progress hooks are empty; onSyncError is the only sync callback that acts.
   */
  @Override public void onBeforeSync(LayerClient layerClient, SyncType syncType) {
  }

  @Override public void onSyncProgress(LayerClient layerClient, SyncType syncType, int i) {
  }

  @Override public void onAfterSync(LayerClient layerClient, SyncType syncType) {
  }

  @Override public void onSyncError(LayerClient layerClient, List<LayerException> list) {
    // Each exception is logged on its own, and then the whole list is forwarded once.
    for (LayerException e: list) {
      Timber.e(e, "Layer onSyncError");
    }
    if (vendorSyncErrorListener != null) {
      vendorSyncErrorListener.onVendorSyncError(list);
    }
  }
}
