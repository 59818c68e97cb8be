/*
 * Builds the MelreRo picker with ttc passed in, finds MelreRoFragment in the content container,
 * and pushes a section into its view model's live data in place of a server reply. It then checks
 * the adapter's rows and ticks. Clicking the first row puts SearchChannelFragment into the same
 * container, and the test types into its search box.
 */
package com.weldetra.android.video.videoeditor.melrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.video.rest.Channel;
import com.weldetra.android.video.rest.ChannelSection;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel picker's lists: the loaded sections with the passed channels ticked, and the search that finds a channel by name. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPickerListsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Channel channel(String name) {
        Channel channel = new Channel();
        channel.setName(name);
        return channel;
    }

    @Test
    public void sectionsTickTheSelectedChannelsAndSearchFindsByName() {
        MelreRoActivity activity = Robolectric.buildActivity(MelreRoActivity.class,
                MelreRoActivity.Companion.createIntent(app, List.of(channel("ttc")))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MelreRoFragment list = (MelreRoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        // the server's answer to the channel request
        ChannelSection section = new ChannelSection();
        section.setName("Fertility");
        section.setChannelsList(List.of(channel("ttc"), channel("ivf")));
        // Setting the live data directly skips the network, and the fragment hides its progress
        // indicator once sections arrive.
        list.viewModel.getSectionsLiveData().setValue(List.of(section));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, list.requireView().findViewById(R.id.progressCircular).getVisibility());
        // One section yields two adapter items, with the channels in item 1. Item 0 is the row the
        // test clicks below to open the search.
        assertEquals(2, list.adapter.getItems().size());
        List<ChannelItem> rows = list.adapter.getItems().get(1).getChannels();
        // ttc is ticked because it was passed to the picker, and ivf is not.
        assertTrue(rows.get(0).getChecked());
        assertFalse(rows.get(1).getChecked());

        RecyclerView recycler = list.requireView().findViewById(R.id.channelList);
        recycler.measure(0, 0);
        // Measure and layout give the RecyclerView a 320 by 2000 size so it binds view holders;
        // without a layout, findViewHolderForAdapterPosition has no child to return.
        recycler.layout(0, 0, 320, 2000);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchChannelFragment search = (SearchChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        ((EditText) search.requireView().findViewById(R.id.searchEditText)).setText("IV");
        shadowOf(Looper.getMainLooper()).idle();
        // "IV" matches ivf and not ttc, so the match ignores case.
        assertEquals(1, search.adapter.getItems().size());
        assertEquals("ivf", search.adapter.getItems().get(0).getChannel().getName());
        // ivf was never ticked, so the search shows it unchecked too.
        assertFalse(search.adapter.getItems().get(0).getChecked());
    }
}
