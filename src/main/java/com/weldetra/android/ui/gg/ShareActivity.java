/*
 * Shows a screen where the user edits a title, sees a thumbnail of the image passed in the intent
 * and picks one group from a list, then posts the title and image as a multipart request. onCreate
 * binds views and loads the groups through groupService. buildGroupList merges the bundled default
 * groups with the user's subscribed groups and sets the adapter's selection, and
 * GroupsLoadCallback then fills the adapter. Row taps go to
 * ShareActivityAdapterGroupClickListener, which moves the selection, and the share button starts
 * ShareActivityAddTopicTask, which posts to the selected group and saves it as the next default.
 */
package com.weldetra.android.ui.gg;

import app.callbacks2.SwitchingCallback;
import app.click.ResultDispatcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupsResponse;
import com.weldetra.android.prime.mime.TypedImage;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.utils.IOUtils;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Shares an image with a title as a new topic in a community group
 * picked by the user.
 *
 * A failed upload is reported and not retried; the user may share again.
 */
public class ShareActivity extends BaseActivity {

  /**
   * Index of the row selected when the saved group id matches no loaded group; buildGroupList uses
   * it as both list index and position.
   */
  public static final int INITIAL_STATE = 0;

  /**
   * Filled by AndroidInjection.inject, which runs before super.onCreate so these are set before
   * anything reads them.
   */
  @Inject public Context context;
  @Inject public GroupService groupService;

  public TextView titleEditorTextView;
  public ImageView thumbnailImageView;
  public RecyclerView recyclerView;
  public Button shareButton;
  public Toolbar toolbar;

  public LocalUserPrefs localUserPrefs;
  public ProgressDialog progressDialog;
  public Adapter adapter;
  public String imageUri;

  @Override public void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chart_overlay_share);
    // Binds the view fields through ShareActivity$$ViewInjector; every view access below depends
    // on this running after setContentView.
    ButterKnife.inject(this);
    // Must exist before the group load starts, since buildGroupList reads the saved group id from
    // it.
    localUserPrefs = new LocalUserPrefs(context);

    Intent intent = getIntent();
    String titleString = intent.getStringExtra("com.weldetra.android.baby.title");
    imageUri = intent.getStringExtra("com.weldetra.android.baby.uri");

    // The image uri is required for both the thumbnail and the upload, so without it the screen
    // closes at once.
    if (TextUtils.isEmpty(imageUri)) {
      finish();
      return;
    }

    if (!TextUtils.isEmpty(titleString)) {
      titleEditorTextView.setText(titleString);
    }

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter is created before the group request because buildGroupList and
    // GroupsLoadCallback both write to it.
    adapter = new Adapter();
    recyclerView.setAdapter(adapter);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(R.string.chart_overlay_share_page_title);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
    actionBar.setDisplayHomeAsUpEnabled(true);
    // Picasso loads the image from the same uri string that is later uploaded, scaled to fit
    // inside the thumbnail view.
    RequestCreator requestCreator = Picasso.with(this).load(imageUri);
    requestCreator.fit();
    requestCreator.centerInside();
    requestCreator.into(thumbnailImageView, null);

    // Get the list of all groups: default groups & subscribed groups
    final UserPrefs userPrefs = UserPrefs.Companion.getInstance(context);

    // The user id is stored as a string and parsed to a long; each response is turned into the
    // merged, ordered group list.
    Observable<List<Group>> groupsObs = groupService
        .getSubscribedGroups(Long.parseLong(userPrefs.getId()))
        .map(response -> buildGroupList(this, response));

    // The list observable passes through SwitchingCallback.drmEventFinished and a ResultDispatcher
    // tied to this activity and STOP; then GroupsLoadCallback type 0 takes the list and type 1
    // takes errors.
    Observable observable = (Observable) SwitchingCallback.drmEventFinished.call(groupsObs);
    new ResultDispatcher(this, ActivityLifeCycleEvent.STOP, 5).call(observable)
        .subscribe(new GroupsLoadCallback(this, 0), new GroupsLoadCallback(this, 1));

    shareButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        final String titleString = titleEditorTextView.getText().toString().trim();
        // The title is trimmed first, so "  abcd " becomes "abcd", has length 4, and is rejected
        // with a message.
        if (TextUtils.isEmpty(titleString) || titleString.length() < 5) {
          showMessageRes(R.string.chart_overlay_share_error_title_too_short, Toast.LENGTH_SHORT);
          return;
        }

        Map params = new HashMap<String, Object>();
        params.put("title", RequestBody.create(MediaType.parse("text/plain"), titleString));

        // The part name also carries the file name into the multipart header
        String name = quotedFileName(Uri.parse(imageUri).getLastPathSegment());
        // Retrofit puts the map key inside the quoted name of the part's Content-Disposition
        // header, so the key closes the name and adds a filename; the name is escaped first.
        params.put("image\"; filename=\"" + name,
            new TypedImage(Picasso.with(ShareActivity.this), imageUri, 1200));

        // The task reads the adapter's selected group id when it runs, so the group picked at the
        // moment of the tap is used.
        new ShareActivityAddTopicTask(ShareActivity.this, params).execute();
      }
    });
  }

  /**
   * Replaces CR, LF and double quote with %0D, %0A and %22 so the file name cannot end the quoted
   * header value or start a new header line; "a\"b.jpg" becomes "a%22b.jpg".
   */
  private static String quotedFileName(String name) {
    if (name == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder(name.length());
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      switch (c) {
        case '\n': sb.append("%0A"); break;
        case '\r': sb.append("%0D"); break;
        case '"': sb.append("%22"); break;
        default: sb.append(c); break;
      }
    }
    return sb.toString();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's home button, drawn as a close icon, leaves without sharing.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Puts the default groups from default_groups.json first, in file order, then each subscribed
   * group whose id is not among them. The row whose id equals the saved last share group id
   * becomes the selection. For example, defaults with ids 1 and 2, a response with ids 2 and 7 and
   * a saved id 7 give ids [1, 2, 7] with position 2. With a saved id of 9, the first row (id 1) is
   * selected instead. An IOException returns null, which makes GroupsLoadCallback close the
   * activity.
   */
  public static List<Group> buildGroupList(
      ShareActivity activity, GroupsResponse groupsResponse) {
    ArrayList<Group> allGroups = Lists.newArrayList(groupsResponse.getData());
    Group[] defaultGroups;

    try {
      AssetManager am = activity.context.getAssets();
      activity.adapter.selectedGroupId = activity.localUserPrefs
          .getLong("com.weldetra.android.last_share_group_id", 0);
      activity.adapter.selectedPosition = -1; // default to not selected

      String groupsContent = IOUtils.readStreamToString(am.open("default_groups.json"));
      defaultGroups = new Gson().fromJson(groupsContent, Group[].class);
      ArrayList<Group> results = new ArrayList<>();

      for (Group g : defaultGroups) {
        results.add(g);
        if (g.getId() == activity.adapter.selectedGroupId) {
          activity.adapter.selectedPosition = results.size() - 1;
        }
      }

      // A subscribed group that is also a default is skipped, so each default id appears once, at
      // its default position.
      for (Group g : allGroups) {
        boolean seen = false;
        for (Group d : defaultGroups) {
          if (d.getId() == g.getId()) {
            seen = true;
            break;
          }
        }
        if (!seen) {
          results.add(g);
          if (g.getId() == activity.adapter.selectedGroupId) {
            activity.adapter.selectedPosition = results.size() - 1;
          }
        }
      }

      // If nothing matched, the first row is selected, and its id replaces the saved one so that
      // the id and the position agree.
      if (activity.adapter.selectedPosition == -1) {
        activity.adapter.selectedGroupId = results.get(INITIAL_STATE).getId();
        activity.adapter.selectedPosition = INITIAL_STATE;
      }

      return results;
    } catch (IOException ignored) { }

    return null;
  }

  // Adapter used for the recyclerview to show Groups
  public class Adapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public ArrayList<Group> items = new ArrayList<>();

    /**
     * selectedPosition and selectedGroupId must describe the same row; the click listener redraws
     * the old position by index and the check mark is drawn by id.
     */
    public int selectedPosition = 0;
    public long selectedGroupId = 0;

    public Adapter() {
      this.inflater = getLayoutInflater();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
      View v = null;
      // View type 0 inflates a group row and any other type inflates the footer layout; both are
      // wrapped in VH.
      if (ViewType == 0) {
        v = inflater.inflate(R.layout.chart_overlay_share_group, parent, false);
      } else {
        v = inflater.inflate(R.layout.chart_overlay_share_group_footer, parent, false);
      }
      return new VH(v);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
      if (position != getItemCount()) {
        final Group item = items.get(position);
        final VH viewHolder = (VH) vh;
        viewHolder.groupNameTextView.setText(item.getName());
        // The check mark follows selectedGroupId, so after a selection change only the rebound
        // rows update it.
        viewHolder.checkedImageView.setVisibility(selectedGroupId == item.getId() ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind, carrying this row's group and position for the
        // selection change.
        viewHolder.itemView.setOnClickListener(new ShareActivityAdapterGroupClickListener(this, item, position));
      }
    }

    @Override public int getItemCount() {
      return items.size();
    }

    @Override public int getItemViewType(int position) {
      // Gives 1 only for a position equal to the item count, otherwise 0; onCreateViewHolder uses
      // this value to pick the layout.
      return position == getItemCount() ? 1 : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
      public TextView groupNameTextView;
      public ImageView checkedImageView;
      public VH(View itemView) {
        super(itemView);
        // Binds this row's name label and check mark through
        // ShareActivity$Adapter$VH$$ViewInjector.
        ButterKnife.inject(this, itemView);
      }
    }
  }
}
