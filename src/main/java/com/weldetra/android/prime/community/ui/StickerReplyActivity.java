/*
 * Screen for posting a sticker as a reply to the topic whose id arrives as the "tid" extra. The
 * pack picker reports clicks and confirmation. Confirming with a selected sticker turns it into
 * reply content and starts AddReplyTask. The task shows a loading fragment, posts the reply
 * synchronously on a background thread, and on success sets RESULT_OK and finishes. Pausing
 * cancels a running task, and touching outside the picker closes the screen.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.ui.customizeview.LoadingFragment;
import com.weldetra.android.prime.sticker.PackPickerView;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.ViewUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import timber.log.Timber;

public class StickerReplyActivity extends PrimeBaseActivity implements PackPickerView.PackPickerCallback {

  GroupService groupService;
  private PackPickerView packPicker;
  /**
   * Kept so that onPause can cancel it; each confirmation replaces it with a new task.
   */
  private StickerReplyActivity.AddReplyTask replyTask;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.post_sticker);
    // Injection follows setContentView; groupService is first needed when a reply is posted.
    CommunityComponentGetter.getComponent(this).inject(this);

    packPicker = ButterKnife.findById(this, R.id.pack_picker);
    packPicker.setVisibility(View.VISIBLE);
    packPicker.setSource("quick sticker");
    packPicker.setup(this, true);
  }

  @Override public void onPause() {
    super.onPause();

    // cancel(true) interrupts the background call. AsyncTask then runs onCancelled instead of
    // onPostExecute, which dismisses the loading fragment.
    if (replyTask != null) {
      replyTask.cancel(true);
      replyTask = null;
    }
  }

  @Override public final void onStickerClicked() {
    // Highlighting does nothing, so a sticker click alone posts no reply.
    onStickerHighlighted(packPicker.selectedSticker);
  }

  @Override public final void onConfirmClicked() {
    onStickerChosen(packPicker.selectedSticker);
  }

  @Override public final void onPageChanged() {
  }

  public final void onStickerHighlighted(StickerInfo sticker) {
    // nothing to do
  }

  public final void onStickerChosen(StickerInfo sticker) {
    // Confirming with nothing selected only shows a hint.
    if (sticker == null) {
      showToast(R.string.community_choose_a_sticker, Toast.LENGTH_SHORT);
    } else {
      // The reply content is the sticker markup appended to an empty string.
      String stickerStr = HtmlUtil.appendSticker("", null, sticker);
      replyTask = new StickerReplyActivity.AddReplyTask(stickerStr);
      replyTask.execute();
    }
  }

  public static Intent createIntent(Context context, long topicId) {
    Intent intent = new Intent(context, StickerReplyActivity.class);
    // The same key is read in postReply, where a missing extra becomes -1.
    intent.putExtra("tid", topicId);
    return intent;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only an ACTION_DOWN outside the picker's bounds closes the screen. That event is consumed,
    // so no view receives it.
    if (ev.getAction() == MotionEvent.ACTION_DOWN &&
        !ViewUtil.isTouchInsideViews((int)ev.getX(), (int)ev.getY(), packPicker)) {
      finish();
      return true;
    } else {
      return super.dispatchTouchEvent(ev);
    }
  }

  class AddReplyTask extends AsyncTask<Void, Void, JsonResponse> {

    private final String content;
    private LoadingFragment loadingFragment;
    private FragmentActivity fragmentActivity;

    public AddReplyTask(String content) {
      this.content = content;
      this.fragmentActivity = StickerReplyActivity.this;
    }

    protected void onPreExecute() {
      super.onPreExecute();
      // The loading fragment is added only when a fragment manager is available.
      FragmentManager fm = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
      if (fm != null) {
        loadingFragment = new LoadingFragment();
        fm.beginTransaction().add(loadingFragment, "LoadingFragment").commit();
      }
    }

    @Override protected JsonResponse doInBackground(Void... voids) {
      return postReply();
    }

    protected void onCancelled(JsonResponse result) {
      super.onCancelled(result);
      if (loadingFragment != null && loadingFragment.isAdded()) {
        loadingFragment.dismiss();
        loadingFragment = null;
      }
    }

    /**
     * A null result leaves the screen open with the picker still usable.
     */
    protected void onPostExecute(JsonResponse result) {
      super.onPostExecute(result);
      if (loadingFragment != null) {
        loadingFragment.dismiss();
        loadingFragment = null;
      }
      if (result != null) {
        StickerReplyActivity.this.setResult(RESULT_OK);
        StickerReplyActivity.this.finish();
      }
    }

    /**
     * Sends the content as a text/plain part under "content". It returns the body only for an HTTP
     * success with rc 0; any other response, or an IOException, yields null.
     */
    private JsonResponse postReply() {
      Map<String, RequestBody> replyEntity = new HashMap<>();

      replyEntity.put("content", RequestBody.create(MediaType.parse("text/plain"),
          content));
      long tid = StickerReplyActivity.this.getIntent().getLongExtra("tid", -1);

      try {
        Response<JsonResponse> response = groupService.addReply(tid, replyEntity).execute();
        if (response.isSuccessful() && response.body().getRc() == 0) {
          return response.body();
        }
      } catch (IOException e) {
        Timber.e("Retrofit IOException", e);
        StickerReplyActivity.this.showToast(R.string.community_failed_post_topic, Toast.LENGTH_LONG);
      }
      return null;
    }
  }
}
