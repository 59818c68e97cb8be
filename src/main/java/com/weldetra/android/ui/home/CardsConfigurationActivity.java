/*
 * Shows the home-card customization screen: onCreate decides whether a partner is connected, asks
 * HomeCardsUtil for the card list built from that flag and the user's supported cards, and hands
 * the list to MyCardsAdapter for the ListView. The action bar gets an Up button, which finishes
 * the activity.
 */
package com.weldetra.android.ui.home;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.utils.HomeCardsUtil;
import com.weldetra.log.Blaster;

import java.util.List;

public class CardsConfigurationActivity extends AppCompatActivity {
  ListView listView;
  ActionBar actionBar;
  private MyCardsAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cards_configuration);
    listView = (ListView)ButterKnife.findById(this, R.id.planer_cards_list_default);
    UserPrefs prefs = UserPrefs.getInstance(this);
    PartnerPrefs partnerPrefs = new PartnerPrefs(this);
    // A partner counts as connected only if one exists and a non-empty birthday is stored; a
    // partner without a birthday is treated as not connected.
    boolean isPartnerConnected = false;
    if (partnerPrefs.hasPartner()
        && !TextUtils.isEmpty(partnerPrefs.getString("birthday", (String) null))) {
      isPartnerConnected = true;
    }
    String[] supportedCards = prefs.getSupportedCards();
    // The flag and the supported card names together decide which cards appear in the list.
    List<Integer> supportedCardsList = HomeCardsUtil.getCards(isPartnerConnected, supportedCards);
    adapter = new MyCardsAdapter(this, supportedCardsList);
    listView.setAdapter(adapter);

    actionBar = getSupportActionBar();
    // getSupportActionBar must return a bar here, so the activity's theme has to provide one.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(2131296331);
  }

  @Override public void onResume() {
    super.onResume();
    // Logged on every resume, so returning to this screen counts as another impression.
    Blaster.logEvent("page_impression_home_cards_customization", null);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Up finishes the activity, but the item still goes to super, whose result is returned.
    if(item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
