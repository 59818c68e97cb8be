/*
 * Models a chat message as read from and written to the Firebase Realtime Database, and converts
 * it into a React Native map for the JavaScript side. On read, Firebase fills the public fields
 * through their @PropertyName keys. On write, push() stores a fresh record under the room's
 * messages node from the private serialize() map, not from field mapping. push() returns an Rx
 * Observable that writes nothing until subscribed, does the write on an io thread and reports on
 * the Android main thread. roomId must be set before subscribing, because ref() uses it as a path
 * segment.
 */
package com.weldetra.android.chat.data;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.chat.AuthenticationHandler;
import com.weldetra.android.chat.FirebasePaths;
import com.weldetra.android.prime.data.UnStripable;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.PropertyName;
import com.google.firebase.database.ServerValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stored records may carry keys this class has no field for; the annotation lets Firebase skip
 * them while mapping.
 */
@IgnoreExtraProperties
public class Message extends UnStripable implements Serializable {

  /**
   * isImage() and isText() compare these strings exactly, so a message typed "image/png" counts as
   * neither.
   */
  public static final String TYPE_IMAGE = "image/jpeg";
  public static final String TYPE_TEXT = "text/plain";
  public static final String SENDER_TYPE_USER = "user";

  private String entityId;
  private String roomId;
  private String body;
  @PropertyName("sender_id")
  public String userId;
  @PropertyName("sender_type")
  public String senderType;
  @PropertyName("mime_type")
  public String mimeType;
  public Image image;
  @PropertyName("time_created")
  public long timeCreated;
  @PropertyName("time_modified")
  public long timeModified;
  @PropertyName("text_preview")
  public String textPreview;

  public static class Image implements Serializable {
    @PropertyName("s3_path") public String s3Path;

    public Image() { /* Firebase */ }

    public Image(String s3Path) {
      this.s3Path = s3Path;
    }

    public String getS3Path() {
      return s3Path;
    }

    public void setS3Path(String s3Path) {
      this.s3Path = s3Path;
    }

    private Map<String, Object> serialize() {
      HashMap<String, Object> map = new HashMap<>();
      map.put("s3_path", s3Path);
      return map;
    }

    public ReadableMap toReadableMap() {
      WritableMap map = Arguments.createMap();
      map.putString("s3_path", s3Path);
      return map;
    }
  }

  /**
   * Used by Firebase when reading. A record without sender_type keeps the "user" default set here.
   */
  public Message() {
    this.senderType = SENDER_TYPE_USER;
  }

  public Message(String roomId, String body, String mimeType) {
    this.roomId = roomId;
    this.body = body;
    this.mimeType = mimeType;
    this.senderType = SENDER_TYPE_USER;
  }

  /**
   * The result has no body, so serialize() puts a null "body" entry next to the nested image map.
   */
  public static Message generateImage(String roomId, String s3Path) {
    Message message = new Message();
    message.mimeType = TYPE_IMAGE;
    message.roomId = roomId;
    message.image = new Image(s3Path);
    message.senderType = Message.SENDER_TYPE_USER;
    return message;
  }

  public String getBody() {
    return body;
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getSenderType() {
    return senderType;
  }

  /**
   * Returns "" rather than null when there is no image, so callers can test with isEmpty() without
   * a null check.
   */
  public String getImageS3Path() {
    if (image != null) return image.getS3Path();
    return "";
  }

  public String getTextPreview() {
    return textPreview;
  }

  public long getTimeCreated() {
    return timeCreated;
  }

  public long getTimeModified() {
    return timeModified;
  }

  public String getUserId() {
    return userId;
  }

  /**
   * False when userId is null. It also stays false when getCurrentUid() returns null, because
   * equals(null) is false.
   */
  public boolean isFromMe() {
    return userId != null && userId.equals(AuthenticationHandler.getCurrentUid());
  }

  public boolean isImage() {
    return TYPE_IMAGE.equals(mimeType);
  }

  public boolean isText() {
    return TYPE_TEXT.equals(mimeType);
  }

  /**
   * Each subscription performs its own write under a new push id, so subscribing twice stores two
   * messages. On success it emits one empty string and then completes; the emitted value carries
   * no data.
   */
  public Observable push() {
    return Observable.create(new Observable.OnSubscribe() {
      @Override
      public void call(final Object o) {
        // The OnSubscribe is raw, so the argument arrives as Object and is cast back to the
        // subscriber.
        final Subscriber subscriber = (Subscriber) o;
        DatabaseReference ref = ref();
        // the server timestamp is used as the priority of the new message
        ref.setValue(serialize(), ServerValue.TIMESTAMP, new DatabaseReference.CompletionListener() {

          @Override
          public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
            // A null error means the server accepted the write.
            if (databaseError == null) {
              subscriber.onNext("");
              subscriber.onCompleted();
            } else {
              // The DatabaseError is turned into an exception so it can travel through the Rx
              // error channel.
              subscriber.onError(databaseError.toException());
            }
          }
        });
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Times are sent as doubles because the bridge map has no long type; millisecond timestamps stay
   * exact below 2^53. The "image" key is added only when an image exists, while the other keys are
   * written even when their value is null.
   */
  public ReadableMap toReadableMap() {
    WritableMap map = Arguments.createMap();
    map.putString("messageId", entityId);
    map.putString("roomId", roomId);
    map.putString("senderId", userId);
    map.putString("senderType", senderType);
    map.putString("mimeType", mimeType);
    if (image != null) map.putMap("image", image.toReadableMap());
    map.putDouble("timeCreated", timeCreated);
    map.putDouble("timeModified", timeModified);
    map.putString("textPreview", textPreview);
    map.putString("body", body);
    return map;
  }

  @Override
  public String toString() {
    return "Message{" +
        "entityId='" + entityId + '\'' +
        ", roomId='" + roomId + '\'' +
        ", body='" + body + '\'' +
        ", userId='" + userId + '\'' +
        ", senderType='" + senderType + '\'' +
        ", mimeType='" + mimeType + '\'' +
        ", image=" + image +
        ", timeCreated=" + timeCreated +
        ", timeModified=" + timeModified +
        ", textPreview='" + textPreview + '\'' +
        '}';
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setSenderType(String senderType) {
    this.senderType = senderType;
  }

  public void setTextPreview(String textPreview) {
    this.textPreview = textPreview;
  }

  public void setTimeCreated(long timeCreated) {
    this.timeCreated = timeCreated;
  }

  public void setTimeModified(long timeModified) {
    this.timeModified = timeModified;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  // new child with a generated push id under messages/<roomId>
  private DatabaseReference ref() {
    return FirebasePaths.getBaseReference()
        .child("messages")
        .child(roomId)
        .push();
  }

  /**
   * sender_id comes from the signed-in user at write time, not from the userId field. Time fields,
   * text_preview and entityId are never written. entityId is the message's key; the server stores
   * no value for the others, so they read back as 0 or null.
   */
  private Map<String, Object> serialize() {
    HashMap<String, Object> data = new HashMap<>();
    data.put("body", body);
    data.put("sender_id", AuthenticationHandler.getCurrentUid());
    data.put("mime_type", mimeType);
    data.put("sender_type", senderType);
    // Text messages leave out the "image" key entirely instead of storing an empty map.
    if (image != null) {
      data.put("image", image.serialize());
    }
    return data;
  }
}
