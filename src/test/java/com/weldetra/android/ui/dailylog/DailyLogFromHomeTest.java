package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.R;
import com.evernote.android.job.Job;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.job.JobRunner;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LogPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity;
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;
import com.weldetra.android.ui.editor.LogRecapFragment;
import com.weldetra.android.ui.editor.MyLogRecapFragment;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.insight.SummaryActivity;
import com.weldetra.android.ui.insight.SummaryItemView;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A signed-in user opens the daily log from the home, logs her temperature through the BBT row's
 * dialog, her weight, a mood, two symptoms, a pregnancy test and a note (her logs holding Note), and
 * saves: the day's log holds them (the page shows the symptoms when it opens again), they reach the
 * backend stand-in, and the side bar's log recap lists them.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing): after other home tests in the same sandbox, the
// page's view model got a daily log store that neither this test nor the push job reads.
@Config(instrumentedPackages = "dailylogfromhome")
public class DailyLogFromHomeTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // The job manager is replaced before sign-up or any save can schedule a job.
        JobRunner.freshJobManager();
        backend = BackendStandIn.start(0);
        // Cleared in stopBackend, so tests that run later do not reach a stopped server.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // an account made on another device, onboarded
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"Secret-pw1\","
                + "\"first_name\":\"Jane\",\"gender\":\"F\",\"app_purpose\":0,\"cycle_length\":28}");
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /**
     * Up to 100 rounds, each sleeping 50 ms of real time and advancing the main looper 100 ms: at
     * most about 5 seconds. It returns silently on timeout, so every caller asserts afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * 150 lb times 0.45359237 is 68.0388 kg, which shows as 68.04. The second tap must leave it
     * unchanged, whereas a second conversion would show about 30.86.
     */
    @Test
    public void switchingPoundsToKilogramsConvertsTheTypedWeight() {
        androidx.appcompat.app.AppCompatActivity host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        WeightInput.WeightDialogFragment fragment =
                WeightInput.WeightDialogFragment.Companion.newInstance(0f, SimpleDate.now(), true, "home");
        fragment.show(host.getSupportFragmentManager(), "WeightDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        // a US user types pounds, then picks kilograms (button 1); a second tap on it changes nothing
        EditText input = fragment.root.findViewById(R.id.weight_editor);
        input.setText("150");
        ViewGroup units = fragment.root.findViewById(R.id.units);
        for (int tap = 0; tap < 2; tap++) {
            units.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("68.04", input.getText().toString());
            assertEquals(68.04f, fragment.root.getWeight(), 0.01f);
        }
    }

    /** Types into the shown log dialog's field and presses its positive button. */
    private static void enterInDialog(DailyLogActivity log, String tag, int field, String text) {
        // The idle before the lookup commits the dialog opened by the caller's click; the idle
        // after runs the positive button's result on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) log.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " did not open", dialog);
        ((EditText) dialog.getDialog().findViewById(field)).setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills in one of each log kind from the home, then checks the saved log, the reopened page,
     * the pushed data and the side bar's recap, in that order.
     */
    @Test
    public void loggedTemperatureWeightAndMoodAreStoredAndPushed() throws Exception {
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "Secret-pw1");
        // the logs are kept under her id, which the home's pull brings
        waitFor(() -> !UserPrefs.Companion.getInstance(home).getUserId().isEmpty());
        // Note among her logs, as the customize page stores them
        LogPrefs.create(home, 0).putString("favorite_log_items", "Note");
        // The click asks for the daily log activity, and SignedInLaunch.next supplies the intent
        // that the activity is built from.
        home.findViewById(R.id.addLogButton).performClick();
        DailyLogActivity log = Robolectric.buildActivity(DailyLogActivity.class, SignedInLaunch.next(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the mood, on its own screen
        log.findViewById(R.id.emotionInput).performClick();
        Intent moods = SignedInLaunch.next(log);
        EmotionActivity emotions = Robolectric.buildActivity(EmotionActivity.class, moods).setup().get();
        RecyclerView list = emotions.findViewById(R.id.emotion_list);
        // Without a measure and a layout, the RecyclerView creates no view holders and the lookup
        // below returns null; the tall frame lays out the row at position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((EmotionActivity.EmotionItemViewHolder) list.findViewHolderForAdapterPosition(1)).yesSelector.performClick();
        emotions.findViewById(R.id.save_emotions).performClick();
        waitFor(emotions::isFinishing);
        // Robolectric does not deliver a child's result on its own, so the mood screen's code and
        // data are handed to the log page here.
        shadowOf(log).receiveResult(moods, shadowOf(emotions).getResultCode(), shadowOf(emotions).getResultIntent());

        // Acne and appetite, on the symptoms' screen (below its premium card and intensity row)
        log.findViewById(R.id.symptomInput).performClick();
        Intent symptoms = SignedInLaunch.next(log);
        SymptomActivity picker = Robolectric.buildActivity(SymptomActivity.class, symptoms).setup().get();
        RecyclerView rows = picker.findViewById(R.id.symptom_list);
        rows.measure(0, 0);
        // Adapter positions are the symptom's index in allSymptoms plus 2 for the two rows above
        // the symptoms; the 8000-pixel frame lays out rows that far down.
        rows.layout(0, 0, 1080, 8000);
        for (Symptom symptom : new Symptom[] {Symptom.ACNE, Symptom.APPETITE}) {
            ((SymptomActivity.SymptomViewHolder) rows.findViewHolderForAdapterPosition(2
                    + java.util.Arrays.asList(SymptomActivity.allSymptoms).indexOf(symptom))).intensityView.level2View.performClick();
        }
        picker.findViewById(R.id.save_symptoms).performClick();
        waitFor(picker::isFinishing);
        shadowOf(log).receiveResult(symptoms, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // a US user types Fahrenheit and pounds
        log.findViewById(R.id.temperatureInput).performClick();
        // 98.6 °F is (98.6 − 32) × 5 / 9 = 37.0 °C, the value asserted below in the saved log and
        // the push.
        enterInDialog(log, "TemperatureDialogFragment", R.id.bbt_input, "98.6");
        log.findViewById(R.id.weightInput).performClick();
        // 150 lb is stored as 68.04 kg, as in the unit test above.
        enterInDialog(log, BaseDailyLogDialogFragment.DIALOG_TAG, R.id.weight_editor, "150");
        // a negative First Response Digital pregnancy test, and a note
        ((ViewGroup) log.findViewById(R.id.brandButtons)).getChildAt(2).performClick();
        ((ViewGroup) log.findViewById(R.id.result_chooser)).getChildAt(1).performClick();
        log.findViewById(R.id.notes_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment note = (DialogFragment) log.getSupportFragmentManager().findFragmentByTag("NoteEditor");
        ((EditText) note.getDialog().findViewById(R.id.noteInput)).setText("Slept badly");
        note.getDialog().findViewById(R.id.noteSave).performClick();
        log.findViewById(R.id.saveButton).performClick();
        // Saving finishes the page once its work is done; the assertion that follows reports a
        // save that never closed it.
        waitFor(log::isFinishing);
        assertTrue("the daily log did not close on save", log.isFinishing());

        // Reads the day's log back through the page's view model repository, where the save wrote
        // it.
        DailyLog saved = log.viewModel.getRepository().getOrCreateLog(SimpleDate.now());
        assertEquals(37.0f, saved.getTemperature(), 0.01f);
        assertEquals(68.04f, saved.getWeight(), 0.01f);
        assertEquals(com.weldetra.android.ui.dailylog.Intensity.MODERATE,
                new EmotionTracker(saved.getEmotionalSymptom()).getIntensity(Emotion.HAPPY));
        assertEquals(java.util.Arrays.asList(Symptom.ACNE, Symptom.APPETITE),
                new SymptomTracker(saved.getPhysicalSymptom()).getSymptoms());
        // The same stored value is expected in the push below, so local and pushed records must
        // agree.
        assertEquals(32, saved.getPregnancyTest());
        assertEquals(java.util.Arrays.asList("Slept badly"), saved.getNotes().getNotes());
        // shown on the page when it opens again
        DailyLogActivity reopened = Robolectric.buildActivity(DailyLogActivity.class, new Intent(home, DailyLogActivity.class)).setup().get();
        // The symptoms row becomes visible only after the page loads the log, so the test waits
        // for that first.
        waitFor(() -> reopened.findViewById(R.id.edit_symptoms_entry).getVisibility() == android.view.View.VISIBLE);
        assertEquals(home.getString(R.string.symptom_entry_logged, 2),
                ((android.widget.TextView) reopened.findViewById(R.id.edit_symptoms_entry)).getText().toString());

        // the push the save scheduled, run as the platform's job service would
        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.PushJob.now"));
        String token = new GlowAccounts(log).getAuthToken();
        JsonObject pushed = pulledLog(token, SimpleDate.now().toString());
        assertNotNull("nothing was pushed for today", pushed);
        assertEquals(37.0f, pushed.get("temperature").getAsFloat(), 0.01f);
        assertEquals(68.04f, pushed.get("weight").getAsFloat(), 0.01f);
        assertEquals(2, pushed.get("moods").getAsInt()); // some moods marked
        assertTrue(pushed.get("emotional_symptom_1").getAsLong() != 0);
        // The pushed physical symptoms must equal the locally packed value, bit for bit.
        assertEquals(new SymptomTracker(saved.getPhysicalSymptom()).packed.longValue(), pushed.get("physical_symptom_1").getAsLong());
        assertEquals(32, pushed.get("pregnancy_test").getAsInt());
        assertEquals("[\"Slept badly\"]", pushed.get("notes").getAsString());

        // the side bar's log recap lists the day's logs
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.log_recap_entry).performClick();
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, SignedInLaunch.next(home)).setup().get();
        // The recap is a child fragment, looked up by tag in the first fragment of the summary
        // activity.
        MyLogRecapFragment recap = (MyLogRecapFragment) summary.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag(LogRecapFragment.TAG_MY_LOG_RECAP);
        waitFor(() -> recap.getBinding().summaryContainer.getChildCount() > 0);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < recap.getBinding().summaryContainer.getChildCount(); i++) {
            titles.add(((SummaryItemView) recap.getBinding().summaryContainer.getChildAt(i)).getBinding().summaryTitle.getText().toString());
        }
        // Titles are collected from every summary row, and the list is the failure message if
        // either symptom is missing.
        assertTrue(titles.toString(), titles.containsAll(java.util.Arrays.asList("ACNE", "APPETITE")));
        assertTrue("the recap says nothing was logged", !recap.getBinding().emptyText.isShown());
    }

    @Test
    public void anEarlierDayPickedInTheCalendarIsShown() throws Exception {
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "Secret-pw1");
        home.findViewById(R.id.addLogButton).performClick();
        DailyLogActivity log = Robolectric.buildActivity(DailyLogActivity.class, SignedInLaunch.next(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        log.findViewById(R.id.datePickSection).performClick();
        // The looper is advanced a whole second, so the calendar's delayed work has run before the
        // pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // yesterday, on the month shown or, on the 1st, one month back
        SimpleDate yesterday = SimpleDate.now().plusDays(-1);
        ViewPager pager = log.findViewById(R.id.pager);
        // On the 1st of a month yesterday lies in the previous month, so the pager is moved one
        // page back without animation.
        if (yesterday.month() != SimpleDate.now().month()) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(yesterday.format("MMM, yyyy"), ((TextView) log.findViewById(R.id.titleText)).getText().toString());
        dayOnScreen(pager, yesterday.dayOfMonth()).performClick();
        // The mask hides once the picked day closes the calendar.
        waitFor(() -> log.findViewById(R.id.datePickerMask).getVisibility() != View.VISIBLE);
        assertEquals(yesterday.formatForUi(log), ((TextView) log.findViewById(R.id.titleTextView)).getText().toString());
        // the next-day arrow brings her back to today
        log.findViewById(R.id.btnNextday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SimpleDate.now().formatForUi(log), ((TextView) log.findViewById(R.id.titleTextView)).getText().toString());
    }

    /** The day's cell on the calendar page in view (the pager keeps its neighbours beside it). */
    private static View dayOnScreen(ViewGroup view, int day) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getId() == R.id.dayTextView && child.isShown() && child.getGlobalVisibleRect(new Rect())
                    && ((TextView) child).getText().toString().equals(String.valueOf(day))) {
                return child;
            }
            View found = child instanceof ViewGroup ? dayOnScreen((ViewGroup) child, day) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject pulledLog(String token, String date) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppModule.apiBaseUrl() + "v2/users/pull?ts=0").header("Authorization", token).build()).execute()) {
            JsonArray logs = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("daily_data");
            for (int i = 0; i < logs.size(); i++) {
                if (logs.get(i).getAsJsonObject().get("date").getAsString().equals(date)) {
                    return logs.get(i).getAsJsonObject();
                }
            }
            return null;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
