/*
 * Opens the notification category screen with two kinds and checks its title and first row. It
 * then switches the first kind off and reads the item list handed back in the result intent.
 */
package com.weldetra.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.data.NTFCustomSubItem;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A notification category's screen lists its kinds with their switches; turning one off hands the edited list back. */
@RunWith(RobolectricTestRunner.class)
public class NTFCustomizeSubTest {

    @Test
    public void switchingAKindOffHandsTheListBack() {
        ArrayList<NTFCustomSubItem> items = new ArrayList<>();
        // Kind 11 starts enabled and kind 12 disabled.
        items.add(new NTFCustomSubItem(11, "Period", "When your period may start", true));
        items.add(new NTFCustomSubItem(12, "Fertile window", "When your fertile window opens", false));
        // As NTFCustomizeActivity opens a category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NTFCustomizeSubActivity.class)
                .putExtra(NTFCustomizeSubActivity.EXTRA_KEY_DATA, items)
                .putExtra(NTFCustomizeSubActivity.EXTRA_CATEGORY_NAME, "Cycle")
                .putExtra(NTFCustomizeSubActivity.EXTRA_CATEGORY_ID, 3);
        NTFCustomizeSubActivity screen = Robolectric.buildActivity(NTFCustomizeSubActivity.class, intent).setup().get();

        assertEquals("Cycle", screen.getSupportActionBar().getTitle().toString());
        RecyclerView list = screen.binding.subList;
        // A RecyclerView binds no rows until it is measured and laid out; this is done by hand
        // with a 1080 × 1920 box so position 0 has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        NTFCustomizeSubActivity.CustomizeSubItemViewHolder first =
                (NTFCustomizeSubActivity.CustomizeSubItemViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Period", first.getTitle().getText().toString());
        assertTrue(first.getSwitchButton().isChecked());

        // The result is read right after setChecked, with no click or looper idle in between.
        first.getSwitchButton().setChecked(false);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<NTFCustomSubItem> back = (ArrayList<NTFCustomSubItem>)
                shadow.getResultIntent().getSerializableExtra(NTFCustomizeSubActivity.EXTRA_KEY_DATA);
        // The first kind was just switched off, and the second was already disabled, so both come
        // back false.
        assertFalse(back.get(0).getEnabled());
        assertFalse(back.get(1).getEnabled());
    }
}
