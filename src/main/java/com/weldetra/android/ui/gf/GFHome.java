/*
 * Hosts the program's home screen and keeps one fragment in gf_fragment_container, chosen from the
 * status that userPrefs.getOvationStatus returns. showHomeFragment runs on every resume and
 * whenever a UserInformationUpdatedEvent arrives. currentFragmentTag stops it from replacing a
 * fragment with another of the same kind. A ServerDataChangeEvent closes the activity.
 */
package com.weldetra.android.ui.gf;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.event.ServerDataChangeEvent;
import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseActivity;

public class GFHome extends BaseActivity {
    public UserPrefs userPrefs;
    /**
     * Name of the fragment kind now shown. It starts null in each new instance, so the first
     * showHomeFragment call in an instance always replaces the container.
     */
    public String currentFragmentTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glow_first_home);
        ButterKnife.inject(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.glow_first_title);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Must be set here, because onResume calls showHomeFragment, which reads it.
        userPrefs = UserPrefs.companion.getInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showHomeFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("showingFragment", currentFragmentTag);
        super.onSaveInstanceState(outState);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Status 0 to 3 and 9 show IntroductionFragment, 4 and 5 show UserHomeFragment, 6 shows
        // ContributionStoppedFragment and 7 shows PregnantFragment. Any other value, such as 8,
        // leaves the current content as it is.
        switch (userPrefs.getOvationStatus()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 9:
                // The tag check keeps each resume from building a fresh fragment of the same kind,
                // which would throw away its state.
                if (!"IntroductionFragment".equals(currentFragmentTag)) {
                    IntroductionFragment fragment = new IntroductionFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    // No fragment-manager tag is given, so currentFragmentTag is the only record
                    // of what is shown.
                    ft.replace(R.id.gf_fragment_container, fragment, null);
                    ft.commit();
                    currentFragmentTag = "IntroductionFragment";
                }
                break;
            case 4:
            case 5:
                if (!"UserHomeFragment".equals(currentFragmentTag)) {
                    UserHomeFragment fragment = new UserHomeFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.gf_fragment_container, fragment, null);
                    ft.commit();
                    currentFragmentTag = "UserHomeFragment";
                }
                break;
            case 6:
                if (!"ContributionStoppedFragment".equals(currentFragmentTag)) {
                    ContributionStoppedFragment fragment = new ContributionStoppedFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.gf_fragment_container, fragment, null);
                    ft.commit();
                    currentFragmentTag = "ContributionStoppedFragment";
                }
                break;
            case 7:
                if (!"PregnantFragment".equals(currentFragmentTag)) {
                    PregnantFragment fragment = new PregnantFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.gf_fragment_container, fragment, null);
                    ft.commit();
                    currentFragmentTag = "PregnantFragment";
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the status after user data changes. For example, a change from 4 to 6 swaps
     * UserHomeFragment for ContributionStoppedFragment.
     */
    public void onEvent(UserInformationUpdatedEvent event) {
        showHomeFragment();
    }

    public void onEvent(ServerDataChangeEvent event) {
        finish();
    }
}
