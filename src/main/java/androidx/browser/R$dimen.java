/*
 * Holds integer resource ids for dimension values used by browser-action menus, compat buttons and
 * notification layouts, so that code can look sizes up through the Android resource system.
 */
package androidx.browser;

public final class R$dimen {
    /**
     * Declared blank and set in the static block, so it is not a compile-time constant: readers
     * fetch its value when the class is initialized instead of having it copied into their own
     * code.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * Initialized inline, these are compile-time constants that javac copies into every class that
     * reads them, so a changed value only reaches readers after they are recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165378;
    public static final int compat_button_inset_vertical_material = 2131165379;
    public static final int compat_button_padding_horizontal_material = 2131165380;
    public static final int compat_button_padding_vertical_material = 2131165381;
    public static final int compat_control_corner_material = 2131165382;
    public static final int compat_notification_large_icon_max_height = 2131165383;
    public static final int compat_notification_large_icon_max_width = 2131165384;
    public static final int notification_action_icon_size = 2131165884;
    public static final int notification_action_text_size = 2131165885;
    public static final int notification_big_circle_margin = 2131165886;
    public static final int notification_content_margin_start = 2131165887;
    public static final int notification_large_icon_height = 2131165888;
    public static final int notification_large_icon_width = 2131165889;
    public static final int notification_main_column_padding_top = 2131165890;
    public static final int notification_media_narrow_margin = 2131165891;
    public static final int notification_right_icon_size = 2131165892;
    public static final int notification_right_side_padding_top = 2131165893;
    public static final int notification_small_icon_background_padding = 2131165894;
    public static final int notification_small_icon_size_as_large = 2131165895;
    public static final int notification_subtext_size = 2131165896;
    public static final int notification_top_pad = 2131165897;
    public static final int notification_top_pad_large_text = 2131165898;

    static {
        // Runs once at class initialization and must set both menu ids, because neither has an
        // initializer at its declaration.
        browser_actions_context_menu_max_width = 2131165326;
        browser_actions_context_menu_min_padding = 2131165327;
    }
}
