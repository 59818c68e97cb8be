/*
 * Holds string resource ids as named int constants, one per string, so code can refer to a string
 * by name rather than by number. There is no logic and no mutable state: each field is a
 * compile-time constant. The names are listed in alphabetical order, and their values rise
 * strictly along with them, so no two names share an id.
 */
package com.weldetra.android.prima;

/**
 * Declared final and given no constructor of its own, so the compiler supplies a public
 * no-argument one. An instance would hold nothing, since every member is static, and the class
 * cannot be subclassed.
 */
public final class R$string {
  /**
   * The 27 abc_ constants take consecutive values from 2131820548 to 2131820574. Because these are
   * static final ints with constant initialisers, Java copies each value into every class that
   * reads it when that class is compiled, so changing a number here has no effect on callers that
   * are already compiled until they are rebuilt.
   */
  public static final int abc_action_bar_home_description = 2131820548;

  public static final int abc_action_bar_up_description = 2131820549;

  public static final int abc_action_menu_overflow_description = 2131820550;

  public static final int abc_action_mode_done = 2131820551;

  public static final int abc_activity_chooser_view_see_all = 2131820552;

  public static final int abc_activitychooserview_choose_application = 2131820553;

  public static final int abc_capital_off = 2131820554;

  public static final int abc_capital_on = 2131820555;

  public static final int abc_menu_alt_shortcut_label = 2131820556;

  public static final int abc_menu_ctrl_shortcut_label = 2131820557;

  public static final int abc_menu_delete_shortcut_label = 2131820558;

  public static final int abc_menu_enter_shortcut_label = 2131820559;

  public static final int abc_menu_function_shortcut_label = 2131820560;

  public static final int abc_menu_meta_shortcut_label = 2131820561;

  public static final int abc_menu_shift_shortcut_label = 2131820562;

  public static final int abc_menu_space_shortcut_label = 2131820563;

  public static final int abc_menu_sym_shortcut_label = 2131820564;

  public static final int abc_prepend_shortcut_label = 2131820565;

  public static final int abc_search_hint = 2131820566;

  public static final int abc_searchview_description_clear = 2131820567;

  public static final int abc_searchview_description_query = 2131820568;

  public static final int abc_searchview_description_search = 2131820569;

  public static final int abc_searchview_description_submit = 2131820570;

  public static final int abc_searchview_description_voice = 2131820571;

  public static final int abc_shareactionprovider_share_with = 2131820572;

  public static final int abc_shareactionprovider_share_with_application = 2131820573;

  public static final int abc_toolbar_collapse_description = 2131820574;

  /**
   * Values are not consecutive across groups: abc_toolbar_collapse_description is 2131820574, and
   * account_permission jumps to 2131820578. Code must not work out one id from another by
   * arithmetic.
   */
  public static final int account_permission = 2131820578;

  public static final int app_name = 2131820661;

  public static final int appbar_scrolling_view_behavior = 2131820663;

  /**
   * baby, emma, kaylee and lexie each have the same three constants: _account_label, _account_type
   * and _sync_authority. For emma, kaylee and lexie these sit on three consecutive ids, such as
   * 2131821900 to 2131821902, while baby's sync authority breaks the run at 2131820686, after
   * 2131820678 and 2131820679.
   */
  public static final int baby_account_label = 2131820678;

  public static final int baby_account_type = 2131820679;

  public static final int baby_sync_authority = 2131820686;

  public static final int bottom_sheet_behavior = 2131820745;

  public static final int cancel = 2131820929;

  public static final int character_counter_content_description = 2131821006;

  public static final int character_counter_overflowed_content_description = 2131821007;

  public static final int character_counter_pattern = 2131821008;

  public static final int chip_text = 2131821103;

  public static final int clear_text_end_icon_content_description = 2131821117;

  /**
   * The five date_ui_ constants are ids only, and the text they stand for is looked up from the
   * resources when the app runs. date_ui_format (2131821745) and date_ui_format_mmm_yyyy
   * (2131821747) are two apart, with no constant here for 2131821746.
   */
  public static final int date_ui_format = 2131821745;

  public static final int date_ui_format_mmm_yyyy = 2131821747;

  public static final int date_ui_format_with_time = 2131821748;

  public static final int date_ui_format_with_week = 2131821749;

  public static final int date_ui_short_format = 2131821750;

  public static final int done = 2131821854;

  public static final int emma_account_label = 2131821900;

  public static final int emma_account_type = 2131821901;

  public static final int emma_sync_authority = 2131821902;

  public static final int error_icon_content_description = 2131821920;

  public static final int exposed_dropdown_menu_content_description = 2131821998;

  public static final int fab_transformation_scrim_behavior = 2131821999;

  public static final int fab_transformation_sheet_behavior = 2131822000;

  public static final int hide_bottom_view_on_scroll_behavior = 2131822379;

  public static final int icon_content_description = 2131822441;

  public static final int kaylee_account_label = 2131822495;

  public static final int kaylee_account_type = 2131822496;

  public static final int kaylee_sync_authority = 2131822497;

  public static final int lexie_account_label = 2131822517;

  public static final int lexie_account_type = 2131822518;

  public static final int lexie_sync_authority = 2131822519;

  /**
   * The 34 mtrl_ constants run from 2131822703 to 2131822737, with a single gap at 2131822705. The
   * 31 mtrl_picker_ ones are contiguous from 2131822707, so their order matches both their names
   * and their numbers.
   */
  public static final int mtrl_badge_numberless_content_description = 2131822703;

  public static final int mtrl_chip_close_icon_content_description = 2131822704;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131822706;

  public static final int mtrl_picker_a11y_next_month = 2131822707;

  public static final int mtrl_picker_a11y_prev_month = 2131822708;

  public static final int mtrl_picker_announce_current_selection = 2131822709;

  public static final int mtrl_picker_cancel = 2131822710;

  public static final int mtrl_picker_confirm = 2131822711;

  public static final int mtrl_picker_date_header_selected = 2131822712;

  public static final int mtrl_picker_date_header_title = 2131822713;

  public static final int mtrl_picker_date_header_unselected = 2131822714;

  public static final int mtrl_picker_day_of_week_column_header = 2131822715;

  public static final int mtrl_picker_invalid_format = 2131822716;

  public static final int mtrl_picker_invalid_format_example = 2131822717;

  public static final int mtrl_picker_invalid_format_use = 2131822718;

  public static final int mtrl_picker_invalid_range = 2131822719;

  public static final int mtrl_picker_navigate_to_year_description = 2131822720;

  public static final int mtrl_picker_out_of_range = 2131822721;

  public static final int mtrl_picker_range_header_only_end_selected = 2131822722;

  public static final int mtrl_picker_range_header_only_start_selected = 2131822723;

  public static final int mtrl_picker_range_header_selected = 2131822724;

  public static final int mtrl_picker_range_header_title = 2131822725;

  public static final int mtrl_picker_range_header_unselected = 2131822726;

  public static final int mtrl_picker_save = 2131822727;

  public static final int mtrl_picker_text_input_date_hint = 2131822728;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131822729;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131822730;

  public static final int mtrl_picker_text_input_day_abbr = 2131822731;

  public static final int mtrl_picker_text_input_month_abbr = 2131822732;

  public static final int mtrl_picker_text_input_year_abbr = 2131822733;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822734;

  public static final int mtrl_picker_toggle_to_day_selection = 2131822735;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131822736;

  public static final int mtrl_picker_toggle_to_year_selection = 2131822737;

  /**
   * password_toggle_content_description and the four path_ constants form one unbroken run,
   * 2131822925 through 2131822929.
   */
  public static final int password_toggle_content_description = 2131822925;

  public static final int path_password_eye = 2131822926;

  public static final int path_password_eye_mask_strike_through = 2131822927;

  public static final int path_password_eye_mask_visible = 2131822928;

  public static final int path_password_strike_through = 2131822929;

  /**
   * The prima_ constants span 2131823128 to 2131823211. Within them, baby, eve, glow and nurture
   * each have _desc, _name and _title_text in that order, for example 2131823129, 2131823130 and
   * 2131823131 for baby.
   */
  public static final int prima_accept = 2131823128;

  public static final int prima_baby_desc = 2131823129;

  public static final int prima_baby_name = 2131823130;

  public static final int prima_baby_title_text = 2131823131;

  public static final int prima_change_status_title = 2131823133;

  public static final int prima_download = 2131823134;

  public static final int prima_error_launch_market = 2131823135;

  public static final int prima_eve_desc = 2131823136;

  public static final int prima_eve_name = 2131823137;

  public static final int prima_eve_title_text = 2131823138;

  public static final int prima_gallery_title = 2131823139;

  public static final int prima_gdpr_title = 2131823140;

  public static final int prima_get = 2131823141;

  public static final int prima_get_it = 2131823142;

  public static final int prima_glow_desc = 2131823143;

  public static final int prima_glow_name = 2131823144;

  public static final int prima_glow_title_text = 2131823145;

  public static final int prima_journey_baby = 2131823146;

  public static final int prima_journey_baby_des = 2131823147;

  public static final int prima_journey_eve = 2131823148;

  public static final int prima_journey_eve_des = 2131823149;

  public static final int prima_journey_future_awaits = 2131823150;

  public static final int prima_journey_glow = 2131823151;

  /**
   * Each journey status has a _desc id and a _title id, with desc one below title. Glow statuses 1
   * to 4 use 2131823152 to 2131823159, so status n has desc 2131823150 + 2n and its title one
   * higher; status 3, for instance, gives 2131823156 and 2131823157. Nurture statuses 1 to 3
   * follow the same pattern from 2131823161 to 2131823166.
   */
  public static final int prima_journey_glow_status1_desc = 2131823152;

  public static final int prima_journey_glow_status1_title = 2131823153;

  public static final int prima_journey_glow_status2_desc = 2131823154;

  public static final int prima_journey_glow_status2_title = 2131823155;

  public static final int prima_journey_glow_status3_desc = 2131823156;

  public static final int prima_journey_glow_status3_title = 2131823157;

  public static final int prima_journey_glow_status4_desc = 2131823158;

  public static final int prima_journey_glow_status4_title = 2131823159;

  public static final int prima_journey_nurture = 2131823160;

  public static final int prima_journey_nurture_status1_desc = 2131823161;

  public static final int prima_journey_nurture_status1_title = 2131823162;

  public static final int prima_journey_nurture_status2_desc = 2131823163;

  public static final int prima_journey_nurture_status2_title = 2131823164;

  public static final int prima_journey_nurture_status3_desc = 2131823165;

  public static final int prima_journey_nurture_status3_title = 2131823166;

  public static final int prima_journey_title = 2131823167;

  public static final int prima_journey_you_are_here = 2131823168;

  public static final int prima_label_sponsored = 2131823172;

  public static final int prima_nurture_desc = 2131823201;

  public static final int prima_nurture_name = 2131823202;

  public static final int prima_nurture_title_text = 2131823203;

  public static final int prima_open = 2131823204;

  public static final int prima_open_it = 2131823205;

  public static final int prima_sponsored_content = 2131823211;

  public static final int search_menu_title = 2131823396;

  /**
   * server_connection_error and server_internal_error are adjacent ids, 2131823407 and 2131823408.
   * A caller choosing between them must pick by name, since the numbers carry no meaning beyond
   * identity.
   */
  public static final int server_connection_error = 2131823407;

  public static final int server_internal_error = 2131823408;

  public static final int status_bar_notification_info_overflow = 2131823655;

  public static final int today = 2131823748;

  public static final int what_is_new = 2131823903;

  /**
   * widget_home_ads_card_button holds the largest value here, 2131823924. That is still below
   * Integer.MAX_VALUE of 2147483647, so every id in this class fits in a positive int.
   */
  public static final int widget_home_ads_card_button = 2131823924;
}
