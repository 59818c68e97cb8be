package app.home.observers;

import com.weldetra.android.ui.home.MainActivity;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main activity for handling bottom navigation item selection.
 */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /** Every tab of the bar may be selected: the tapped item's page is shown and it becomes the current one. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        activity.showTab(item.getItemId());
        return true;
    }
}
