/*
 * Shows a two-page introduction, an about page and a terms-and-apply page, in a ViewPager whose
 * page views the fragment inflates itself and keeps in tabViews. The adapter only adds and removes
 * those same views. A row of tab headers in tabsContainer follows the selected page through
 * selectTab, which also logs a page impression. The selected page survives recreation under the
 * "selectedIndex" key. The apply menu action starts SignupActivity for a result, and a successful
 * result closes the hosting activity.
 */
package com.weldetra.android.ui.gf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.ui.contact.ContactClickListener;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.log.Blaster;

public class IntroductionFragment extends BaseFragment {

  /**
   * Its children are the tab headers: child i stands for page i in selectTab and in the click
   * listeners set in onCreateView.
   */
  public ViewGroup tabsContainer;

  public ViewPager viewPager;

  /**
   * Filled in onCreateView with exactly two views, page 0 and page 1. The adapter indexes it
   * directly, so it must be filled before the adapter is set.
   */
  public View[] tabViews;

  public final PagerAdapter pagerAdapter = new PagerAdapter() {

    @Override
    public boolean isViewFromObject(View view, Object o) {
      // instantiateItem returns the page view itself as its key, so an identity check is enough.
      return view == o;
    }

    @Override
    public int getCount() {
      // about and detail
      return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The same view instance is reused each time. destroyItem has to remove it first, because
      // addView throws for a view that still has a parent.
      container.addView(tabViews[position]);
      return tabViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(tabViews[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      Context context = getActivity();
      // A string lookup needs a Context, and a detached fragment has none, so no title is returned
      // then.
      if (context == null) return null;

      switch (position) {
        case 0:
          return context.getString(R.string.glow_first_tab_about);
        case 1:
          return context.getString(R.string.glow_first_tab_detail);
        default:return null;
      }
    }
  };

  /**
   * Marks only the child at selectedIndex as selected; for example, 1 selects the second header
   * and clears the first. Index 0 logs as the home page, and any other index logs as details.
   */
  public void selectTab(int selectedIndex) {
    for (int i = 0; i < tabsContainer.getChildCount(); i++) {
      tabsContainer.getChildAt(i).setSelected(selectedIndex == i);
    }

    if (selectedIndex == 0) {
      Blaster.logEvent("page_impression_fund_home", null);
    } else {
      Blaster.logEvent("page_impression_fund_details", null);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    @SuppressLint("InflateParams") View rootView =
        inflater.inflate(R.layout.glow_first_introduction, container, false);

    // Fills tabsContainer and viewPager from rootView, so it must run before either is used below.
    ButterKnife.inject(this, rootView);

    int selectedIndex = 0;
    if (savedInstanceState != null) {
      selectedIndex = savedInstanceState.getInt("selectedIndex");
    }

    // Pages are inflated without a parent because the adapter adds them to the pager later.
    tabViews = new View[] {
        inflater.inflate(R.layout.glow_first_about, null, false),
        inflater.inflate(R.layout.glow_first_detail, null, false)
    };

    //print tab 1: about glow first
    View firstView = tabViews[0];
    Context context = getActivity();
    ((TextView) firstView.findViewById(R.id.why_content)).setText(
        Html.fromHtml(context.getString(R.string.glow_first_why_content)));
    ((TextView) firstView.findViewById(R.id.what_content)).setText(
        Html.fromHtml(context.getString(R.string.glow_first_what_content)));
    ((TextView) firstView.findViewById(R.id.how_content)).setText(
        Html.fromHtml(context.getString(R.string.glow_first_how_content)));
    ((TextView) firstView.findViewById(R.id.additional_content)).setText(
        Html.fromHtml(context.getString(R.string.glow_first_additional_content)));

    //print tab 2: terms & apply
    View secondView = tabViews[1];
    context = getActivity();
    TextView term1 = (TextView) secondView.findViewById(R.id.gf_term_1);
    TextView term2 = (TextView) secondView.findViewById(R.id.gf_term_2);
    TextView term3 = (TextView) secondView.findViewById(R.id.gf_term_3);
    TextView term4 = (TextView) secondView.findViewById(R.id.gf_term_4);
    TextView term5 = (TextView) secondView.findViewById(R.id.gf_term_5);
    term1.setText(
        Html.fromHtml(context.getString(R.string.glow_first_term_1)));
    term2.setText(
        Html.fromHtml(context.getString(R.string.glow_first_term_2)));
    term3.setText(
        Html.fromHtml(context.getString(R.string.glow_first_term_3)));
    // Web addresses in the formatted text get clickable spans. The link movement method is what
    // lets taps on them open the link.
    Linkify.addLinks(term3, Linkify.WEB_URLS);
    term3.setMovementMethod(LinkMovementMethod.getInstance());
    term4.setText(
        Html.fromHtml(context.getString(R.string.glow_first_term_4)));
    term5.setText(
        Html.fromHtml(context.getString(R.string.glow_first_term_5)));

    TextView apply1 = (TextView) secondView.findViewById(R.id.gf_apply_1);
    TextView apply2 = (TextView) secondView.findViewById(R.id.gf_apply_2);
    TextView apply3 = (TextView) secondView.findViewById(R.id.gf_apply_3);
    apply1.setText(
        Html.fromHtml(context.getString(R.string.glow_first_apply_1)));
    apply2.setText(
        Html.fromHtml(context.getString(R.string.glow_first_apply_2)));
    apply3.setText(
        Html.fromHtml(context.getString(R.string.glow_first_apply_3)));
    Linkify.addLinks(apply3, Linkify.WEB_URLS);
    apply3.setMovementMethod(LinkMovementMethod.getInstance());

    // init tab container
    for (int i = 0; i < tabsContainer.getChildCount(); i++) {
      // Each header gets a listener built with its own position i, which matches the page it
      // stands for.
      tabsContainer.getChildAt(i).setOnClickListener(new ContactClickListener(this, i, 1));
    }

    // Swipes keep the headers in step by going through selectTab.
    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        selectTab(position);
      }
    });

    viewPager.setAdapter(pagerAdapter);
    // The adapter has to be set first, or there are no pages to move to. selectTab is also called
    // directly because the page listener may not fire when the index equals the current page, for
    // example 0 on first creation.
    viewPager.setCurrentItem(selectedIndex);
    selectTab(selectedIndex);

    return rootView;
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    menuInflater.inflate(R.menu.gf_apply, menu);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_apply_glow_first:
        Blaster.logEvent("button_click_fund_home_apply", null);
        startActivityForResult(new Intent(getActivity(),
            SignupActivity.class), 400);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // viewPager is null until onCreateView has bound it, and page 0 is stored in that case.
    int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
    outState.putInt("selectedIndex", currentItem);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // SignupActivity gets RESULT_OK when NotifyEmployerFragment's send succeeds. Only then does
    // the introduction's activity close; a cancelled sign-up leaves it showing.
    if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
      getActivity().finish();
    }
  }
}
