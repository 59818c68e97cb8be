/*
 * Screen for writing a reply to a community topic: the reply holds text, picked images and at most
 * one sticker, and is posted as a multipart request. onCreate wires the views, restores a saved
 * draft and installs listeners. Each text change runs updateRemainCount, which enables the done
 * button and shows how far the text is over the length limit. Tapping done builds HTML from the
 * trimmed text, the gallery image uris and the sticker, then runs AddReplyTask, which uploads in
 * the background and finishes the activity with RESULT_OK on success. Opening the sticker picker
 * panel hides the keyboard and clears focus, and touching outside the panel closes it.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.data.CommunityConstants;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.sticker.DeleteStrategy;
import com.weldetra.android.prime.sticker.PackPickerView;
import com.weldetra.android.prime.sticker.StickerWrapperView;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.trion.file.PhotoStore;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ReplyCreatorActivity extends PrimeBaseActivity implements TextWatcher {

  /**
   * Request code passed to the image chooser and matched in onActivityResult.
   */
  private static final int REQUEST_IMAGE = 301;
  private static final String EXTRA_TOPIC_ID = "tid";
  private static final String EXTRA_TOPIC_TITLE = "topicTitle";
  /**
   * Bundle keys for the draft text, gallery image uris and sticker JSON, written in
   * onSaveInstanceState and read back in onCreate.
   */
  private static final String KEY_CONTENT = "keyContent";
  private static final String KEY_URLS = "keyUrls";
  private static final String KEY_CURRENT_STICKER_INFO = "keyCurrentStickerInfo";
  private static final String PAGE_IMPRESSION_FORUM_ADD_REPLY = "page_impression_forum_add_reply";
  private static final String EVENT_BUTTON_CLICK_STICKER_PLUS_ADD_COMMENT =
      "button_click_sticker_plus_add_comment";

  @Inject GroupService groupService;
  @Inject UserInfo userInfo;
  @Inject AccountMissingHandler accountMissingHandler;
  @Inject PhotoStore photoStore;

  PackPickerView packPicker;
  private TextView remainCountView;
  View doneButton;
  InsertedImageGallery imageGallery;
  StickerWrapperView stickerWrapper;
  EditText replyEditText;

  /**
   * Reply upload in progress; the done button sets it, and onPause cancels and clears it.
   */
  AddReplyTask addReplyTask;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommunityComponentGetter.getComponent(this).inject(this);
    setContentView(R.layout.community_add_reply);

    TextView replyTitle = (TextView) findViewById(R.id.reply_title);
    replyEditText = (EditText) findViewById(R.id.reply_text);
    remainCountView = (TextView) findViewById(R.id.remain_count);
    doneButton = findViewById(R.id.tool_bar_done);
    imageGallery = (InsertedImageGallery) findViewById(R.id.gallery);
    stickerWrapper = (StickerWrapperView) findViewById(R.id.sticker_holder);
    stickerWrapper.setHandleStrategy(new DeleteStrategy(stickerWrapper));
    // The done button follows the sticker. Loading one enables it even with empty text, and
    // resetting it disables it until the next text change runs updateRemainCount.
    stickerWrapper.setCallback(new StickerWrapperView.StickerWarpperCallback() {
      @Override public void onStickerLoaded() {
        doneButton.setEnabled(true);
      }

      @Override public void onStickerReset() {
        doneButton.setEnabled(false);
      }

      @Override public void onHandleClicked() {
        // A sticker is already placed, so the handle does not open the picker.
        if (stickerWrapper.sticker != null) {
          return;
        }
        // The picker is shown 150 ms after the keyboard hide request. Clearing focus makes the
        // focus listener below switch the soft input mode to hidden, so the keyboard does not
        // return over the panel. A tap while the panel is visible closes it instead.
        if (packPicker.getVisibility() != View.VISIBLE) {
          DeviceUtil.hideSoftKeyboard(ReplyCreatorActivity.this);
          packPicker.getHandler().postDelayed(new Runnable() {
            @Override public void run() {
              packPicker.setVisibility(View.VISIBLE);
              replyEditText.clearFocus();
            }
          }, 150);
        } else {
          hideStickerPanel();
        }
      }

      @Override public void onClick(StickerInfo stickerInfo) {
        Blaster.logEvent(EVENT_BUTTON_CLICK_STICKER_PLUS_ADD_COMMENT);
        // Same toggle as the handle, but it logs the click first and runs even when a sticker is
        // already set.
        if (packPicker.getVisibility() != View.VISIBLE) {
          DeviceUtil.hideSoftKeyboard(ReplyCreatorActivity.this);
          packPicker.getHandler().postDelayed(new Runnable() {
            @Override public void run() {
              packPicker.setVisibility(View.VISIBLE);
              replyEditText.clearFocus();
            }
          }, 150);
        } else {
          hideStickerPanel();
        }
      }
    });
    packPicker = (PackPickerView) findViewById(R.id.pack_picker);
    packPicker.setSource("add reply");
    packPicker.init(null, false);
    packPicker.stickerWrapperView = stickerWrapper;

    findViewById(R.id.insert_image_button)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent();
            // Show only images, no videos or anything else
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Always show the chooser (if there are multiple options available)
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE);
          }
        });

    Toolbar toolBar = (Toolbar) findViewById(R.id.top_tool_bar);
    setSupportActionBar(toolBar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().show();
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_white_close);

    doneButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {

        String text = getContent();
        // The text is trimmed and must reach MIN_TOPIC_CONTENT_LENGTH characters unless a sticker
        // is attached, so a sticker alone passes this check.
        if (text.length() < CommunityConstants.MIN_TOPIC_CONTENT_LENGTH && stickerWrapper.sticker == null) {
          showToast(R.string.community_content_is_too_short, Toast.LENGTH_SHORT);
          return;
        }

        // The same image uris go into the HTML body and, as files, into the multipart upload.
        String[] images = imageGallery.getImages();
        addReplyTask = new AddReplyTask(ReplyCreatorActivity.this,
          HtmlUtil.buildHtml(text, images, stickerWrapper.sticker), images);
        addReplyTask.execute();

      }
    });

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    String topicTitle = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
    String replyTitleString = getString(R.string.community_topic_reply_title, topicTitle);
    replyTitle.setText(replyTitleString);

    // The draft is restored before the text watcher is added, so setText does not call
    // updateRemainCount; onResume runs it instead. The sticker is rebuilt from the JSON written in
    // onSaveInstanceState, and a missing key means no sticker.
    if (savedInstanceState != null) {
      imageGallery.addImages(savedInstanceState.getStringArray(KEY_URLS));
      replyEditText.setText(savedInstanceState.getString(KEY_CONTENT, ""));
      String stickerJson = savedInstanceState.getString(KEY_CURRENT_STICKER_INFO, "");
      if (!TextUtils.isEmpty(stickerJson)) {
        StickerInfo stickerInfo = new Gson().fromJson(stickerJson, StickerInfo.class);
        stickerWrapper.loadStickerWithThumbnail(stickerInfo);
      }
    }

    replyEditText.addTextChangedListener(this);
    replyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        // The keyboard is allowed only when the field gains focus while the picker is gone. Losing
        // focus, or gaining it while the panel is showing, forces the keyboard hidden.
        if (hasFocus && (packPicker == null || packPicker.getVisibility() == View.GONE)) {
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
              | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
      }
    });

  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean res = true;
    switch (item.getItemId()) {
      // The home button, shown with a close icon, behaves like back.
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        res = super.onOptionsItemSelected(item);
        break;
    }
    return res;
  }

  @Override public void onResume() {
    super.onResume();
    // Refreshes the counter and the done button, including after a draft was restored in onCreate.
    updateRemainCount();

    HashMap<String, String> attributes = new HashMap<>();
    attributes.put("topic_id", String.valueOf(getTopicId()));
    Blaster.logEvent(PAGE_IMPRESSION_FORUM_ADD_REPLY, attributes);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Saves the trimmed text, so leading and trailing spaces are not kept across recreation. The
    // sticker key is written only when a sticker is set.
    outState.putString(KEY_CONTENT, getContent());
    outState.putStringArray(KEY_URLS, imageGallery.getImages());
    if (stickerWrapper.sticker != null) {
      outState.putString(KEY_CURRENT_STICKER_INFO, new Gson().toJson(stickerWrapper.sticker));
    }
    super.onSaveInstanceState(outState);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_IMAGE:
        if (resultCode == Activity.RESULT_OK && data != null) {
          Uri selectedImageUri = data.getData();
          if (selectedImageUri != null) {
            // The picked image is cached through photoStore on an io thread, and its cached uri is
            // added to the gallery on the main thread. A failure is only logged and nothing is
            // added; cancelled or empty results are ignored.
            photoStore.cacheResizedPhotoAsync(selectedImageUri, 1024)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<PhotoStore.PhotoInfo>() {
                @Override public void call(PhotoStore.PhotoInfo photoInfo) {
                  imageGallery.addImages(photoInfo.uri.toString());
                }
              }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                  Timber.e(throwable.toString());
                }
              });
          }
        }
        break;
    }
  }

  @Override public void onPause() {
    super.onPause();

    // Any pause requests cancellation of a pending upload and drops the reference; a later tap on
    // done starts a fresh task.
    if (addReplyTask != null) {
      addReplyTask.cancel(true);
      addReplyTask = null;
    }
  }

  private void updateRemainCount() {
    String content = getContent();

    // Negative when over the limit. For example, with text 5 characters longer than
    // MAX_REPLY_CONTENT_LENGTH, remains is -5: the counter shows "-5" in red and done is disabled.
    // At or under the limit the counter is blank and grey.
    int remains = CommunityConstants.MAX_REPLY_CONTENT_LENGTH - content.length();
    String s = remains >= 0 ? "" : String.valueOf(remains);
    remainCountView.setText(s);

    // Valid means a sticker or non-empty trimmed text, and not over the maximum length. The
    // minimum length is not checked here; the done handler enforces it.
    boolean isValid = (stickerWrapper.sticker != null || !TextUtils.isEmpty(content))
        && remains >= 0;
    doneButton.setEnabled(isValid);

    remainCountView.setTextColor(getResources().getColor(
        remains >= 0 ? R.color.dark_grey : R.color.red));
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override public void afterTextChanged(Editable s) {
    updateRemainCount();
  }

  /**
   * Trimmed text, so whitespace-only input counts as empty here and in every length check.
   */
  final String getContent() {
    return replyEditText.getText().toString().trim();
  }

  /**
   * Returns -1 when the intent carries no topic id.
   */
  final long getTopicId() {return getIntent().getLongExtra(EXTRA_TOPIC_ID, -1);}

  /**
   * Uploads one reply off the main thread and closes the screen when the server accepts it.
   */
  class AddReplyTask extends SafeLoadingAsyncTask<Void, Void, JsonResponse> {

    final ReplyCreatorActivity activity;
    private final String content;
    private final String[] imagePaths;

    public AddReplyTask(ReplyCreatorActivity activity, String content, String... imagePaths) {
      super(activity);
      this.activity = activity;
      this.content = content;
      this.imagePaths = imagePaths;
    }

    @Override protected JsonResponse doInBackground(final Void... voids) {
      return uploadReply();
    }

    /**
     * A null result stands for any failure, so the screen stays open with the draft intact.
     */
    @Override public final void onSuccess(JsonResponse jsonResponse) {
      if (jsonResponse != null) {
        activity.setResult(RESULT_OK);
        activity.finish();
      }
    }

    private JsonResponse uploadReply() {
      Map<String, RequestBody> params = new HashMap<>();
      RequestBody textParam = RequestBody.create(MediaType.parse("text/plain"), content);
      params.put("content", textParam);

      // Each image uri's path becomes a JPEG file part named after the uri's last path segment.
      for (int i = 0; i < imagePaths.length; i++) {
        Uri uri = Uri.parse(imagePaths[i]);
        String absolutePath = uri.getPath();
        List<String> segments = uri.getPathSegments();
        String fileName = segments.get(segments.size() - 1);
        RequestBody requestFile =
          RequestBody.create(MediaType.parse("image/jpeg"), new File(absolutePath));
        // The key closes the part name after "image" and appends a filename clause carrying
        // fileName, so the Content-Disposition header built from the key also names the file.
        params.put("image\"; filename=\"" + fileName + "", requestFile);
      }

      try {
        // Synchronous call on the background thread. Only an HTTP success whose body has rc 0 is
        // returned; any other outcome falls through to null.
        retrofit2.Response<JsonResponse> response = activity.groupService.addReply(getTopicId(), params).execute();
        if (response.isSuccessful() && response.body().getRc() == 0) {
          return response.body();
        }
      } catch (IOException e) {
        Timber.e("Retrofit IOException", e);
        ReplyCreatorActivity.this.showToast(R.string.community_failed_post_topic, Toast.LENGTH_LONG);
      }
      return null;
    }

  }

  /**
   * Builds the launch intent with the topic id and title that getTopicId and onCreate read back.
   */
  public static Intent newIntent(Context context, long topicId, String title) {
    Intent intent =  new Intent(context, ReplyCreatorActivity.class);
    intent.putExtra(EXTRA_TOPIC_ID, topicId);
    intent.putExtra(EXTRA_TOPIC_TITLE, title);
    return intent;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // A press outside the visible picker closes it and is consumed, so the tap does not also reach
    // the view underneath. Presses inside the picker, or while it is hidden, pass through
    // normally.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && packPicker != null) {
      if (packPicker.getVisibility() == View.VISIBLE) {
        Rect outRect = new Rect();
        packPicker.getGlobalVisibleRect(outRect);

        if (!outRect.contains((int) ev.getX(), (int) ev.getY())) {
          hideStickerPanel();
          return true;
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  final void hideStickerPanel() {
    // No change when the panel is already gone or invisible.
    if (packPicker.getVisibility() == View.VISIBLE) {
      packPicker.setVisibility(View.GONE);
    }
  }

}
