/*
 * Lets a user compose a community topic, poll, photo topic or link topic, or edit an existing one,
 * and posts it to the server. onCreate injects services and binds views. With no login token it
 * hands off to the account handler and finishes. Otherwise it reads the target group, existing
 * topic and topic type from Gson JSON and ordinal extras, fills the form from shared content, the
 * existing topic or saved state, and lays the screen out for the type. Text watchers and the poll
 * listener keep the done button in step through updateDoneButton. Done runs submit, which
 * validates, may first fetch the user's groups for a picker, and then starts AddTopicTask; that
 * task reads topicType, topic, group and groupService from this activity while it runs off the
 * main thread.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.base.SafeLoadingAsyncTask;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.data.CommunityConstants;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.TopicResponse;
import com.weldetra.android.prime.community.ui.customizeview.InsertedImageGallery;
import com.weldetra.android.prime.community.ui.customizeview.PollCreationForm;
import com.weldetra.android.prime.community.ui.customizeview.PollCreationForm$OnDataChangeListener;
import com.weldetra.android.prime.mime.TypedImage;
import com.weldetra.android.prime.sticker.DeleteStrategy;
import com.weldetra.android.prime.sticker.PackPickerView;
import com.weldetra.android.prime.sticker.StickerWrapperView;
import com.weldetra.android.prime.ui.widget.UrlSummaryCard;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.file.PhotoStore;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements the pack picker callback so sticker taps in the picker reach onStickerClicked, which
 * loads the chosen sticker into the sticker placeholder.
 */
public class TopicCreatorActivity extends PrimeBaseActivity implements PackPickerView.PackPickerCallback {
  /**
   * Request code for the image chooser started by pickImage; onActivityResult only acts on results
   * carrying this code.
   */
  private static final int REQUEST_IMAGE = 301;
  /**
   * Holds the TOPIC_TYPE ordinal, both as an intent extra and as a saved-state key.
   */
  private static final String KEY_TOPIC_TYPE = "keyTopicType";
  /**
   * Carries an existing Topic as Gson JSON; when present the task updates that topic instead of
   * adding a new one.
   */
  public static final String KEY_EXISTING_TOPIC = "keyExistingTopic";
  public static final String KEY_GROUP = "keyGroup";
  public static final String KEY_TITLE_HINT = "keyTitleHint";
  public static final String KEY_CONTENT_HINT = "keyContentHint";
  /**
   * In the launching intent this holds a parcelable Uri, but in saved state it holds the Uri as a
   * string, so the two are read differently in onCreate.
   */
  public static final String KEY_PHOTO_TOPIC_IMAGE_URI = "keyPhotoTopicImageUri";
  EditText titleEditor;
  private View titleEditorSeparator;
  EditText contentEditor;
  CheckBox anonymousCheck;
  CheckBox photoTopicTmiCheck;
  InsertedImageGallery imageGallery;
  PollCreationForm pollForm;
  UrlSummaryCard urlSummaryCard;
  StickerWrapperView stickerView;
  PackPickerView packPicker;
  View bottomBar;

  @Inject UserInfo userInfo;
  @Inject AccountMissingHandler accountMissingHandler;
  @Inject PhotoStore photoStore;
  @Inject GroupService groupService;

  /**
   * Read by updateDoneButton, submit and, on the task's background thread, by doInBackground, so
   * it must be settled before the task starts.
   */
  TOPIC_TYPE topicType;
  /**
   * Non-null means edit mode: the form is filled from it and submit sends an update by its id.
   */
  Topic topic;
  /**
   * Target group for a new topic; when both this and topic are null, submit asks the user to pick
   * a group first.
   */
  Group group;
  /**
   * The single image of a photo topic, from the launching intent, the edited topic or saved state.
   */
  Uri photoUri;
  private View toolBarDone;
  private ImageView photoTopicImageView;
  private View insertImageButton;
  /**
   * Kept so onPause can cancel an upload in progress.
   */
  AddTopicTask addTopicTask;

  // Wraps a string as a plain-text request body.
  private static RequestBody toTextBody(String text) {
    // Every non-image value in the multipart map goes through this, so booleans, poll options and
    // link fields all arrive as plain text.
    return RequestBody.create(MediaType.parse("text/plain"), text);
  }

  /**
   * The chosen image comes back through onActivityResult under REQUEST_IMAGE, where it is resized
   * and added to the gallery.
   */
  private void pickImage() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE);
  }

  // Cuts the title down to its maximum length.
  private void limitTitleLength(Editable editable) {
    // Setting the text again fires the watcher once more, but the second pass is within the limit
    // and skips this block, so there is no loop. With a limit of, say, 50, pasting 60 characters
    // deletes the last 10 and puts the cursor at 50.
    if (editable.length() > CommunityConstants.TITLE_MAX_LENGTH) {
      editable.delete(CommunityConstants.TITLE_MAX_LENGTH, editable.length());
      titleEditor.setText(editable);
      titleEditor.setSelection(CommunityConstants.TITLE_MAX_LENGTH);
    }
    updateDoneButton();
  }

  /**
   * The names keep the array order, so the dialog's which index picks the matching group. Choosing
   * one sets group and calls submit again, which now passes the group check and uploads.
   * Dismissing the dialog leaves group null and posts nothing.
   */
  private void showGroupPicker(final Group[] groups) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.community_create_topic_select_group_hint);
    String[] groupNames = new String[groups.length];
    for (int i = 0; i < groupNames.length; i++) {
      groupNames[i] = groups[i].getName();
    }
    builder.setItems(groupNames, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        group = groups[which];
        submit();
      }
    });
    builder.show();
  }

  // Cuts the content down to its maximum length.
  private void limitContentLength(Editable editable) {
    if (editable.length() > CommunityConstants.CONTENT_MAX_LENGTH) {
      editable.delete(CommunityConstants.CONTENT_MAX_LENGTH, editable.length());
      contentEditor.setText(editable);
      contentEditor.setSelection(CommunityConstants.CONTENT_MAX_LENGTH);
    }
    updateDoneButton();
  }

  // Validates the input, asks for a group when none is known, then starts the upload task.
  private void submit() {
    // Checks run in order and the first failure shows a toast and stops. The minimum title length
    // applies to every type, the content minimum only to plain topics, and the two-option rule
    // only to polls.
    String title = getTitleText();
    String content = getContentText();
    String[] options = pollForm.getOptions();
    if (title.length() < CommunityConstants.MIN_LENGTH) {
      showToast(R.string.community_title_is_too_short, Toast.LENGTH_SHORT);
    } else if (topicType == TOPIC_TYPE.TOPIC && content.length() < CommunityConstants.MIN_LENGTH) {
      showToast(R.string.community_content_is_too_short, Toast.LENGTH_SHORT);
    } else if (topicType == TOPIC_TYPE.POLL && options.length < 2) {
      showToast(R.string.at_least_2_answers, Toast.LENGTH_LONG);
    } else if (topic == null && group == null) {
      // A progress dialog that is not cancelable stays up until the group request finishes, fails
      // or is cut off.
      final ProgressDialog progressDialog = ProgressDialog.show(this, null, null, false);
      // The request is cut off when the activity stops, and the dialog is then closed with it.
      groupService.list()
          .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
          .compose(RXUtils.applySchedulers())
          .doOnUnsubscribe(new Action0() {
            @Override public void call() {
              progressDialog.dismiss();
            }
          })
          .subscribe(new Action1<MyGroupsResponse>() {
            @Override public void call(MyGroupsResponse response) {
              progressDialog.dismiss();
              // Only the groups the user is subscribed to are offered.
              showGroupPicker(response.getSubscribed());
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              progressDialog.dismiss();
              Timber.e(throwable.toString());
            }
          });
    } else {
      boolean isAnonymous = anonymousCheck.isChecked();
      boolean isTmi = photoTopicTmiCheck.isChecked();
      // checkState throws IllegalStateException when its condition is false.
      Preconditions.checkState(!TextUtils.isEmpty(title));
      Preconditions.checkState(!TextUtils.isEmpty(content) || topicType == TOPIC_TYPE.POLL
          || topicType == TOPIC_TYPE.PHOTO_TOPIC);
      // A photo topic uploads its one photo and builds the HTML without image references. Other
      // types embed the gallery images in the HTML and also upload that same list.
      if (topicType == TOPIC_TYPE.PHOTO_TOPIC) {
        String[] photoUrls = {photoUri.toString()};
        addTopicTask = new AddTopicTask(this, title, HtmlUtil.toHtml(content, null, stickerView.sticker),
            isAnonymous, isTmi, options, urlSummaryCard.getUrl(), urlSummaryCard.getTitle(),
            urlSummaryCard.getContent(), urlSummaryCard.getImageUrl(), photoUrls);
      } else {
        String[] images = imageGallery.getImages();
        addTopicTask = new AddTopicTask(this, title, HtmlUtil.toHtml(content, images, stickerView.sticker),
            isAnonymous, isTmi, options, urlSummaryCard.getUrl(), urlSummaryCard.getTitle(),
            urlSummaryCard.getContent(), urlSummaryCard.getImageUrl(), images);
      }
      // The upload runs off the main thread; the task's onSuccess then either finishes the screen
      // or shows a failure toast.
      addTopicTask.execute();
    }
  }

  // Hides the keyboard and shows the sticker picker shortly after, or hides the picker if it is showing.
  private void togglePackPicker() {
    // The 150 ms delay lets the keyboard close before the picker appears. The bottom bar is then
    // re-anchored above the picker, and hidePackPicker restores it.
    if (packPicker.getVisibility() != View.VISIBLE) {
      DeviceUtil.hideKeyboard(this);
      packPicker.getHandler().postDelayed(new Runnable() {
        @Override public void run() {
          packPicker.setVisibility(View.VISIBLE);
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
          layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
          layoutParams.addRule(RelativeLayout.ABOVE, R.id.pack_picker);
        }
      }, 150L);
    } else {
      hidePackPicker();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come first because userInfo, photoStore and groupService are used further
    // down in this method.
    CommunityComponentGetter.getComponent(this).inject(this);

    setContentView(R.layout.community_create_topic);
    titleEditor = (EditText) findViewById(R.id.title_editor);
    titleEditorSeparator = findViewById(R.id.title_editor_separator);
    contentEditor = (EditText) findViewById(R.id.content_editor);
    anonymousCheck = (CheckBox) findViewById(R.id.anonymous_check);
    photoTopicTmiCheck = (CheckBox) findViewById(R.id.photo_topic_tmi_check);
    toolBarDone = findViewById(R.id.tool_bar_done);
    insertImageButton = findViewById(R.id.insert_image_button);
    photoTopicImageView = (ImageView) findViewById(R.id.photo_topic_image_view);
    imageGallery = (InsertedImageGallery) findViewById(R.id.gallery);
    pollForm = (PollCreationForm) findViewById(R.id.vote_form);
    urlSummaryCard = (UrlSummaryCard) findViewById(R.id.url_summary_card);
    stickerView = (StickerWrapperView) ButterKnife.findById(this, R.id.sticker_placeholder);
    // The delete strategy gives the sticker placeholder a handle that removes the sticker.
    stickerView.setHandleStrategy(new DeleteStrategy(stickerView));
    packPicker = (PackPickerView) ButterKnife.findById(this, R.id.pack_picker);
    bottomBar = ButterKnife.findById(this, R.id.bottom_bar);
    packPicker.init(this, false);
    // The picker starts hidden, so the first tap on the empty sticker placeholder shows it.
    packPicker.setVisibility(View.GONE);

    stickerView.setCallback(stickerCallback);

    insertImageButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        pickImage();
      }
    });

    titleEditor.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Each title edit is trimmed to the limit, and the done button is then rechecked.
        limitTitleLength(s);
      }
    });

    contentEditor.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        limitContentLength(s);
      }
    });

    // Without a token the rest of setup is skipped, so the done button gets no click listener
    // before the screen finishes.
    if (TextUtils.isEmpty(userInfo.getToken())) {
      accountMissingHandler.onAccountMissing();
      finish();
    } else {
      Intent intent = getIntent();
      String action = intent.getAction();
      String type = intent.getType();
      Gson gson = new Gson();
      // Gson returns null for a missing extra, which leaves topic or group null and selects the
      // new-topic or group-picker path.
      topic = gson.fromJson(intent.getStringExtra(KEY_EXISTING_TOPIC), Topic.class);
      group = gson.fromJson(intent.getStringExtra(KEY_GROUP), Group.class);
      // A missing extra reads as 0, which is TOPIC. Any other ordinal must be within the enum's
      // range.
      topicType = TOPIC_TYPE.values()[intent.getIntExtra(KEY_TOPIC_TYPE, 0)];
      photoUri = intent.getParcelableExtra(KEY_PHOTO_TOPIC_IMAGE_URI);

      // Shared content and the existing topic fill the form only on a fresh start. After
      // recreation the type and photo come from the saved bundle instead.
      if (savedInstanceState == null) {
        // 'topic' and 'share' functionality is mutually exclusive
        if (Objects.equal(action, Intent.ACTION_SEND)) {
          // Shared text becomes the body of a plain topic, whatever type the intent asked for.
          if (Objects.equal(type, "text/plain")) {
            String output = intent.getStringExtra(Intent.EXTRA_TEXT);
            contentEditor.setText(output);
            topicType = TOPIC_TYPE.TOPIC;
          } else if (type.matches("image/(.+)")) {
            Uri photoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (photoUri != null) {
              topicType = TOPIC_TYPE.TOPIC;
              // The resized copy is added to the gallery when it is ready. A failure is only
              // logged, so the image silently does not appear.
              photoStore.cacheResizedPhotoAsync(photoUri, 1024)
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
        } else if (Objects.equal(action, Intent.ACTION_SEND_MULTIPLE)) {
          if (type.matches("image/(.+)")) {
            // Each shared image starts its own resize on the IO scheduler. They complete
            // independently, so gallery order may differ from the shared order.
            for (Parcelable photoUri : getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
              photoStore.cacheResizedPhotoAsync((Uri) photoUri, 1024)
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
        } else {
          // normal operation of edit/new topic
          if (topic != null) {
            // A link topic is edited with its URL in the content field, which updateDoneButton
            // then checks against the web URL pattern.
            if (topic.isUrl()) {
              titleEditor.setText(topic.getTitle());
              String url = topic.getUrlPath();
              contentEditor.setText(url);
              topicType = TOPIC_TYPE.URL;
            } else if (topic.isPoll()) {
              topicType = TOPIC_TYPE.POLL;
              titleEditor.setText(topic.getTitle());
              contentEditor.setText(HtmlUtil.toPlainText(topic.getContent()));
              anonymousCheck.setChecked(topic.isAnonymous());
              pollForm.setOptions(topic.getOptionsTexts());
              List<String> urlList = HtmlUtil.getImageUrls(topic.getContent());
              imageGallery.addImages(urlList.toArray(new String[urlList.size()]));
            } else {
              List<String> urlList = HtmlUtil.getImageUrls(topic.getContent());
              titleEditor.setText(topic.getTitle());
              anonymousCheck.setChecked(topic.isAnonymous());
              // Only a photo topic with exactly one image in its HTML is edited as a photo topic.
              // Otherwise it becomes a plain topic with its images in the gallery.
              if (topic.isPhotoTopic() && urlList.size() == 1) {
                topicType = TOPIC_TYPE.PHOTO_TOPIC;
                photoUri = Uri.parse(urlList.get(0));
                photoTopicTmiCheck.setChecked(topic.isPhotoTmi());
              } else {
                topicType = TOPIC_TYPE.TOPIC;
                contentEditor.setText(HtmlUtil.toPlainText(topic.getContent()));
                imageGallery.addImages(urlList.toArray(new String[urlList.size()]));
              }
            }
            // A sticker embedded in the topic HTML is shown again only when its icon is non-empty.
            StickerInfo stickerInfo = HtmlUtil.getStickerInfo(topic.getContent());
            if (!TextUtils.isEmpty(stickerInfo.getIcon())) {
              stickerView.loadStickerWithThumbnail(stickerInfo);
            }
          }
        }
      } else {
        topicType = TOPIC_TYPE.values()[savedInstanceState.getInt(KEY_TOPIC_TYPE, 0)];
        String photoUriString = savedInstanceState.getString(KEY_PHOTO_TOPIC_IMAGE_URI);
        if (photoUriString != null) {
          photoUri = Uri.parse(photoUriString);
        } else if (TOPIC_TYPE.PHOTO_TOPIC == topicType) {
          topicType = TOPIC_TYPE.TOPIC;
        }
      }

      // Adjusts the layout for the type. URL keeps the default layout, and only POLL shows the
      // poll form.
      switch (topicType) {
        case TOPIC:
          photoTopicImageView.setVisibility(View.GONE);
          break;
        case URL:
          break;
        case POLL:
          photoTopicImageView.setVisibility(View.GONE);
          pollForm.setVisibility(View.VISIBLE);
          titleEditor.setHint(R.string.poll_creator_title_hint);
          contentEditor.setHint(R.string.poll_description_hint);
          break;
        case PHOTO_TOPIC:
          int fixedImageWidth = (int) getResources().getDimension(R.dimen.topic_creation_photo_width);
          int fixedImageHeight =
              (int) getResources().getDimension(R.dimen.topic_creation_photo_height);
          // Both memory policies are off, so the preview is neither read from nor stored in
          // Picasso's memory cache. The image is center-cropped to the fixed dimension sizes, and
          // a load error shows a toast.
          Picasso.with(photoTopicImageView.getContext()).load(photoUri)
              .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
              .centerCrop().resize(fixedImageWidth, fixedImageHeight)
              .into(photoTopicImageView, new Callback() {
                @Override public void onSuccess() {

                }

                @Override public void onError() {
                  showToast(R.string.community_load_photo_fail, Toast.LENGTH_LONG);
                }
              });
          photoTopicTmiCheck.setVisibility(View.VISIBLE);
          titleEditor.setHint(R.string.community_create_photo_topic_title_hint);
          titleEditor.setPadding(0, 25, 0, 0);
          titleEditor.setSingleLine(false);
          titleEditorSeparator.setVisibility(View.GONE);
          contentEditor.setVisibility(View.GONE);
          insertImageButton.setVisibility(View.GONE);

          // Passing 0 to BELOW clears that anchor so the sticker can sit at the top. The photo
          // then goes under the sticker separator and the title to its right.
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
          layoutParams.addRule(RelativeLayout.BELOW, 0);
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

          RelativeLayout.LayoutParams imageLayoutParams =
              (RelativeLayout.LayoutParams) photoTopicImageView.getLayoutParams();
          imageLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, stickerView.getId());
          imageLayoutParams.addRule(RelativeLayout.BELOW, R.id.sticker_separator);
          RelativeLayout.LayoutParams titleLayoutParams =
              (RelativeLayout.LayoutParams) titleEditor.getLayoutParams();
          titleLayoutParams.addRule(RelativeLayout.BELOW, R.id.sticker_separator);
          titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, photoTopicImageView.getId());
          break;
      }

      // Tells the picker which screen opened it. The default branch leaves the label empty.
      String source = "";
      switch (topicType) {
        case TOPIC:
          source = "add topic";
          break;
        case POLL:
          source = "add poll";
          break;
        case PHOTO_TOPIC:
          source = "add photo topic";
          break;
        case URL:
          source = "add url";
          break;
        default:
          break;
      }
      packPicker.setSource(source);

      setSupportActionBar((Toolbar) findViewById(R.id.top_tool_bar));
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().show();
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_white_close);

      // Submit is wired only after the type and layout are settled, since it reads topicType.
      toolBarDone.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          submit();
        }
      });

      // These run after the type switch, so hints from the intent replace the type-specific hints.
      String titleHint = intent.getStringExtra(KEY_TITLE_HINT);
      if (titleHint != null) {
        titleEditor.setHint(titleHint);
      }
      String contentHint = intent.getStringExtra(KEY_CONTENT_HINT);
      if (contentHint != null) {
        contentEditor.setHint(contentHint);
      }

      // Setting the text fires the watchers, so lengths are limited and the done button is
      // rechecked as the state is restored.
      if (savedInstanceState != null) {
        titleEditor.setText(savedInstanceState.getString("keyTitle", ""));
        contentEditor.setText(savedInstanceState.getString("keyContent", ""));
        String stickerJson = savedInstanceState.getString("keyCurrentStickerInfo", "");
        if (!TextUtils.isEmpty(stickerJson)) {
          StickerInfo info = new Gson().fromJson(stickerJson, StickerInfo.class);
          stickerView.loadStickerWithThumbnail(info);
        }
        anonymousCheck.setChecked(savedInstanceState.getBoolean("keyAnonymous", false));
        imageGallery.addImages(savedInstanceState.getStringArray("keyUrls"));
        pollForm.setOptions(savedInstanceState.getStringArray("keyPollQuestion"));
      } else {
        // Prefill extras use the same keys as saved state and run after the shared-content and
        // edit filling, so they replace any text set there.
        String prefillTitle = intent.getStringExtra("keyTitle");
        if (prefillTitle != null) {
          titleEditor.setText(prefillTitle);
        }
        String prefillContent = intent.getStringExtra("keyContent");
        if (prefillContent != null) {
          contentEditor.setText(prefillContent);
        }
      }

      // Any focus change on the title, gained or lost, closes the sticker picker.
      titleEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View v, boolean hasFocus) {
          hidePackPicker();
        }
      });

      // Adding or removing poll options can cross the two-option minimum, so the done button is
      // rechecked.
      pollForm.setOnDataChangeListener(new PollCreationForm$OnDataChangeListener() {
        @Override public void onDataChanged() {
          updateDoneButton();
        }
      });
    }
  }

  /**
   * Home runs the base class's navigateUp; every other item goes to the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;
    switch (item.getItemId()) {
      case android.R.id.home:
        navigateUp();
        handled = true;
        break;
    }
    if (!handled) {
      handled = super.onOptionsItemSelected(item);
    }
    return (handled);
  }

  /**
   * The button is rechecked on every resume, and a page impression is logged.
   */
  @Override public void onResume() {
    super.onResume();
    updateDoneButton();
    Blaster.log("page_impression_forum_add_topic", null);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_IMAGE:
        // A cancelled chooser, missing data or a null Uri is ignored. Otherwise the image is
        // resized and appended to the gallery.
        if (resultCode == RESULT_OK) {
          if (data != null) {
            Uri photoUri = data.getData();
            if (photoUri != null) {
              photoStore.cacheResizedPhotoAsync(photoUri, 1024)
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
        }
        break;
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Leaving the screen cancels the upload with interruption and drops the reference, so a later
    // done tap builds a fresh task.
    if (addTopicTask != null) {
      addTopicTask.cancel(true);
      addTopicTask = null;
    }
  }

  @Override public void onSaveInstanceState(Bundle savedInstanceState) {
    // These keys must match those read in onCreate. Texts are saved trimmed.
    savedInstanceState.putString("keyTitle", getTitleText());
    savedInstanceState.putString("keyContent", getContentText());
    // The sticker is stored as Gson JSON only when one is set; onCreate skips the sticker when the
    // key is absent.
    if (stickerView.sticker != null) {
    Gson gson = new Gson();
      savedInstanceState.putString("keyCurrentStickerInfo", gson.toJson(stickerView.sticker));
    }
    savedInstanceState.putBoolean("keyAnonymous", anonymousCheck.isChecked());
    savedInstanceState.putStringArray("keyUrls", imageGallery.getImages());
    savedInstanceState.putStringArray("keyPollQuestion", pollForm.getOptions());
    // The type is saved as its ordinal, which onCreate maps back through TOPIC_TYPE.values().
    savedInstanceState.putInt(KEY_TOPIC_TYPE, topicType.ordinal());
    if (photoUri != null) {
      savedInstanceState.putString(KEY_PHOTO_TOPIC_IMAGE_URI, photoUri.toString());
    }
    super.onSaveInstanceState(savedInstanceState);
  }

  final String getTitleText() {
    // Trimmed, so a title of only spaces counts as empty for validation and for the done button.
    return titleEditor.getText().toString().trim();
  }

  final String getContentText() {
    return contentEditor.getText().toString().trim();
  }

  /* Users can press done if
   * 1. title field is not empty
   * 2. content field is not empty, except for photo topics and polls
   * */
  final void updateDoneButton() {
    String title = getTitleText();
    String content = getContentText();
    String[] pollOptions = pollForm.getOptions();
    // Polls also need at least two options. A link topic needs content matching Patterns.WEB_URL
    // and a title on the summary card. For example, a poll with a title and one option leaves done
    // disabled.
    boolean enable =
        !TextUtils.isEmpty(title) && (!TextUtils.isEmpty(content) || topicType == TOPIC_TYPE.PHOTO_TOPIC || topicType == TOPIC_TYPE.POLL)
            && (topicType != TOPIC_TYPE.POLL || pollOptions.length >= 2) // A poll with at least 2 options
            && (topicType != TOPIC_TYPE.URL || (!TextUtils.isEmpty(content) // not empty
                  && urlSummaryCard.getTitle() != null
                  && Patterns.WEB_URL.matcher(content).matches())); // valid url
    toolBarDone.setEnabled(enable);
  }

  /**
   * The picker sets its selected sticker after telling of the click, so it is read on the next pass.
   */
  @Override public final void onStickerClicked() {
    packPicker.post(new Runnable() {
      @Override public void run() {
        if (packPicker.selectedSticker != null) {
          onStickerSelected(packPicker.selectedSticker);
        }
      }
    });
  }

  @Override public final void onConfirmClicked() {
  }

  @Override public final void onPageChanged() {
  }

  public final void onStickerSelected(StickerInfo stickerInfo) {
    stickerView.loadStickerWithThumbnail(stickerInfo);
  }

  public final void onStickerPreviewed(StickerInfo stickerInfo) {
  }

  /**
   * Undoes togglePackPicker: anchoring ABOVE to 0 removes that rule, and the bottom bar returns to
   * the bottom of the parent.
   */
  final void hidePackPicker() {
    if (packPicker.getVisibility() == View.VISIBLE) {
      packPicker.setVisibility(View.GONE);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      layoutParams.addRule(RelativeLayout.ABOVE, 0);
    }
  }

  /**
   * Created during instance initialization, so it already exists when onCreate passes it to the
   * sticker view.
   */
  StickerWrapperView.StickerWarpperCallback stickerCallback = new StickerWrapperView.StickerWarpperCallback() {
    @Override public void onClick(StickerInfo sticker) {
      // Only a click on the empty placeholder opens the picker.
      if (sticker == null) {
        emptyStickerViewClicked();
      }
    }

    @Override public void onHandleClicked() {
    }

    @Override public void onStickerLoaded() {
    }

    @Override public void onStickerReset() {
    }

    public void emptyStickerViewClicked() {
      togglePackPicker();
    }
  };

  /**
   * No existing-topic extra is set, so the task adds a topic. A null group becomes the JSON text
   * null, which Gson reads back as null, so submit then shows the group picker.
   */
  public static Intent createIntent(Context context, Group group, TOPIC_TYPE topicType) {
    Intent creatorIntent = new Intent(context, TopicCreatorActivity.class);
    Gson gson = new Gson();
    creatorIntent.putExtra(KEY_GROUP, gson.toJson(group));
    creatorIntent.putExtra(KEY_TOPIC_TYPE, topicType.ordinal());
    return creatorIntent;
  }

  /**
   * Adds the photo Uri as a parcelable, which a PHOTO_TOPIC screen previews and uploads.
   */
  public static Intent createIntent(Context context, Group group, TOPIC_TYPE topicType, Uri photoUri) {
    Intent creatorIntent = new Intent(context, TopicCreatorActivity.class);
    Gson gson = new Gson();
    creatorIntent.putExtra(KEY_GROUP, gson.toJson(group));
    creatorIntent.putExtra(KEY_TOPIC_TYPE, topicType.ordinal());
    creatorIntent.putExtra(KEY_PHOTO_TOPIC_IMAGE_URI, photoUri);
    return creatorIntent;
  }

  /**
   * Only the topic is sent. The type extra defaults to TOPIC, and onCreate then derives the real
   * type from the topic itself.
   */
  public static Intent createIntent(Context context, Topic existingTopic) {
    Intent creatorIntent = new Intent(context, TopicCreatorActivity.class);
    Gson gson = new Gson();
    creatorIntent.putExtra(KEY_EXISTING_TOPIC, gson.toJson(existingTopic));
    return creatorIntent;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
//    Check pack picker area so we know when to close the picker view
    if (event.getAction() == MotionEvent.ACTION_DOWN && packPicker != null
        && packPicker.getVisibility() == View.VISIBLE) {
      Rect outRect = new Rect();
      packPicker.getGlobalVisibleRect(outRect);
      if (!outRect.contains((int) event.getX(), (int) event.getY())) {
        hidePackPicker();
        return false;
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Posts the topic as multipart parts, the images as JPEG parts, to the group, or as an update
   * when an existing topic is edited, and closes the screen with RESULT_OK on success. A failed
   * post, an HTTP error or a nonzero rc keeps the screen open with a toast.
   */
  static class AddTopicTask extends SafeLoadingAsyncTask<Void, Void, TopicResponse> {
    /**
     * Held so doInBackground can read the activity's type, topic, group and service while the
     * upload runs.
     */
    final TopicCreatorActivity creator;
    private final String title;
    private final String content;
    private final boolean isAnonymous;
    private final boolean isTmi;
    private final String[] options;
    private final String url;
    private final String urlTitle;
    private final String urlAbstract;
    private final String urlImage;
    private final String[] images;

    AddTopicTask(TopicCreatorActivity creator, String title, String content, boolean isAnonymous,
        boolean isTmi, String[] options, String url, String urlTitle, String urlAbstract,
        String urlImage, String[] images) {
      super(creator);
      this.creator = creator;
      this.title = title;
      this.content = content;
      this.isAnonymous = isAnonymous;
      this.isTmi = isTmi;
      this.options = options;
      this.url = url;
      this.urlTitle = urlTitle;
      this.urlAbstract = urlAbstract;
      this.urlImage = urlImage;
      this.images = images;
    }

    @Override protected TopicResponse doInBackground(Void... params) {
      Map<String, RequestBody> parts = new HashMap<>();
      parts.put("title", toTextBody(title));
      parts.put("content", toTextBody(content));
      // Booleans travel as the texts 1 and 0.
      parts.put("anonymous", toTextBody(isAnonymous ? "1" : "0"));
      // The type is read from the activity when the task runs, not when it is built.
      TOPIC_TYPE type = creator.topicType;
      if (type == TOPIC_TYPE.PHOTO_TOPIC) {
        parts.put("tmi", toTextBody(isTmi ? "1" : "0"));
      } else if (type == TOPIC_TYPE.POLL) {
        // Options are sent as one JSON array string, for example ["Yes","No"].
        parts.put("options", toTextBody(new Gson().toJson(options)));
      } else if (type == TOPIC_TYPE.URL) {
        parts.put("url", toTextBody(url));
        // Missing summary-card fields are sent as empty strings rather than left out.
        parts.put("url_title", toTextBody(Strings.nullToEmpty(urlTitle)));
        parts.put("url_abstract", toTextBody(Strings.nullToEmpty(urlAbstract)));
        parts.put("thumbnail", toTextBody(Strings.nullToEmpty(urlImage)));
      }
      if (images != null) {
        Picasso picasso = Picasso.with(creator);
        for (int i = 0; i < images.length; i++) {
          // The key closes the quoted part name and adds a file name, one per image position.
          parts.put("image\"; filename=\"" + i + ".jpg", new TypedImage(picasso, images[i]));
        }
      }
      try {
        // Edit mode updates by topic id and otherwise adds to the group by its id. execute blocks
        // on this background thread.
        retrofit2.Response<TopicResponse> response = creator.topic != null
            ? creator.groupService.updateTopic(creator.topic.getId(), parts).execute()
            : creator.groupService.addTopic(creator.group.getId(), parts).execute();
        // Success needs a 2xx status, a body and an rc of 0. Anything else falls through to null.
        if (response.isSuccessful() && response.body() != null && response.body().getRc() == 0) {
          return response.body();
        }
      } catch (IOException e) {
        Timber.e(e.toString());
      }
      // Null is the failure signal that onSuccess turns into a toast.
      return null;
    }

    @Override public void onSuccess(TopicResponse response) {
      if (response == null) {
        creator.showToast(R.string.community_failed_post_topic, Toast.LENGTH_LONG);
        return;
      }
      creator.setResult(RESULT_OK);
      creator.finish();
    }
  }

  /**
   * What the creator makes. Intents and saved states carry the ordinal, so TOPIC, the default
   * when the extra is missing, stays first.
   */
  public enum TOPIC_TYPE {
    TOPIC, POLL, PHOTO_TOPIC, URL
  }
}
