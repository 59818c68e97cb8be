/*
 * Robolectric end-to-end tests against a backend that is started for each test, with its base URLs
 * held in system properties. startBackend loads the backend with a chapter, two articles, a feed
 * ad unit, an insight and a smart card, signs up a user whose last period began ten days ago, and
 * marks the tutorial as seen; stopBackend clears the properties and stops the backend. The first
 * test signs in and polls the home's smart-card view model and feed adapter until they fill. It
 * then drives the health tip like, a note from the Note shortcut and an article, checking each one
 * against the server through OkHttp calls that carry the account's token. tapShortcut, texts and
 * clickableAt reach into Compose content through its semantics tree. The second test checks the
 * sex card's factory against the cycle state read from the view model.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.data.HomeContentFeedData;
import com.weldetra.android.data.HomeFeed;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.LogPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.prime.healthlib.GlowArticleActivity;
import com.weldetra.android.ui.home.cards.ArticleCompactCard;
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard;
import com.weldetra.android.ui.home.cards.CardType;
import com.weldetra.android.ui.home.cards.HealthTipCard;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.home.compose.smartcard.logcard.SMTLSexFactory;
import com.weldetra.android.ui.home.smart.AboutCycles;
import com.weldetra.android.ui.home.smart.AboutLogs;
import com.weldetra.android.ui.home.smart.SMT;
import com.weldetra.android.ui.home.smart.SMTCardData;
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage;
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTLog.SMTLHealthTip;
import com.weldetra.android.ui.home.smart.SMTViewModel;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.android.ui.homeredesign.shortcuts.BottomSheetShortcutsActivity;
import com.weldetra.android.ui.insightv2.HealthTipActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A signed-in user who has seen the home's tutorial lands on the home: its smart cards hold the card
 * the server published (the link to an insight), the health tip of today's published insight and her
 * current stage (cycle day 11), and its feed shows today's articles with an ad row after them. The health
 * tip card opens the health tips, where her like reaches the server. The chart card's circles show icons, a note
 * written in the log sheet of her Note shortcut reaches the server, and an article's card shows its title and
 * opens the article.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing): after other home tests in the same sandbox, the
// feed stayed at its top card.
@Config(instrumentedPackages = "homesmartcardsandfeed")
public class HomeSmartCardsAndFeedTest {

    private BackendStandIn backend;
    /**
     * Id of the second article, used to check which article the card opens.
     */
    private long sleepArticle;

    @Before
    public void startBackend() throws Exception {
        ButterKnifeClicks.enable();
        // Each test gets a fresh backend with its own data, which stopBackend stops.
        backend = BackendStandIn.start(0);
        // These properties carry the backend's URLs while the test runs; stopBackend clears them.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        long chapter = backend.addChapter("Cycles", "", false, true);
        backend.addArticle(chapter, "Know your cycle", "Its phases");
        // The feed is expected to list this later-added article first.
        sleepArticle = backend.addArticle(chapter, "Sleep and your cycle", "Rest");
        backend.addFeedAdUnit("/home/feed");
        // Insight id 12 is the one whose liked state the first test reads back from the server.
        backend.addInsight(12, "Sleep well", "Rest helps your cycle");
        backend.addSmartCard(backend.apiBaseUrl() + "images/card.jpg", "https://deeplink.example/insight/7", 1, 3);
        // The last period begins ten days before today, so today is cycle day 11: the start day is
        // day 1, and ten days later is day 11.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Jane\",\"gender\":\"F\",\"birthday\":733752000,\"cycle_length\":28,"
                + "\"period_length\":5,\"last_period_begin\":\"" + SimpleDate.now().plusDays(-10) + "\"}");
        // With the tutorial marked as shown, signing in leads to the home itself.
        new WholeLifePrefs(RuntimeEnvironment.getApplication()).setHasShowTutorial(true);
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /** Taps the log shortcut of that name: its label is a view in the shortcuts' compose row, whose node takes the tap. */
    private static void tapShortcut(View card, String name) {
        // Breadth-first search from the card: the deque works as a queue, popped at the head and
        // filled at the tail with each view's children. The loop tests the card itself first and
        // stops at the first shown TextView whose text equals the name; if no such view exists,
        // pop throws NoSuchElementException.
        ArrayDeque<View> views = new ArrayDeque<>(List.of(card));
        View label = card;
        while (!(label instanceof TextView && label.isShown() && name.contentEquals(((TextView) label).getText()))) {
            label = views.pop();
            for (int i = 0; label instanceof ViewGroup && i < ((ViewGroup) label).getChildCount(); i++) {
                views.add(((ViewGroup) label).getChildAt(i));
            }
        }
        // Walks up the parents to the Compose host view that implements RootForTest; the label
        // must lie inside one.
        View root = label;
        while (!(root instanceof RootForTest)) {
            root = (View) root.getParent();
        }
        // Takes the label's centre in window coordinates; for example, a label at (40, 900) that
        // is 100 by 50 gives (90, 925).
        int[] at = new int[2];
        label.getLocationInWindow(at);
        SemanticsNode node = clickableAt(((RootForTest) root).getSemanticsOwner().getRootSemanticsNode(),
                at[0] + label.getWidth() / 2f, at[1] + label.getHeight() / 2f);
        // Invokes the OnClick action of the node found; clickableAt returns only nodes that have
        // one.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    private static void texts(SemanticsNode node, List<String> out) {
        // getOrElseNullable gives null for a node without a text property; texts are collected
        // from the node first, then from each child in order.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            texts.forEach(text -> out.add(text.getText()));
        }
        node.getChildren().forEach(child -> texts(child, out));
    }

    private static SemanticsNode clickableAt(SemanticsNode node, float x, float y) {
        // Children are searched before the node itself, so the deepest clickable node covering the
        // point wins over its clickable parents.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickableAt(child, x, y);
            if (found != null) {
                return found;
            }
        }
        Rect bounds = node.getBoundsInWindow();
        // A node matches only if it has an OnClick action and its bounds contain the point, edges
        // included; otherwise null is returned.
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && bounds.getLeft() <= x && x <= bounds.getRight()
                && bounds.getTop() <= y && y <= bounds.getBottom() ? node : null;
    }

    @Test
    public void homeShowsThePublishedSmartCardAndTodaysFeed() throws Exception {
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        HomePageFragment page = null;
        // Keeps the last HomePageFragment among the activity's fragments.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof HomePageFragment ? (HomePageFragment) fragment : page;
        }
        List<String> feed = new ArrayList<>();
        Map<Class<?>, SMTCardData> cards = new HashMap<>();
        int firstArticle = -1;
        // Up to 50 rounds of a 100 ms sleep and 200 ms of looper time, until the feed holds at
        // least three entries and the current stage card has arrived. Both collections are rebuilt
        // each round, so nothing is counted twice.
        for (int i = 0; i < 50 && (feed.size() < 3 || !cards.containsKey(SMTCCurrentStage.class)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            feed.clear();
            cards.clear();
            for (SMT.SMTUiState<?> card : home.getSmtViewModel().getDisplayedCards()) {
                // Cards are keyed by their data class, so of two cards with the same class only
                // the later one is kept.
                cards.put(card.getData().getClass(), card.getData());
            }
            for (int j = 0; j < page.adapter.getItemCount(); j++) {
                BaseHomeFeedCard.CardItem item = page.adapter.peek(j);
                // Null items are skipped; article rows add their header text, ad rows add "ad",
                // and other card types are left out.
                if (item != null && item.cardType == CardType.ARTICLE_COMPACT) {
                    // Remembers the adapter position of the first article, which is used later to
                    // scroll to it.
                    firstArticle = feed.isEmpty() ? j : firstArticle;
                    feed.add(((HomeContentFeedData) ((HomeFeed) item.data).getParsedData()).getHeaderText());
                } else if (item != null && item.cardType == CardType.DFP_ADS) {
                    feed.add("ad");
                }
            }
        }
        // newest first, then the ad row
        assertEquals(List.of("Sleep and your cycle", "Know your cycle", "ad"), feed);
        assertEquals("https://deeplink.example/insight/7", ((SMTCardData.SMTServer) cards.get(SMTCardData.SMTServer.class)).getLink());
        assertEquals("Sleep well", ((SMTLHealthTip) cards.get(SMTLHealthTip.class)).getTitle());
        // Cycle day 11 follows from the last period starting ten days before today.
        assertEquals(11, ((SMTCCurrentStage) cards.get(SMTCCurrentStage.class)).getCurrentCD());

        // the chart card's circles show icons (with no log today, the symptoms' and "..."), not the icons' numbers
        RecyclerView dailyList = page.getView().findViewById(R.id.dailyList);
        List<String> chartTexts = new ArrayList<>();
        // The chart container's first child is a Compose host; the unmerged tree keeps each node's
        // texts apart instead of merging them into their parents.
        texts(((RootForTest) ((ViewGroup) dailyList.getChildAt(0).findViewById(R.id.chartContainer)).getChildAt(0))
                .getSemanticsOwner().getUnmergedRootSemanticsNode(), chartTexts);
        // The pattern matches texts made only of digits, so no circle may show a bare number.
        assertTrue(chartTexts.toString(), chartTexts.contains("...") && chartTexts.stream().noneMatch(t -> t.matches("\\d+")));

        // the health tip card opens the health tips, where her like of the tip reaches the server
        View smartCards = dailyList.getChildAt(0).findViewById(R.id.cardsContainer);
        SignedInLaunch.tapText(smartCards, "Sleep well");
        // The intent returned by SignedInLaunch.next(home) is used to build the health tips
        // screen.
        HealthTipActivity tips = Robolectric.buildActivity(HealthTipActivity.class, SignedInLaunch.next(home)).setup().get();
        RecyclerView list = tips.getBinding().insightList;
        HealthTipCard tip = null;
        for (int i = 0; i < 50 && tip == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Measuring and laying out at 1080 by 1920 each round makes the list create its rows,
            // so a HealthTipCard can be found among its children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int j = 0; j < list.getChildCount(); j++) {
                tip = list.getChildAt(j) instanceof HealthTipCard ? (HealthTipCard) list.getChildAt(j) : tip;
            }
        }
        tip.getBinding().likeButton.performClick();
        // The account's token authorises the direct server calls below.
        String token = new GlowAccounts(home).getAuthToken();
        boolean liked = false;
        for (int i = 0; i < 50 && !liked; i++) {
            Thread.sleep(100);
            // Asks the server for insight 12 and reads the liked flag of the first insight
            // returned, retrying up to 50 times, 100 ms apart.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + "users/insight/loads")
                    .header("Authorization", token).post(RequestBody.create(MediaType.parse("application/json"),
                            "{\"insight_ids\":[12]}")).build()).execute()) {
                liked = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("insights")
                        .get(0).getAsJsonObject().get("liked").getAsBoolean();
            }
        }
        assertTrue("the like did not reach the server", liked);

        // with Note put first among her logs (as the customize page stores them), the home's Note shortcut opens
        // the log sheet, where the note she writes is saved and reaches the server
        LogPrefs.create(home, 1).putString("favorite_log_items", "Note");
        new LocalUserPrefs(home).putBoolean("com.weldetra.android.home_log_order_need_update", true);
        // Pausing and resuming the home lets it pick up the new order before the shortcut is
        // tapped.
        SignedInLaunch.lastHome.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapShortcut(dailyList.getChildAt(0), home.getString(R.string.log_name_note));
        BottomSheetShortcutsActivity sheet = Robolectric.buildActivity(BottomSheetShortcutsActivity.class, SignedInLaunch.next(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.findViewById(R.id.notes_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The note editor is found by its fragment tag, and its dialog holds the input field and
        // the save button.
        DialogFragment editor = (DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag("NoteEditor");
        ((EditText) editor.getDialog().findViewById(R.id.noteInput)).setText("Slept badly");
        editor.getDialog().findViewById(R.id.noteSave).performClick();
        String notes = null;
        for (int i = 0; i < 50 && notes == null; i++) {
            Thread.sleep(100);
            // Pulls all daily data from time 0 and keeps the notes of the last day that has any.
            // The notes value is a JSON array held as a string, hence the expected ["Slept
            // badly"].
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + "v2/users/pull?ts=0")
                    .header("Authorization", token).build()).execute()) {
                for (JsonElement day : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("daily_data")) {
                    notes = day.getAsJsonObject().has("notes") ? day.getAsJsonObject().get("notes").getAsString() : notes;
                }
            }
        }
        assertEquals("[\"Slept badly\"]", notes);

        // the newest article's card shows its title and opens it in the health library's article screen
        dailyList.scrollToPosition(firstArticle);
        shadowOf(Looper.getMainLooper()).idle();
        ArticleCompactCard article = (ArticleCompactCard) dailyList.findViewHolderForAdapterPosition(firstArticle).itemView;
        assertEquals("Sleep and your cycle", article.getBinding().title.getText().toString());
        article.performClick();
        Intent opened = SignedInLaunch.next(home);
        assertEquals(GlowArticleActivity.class.getName(), opened.getComponent().getClassName());
        // The extra must carry the id returned for the second article; 0 is the default when the
        // extra is missing.
        assertEquals(sleepArticle, opened.getLongExtra("com.weldetra.android.prime.healthlib.extra.id", 0));
        GlowArticleActivity reader = Robolectric.buildActivity(GlowArticleActivity.class, opened).setup().get();
        // Waits up to 50 rounds for the reader to load the article.
        for (int i = 0; i < 50 && reader.article == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Sleep and your cycle", reader.title.getText().toString());
        // The WebView's last loadDataWithBaseURL call must hold the article body "Rest" inside the
        // body tag.
        assertTrue(shadowOf(reader.content).getLastLoadDataWithBaseURL().data.contains("<body>Rest</body>"));
    }

    /** A user who does not try to conceive, in her fertile window (cycle day 11) with sex logged today, gets the sex card. */
    @Test
    public void sexLoggedInTheFertileWindowGivesTheSexCard() throws Exception {
        // This sign-up adds app_purpose 3 and, like the first user, puts the last period ten days
        // ago, so today is cycle day 11.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"eve@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Eve\","
                + "\"gender\":\"F\",\"birthday\":733752000,\"app_purpose\":3,\"cycle_length\":28,\"period_length\":5,"
                + "\"last_period_begin\":\"" + SimpleDate.now().plusDays(-10) + "\"}");
        SMTViewModel smt = SignedInLaunch.signIn("eve@example.com", "s3cret-pw").getSmtViewModel();
        // aboutCycles is private, so it is read through reflection; the loop polls until the view
        // model has set it.
        Field about = SMTViewModel.class.getDeclaredField("aboutCycles");
        about.setAccessible(true);
        for (int i = 0; i < 50 && about.get(smt) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        AboutCycles cycles = (AboutCycles) about.get(smt);
        // Cycle day 11 is expected to fall in the fertile stage.
        assertEquals(AboutCycles.Stage.Fertile, cycles.getStage());
        DailyLog today = DailyLog.createEmptyLog(SimpleDate.now(), 2);
        today.setIntercourse(2);
        // The factory gets today's log, with intercourse set to 2, both as the current log and as
        // the only entry in the list.
        SMTLSexFactory sex = new SMTLSexFactory(RuntimeEnvironment.getApplication(), cycles,
                new AboutLogs(today, List.of(today), SimpleDate.now(), SimpleDate.now(), 10, 10, 10), false, smt.getDailyLogDaoValue(), 2);
        // runBlocking runs the suspending createClient from Java, with the lambda passing its
        // continuation through; a non-null client means the sex card is produced.
        assertNotNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> sex.createClient(done)));
    }
}
