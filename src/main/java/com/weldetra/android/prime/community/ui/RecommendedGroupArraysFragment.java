/*
 * Fetches every category from GroupService.allGroups and flattens them into one ListView through a
 * RecommendedGroupArrayAdapter. Each load shows the loading view and hides the retry view. On
 * success a fresh adapter is built from the categories; on failure the retry view appears, and its
 * button starts the load again. The latest subscription is kept so that onDestroyView can
 * unsubscribe it.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.Category;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import com.weldetra.android.trion.utils.RXUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The discover tab of the groups home: for each category the server lists, a section bar followed
 * by the category's sampled groups.
 */
public class RecommendedGroupArraysFragment extends Fragment {

  @Inject GroupService groupService;
  @Inject CommunityLog communityLog;

  private ListView listView;
  private View loadingView;
  private View retryView;
  /**
   * This holds only the most recent load, because each loadGroups call overwrites it.
   */
  private Subscription subscription;

  @Override public void onAttach(Context context) {
    // Injection runs before super.onAttach, so groupService and communityLog are set before
    // onCreateView starts the first load.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.community_recommended_groups, container, false);
    listView = (ListView) view.findViewById(R.id.recommended_group_list);
    loadingView = view.findViewById(R.id.loading_view);
    retryView = view.findViewById(R.id.retry_view);
    view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadGroups();
      }
    });
    loadGroups();
    return view;
  }

  final void loadGroups() {
    loadingView.setVisibility(View.VISIBLE);
    retryView.setVisibility(View.GONE);
    subscription = groupService.allGroups()
        .compose(RXUtils.<MyGroupsResponse>applySchedulers())
        .subscribe(new Action1<MyGroupsResponse>() {
          @Override public void call(MyGroupsResponse response) {
            loadingView.setVisibility(View.GONE);
            // A null categories array becomes an empty one, so bindCategories never receives null
            // and the list simply shows no sections.
            bindCategories(response.getCategories() == null
                ? new Category[0] : response.getCategories());
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            loadingView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
          }
        });
  }

  /**
   * The adapter reads groups by list position, so each section bar holds a null placeholder ahead
   * of its category's groups; sections[i] is the number of groups of category i.
   */
  final void bindCategories(Category[] categories) {
    List<Group> groups = new ArrayList<>();
    Integer[] sections = new Integer[categories.length];
    for (int i = 0; i < categories.length; i++) {
      Group[] sampled = categories[i].getSampledGroups();
      // Every category adds its null placeholder, even when its sampled array is null or empty.
      // For example, two categories with 3 and 0 sampled groups give groups [null, g, g, g, null]
      // and sections [3, 0].
      groups.add(null);
      int count = 0;
      if (sampled != null) {
        for (Group group : sampled) {
          groups.add(group);
          count++;
        }
      }
      sections[i] = count;
    }
    // A new adapter is built and set on each successful load instead of updating the previous one.
    RecommendedGroupArrayAdapter adapter = new RecommendedGroupArrayAdapter(getActivity(),
        getContext(), groups, this, groupService, communityLog);
    adapter.setSections(sections, categories);
    listView.setAdapter(adapter);
  }

  @Override public void onDestroyView() {
    // The subscription stays null until the first load, which onCreateView starts. Unsubscribing
    // here stops the callbacks from touching views after those views are gone.
    if (subscription != null) {
      subscription.unsubscribe();
    }
    super.onDestroyView();
  }
}
