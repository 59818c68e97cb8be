/*
 * Opens TopicShareSheet over an RNShellActivity built for a forum topic URI and checks which apps
 * it offers for shared text. Apps are made visible through ShadowPackageManager, each with one
 * activity whose filter takes ACTION_SEND with text/plain, so the sheet's query finds just the
 * apps a test installs. After show, the tests poll until the sheet's content appears or the sheet
 * is removed. They then read the grid adapter's items, click one, or read the latest toast. An
 * empty package array lists every matching app, while packagesFor limits the sheet to one named
 * app.
 */
package com.weldetra.android.prime.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import com.weldetra.android.R;
import com.weldetra.android.freeway.rn.RNShellActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The share sheet a forum page opens from React Native: it lists the apps that take the text,
 * messaging apps first and Bluetooth last (the chosen one gets it and the sheet closes), and a share to
 * one named app that isn't installed says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicShareSheetTest {

    /**
     * Builds the host page with a topic URI and a null last argument, giving a new activity on
     * each call for the sheet to attach to.
     */
    private static RNShellActivity forumPage() {
        return Robolectric.buildActivity(RNShellActivity.class,
                RNShellActivity.createIntent(RuntimeEnvironment.getApplication(), "glow://forum/topic/7", null))
                .setup().get();
    }

    /** Installs an app whose activity takes shared text. */
    private static void installSharingApp(String packageName, String activityName) {
        // The package, its icon and its activity are registered as separate steps; the icon gives
        // the sheet something to draw, and the intent filter is what lets a share query match the
        // activity.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        packages.installPackage(app);
        packages.setApplicationIcon(packageName, new ColorDrawable(0xff00aa00));
        ComponentName activity = new ComponentName(packageName, activityName);
        packages.addActivityIfNotPresent(activity);
        // CATEGORY_DEFAULT is added because resolution with MATCH_DEFAULT_ONLY only returns
        // activities whose filter declares it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addDataType throws a checked exception only for a malformed MIME type, which text/plain
        // is not, so the catch just turns it into an assertion failure.
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        packages.addIntentFilterForActivity(activity, filter);
    }

    /**
     * Waits either for the content view to become visible or for the fragment to be detached, for
     * up to 30 rounds of a 100 ms sleep and 100 ms of looper time. It returns without failing on
     * timeout, leaving the test's assertions to report it.
     */
    private static void waitFor(TopicShareSheet sheet, boolean listed) throws Exception {
        for (int i = 0; i < 30; i++) {
            if (listed ? sheet.getView().findViewById(R.id.withContent).getVisibility() == View.VISIBLE
                    : !sheet.isAdded()) {
                return;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void listsTheAppsThatTakeTheTextAndSharesToTheChosenOne() throws Exception {
        // an installed notes app that takes shared text
        installSharingApp("com.example.notes", "com.example.notes.ShareActivity");

        RNShellActivity page = forumPage();
        // The null argument and the empty package array ask for no particular app, so every
        // installed app that takes the text is listed.
        TopicShareSheet.Companion.show(page.getSupportFragmentManager(), null, "Look at this topic", new String[0]);
        TopicShareSheet sheet = (TopicShareSheet) page.getSupportFragmentManager().findFragmentByTag("TopicShareSheet");
        waitFor(sheet, true);
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.withoutContent).getVisibility());
        GridView grid = sheet.getView().findViewById(R.id.appContainer);
        // the app, then "More" for the system's own chooser
        assertEquals(2, grid.getAdapter().getCount());
        // The extra entry has no package, opens the system's chooser, and sits after the real
        // apps.
        assertEquals("More", ((TopicShareSheet.AppItem) grid.getAdapter().getItem(1)).getName());

        // getView with a null convert view builds a fresh row bound to the first app, and that
        // row's click is triggered directly.
        View first = grid.getAdapter().getView(0, null, grid);
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share intent names the chosen activity explicitly, carries the text as EXTRA_TEXT,
        // and the sheet removes itself after starting it.
        Intent shared = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.notes.ShareActivity", shared.getComponent().getClassName());
        assertEquals("Look at this topic", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("TopicShareSheet"));
    }

    @Test
    public void aNamedAppThatIsNotInstalledIsReported() throws Exception {
        RNShellActivity page = forumPage();
        // packagesFor turns the app's name into its package list. None of those packages is
        // installed here, so the sheet closes with a toast and starts nothing.
        TopicShareSheet.Companion.show(page.getSupportFragmentManager(), null, "Look at this topic",
                TopicShareSheet.Companion.packagesFor("whatsapp"));
        TopicShareSheet sheet = (TopicShareSheet) page.getSupportFragmentManager().findFragmentByTag("TopicShareSheet");
        // Here the wait is for the sheet to leave the fragment manager rather than for its list to
        // show.
        waitFor(sheet, false);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("TopicShareSheet"));
        assertEquals("Oops, looks like you don’t have WhatsApp installed. Try again once you have it downloaded!",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void messagingAppsComeFirstAndBluetoothLast() throws Exception {
        // The apps are installed in an order unlike the expected one, so the result shows the
        // sheet sorts its list instead of keeping install order.
        installSharingApp("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
        installSharingApp("com.example.notes", "com.example.notes.ShareActivity");
        installSharingApp("com.whatsapp", "com.whatsapp.ContactPicker");
        installSharingApp("com.facebook.orca", "com.facebook.messenger.intents.ShareIntentHandler");

        RNShellActivity page = forumPage();
        TopicShareSheet.Companion.show(page.getSupportFragmentManager(), null, "Look at this topic", new String[0]);
        TopicShareSheet sheet = (TopicShareSheet) page.getSupportFragmentManager().findFragmentByTag("TopicShareSheet");
        waitFor(sheet, true);
        GridView grid = sheet.getView().findViewById(R.id.appContainer);
        List<String> order = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TopicShareSheet.AppItem item = (TopicShareSheet.AppItem) grid.getAdapter().getItem(i);
            // Real apps are recorded by package, and the More entry, which has no package, by its
            // name.
            order.add(item.getPkg() == null ? item.getName() : item.getPkg());
        }
        // The two messaging packages lead, then the plain notes app, then the Bluetooth package,
        // which is placed after every other app, and finally More.
        assertEquals(Arrays.asList("com.facebook.orca", "com.whatsapp", "com.example.notes", "com.android.bluetooth", "More"),
                order);
    }
}
