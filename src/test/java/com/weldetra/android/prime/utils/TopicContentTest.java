package com.weldetra.android.prime.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.weldetra.android.prime.community.bean.StickerInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The markup the topic and reply creators post (HtmlUtil.toHtml), read back as the topic editor reads it: the
 * text with its line breaks, the inserted images in order without the sticker, and the sticker's ids.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicContentTest {

    @Test
    public void postedContentReadsBackForEditing() {
        StickerInfo sticker = new Gson().fromJson("{\"sticker_id\":\"s7\",\"pack_id\":\"p2\","
                + "\"icon\":\"https://img.example/s7.png\",\"thumbnail_icon\":\"https://img.example/s7t.png\"}",
                StickerInfo.class);
        String[] images = {"content://app.cache/a", "content://app.cache/b?x=1&y=2"};
        String html = HtmlUtil.toHtml("Day 3 <TWW>\r\nfeeling ok", images, sticker);

        assertEquals("Day 3 <TWW>\nfeeling ok", HtmlUtil.toPlainText(html).trim());
        assertEquals(Arrays.asList(images), HtmlUtil.getImageUrls(html));
        StickerInfo read = HtmlUtil.getStickerInfo(html);
        assertEquals("s7", read.getId());
        assertEquals("p2", read.getPackId());
        assertEquals("https://img.example/s7.png", read.getIcon());

        // Plain text without images or sticker: no images and an empty sticker, which the editor skips.
        String plain = HtmlUtil.toHtml("hello", null);
        assertTrue(HtmlUtil.getImageUrls(plain).isEmpty());
        assertEquals(null, HtmlUtil.getStickerInfo(plain).getIcon());
    }
}
