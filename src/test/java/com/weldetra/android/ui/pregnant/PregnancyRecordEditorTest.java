/*
 * Exercises PregnancyRecordEditorActivity through its adapter, its row views and its
 * statusHistoryRepository. Tests seed records with insert and then reload the adapter or resume
 * the screen. They change dates through the adapter's listeners or through the row's
 * DatePickerDialog. Each check is made against what the repository stored and what the rows show.
 * The settle helper must run after every change before rows are read, because getChildAt only
 * returns laid-out children.
 */
package com.weldetra.android.ui.pregnant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pregnancy records (opened from My goal): a new record can't start in the future, and a saved
 * one is stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PregnancyRecordEditorTest {

    /**
     * Ten rounds of a 30 ms real sleep plus a main-looper idle give background work time to post
     * back, about 300 ms in all. A measure and a layout at fixed 1000 by 2000 bounds then bind the
     * rows, so getChildAt(0) returns the first row.
     */
    private static void settle(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void addsARecordThatStartedInThePast() throws Exception {
        PregnancyRecordEditorActivity editor = Robolectric.buildActivity(PregnancyRecordEditorActivity.class,
                PregnancyRecordEditorActivity.Companion.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = editor.binding.recyclerView;
        // The add button creates one unsaved row, which is the adapter's only item here.
        editor.binding.addButton.performClick();
        settle(list);
        PregnancyRecordEditorActivity.RecordAdapter adapter = editor.adapter;
        assertEquals(1, adapter.getItemCount());
        StatusHistory record = adapter.getItems().get(0);

        SimpleDate futureStart = SimpleDate.now().addDays(5);
        SimpleDate end = SimpleDate.now().addDays(-10);
        // The date listeners are called directly with a null picker. setEditingEnd is set true
        // before the end date and false before the start date, so each date goes to the matching
        // field of the record being edited.
        adapter.setEditingHistory(record);
        adapter.setEditingEnd(true);
        adapter.getEndDateSetListener().onDateSet(null, end.year(), end.month() - 1, end.dayOfMonth());
        adapter.setEditingEnd(false);
        // The start is five days ahead and the end ten days ago. Save is refused with the
        // please_select_date_is_future toast, and nothing is stored.
        adapter.getStartDateSetListener().onDateSet(null, futureStart.year(), futureStart.month() - 1, futureStart.dayOfMonth());
        settle(list);
        View row = list.getChildAt(0);
        row.findViewById(R.id.saveTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.please_select_date_is_future), ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.statusHistoryRepository.getAllStatusHistories().size());

        SimpleDate start = SimpleDate.now().addDays(-200);
        // Moving the start to 200 days ago puts it before the end, so the same row can now be
        // saved.
        adapter.getStartDateSetListener().onDateSet(null, start.year(), start.month() - 1, start.dayOfMonth());
        settle(list);
        // a second tap within half a second of the first is ignored
        Thread.sleep(600);
        list.getChildAt(0).findViewById(R.id.saveTextView).performClick();
        settle(list);
        // Dates are stored in SimpleDate.toString form, here a record running from 200 to 10 days
        // ago.
        List<StatusHistory> stored = editor.statusHistoryRepository.getAllStatusHistories();
        assertEquals(1, stored.size());
        assertEquals(start.toString(), stored.get(0).getStartDate());
        assertEquals(end.toString(), stored.get(0).getEndDate());
        // After saving, the row shows its end date through the end_day format.
        assertEquals(editor.getString(R.string.end_day, end.formatForUi(editor)),
                ((TextView) list.getChildAt(0).findViewById(R.id.endDateTextView)).getText().toString());
    }

    @Test
    public void comingBackWithAnUnsavedRowShowsTheSavedRecordAsSaved() throws Exception {
        ActivityController<PregnancyRecordEditorActivity> controller = Robolectric.buildActivity(PregnancyRecordEditorActivity.class,
                PregnancyRecordEditorActivity.Companion.getIntent(RuntimeEnvironment.getApplication())).setup();
        PregnancyRecordEditorActivity editor = controller.get();
        RecyclerView list = editor.binding.recyclerView;
        // A saved record is inserted first, and the add button then adds an unsaved row beside it.
        editor.statusHistoryRepository.insert(StatusHistory.create(2, 0, SimpleDate.now().addDays(-200), SimpleDate.now().addDays(-10)));
        editor.binding.addButton.performClick();
        settle(list);

        // leaving the screen and coming back reloads the list, which drops the unsaved row
        controller.pause().resume();
        settle(list);
        // After the reload, only the saved record is left. Its row shows the start date edit view
        // and hides save, which is the saved-row layout.
        assertEquals(1, editor.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.startDateEditView).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.saveTextView).getVisibility());
    }

    @Test
    public void editingASavedRecordsStartDateStoresIt() throws Exception {
        PregnancyRecordEditorActivity editor = Robolectric.buildActivity(PregnancyRecordEditorActivity.class,
                PregnancyRecordEditorActivity.Companion.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = editor.binding.recyclerView;
        SimpleDate end = SimpleDate.now().addDays(-10);
        editor.statusHistoryRepository.insert(StatusHistory.create(2, 0, SimpleDate.now().addDays(-200), end));
        // The adapter is reloaded so the inserted record is listed before settle binds the rows.
        editor.adapter.reload();
        settle(list);

        // the saved row's start date is edited through its date picker, and the new date is stored
        SimpleDate start = SimpleDate.now().addDays(-150);
        // Tapping the start date opens a DatePickerDialog, which the test takes as the latest
        // dialog.
        list.getChildAt(0).findViewById(R.id.startDateEditView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(start.year(), start.month() - 1, start.dayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(list);
        List<StatusHistory> stored = editor.statusHistoryRepository.getAllStatusHistories();
        assertEquals(1, stored.size());
        assertEquals(start.toString(), stored.get(0).getStartDate());
        assertEquals(end.toString(), stored.get(0).getEndDate());
    }

    @Test
    public void editingAStartDateIntoAnEarlierRecordIsRefused() throws Exception {
        PregnancyRecordEditorActivity editor = Robolectric.buildActivity(PregnancyRecordEditorActivity.class,
                PregnancyRecordEditorActivity.Companion.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = editor.binding.recyclerView;
        // The earlier record spans 300 to 250 days ago and the newer one 200 to 10 days ago. The
        // test expects row 0 and stored item 0 to be the newer record.
        editor.statusHistoryRepository.insert(StatusHistory.create(2, 0, SimpleDate.now().addDays(-300), SimpleDate.now().addDays(-250)));
        SimpleDate start = SimpleDate.now().addDays(-200);
        editor.statusHistoryRepository.insert(StatusHistory.create(2, 0, start, SimpleDate.now().addDays(-10)));
        editor.adapter.reload();
        settle(list);

        // the newer row's start is moved back over the earlier record's days
        SimpleDate overlapping = SimpleDate.now().addDays(-260);
        list.getChildAt(0).findViewById(R.id.startDateEditView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A start 260 days ago falls inside the earlier record's 300 to 250 days. The edit gets
        // the conflict toast, and the stored start stays at 200 days ago.
        picker.updateDate(overlapping.year(), overlapping.month() - 1, overlapping.dayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(list);
        assertEquals(editor.getString(R.string.please_select_date_conflict), ShadowToast.getTextOfLatestToast());
        assertEquals(start.toString(), editor.statusHistoryRepository.getAllStatusHistories().get(0).getStartDate());
    }
}
