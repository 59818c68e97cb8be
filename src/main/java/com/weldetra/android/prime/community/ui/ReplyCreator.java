/*
 * Screen for writing a reply to a topic, with optional images. Each text change recomputes the
 * remaining character count and enables or disables the submit button. Images come from a system
 * chooser and go into the gallery. Submitting turns the trimmed text and image URLs into HTML and
 * starts an AddReplyTask for the topic id taken from the launching intent. The text and image list
 * survive recreation through the saved-state bundle, and any running task is cancelled on pause.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.data.CommunityConstants;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.utils.HtmlUtil;

import javax.inject.Inject;

public class ReplyCreator extends BaseInjectionActivity
    implements TextWatcher {

  /**
   * Request code that tags the image chooser launch, so onActivityResult can recognise its result.
   */
  private static final int RESULT_REQUEST_SELECT_IMAGE = 301;

  @Inject GroupService groupService;
  @Inject CommunityLog communityLog;

  private EditText replyText;
  InsertedImageGallery imageGallery;
  private TextView remainCountView;
  private View submitButton;
  ReplyCreator$AddReplyTask addReplyTask;

  void pickImage() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(intent, "Select Picture"),
        RESULT_REQUEST_SELECT_IMAGE);
  }

  void submitReply() {
    String content = getContent();
    // Content is trimmed before this check, so text made only of spaces counts as length zero and
    // is rejected.
    if (content.length() < CommunityConstants.MIN_CONTENT_LENGTH) {
      showToast(R.string.community_content_is_too_short, Toast.LENGTH_SHORT);
    } else {
      String[] imageUrls = imageGallery.getImages();
      // The HTML built from the text and URLs is the post body. The same URLs are passed again so
      // the task can attach each image as its own upload part.
      addReplyTask = new ReplyCreator$AddReplyTask(this,
          HtmlUtil.toHtml(content, imageUrls), imageUrls);
      addReplyTask.execute();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_add_reply);

    TextView tvTopicReplyTitle = (TextView) findViewById(R.id.reply_title);
    replyText = (EditText) findViewById(R.id.reply_text);
    remainCountView = (TextView) findViewById(R.id.remain_count);
    submitButton = findViewById(R.id.add_reply_yes);
    imageGallery = (InsertedImageGallery) findViewById(R.id.gallery);
    findViewById(R.id.insert_image_button).setOnClickListener(new ReplyCreatorInsertImageClickListener(this));
    findViewById(R.id.add_reply_no).setOnClickListener(new ReplyCreatorCancelClickListener(this));
    findViewById(R.id.add_reply_yes).setOnClickListener(new ReplyCreatorSubmitClickListener(this));

    // Resizes the window for the keyboard and keeps the keyboard shown. The focus listener applies
    // the same mode again whenever the text field gains focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    String topicTitle = getIntent().getStringExtra("topicTitle");
    tvTopicReplyTitle.setText(getString(R.string.community_topic_reply_title, topicTitle));

    // Restores the state written by onSaveInstanceState under the same two keys. Text missing from
    // the bundle falls back to an empty string.
    if (null != savedInstanceState) {
      String[] urls = savedInstanceState.getStringArray("keyUrls");
      imageGallery.addImages(urls);
      replyText.setText(savedInstanceState.getString("keyContent", ""));
    }

    // The watcher is attached only after the restored text is set, so the restore does not trigger
    // it. onResume refreshes the count anyway.
    replyText.addTextChangedListener(this);

    replyText.setOnFocusChangeListener(new ReplyCreatorReplyTextFocusChangeListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    updateRemainCount();
    communityLog.logGroupExit(getTopicId());
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("keyContent", getContent());
    outState.putStringArray("keyUrls", imageGallery.getImages());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case RESULT_REQUEST_SELECT_IMAGE:
        // A cancelled chooser, a missing intent or a missing URI adds nothing to the gallery.
        if (resultCode == Activity.RESULT_OK && null != data) {
          Uri uri = data.getData();
          if (null != uri) {
            imageGallery.addImage(uri.toString());
          }
        }
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Requests cancellation of an upload still in flight and clears the reference, so a later
    // pause does not cancel it twice.
    if (null != addReplyTask) {
      addReplyTask.cancel(true);
      addReplyTask = null;
    }
  }

  private void updateRemainCount() {
    String content = getContent();
    // Example: with a limit of N, text of N+5 characters gives -5. The view then shows "-5" in red
    // and submit is disabled; within the limit the view is blank and grey.
    int remainCount = CommunityConstants.MAX_CONTENT_LENGTH - content.length();
    remainCountView.setText(remainCount >= 0 ? "" : String.valueOf(remainCount));
    // Submit is enabled only for non-empty trimmed text that is no longer than the limit.
    submitButton.setEnabled(!TextUtils.isEmpty(content) && remainCount >= 0);
    remainCountView.setTextColor(getResources().getColor(remainCount >= 0 ? R.color.dark_grey : R.color.red));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    updateRemainCount();
  }

  /**
   * Leaves the screen without posting, as the back key does.
   */
  void goBack() {
    onBackPressed();
  }

  final String getContent() {
    // The trimmed form is what every length check, the saved state and the submitted post use.
    return replyText.getText().toString().trim();
  }

  final long getTopicId() {
    // Returns -1 when the screen was started without a "tid" extra.
    return getIntent().getLongExtra("tid", -1);
  }

  /**
   * Sets the "tid" and "topicTitle" extras that getTopicId() and onCreate() read.
   */
  public static Intent createIntent(Context context, long topicId, String topicTitle) {
    Intent intent = new Intent(context, ReplyCreator.class);
    intent.putExtra("tid", topicId);
    intent.putExtra("topicTitle", topicTitle);
    return intent;
  }
}
