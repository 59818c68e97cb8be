/*
 * Records chat requests the user deleted locally, maps each request id to the deletion mark it
 * had, and hides those items from request and conversation lists. Marks live in an in-memory map
 * that is loaded lazily from shared preferences. They are stored as one JSON object under a key
 * that includes the current user id, and every new mark writes the whole map back. An item stays
 * hidden only while its current deletion mark equals the stored one. All map access synchronizes
 * on deletionMarks.
 */
package com.weldetra.android.blurr.chat.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldetra.android.blurr.chat.model.ChatRequest;
import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem;
import com.weldetra.android.prime.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LocalDeletionManager {

  private final HashMap<Long, String> deletionMarks = new HashMap<>();
  private final Provider<UserInfo> userInfoProvider;
  private Context context;

  public LocalDeletionManager(Context context, Provider<UserInfo> userInfoProvider) {
    this.context = context;
    this.userInfoProvider = userInfoProvider;
  }

  /**
   * Example: with {42:"a"} stored, request 42 with mark "a" is hidden, request 42 with mark "b" is
   * shown, and request 7 is shown.
   */
  private boolean isMarkedDeleted(long id, String deletionMark) {
    loadDeletions();
    synchronized (deletionMarks) {
      return deletionMarks.containsKey(id) && deletionMarks.get(id).equals(deletionMark);
    }
  }

  public final void markDeleted(long id, String deletionMark) {
    // Loading first means the following save merges with the persisted marks instead of
    // overwriting them with only the new one.
    loadDeletions();
    synchronized (deletionMarks) {
      deletionMarks.put(id, deletionMark);
    }
    saveDeletions();
  }

  /**
   * Returns a new list in the original order and leaves the input untouched; an empty input gives
   * an empty result.
   */
  public final List<ChatRequest> filterDeletedRequests(List<ChatRequest> chatRequests) {
    final List<ChatRequest> filteredRequests = new ArrayList<>();
    for (ChatRequest request : chatRequests) {
      if (!isMarkedDeleted(request.getId(), request.getDeletionMark())) {
        filteredRequests.add(request);
      }
    }
    return filteredRequests;
  }

  public final List<BlurrUiConversationItem> filterDeletedConversations(
      List<BlurrUiConversationItem> conversations) {
    final List<BlurrUiConversationItem> filteredConversations = new ArrayList<>();
    for (BlurrUiConversationItem conversation : conversations) {
      if (!isMarkedDeleted(conversation.request.getId(), conversation.request.getDeletionMark())) {
        filteredConversations.add(conversation);
      }
    }
    return filteredConversations;
  }

  /**
   * Including the user id keeps each user's marks under a separate key in the same preferences
   * file; the provider is queried on every call.
   */
  private String getPreferenceKey() {
    final UserInfo userInfo  = userInfoProvider.get();
    return "pref_string_key_v0.1_" + userInfo.getUserId();
  }

  private boolean loadDeletions() {
    synchronized (deletionMarks) {
      // A non-empty map counts as loaded, so once it holds marks the preferences are not read
      // again; while it is empty, every call reads them. The method returns false only when
      // nothing is stored.
      if (deletionMarks.size() > 0) return true;
      SharedPreferences localDeletedConvPrefs = context.getSharedPreferences("local_deleted_conv_key", Context.MODE_PRIVATE);
      String blob = localDeletedConvPrefs.getString(getPreferenceKey(), null);
      if (blob == null) return false;
      try {
        JSONObject j = new JSONObject(blob);
        Iterator<String> iterator = j.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          // Keys were written by saveDeletions from Long ids, so they parse back to the same ids.
          Long oid = Long.valueOf(key);
          deletionMarks.put(oid, j.getString(key));
        }
        Timber.d("zx debug loaded %s", deletionMarks);
      } catch (JSONException e) {
        // On malformed JSON, marks parsed before the error stay in the map and the method still
        // returns true.
        Timber.e("#json load " + e.getMessage());
      }
      return true;
    }

  }

  private boolean saveDeletions() {
    synchronized (deletionMarks) {
      try {
        JSONObject j = new JSONObject();
        // The whole map is rewritten each time, for example {42:"a", 7:"c"} becomes
        // {"42":"a","7":"c"}.
        for (Long key : deletionMarks.keySet()) {
          String skey = String.valueOf(key);
          j.put(skey, deletionMarks.get(key));

        }
        Timber.d("zx debug to save %s", j);
        SharedPreferences localDeletedConvPrefs = context.getSharedPreferences("local_deleted_conv_key", Context.MODE_PRIVATE);
        // commit() writes synchronously while the lock is held.
        localDeletedConvPrefs.edit().putString(getPreferenceKey(), j.toString()).commit();

      } catch (JSONException e) {
        Timber.e("#json save " + e.getMessage());
        return false;
      }

      return true;
    }
  }
}
