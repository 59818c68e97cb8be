/*
 * Journey page activity that shows one card per sister app, marks the current app's card and
 * scrolls to a requested card once layout is done. onCreate calls the subclass's initViews first,
 * then fixes currentApp to EMMA and maps each card under its App enum name. It then updates every
 * card's current-app state and schedules the scroll before calling onCardsReady. Subclasses
 * therefore cannot rely on currentApp or journeyCards inside initViews.
 */
package com.weldetra.android.prima.journeypage;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;

import com.weldetra.android.prima.App;
import com.weldetra.android.prima.R;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.log.Blaster;

import java.util.HashMap;

public abstract class BaseStatusChangeActivity extends BaseActivity {

  /**
   * Keyed by App.name(), the same string that the scroll-to-app intent extra carries.
   */
  public HashMap<String, BaseJourneyCard> journeyCards = new HashMap<String, BaseJourneyCard>();
  public App currentApp;
  public ScrollView scrollView;
  public View connectView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.prima_activity_me_status_change);

    // init fields in subclass
    initViews();
    currentApp = App.EMMA;

    Blaster.e("page_impression_apps_journey", null);

    // setup action bar
    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(getString(R.string.prima_change_status_title));
    actionBar.setDisplayHomeAsUpEnabled(true);

    JourneyCardEve eve = (JourneyCardEve) findViewById(R.id.journey_card_eve);
    JourneyCardGlow glow = (JourneyCardGlow) findViewById(R.id.journey_card_glow);
    JourneyCardNurture nurture = (JourneyCardNurture) findViewById(R.id.journey_card_nurture);
    JourneyCardBaby baby = (JourneyCardBaby) findViewById(R.id.journey_card_baby);
    journeyCards.put(App.LEXIE.name(), eve);
    journeyCards.put(App.EMMA.name(), glow);
    journeyCards.put(App.KAYLEE.name(), nurture);
    journeyCards.put(App.NOAH.name(), baby);
    scrollView = (ScrollView) findViewById(R.id.scroll_view);
    connectView = findViewById(R.id.journey_card_connect);

    BaseJourneyCard selectedCard = journeyCards.get(currentApp.name());

    // Only the EMMA card gets true; every other card shows its action button.
    for (final BaseJourneyCard card : journeyCards.values()) {
      card.setIsCurrentApp(selectedCard == card);
    }

    String jsonApp = getIntent().getStringExtra("com.weldetra.android.journey_scroll_to_app");
    // A missing extra gives null, which HashMap.containsKey reports as absent, so the page then
    // scrolls to the current app's card.
    if (journeyCards.containsKey(jsonApp)) {
      scrollToApp(jsonApp);
    } else {
      scrollToApp(currentApp.name());
    }
    onCardsReady();
  }

  public abstract void initViews();
  public abstract void onCardsReady();

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Waits for the next global layout so card positions are known, then after 200 ms animates
   * scrollY from 0 to the card's top minus the connect view's height. For example, a top of 1200
   * and a height of 300 end at 900. The listener removes itself after its first call.
   */
  public final void scrollToApp(final String app) {
    final ViewTreeObserver viewTreeObserver = getWindow().getDecorView().getViewTreeObserver();

    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public final void onGlobalLayout() {
        final View view = journeyCards.get(app);

        if (view != null) {
          // wait 200ms before scrolling
          scrollView.postDelayed(new Runnable() {
            @Override public final void run() {
              com.nineoldandroids.animation.ObjectAnimator animator =
                  com.nineoldandroids.animation.ObjectAnimator.ofInt(
                      scrollView, "scrollY", 0, view.getTop() - connectView.getHeight());
              animator.setDuration(500);
              animator.start();
            }
          }, 200);
        }

        // The observer is fetched again because the one captured earlier may no longer be alive,
        // and a dead observer rejects listener removal.
        final ViewTreeObserver currentObserver = getWindow().getDecorView().getViewTreeObserver();
        if (currentObserver.isAlive()) {
          currentObserver.removeGlobalOnLayoutListener(this);
        }
      }
    });
  }
}
