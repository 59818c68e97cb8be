/*
 * Persists and serves chat participants keyed by account id, with an in-memory map backed by a
 * JSON array string in private shared preferences. Each public call first runs ensureLoaded, which
 * fills the map from preferences while the map is still empty. addParticipants merges new entries
 * and then rewrites the whole stored array through saveParticipants. The map object doubles as the
 * lock for every read and write of it.
 */
package com.weldetra.android.blurr.chat.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.layer.atlas.provider.Participant;
import com.layer.atlas.provider.ParticipantProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BlurrParticipantProvider implements ParticipantProvider {

  // to marshall/unmarshall participants saved in Shared Prefs.
  private static final String PARTICIPANT_PROVIDER_KEY = "participant_provider_key";
  private static final String KEY = "json";

  private Context context;
  /**
   * Keyed by each participant's id, so adding a participant whose id is already present replaces
   * the earlier entry.
   */
  private final Map<String, BlurrParticipant> participants = new HashMap<>();

  public BlurrParticipantProvider(Context context) {
    this.context = context;
  }

  @Override
  public final Participant getParticipant(String accountId) {
    // Loads lazily, so a lookup before any add still sees participants saved in an earlier
    // session; an id that is absent returns null.
    ensureLoaded();
    synchronized (participants) {
      return participants.get(accountId);
    }
  }

  public final BlurrParticipantProvider addParticipants(List<BlurrParticipant> participantslist) {
    // Loading before merging matters: without it the stored list would be overwritten by only the
    // new participants on the first save.
    ensureLoaded();
    synchronized (participants) {
      for (BlurrParticipant p : participantslist) {
        participants.put(p.getId(), p);
      }
    }
    saveParticipants();
    return this;
  }

  private boolean ensureLoaded() {
    synchronized (participants) {
      // A non-empty map counts as loaded, so while the map stays empty every call re-reads
      // preferences; that is cheap when nothing was stored.
      if (participants.size() > 0) return true;

      // load participants from shared preferences
      String str = context.getSharedPreferences(PARTICIPANT_PROVIDER_KEY, Context.MODE_PRIVATE)
          .getString(KEY, null);
      // Nothing stored yet, for example on first run, leaves the map empty and reports false.
      if (str == null) return false;

      // marshall string array to participant array
      try {
        // The whole array is parsed before any put, so a malformed element throws and leaves the
        // map untouched rather than half filled.
        List<BlurrParticipant> parts = parseParticipants(new JSONArray(str));
        for (BlurrParticipant p : parts) {
          participants.put(p.getId(), p);
        }
      } catch (JSONException e) {
        Timber.e(e.getMessage());
        return false;
      }
      return true;
    }
  }

  private boolean saveParticipants() {
    synchronized (participants) {
      try {
        // Every save writes the complete map under one key, not a diff; commit writes
        // synchronously on the calling thread.
        SharedPreferences.Editor prefEditor = context.getSharedPreferences(PARTICIPANT_PROVIDER_KEY, Context.MODE_PRIVATE).edit();
        Collection<BlurrParticipant> values = participants.values();

        // unmarshall to json array
        JSONArray jsonA = new JSONArray();
        for (BlurrParticipant part : values) {
          JSONObject jsonOb = new JSONObject();
          // org.json's put drops a key whose value is null, so a null name, avatar or bio is not
          // stored and reads back as an empty string.
          jsonOb.put("id", part.getId());
          jsonOb.put("name", part.getName());
          jsonOb.put("avatarUrl", part.getAvatarUrl());
          jsonOb.put("glowId", part.getGlowId());
          jsonOb.put("bio", part.getBio());
          jsonA.put(jsonOb);
        }
        prefEditor.putString(KEY, jsonA.toString()).commit();
      } catch (JSONException e) {
        Timber.e(e.getMessage());
        return false;
      }
      return true;
    }
  }

  private static List<BlurrParticipant> parseParticipants(JSONArray jsonA) throws JSONException {
    List<BlurrParticipant> result = new ArrayList<>(jsonA.length());
    for (int i = 0; i < jsonA.length(); i++) {
      JSONObject jsonOb = jsonA.getJSONObject(i);

      // optString yields an empty string and optLong yields 0 for a missing field, so an
      // incomplete stored entry still becomes a participant.
      BlurrParticipant p = new BlurrParticipant()
          .setId(jsonOb.optString("id"))
          .setName(jsonOb.optString("name"))
          .setAvatarUrl(jsonOb.optString("avatarUrl"))
          .setGlowId(jsonOb.optLong("glowId"))
          .setBio(jsonOb.optString("bio"));
      result.add(p);
    }
    return result;
  }
}
