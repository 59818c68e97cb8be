/*
 * Collects a star rating, an optional comment and an anonymity choice for one entity named by
 * intent extras, then posts them through an RxJava chain that shows a loading view until the
 * request ends. For some entity categories the submit button first opens a detail screen, and the
 * review is then sent from onActivityResult with that screen's extra data merged in. Analytics
 * events are logged on resume, on submit and when typing starts in an empty comment.
 */
package com.weldetra.android.fertility.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.Entity;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import org.json.JSONException;
import org.json.JSONObject;

import app.activity.listeners.LoadingViewHider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ReviewActivity extends BaseActivity
    implements TextWatcher {
  /**
   * Shared with the view injector, which starts every detail screen with it.
   */
  public static final int REQUEST_CODE = 0;

  public String entityUuid;
  public String entityCategory;
  public Entity entity;
  public UserPrefs userPrefs;
  public FertilityService fertilityService;

  public TextView titleView;
  public StarRater starRatePicker;
  public EditText commentView;
  public CheckBox anonymousCheck;
  public View loadingView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Dagger injection runs before super.onCreate, the order dagger-android expects for
    // activities.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fertility_review_activity);
    // The layout must be set before ButterKnife.inject, because the injector looks up the views in
    // it.
    ButterKnife.inject(this);
    setTitle(null);
    setActionBarHomeEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);

    userPrefs = UserPrefs.Companion.getInstance(getApplicationContext());

    entityUuid = getIntent().getStringExtra("com.weldetra.android.extra.review.entity.uuid");
    entityCategory = getIntent().getStringExtra("com.weldetra.android.extra.review.entity.category");
    // A null entity from fromValue gets the generic title, the same as unmatched ordinals.
    entity = Entity.fromValue(entityCategory);

    if (entity == null) {
      titleView.setText(R.string.fertility_review_title);
    } else {
      switch (entity.ordinal()) {
        case 0:
          titleView.setText(R.string.fertility_review_clinic_title);
          break;
        case 3:
          titleView.setText(R.string.fertility_review_medication_title);
          commentView.setHint(R.string.fertility_review_medication_comment_hint);
          break;
        case 2:
          titleView.setText(R.string.fertility_review_finance_title);
          break;
        case 4:
          titleView.setText(R.string.fertility_review_pharmacy_title);
          break;
        default:
          titleView.setText(R.string.fertility_review_title);
      }
    }
    starRatePicker.setRatePickerListener(new ReviewCreationHandler(this));
    commentView.addTextChangedListener(this);
    anonymousCheck.setOnCheckedChangeListener(new ReviewSwitchChangeListener(this, 0));
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Fires when text is about to change in an empty field, that is, on the first character typed
    // and again after the field has been cleared.
    if (s == null || s.length() == 0) {
      Blaster.logEventWithPairs("button_click_pages_review_optional_text",
          "entity_uuid", entityUuid,
          "section_name", entityCategory);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Blaster.logEventWithPairs("page_impression_pages_review_stars",
        "entity_uuid", entityUuid,
        "section_name", entityCategory);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sends the review, showing the loading view while the request runs.
   */
  public final void submitReview(JSONObject reviewJson) {
    loadingView.setVisibility(View.VISIBLE);

    // The request runs on the io scheduler and results come back on the main thread, where the two
    // ReviewSubmitAction instances handle success (index 0) and error (index 1); LoadingViewHider
    // runs on either outcome.
    RXUtil.toObservable(reviewJson).flatMap(new ReviewCreationHandler(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new LoadingViewHider(this, 1))
        .subscribe(new ReviewSubmitAction(this, 0),
            new ReviewSubmitAction(this, 1));
  }

  /**
   * Builds the base payload; for example, four stars, anonymous ticked and the comment Great give
   * user_id, rate 4, anonymous 1 and data holding comment Great, while an empty comment leaves
   * data out altogether.
   */
  public final JSONObject buildReviewJson() throws JSONException {
    JSONObject reviewJson = new JSONObject();
    reviewJson.put("user_id", userPrefs.getId());
    reviewJson.put("rate", starRatePicker.getScore());
    int isAnonymous = this.anonymousCheck.isChecked() ? 1 : 0;
    reviewJson.put("anonymous", isAnonymous);

    JSONObject dataJson = new JSONObject();
    if (!TextUtils.isEmpty(this.commentView.getText())) {
      dataJson.put("comment", this.commentView.getText());
      reviewJson.put("data", dataJson);
    }
    return reviewJson;
  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == ReviewActivity.REQUEST_CODE) {
      JSONObject reviewJson = null;
      try {
        reviewJson = buildReviewJson();
        // Only an OK result with an intent merges the detail screen's data: its data extra is
        // parsed as a JSON object, the comment is added, and it replaces data only when it holds
        // at least one key.
        if (resultCode == RESULT_OK && data != null) {
          String result = data.getStringExtra("data");
          JSONObject resultObject = new JSONObject(result);
          if (!TextUtils.isEmpty(this.commentView.getText())) {
            resultObject.put("comment", this.commentView.getText());
          }
          if (resultObject.length() > 0) {
            reviewJson.put("data", resultObject);
          }
          Timber.Forest.d("onActivityResult: %s", data.toString());
        }
      } catch (JSONException e) {
        Timber.Forest.d(e.toString());
      }
      // A cancelled detail screen still submits the base review; any other result code submits
      // nothing.
      if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
        submitReview(reviewJson);
      }
    }
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
