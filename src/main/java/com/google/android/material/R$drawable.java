/*
 * Maps drawable resource names to int identifiers held as public static final constants. Other
 * code picks a drawable by naming a field, and the field's value is the kind of int that Android
 * resource lookups such as Resources.getDrawable(int) accept. The class has no methods and no
 * shared mutable state, so no call order applies.
 */
package com.google.android.material;

/**
 * Final with only the implicit constructor; instances hold no data, so only the static fields are
 * of use.
 */
public final class R$drawable {
    /**
     * Every field is a compile-time constant, so readers in other classes copy its value when they
     * are built. A changed number reaches them only after they are rebuilt against this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;

    public static final int abc_action_bar_item_background_material = 2131230734;

    public static final int abc_btn_borderless_material = 2131230735;

    public static final int abc_btn_check_material = 2131230736;

    public static final int abc_btn_check_material_anim = 2131230737;

    /**
     * Fields that share a stem but end in different numeric suffixes, such as _000 and _015, are
     * separate constants with distinct values, here 2131230738 and 2131230739.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_colored_material = 2131230740;

    public static final int abc_btn_default_mtrl_shape = 2131230741;

    public static final int abc_btn_radio_material = 2131230742;

    public static final int abc_btn_radio_material_anim = 2131230743;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;

    public static final int abc_cab_background_internal_bg = 2131230748;

    public static final int abc_cab_background_top_material = 2131230749;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230750;

    public static final int abc_control_background_material = 2131230751;

    public static final int abc_dialog_material_background = 2131230752;

    public static final int abc_edit_text_material = 2131230753;

    public static final int abc_ic_ab_back_material = 2131230754;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;

    public static final int abc_ic_clear_material = 2131230756;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;

    public static final int abc_ic_go_search_api_material = 2131230758;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;

    public static final int abc_ic_menu_overflow_material = 2131230761;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;

    public static final int abc_ic_search_api_material = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    /**
     * From here the values are not strictly consecutive: 2131230795 is followed by 2131230798, and
     * later 2131230802 by 2131230806. An identifier therefore must not be computed from its
     * neighbour by adding one.
     */
    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_switch_thumb_material = 2131230798;

    public static final int abc_switch_track_mtrl_alpha = 2131230799;

    public static final int abc_tab_indicator_material = 2131230800;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230801;

    public static final int abc_text_cursor_material = 2131230802;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_material = 2131230810;

    public static final int abc_vector_test = 2131230811;

    /**
     * The jumps grow larger further down, for example from 2131230819 to 2131231011 at the next
     * field. Position in the declaration says nothing about how far apart two identifiers are.
     */
    public static final int avd_hide_password = 2131230818;

    public static final int avd_show_password = 2131230819;

    /**
     * The btn_checkbox_ fields take 2131231011 to 2131231014 and the btn_radio_ fields take
     * 2131231019 to 2131231022, and each group is consecutive on its own.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231011;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231012;

    public static final int btn_checkbox_unchecked_mtrl = 2131231013;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231014;

    public static final int btn_radio_off_mtrl = 2131231019;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231020;

    public static final int btn_radio_on_mtrl = 2131231021;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231022;

    /**
     * design_fab_background through design_snackbar_background take 2131231141 to 2131231145,
     * except 2131231144, which belongs to design_password_eye further down. Values must stay
     * distinct across fields so that each name resolves to one drawable.
     */
    public static final int design_fab_background = 2131231141;

    public static final int design_ic_visibility = 2131231142;

    public static final int design_ic_visibility_off = 2131231143;

    public static final int design_snackbar_background = 2131231145;

    /**
     * ic_clock_black_24dp at 2131231655 and ic_keyboard_black_24dp at 2131231880 are neighbours in
     * the source but 225 apart in value.
     */
    public static final int ic_clock_black_24dp = 2131231655;

    public static final int ic_keyboard_black_24dp = 2131231880;

    public static final int ic_m3_chip_check = 2131231920;

    public static final int ic_m3_chip_checked_circle = 2131231921;

    public static final int ic_m3_chip_close = 2131231922;

    public static final int ic_mtrl_checked_circle = 2131231935;

    public static final int ic_mtrl_chip_checked_black = 2131231936;

    public static final int ic_mtrl_chip_checked_circle = 2131231937;

    public static final int ic_mtrl_chip_close_circle = 2131231938;

    /**
     * The m3_ entries fill the consecutive block 2131232933 to 2131232940, and
     * material_cursor_drawable follows at 2131232941.
     */
    public static final int m3_appbar_background = 2131232933;

    public static final int m3_popupmenu_background_overlay = 2131232934;

    public static final int m3_radiobutton_ripple = 2131232935;

    public static final int m3_selection_control_ripple = 2131232936;

    public static final int m3_tabs_background = 2131232937;

    public static final int m3_tabs_line_indicator = 2131232938;

    public static final int m3_tabs_rounded_line_indicator = 2131232939;

    public static final int m3_tabs_transparent_background = 2131232940;

    /**
     * 2131232942, between this field and material_ic_clear_black_24dp at 2131232943, belongs to
     * material_ic_calendar_black_24dp, which is declared near the end. Likewise, 2131232944
     * belongs to material_ic_edit_black_24dp.
     */
    public static final int material_cursor_drawable = 2131232941;

    public static final int material_ic_clear_black_24dp = 2131232943;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232945;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232946;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232947;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232948;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232949;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232950;

    /**
     * 2131232964, between mtrl_dialog_background and mtrl_ic_arrow_drop_down, goes to
     * mtrl_dropdown_arrow. The values 2131232967 and 2131232969, between the later mtrl_ entries,
     * go to mtrl_ic_cancel and mtrl_navigation_bar_item_background.
     */
    public static final int mtrl_dialog_background = 2131232963;

    public static final int mtrl_ic_arrow_drop_down = 2131232965;

    public static final int mtrl_ic_arrow_drop_up = 2131232966;

    public static final int mtrl_ic_error = 2131232968;

    public static final int mtrl_popupmenu_background = 2131232970;

    public static final int mtrl_popupmenu_background_overlay = 2131232971;

    public static final int mtrl_tabs_default_indicator = 2131232972;

    /**
     * The notification_ and notify_ entries form one consecutive run from 2131233013 to
     * 2131233024: twelve values for twelve fields.
     */
    public static final int notification_action_background = 2131233013;

    public static final int notification_bg = 2131233014;

    public static final int notification_bg_low = 2131233015;

    public static final int notification_bg_low_normal = 2131233016;

    public static final int notification_bg_low_pressed = 2131233017;

    public static final int notification_bg_normal = 2131233018;

    public static final int notification_bg_normal_pressed = 2131233019;

    public static final int notification_icon_background = 2131233020;

    public static final int notification_template_icon_bg = 2131233021;

    public static final int notification_template_icon_low_bg = 2131233022;

    public static final int notification_tile_bg = 2131233023;

    public static final int notify_panel_notification_icon_bg = 2131233024;

    public static final int test_custom_background = 2131233194;

    public static final int tooltip_frame_dark = 2131233200;

    public static final int tooltip_frame_light = 2131233201;

    /**
     * The last seven fields break the ascending order, with values that fall back into earlier
     * ranges, from 2131231144 up to 2131232977. Declaration order matters neither to the language
     * nor to lookups by field name, so a new constant may go anywhere as long as its value matches
     * no other field.
     */
    public static final int design_password_eye = 2131231144;

    public static final int material_ic_calendar_black_24dp = 2131232942;

    public static final int material_ic_edit_black_24dp = 2131232944;

    public static final int mtrl_dropdown_arrow = 2131232964;

    public static final int mtrl_ic_cancel = 2131232967;

    public static final int mtrl_navigation_bar_item_background = 2131232969;

    /**
     * 2131232977 lies between mtrl_tabs_default_indicator at 2131232972 and
     * notification_action_background at 2131233013.
     */
    public static final int navigation_empty_icon = 2131232977;
}
