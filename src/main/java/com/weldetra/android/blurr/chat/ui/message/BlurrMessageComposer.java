package com.weldetra.android.blurr.chat.ui.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.errors.MessageSendClickListener;
import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.prime.community.ui.widget.ImageSourceChooser;
import com.weldetra.android.trion.file.PhotoStore;

/**
 * The input bar under a chat room: a text field, a send button shown while there is text, and a
 * photo button that picks an image to upload. MessageActivity sets it up with {@link #init} and
 * uploads the picked photo through {@link #chatService}.
 */
public class BlurrMessageComposer extends LinearLayout {

  public static final int DEFAULT_FLAG = 0;

  /** Request code of the gallery permission; MessageActivity opens the gallery when it is granted. */
  public static final int GALLERY_PERMISSION_REQUEST = 23;

  public EditText messageInput;
  public View sendButton;
  public View photoButton;
  public View uploadProgress;

  /** The room id the messages are pushed to. */
  public String conversation;
  public PhotoStore photoStore;
  public ChatService chatService;
  public long targetUserId;

  public BlurrMessageComposer(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.blurr_message_composer, this, true);
    messageInput = findViewById(R.id.messageInput);
    sendButton = findViewById(R.id.sendButton);
    photoButton = findViewById(R.id.photoButton);
  }

  public void init(String roomId, PhotoStore photoStore, ChatService chatService, View uploadProgress) {
    this.conversation = roomId;
    this.photoStore = photoStore;
    this.chatService = chatService;
    this.uploadProgress = uploadProgress;
    sendButton.setVisibility(View.GONE);
    sendButton.setOnClickListener(new MessageSendClickListener(this));
    photoButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openGallery();
      }
    });
    // The send button shows only while there is text to send; sending clears the text and hides it.
    messageInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        sendButton.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
      }
    });
  }

  public void sendMessage() {
    new MessageSendClickListener(this).onClick(sendButton);
  }

  /**
   * Opens the image chooser, whose result (photo_uri, photo_src) goes to the hosting activity's
   * onActivityResult; without the storage permission it asks for it first.
   */
  public void openGallery() {
    Activity activity = (Activity) getContext();
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(activity,
          new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, GALLERY_PERMISSION_REQUEST);
      return;
    }
    activity.startActivityForResult(new Intent(activity, ImageSourceChooser.class),
        ImageSourceChooser.DEFAULT_CODE);
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    messageInput.setEnabled(enabled);
    sendButton.setEnabled(enabled);
    photoButton.setEnabled(enabled);
  }
}
