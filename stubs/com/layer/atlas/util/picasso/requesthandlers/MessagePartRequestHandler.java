// Stand-in for com.layer.atlas.util.picasso.requesthandlers.MessagePartRequestHandler (the Layer Atlas UI kit, not
// served by any registry): lets Picasso load images from message parts. With no Layer service there are no
// message parts to load, so it handles no request.
package com.layer.atlas.util.picasso.requesthandlers;

import com.layer.sdk.LayerClient;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class MessagePartRequestHandler extends RequestHandler {
  private final LayerClient layerClient;

  public MessagePartRequestHandler(LayerClient layerClient) {
    this.layerClient = layerClient;
  }

  @Override
  public boolean canHandleRequest(Request data) {
    return false;
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    throw new IOException("No message part for " + request.uri);
  }
}
