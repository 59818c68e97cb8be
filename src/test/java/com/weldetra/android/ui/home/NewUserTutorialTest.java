package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.data.HomeContentFeedData;
import com.weldetra.android.data.HomeFeed;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefsLegacy;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.editor.PeriodTrackerActivity;
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard;
import com.weldetra.android.ui.home.cards.CardType;
import com.weldetra.android.ui.home.recap.PredictionRecapActivity;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.android.ui.homeredesign.shortcuts.BottomSheetShortcutsActivity;
import com.weldetra.android.ui.tutorial.TutorialManager;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * A new user walks the home's tutorial by her own taps: the top bar's calendar (and back), the forecast card's tip,
 * the log shortcut's sheet (her stress, saved), the insights tip; the welcome plays, the tutorial ends and the feed's
 * articles show below the top card. After an update, the launcher's home opens "what's new".
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing): the tutorial's step and tip are shared by the whole sandbox.
@Config(instrumentedPackages = "newusertutorial")
public class NewUserTutorialTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        ButterKnifeClicks.enable();
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        long chapter = backend.addChapter("Cycles", "", false, true);
        backend.addArticle(chapter, "Know your cycle", "Its phases");
        backend.addArticle(chapter, "Sleep and your cycle", "Rest");
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"amy@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Amy\",\"gender\":\"F\",\"birthday\":733752000,\"cycle_length\":28,"
                + "\"period_length\":5,\"last_period_begin\":\"" + SimpleDate.now().plusDays(-10) + "\"}");
    }

    @After
    public void stopBackend() {
        PeriodManager.INSTANCE.reset();
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /** The screen of that class that is opened next, past others opened meanwhile (the tutorial's prediction bubble). */
    private static Intent opened(Activity activity, Class<?> screen) throws Exception {
        Intent next = SignedInLaunch.next(activity);
        while (!next.getComponent().getClassName().equals(screen.getName())) {
            next = SignedInLaunch.next(activity);
        }
        return next;
    }

    /** The tutorial's tip on screen, tapped (waiting up to 5 s for it). */
    private static void tapTip() throws Exception {
        PopupWindow tip = null;
        for (int i = 0; i < 50 && (tip == null || !tip.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertNotNull("no tip", tip);
        tip.getContentView().performClick();
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && texts.stream().anyMatch(t -> t.getText().equals(text))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newUserEndsTheTutorialAndSeesWhatIsNewAfterAnUpdate() throws Exception {
        MainActivity home = SignedInLaunch.signIn("amy@example.com", "s3cret-pw");
        ActivityController<MainActivity> homeScreen = SignedInLaunch.lastHome;
        // the first steps: the top bar's calendar (and back from it), the forecast card's tip
        SignedInLaunch.tapText(home.findViewById(R.id.topBar), home.getString(R.string.period));
        Intent tracker = opened(home, PeriodTrackerActivity.class);
        homeScreen.pause();
        Robolectric.buildActivity(PeriodTrackerActivity.class, tracker).setup().get().onBackPressed();
        homeScreen.resume();
        tapTip();
        opened(home, PredictionRecapActivity.class);
        homeScreen.pause();
        homeScreen.resume();
        // the log shortcuts' step points at the first item and opens its sheet: she logs her stress and saves
        Intent sheetIntent = opened(home, BottomSheetShortcutsActivity.class);
        homeScreen.pause();
        BottomSheetShortcutsActivity sheet = Robolectric.buildActivity(BottomSheetShortcutsActivity.class, sheetIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View sheetContent = ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) sheet.findViewById(R.id.stressButtons)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignedInLaunch.tapText(sheetContent, sheet.getString(R.string.save));
        for (int i = 0; i < 50 && !sheet.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        homeScreen.resume();
        // the insights tip, the last one: the welcome plays over the home and the tutorial ends
        tapTip();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomePageFragment page = (HomePageFragment) home.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_home);
        ViewGroup pageView = (ViewGroup) page.requireView();
        View welcome = pageView.getChildAt(pageView.getChildCount() - 1);
        assertNotNull(find(((RootForTest) ((ViewGroup) welcome).getChildAt(0)).getSemanticsOwner().getRootSemanticsNode(),
                home.getString(R.string.tutorial_welcome)));
        assertFalse(TutorialManager.Companion.hasActiveStep());

        // the feed below the top card: today's articles, newest first
        List<String> feed = new ArrayList<>();
        for (int i = 0; i < 50 && feed.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            feed.clear();
            for (int j = 0; j < page.adapter.getItemCount(); j++) {
                BaseHomeFeedCard.CardItem item = page.adapter.peek(j);
                if (item != null && item.cardType == CardType.ARTICLE_COMPACT) {
                    feed.add(((HomeContentFeedData) ((HomeFeed) item.data).getParsedData()).getHeaderText());
                }
            }
        }
        assertEquals(List.of("Sleep and your cycle", "Know your cycle"), feed);

        // an update from an older version: the launcher's home opens "what's new"
        homeScreen.pause();
        new UserPrefsLegacy(home).putInt("versionCode", 91500);
        Intent updatedHome = opened(Robolectric.buildActivity(RootActivity.class).setup().get(), MainActivity.class);
        opened(Robolectric.buildActivity(MainActivity.class, updatedHome).setup().get(), WhatIsNewActivity.class);
    }
}
