package com.weldetra.android.utils;

import android.util.SparseArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {

    /**
     * Matches tokens such as "<U+1F600>"; the lazy quantifier stops at the first closing bracket.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("(<U\\+\\w+?>)");

    //cache sparsearray
    public static SparseArray<String> emojiCache = new SparseArray<String>();

    /**
     * Replaces each "<U+hex>" token with its character, so "a<U+41>b" becomes "aAb"; text outside
     * tokens is copied unchanged.
     */
    public static String decodeEmojis(String message) {
        Matcher m = EMOJI_PATTERN.matcher(message);
        StringBuilder sb = new StringBuilder();
        int lastEnd = 0;
        while (m.find()) {
            int end = m.end();
            int start = m.start();
            if (start < lastEnd) {
                // overlapping match
                continue;
            }
            // previous non-emoji
            sb.append(message.substring(lastEnd, start));
            // Skips the three characters "<U+" and the closing ">" to leave only the hex digits.
            String num = message.substring(start + 3, end - 1);
            // Tokens where \w matched non-hex characters such as letters past 'f' or an underscore,
            // or whose value is not a valid code point, are kept as they are.
            int c;
            try {
                c = Integer.parseInt(num, 16);
                if (emojiCache.get(c) == null) {
                    emojiCache.put(c, new String(Character.toChars(c)));
                }
            } catch (IllegalArgumentException e) {
                sb.append(message.substring(start, end));
                lastEnd = end;
                continue;
            }
            sb.append(emojiCache.get(c));
            lastEnd = end;
        }
        // last part
        sb.append(message.substring(lastEnd));
        return sb.toString();
    }
}
