/*
 * Hosts community search: a toolbar SearchView, a tab strip and a three-page ViewPager of topic,
 * comment and group results. onCreate restores or creates one loader per page and shares those
 * objects with the page adapter, SearchLoaderProvider callers and the saved state. Each
 * ACTION_SEARCH intent, at launch or through onNewIntent, writes the query into all three loaders,
 * makes the adapter rebuild its pages and logs the search. onCreateOptionsMenu restyles the
 * SearchView's internal views through resource lookups and reflection.
 */
package com.weldetra.android.prime.community.ui.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.loader.SearchCommentsLoader;
import com.weldetra.android.prime.community.loader.SearchGroupsLoader;
import com.weldetra.android.prime.community.loader.SearchTopicsLoader;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.log.Blaster;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class CommunitySearchActivity extends PrimeBaseActivity implements SearchLoaderProvider {

  Toolbar toolbar;
  SlidingTabLayout tabLayout;
  ViewPager viewPager;

  /**
   * Holds references to the same three loader objects as the fields below, so writes made through
   * pagerAdapter and through these fields change the same state.
   */
  CommunitySearchActivity$MySearchPageAdapter pagerAdapter;
  SearchTopicsLoader topicsLoader;
  SearchCommentsLoader commentsLoader;
  SearchGroupsLoader groupsLoader;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_search);

    // Saved state brings back the loaders stored in onSaveInstanceState; a fresh start uses empty
    // keywords until a search intent arrives.
    if (savedInstanceState != null) {
      topicsLoader = savedInstanceState.getParcelable("searchTopicsLoader");
      commentsLoader = savedInstanceState.getParcelable("searchCommentsLoader");
      groupsLoader = savedInstanceState.getParcelable("searchGroupsLoader");
    } else {
      topicsLoader = new SearchTopicsLoader("");
      commentsLoader = new SearchCommentsLoader("");
      groupsLoader = new SearchGroupsLoader("");
    }

    toolbar = ButterKnife.findById(this, R.id.toolbar);
    tabLayout = ButterKnife.findById(this, R.id.tabs);
    viewPager = ButterKnife.findById(this, R.id.pager);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    getSupportActionBar().show();

    // Init tabs
    tabLayout.setCustomTabView(R.layout.community_search_tab, R.id.tab_title);
    final int tabIndicatorColor = getResources().getColor(R.color.white);
    tabLayout.setCustomTabColorizer(new CommunitySearchActivityTabColorizer(this, tabIndicatorColor));

    tabLayout.setOnPageChangeListener(new CommunitySearchActivityPageChangeListener(this));

    // Init pager
    pagerAdapter =
        new CommunitySearchActivity$MySearchPageAdapter(this, getSupportFragmentManager(), topicsLoader,
            commentsLoader, groupsLoader);
    viewPager.setAdapter(pagerAdapter);

    tabLayout.setViewPager(viewPager);

    // KEY_INIT_PAGE picks the first visible tab: 0 is topics, 1 is comments and 2 is groups, with
    // topics as the default.
    int initPage = getIntent().getIntExtra("KEY_INIT_PAGE", 0);
    viewPager.setCurrentItem(initPage);

    toolbar.setBackgroundResource(R.drawable.search_bar_bg);
    // This must run after the adapter is created, because handleSearchIntent writes through
    // pagerAdapter and calls notifyDataSetChanged.
    handleSearchIntent(getIntent());
  }

  @Override public final SearchTopicsLoader getTopicsLoader() {
    return topicsLoader;
  }

  @Override public final SearchCommentsLoader getCommentsLoader() {
    return commentsLoader;
  }

  @Override public final SearchGroupsLoader getGroupsLoader() {
    return groupsLoader;
  }

  /**
   * setIntent runs first so that later getIntent calls, such as the one that fills the search
   * field in onCreateOptionsMenu, see the new query.
   */
  @Override protected void onNewIntent(Intent intent) {
    setIntent(intent);
    handleSearchIntent(intent);
  }

  private void handleSearchIntent(Intent intent) {
    // An intent with any other action leaves the keywords and pages untouched and logs nothing; a
    // missing QUERY extra sets every keyword to null.
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String query = intent.getStringExtra(SearchManager.QUERY);

      pagerAdapter.topicsLoader.keyword = query;
      pagerAdapter.commentsLoader.keyword = query;
      pagerAdapter.groupsLoader.keyword = query;
      // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild its pages
      // against the updated loaders.
      pagerAdapter.notifyDataSetChanged();

      // Analytics
      HashMap<String, String> params = new HashMap<>();
      params.put("keyword", query);
      Blaster.logEvent("button_click_do_search", params);
    }
  }


  @Override protected void onPause() {
    super.onPause();
    DeviceUtil.hideKeyboard(this);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.community_search, menu);

    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    MenuItem searchItem = menu.findItem(R.id.menu_search);
    SearchView searchView = (SearchView) searchItem.getActionView();

    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    searchView.setIconifiedByDefault(false);

    searchView.setFocusable(true);

    Point size = new Point();
    getWindowManager().getDefaultDisplay().getSize(size);
    // Caps the view at the display width in pixels so the expanded field can span the toolbar.
    searchView.setMaxWidth(size.x);

    // Reaches into the platform SearchView's internal views by their android: ids, and reads the
    // text size and sets the hint through reflection on the SearchAutoComplete class. If a
    // reflective step throws, the rest of this block is skipped: the hint, borders and prefilled
    // text stay as they were, but the menu is still shown.
    try {
      // Get the magnifying glass Image View from the Search View
      ImageView icon =
          (ImageView) searchView.findViewById(searchView.getResources()
              .getIdentifier("android:id/search_mag_icon", null, null));
      // Change the width of the icon View
      icon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

      View searchEditText =
          searchView.findViewById(searchView.getResources()
              .getIdentifier("android:id/search_src_text", null, null));
      Class<?> clazz = Class.forName("android.widget.SearchView$SearchAutoComplete");
      // There are two leading spaces: the second, at index 1, is covered by the icon span below,
      // and the first stays as a plain space before it.
      SpannableStringBuilder stopHint = new SpannableStringBuilder("  ");
      stopHint.append(getString(R.string.community_search_menu_title));

      // Put the search icon into the hint, sized from the hint text
      Drawable searchIcon = getResources().getDrawable(R.drawable.ic_community_search);
      // The icon is a quarter larger than the field's text size in pixels; for example, 40 px text
      // gives a 50 by 50 px icon.
      double textSize =
          (Float) (clazz.getMethod("getTextSize").invoke(searchEditText)) * 1.25;

      if (searchIcon != null) {
        int dr = (int) textSize;
        searchIcon.setBounds(0, 0, dr, dr);
      }
      // The span from 1 to 2 covers exactly the second space, so the hint reads space, icon,
      // title.
      stopHint.setSpan(new ImageSpan(searchIcon), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      clazz.getMethod("setHint", CharSequence.class)
          .invoke(searchEditText, stopHint);

      // remove boarder above edittext
      View searchPlateView = searchView.findViewById(searchView.getContext().getResources()
          .getIdentifier("android:id/search_plate", null, null));
      if (searchPlateView != null) {
        searchPlateView.setBackgroundResource(R.color.transparent);
      }

      // remove boarder below edittext
      View submitAreaView = searchView.findViewById(searchView.getContext().getResources()
          .getIdentifier("android:id/submit_area", null, null));
      if (submitAreaView != null) {
        submitAreaView.setBackgroundResource(R.color.transparent);
      }

      // Fill search edittext from current intent
      AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchEditText;
      // Reads the current intent, which onNewIntent keeps updated, so a recreated menu shows the
      // latest query; a null query leaves the field as it is.
      String intentQuery = getIntent().getStringExtra(SearchManager.QUERY);
      if (intentQuery != null) {
        searchTextView.setText(intentQuery);
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean isHandled;
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up closes this screen; every other item returns false without asking the superclass.
        finish();
        isHandled = true;
        break;
      default:
        isHandled = false;
    }
    return isHandled;
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the same loader objects the pages use, keyword included, under the keys that onCreate
    // reads back.
    outState.putParcelable("searchTopicsLoader", topicsLoader);
    outState.putParcelable("searchCommentsLoader", commentsLoader);
    outState.putParcelable("searchGroupsLoader", groupsLoader);
  }
}
