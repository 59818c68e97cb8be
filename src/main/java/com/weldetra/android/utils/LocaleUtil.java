package com.weldetra.android.utils;

import java.util.Locale;

public class LocaleUtil {

    public static boolean isChineseOrBrazilian() {
        Locale locale = Locale.getDefault();
        // Any Chinese locale matches, while Portuguese matches only with country BR.
        return locale.getLanguage().equals("zh") ||
                locale.getLanguage().equals("pt") && locale.getCountry().equals("BR");
    }


    /** The locales that get no insights, polls or tasks content: Chinese, and Portuguese in Brazil. */
    public static boolean isUnsupportedLocale() {
        return isChineseOrBrazilian();
    }

    /** The locales where community-backed features (bookmarks, premium page, onboarding) are kept back. */
    public static boolean isRestrictedLocale() {
        return isChineseOrBrazilian();
    }

    /** The United States is the locale that measures in imperial units. */
    public static boolean isImperialLocale() {
        return Locale.US.equals(Locale.getDefault());
    }

    public static boolean isChinaLocale() {
        Locale locale = Locale.getDefault();
        // True only for the exact zh-CN locale, not for other Chinese regions.
        return Locale.CHINA.equals(locale);
    }
}
