package com.weldetra.android.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import com.weldetra.android.utils.LinkClickMaker;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The HTML text view shows its layout's text with its links, which a link maker takes over and hands back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HTMLTextViewTest {

    @Test
    public void aLayoutsLinkGoesToTheLinkMakerAndBackWhenItIsCleared() {
        HTMLTextView view = new HTMLTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Read the <a href=\"https://example.com/terms\">terms</a>").build());
        List<String> clicked = new ArrayList<>();
        view.setLinkClickMaker(new LinkClickMaker() {
            @Override public void onLinkClicked(String link) {
                clicked.add(link);
            }
        });
        assertEquals("Read the terms", view.getText().toString());
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
        assertEquals(List.of("https://example.com/terms"), clicked);

        view.setLinkClickMaker(null);
        assertEquals("Read the terms", view.getText().toString());
        assertEquals("https://example.com/terms",
                ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class)[0].getURL());
    }
}
