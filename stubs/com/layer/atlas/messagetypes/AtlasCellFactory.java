// Stand-in for com.layer.atlas.messagetypes.AtlasCellFactory (the Layer Atlas UI kit, not served by any
// registry): renders the messages it accepts into cells, parsing each message's content once.
// The callers use shortened member names only, so those names are kept: a(Message) tells whether the
// factory takes a message, a(ViewGroup, boolean, LayoutInflater) makes a cell holder, a(provider,
// message) parses the content, a(holder, content, message, specs) binds it, a(int) hears scroll states.
package com.layer.atlas.messagetypes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.layer.atlas.provider.ParticipantProvider;
import com.layer.sdk.messaging.Message;

public abstract class AtlasCellFactory<Tholder extends AtlasCellFactory.CellHolder, Tcache> {
  /** cacheBytes: the budget for parsed content, measured by ParsedContent.sizeOf. */
  public AtlasCellFactory(int cacheBytes) {
  }

  public abstract boolean a(Message message);

  public abstract Tholder a(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater);

  public abstract Tcache a(ParticipantProvider participantProvider, Message message);

  public abstract void a(Tholder cellHolder, Tcache parsedContent, Message message, CellHolderSpecs specs);

  public void a(int newState) {
  }

  public static abstract class CellHolder {
  }

  public interface ParsedContent {
    int sizeOf();
  }

  /** The cell's maximum width (c) and height (d). */
  public static class CellHolderSpecs {
    public int c;
    public int d;
  }
}
