/*
 * Shows a topic comment as a fixed list header, loads its sub-replies into a SubReplyAdapter, and
 * posts new sub-replies from the input box. Both network calls are enqueued Retrofit calls. A
 * successful post clears the input, sets RESULT_OK and reloads the sub-replies. A removal reported
 * by a reply holder either closes the screen or triggers a reload. The send button stays disabled
 * while a post is in flight.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.adapter.SubReplyAdapter;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.data.CommunityConstants;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.rest.RepliesResponse;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One comment of a topic with its sub-replies, and a box to answer it. The comment travels as JSON
 * under "keyReply", its topic id under "keyTopicId".
 */
public class ReplyDetailActivity extends PrimeBaseActivity
    implements ReplyViewHolder.OnReplyRemovedListener {

  @Inject GroupService groupService;
  @Inject UserInfo userInfo;
  @Inject AccountMissingHandler accountMissingHandler;

  long topicId;
  TopicReply reply;
  SubReplyAdapter adapter;
  private EditText inputText;
  private View sendButton;

  public static Intent createIntent(Context context, long topicId, TopicReply reply) {
    Intent intent = new Intent(context, ReplyDetailActivity.class);
    intent.putExtra("keyTopicId", topicId);
    intent.putExtra("keyReply", new Gson().toJson(reply));
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_reply_detail);
    setActionBarHomeEnabled(true);
    topicId = getIntent().getLongExtra("keyTopicId", 0L);
    reply = new Gson().fromJson(getIntent().getStringExtra("keyReply"), TopicReply.class);
    // With no keyReply extra, Gson returns null. The early return stops the rest of onCreate,
    // which reads reply, from running after finish.
    if (reply == null) {
      finish();
      return;
    }

    ListView listView = (ListView) findViewById(R.id.sub_reply_list);
    View header = LayoutInflater.from(this).inflate(R.layout.community_sub_reply_item, listView,
        false);
    new ReplyViewHolder(header, this, topicId, this).bind(reply, this, "forum_reply_detail");
    // The header is added as non-selectable, and the comment is bound only here, so reloads change
    // only the sub-reply rows below it.
    listView.addHeaderView(header, null, false);
    adapter = new SubReplyAdapter(this, topicId, this, null, null);
    listView.setAdapter(adapter);

    inputText = (EditText) findViewById(R.id.sub_reply_input);
    sendButton = findViewById(R.id.sub_reply_send);
    sendButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        addSubReply();
      }
    });
    loadSubReplies();
  }

  final void loadSubReplies() {
    // Every load replaces the adapter's items with the fetched list, so repeated reloads do not
    // duplicate rows.
    groupService.getSubReplies(reply.getId(), 0).enqueue(new Callback<RepliesResponse>() {
      @Override public void onResponse(Call<RepliesResponse> call,
          Response<RepliesResponse> response) {
        RepliesResponse body = response.body();
        // A null body or a null replies array leaves the current rows untouched, and no error is
        // shown in that case.
        if (body != null && body.getReplies() != null) {
          adapter.replaceItems(new ArrayList<>(Arrays.asList(body.getReplies())));
        }
      }

      @Override public void onFailure(Call<RepliesResponse> call, Throwable t) {
        showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
      }
    });
  }

  final void addSubReply() {
    String content = inputText.getText().toString().trim();
    // Content is trimmed before the length check, so input made only of spaces counts as length 0.
    // Such input is dropped silently, with no request and no message.
    if (content.length() < CommunityConstants.MIN_CONTENT_LENGTH) {
      return;
    }
    // Send stays disabled until a callback re-enables it, which prevents a second post of the same
    // text while one is pending.
    sendButton.setEnabled(false);
    groupService.addSubReply(topicId, reply.getId(), content).enqueue(new Callback<JsonResponse>() {
      @Override public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        sendButton.setEnabled(true);
        JsonResponse body = response.body();
        // An rc of 0 means success. Any other rc shows the server's message when it has one, and
        // otherwise the generic connection error, which a null body also gets.
        if (body != null && body.getRc() == 0) {
          inputText.setText("");
          // RESULT_OK tells the caller that the topic's replies changed.
          setResult(RESULT_OK);
          loadSubReplies();
        } else if (body != null && !TextUtils.isEmpty(body.getMessage())) {
          showToast(body.getMessage(), Toast.LENGTH_SHORT);
        } else {
          showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
        }
      }

      @Override public void onFailure(Call<JsonResponse> call, Throwable t) {
        sendButton.setEnabled(true);
        showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
      }
    });
  }

  /** A hidden comment closes the screen; a hidden sub-reply leaves the list. */
  @Override public void onReplyRemoved(View itemView, TopicReply removed) {
    // Matching ids mean the header comment itself was removed. RESULT_OK then lets the caller
    // refresh before this screen closes.
    if (removed.getId() == reply.getId()) {
      setResult(RESULT_OK);
      finish();
    } else {
      loadSubReplies();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
