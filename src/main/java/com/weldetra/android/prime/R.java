package com.weldetra.android.prime;

public final class R {

  private R() {
  }

  /*
   * The types below have no literal values of their own: their names resolve through the app's R,
   * as the module R classes do, and so do the names that string, id, style and drawable lack.
   */
  public static final class array extends com.weldetra.android.R.array {
  }

  public static final class attr extends com.weldetra.android.R.attr {
  }

  public static final class color extends com.weldetra.android.R.color {
  }

  public static final class dimen extends com.weldetra.android.R.dimen {
  }

  public static final class layout extends com.weldetra.android.R.layout {
  }

  public static final class menu extends com.weldetra.android.R.menu {
  }

  public static final class plurals extends com.weldetra.android.R.plurals {
  }

  public static final class styleable extends com.weldetra.android.R.styleable {
  }

  public static final class string extends com.weldetra.android.R.string {

    public static final int _dot_ = 2131820545;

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

    public static final int about_glow_ads = 2131820575;

    public static final int action_details = 2131820583;

    public static final int action_sendlogs = 2131820584;

    public static final int action_settings = 2131820585;

    public static final int activity_video_creator_title = 2131820614;

    public static final int ad_dismiss_title = 2131820615;

    public static final int add_count_limit_hint = 2131820616;

    public static final int add_hint = 2131820617;

    public static final int add_sticker = 2131820624;

    public static final int add_sticker_optional = 2131820625;

    public static final int ads_action_about_glow_ads = 2131820626;

    public static final int ads_action_cancel = 2131820627;

    public static final int ads_action_hide_ad_with_premium = 2131820628;

    public static final int ads_more_button_text = 2131820629;

    public static final int age_filter = 2131820630;

    public static final int age_filter_13_18 = 2131820631;

    public static final int age_filter_19_25 = 2131820632;

    public static final int age_filter_26_plus = 2131820633;

    public static final int age_filter_instruction = 2131820634;

    public static final int age_limit_contact = 2131820635;

    public static final int age_limit_contact_topic = 2131820636;

    public static final int age_limit_hint = 2131820637;

    public static final int alc_article_go_premium = 2131820639;

    public static final int alc_article_go_premium_article_chapter_page = 2131820640;

    public static final int alc_article_go_premium_desc = 2131820641;

    public static final int alert_button_block = 2131820644;

    public static final int alert_button_cancel = 2131820645;

    public static final int alert_button_delete = 2131820646;

    public static final int alert_button_logout = 2131820647;

    public static final int alert_button_remove = 2131820648;

    public static final int alert_button_unblock = 2131820649;

    public static final int alert_description = 2131820650;

    public static final int alert_dialog_logout = 2131820651;

    public static final int alert_message_delete_conversation = 2131820652;

    public static final int alert_message_delete_message = 2131820653;

    public static final int alert_message_logout = 2131820654;

    public static final int androidx_startup = 2131820658;

    public static final int anonymous_user = 2131820659;

    public static final int app_name = 2131820661;

    public static final int appbar_scrolling_view_behavior = 2131820663;

    public static final int at_least_2_answers = 2131820670;

    public static final int attachment_menu_camera = 2131820671;

    public static final int attachment_menu_gallery = 2131820672;

    public static final int attachment_menu_location = 2131820673;

    public static final int author_anonymous = 2131820674;

    public static final int blocking = 2131820725;

    public static final int blurr_block_user_done = 2131820726;

    public static final int blurr_checking_chat_status = 2131820727;

    public static final int blurr_dlg_premium_need_msg = 2131820728;

    public static final int blurr_dlg_premium_need_title = 2131820729;

    public static final int blurr_err_start_msg_failed = 2131820730;

    public static final int blurr_push_cancel_action_fullname = 2131820731;

    public static final int blurr_push_general_text = 2131820732;

    public static final int blurr_push_general_title = 2131820733;

    public static final int blurr_report_user_dlg_title = 2131820734;

    public static final int blurr_report_user_done = 2131820735;

    public static final int blurr_request_is_pending = 2131820736;

    public static final int blurr_request_sent = 2131820737;

    public static final int blurr_send_request_dlg_btn_send = 2131820738;

    public static final int blurr_send_request_dlg_title = 2131820739;

    public static final int blurr_sending_request = 2131820740;

    public static final int bottom_sheet_behavior = 2131820745;

    public static final int button_description = 2131820750;

    public static final int button_video_done = 2131820753;

    public static final int button_video_post = 2131820754;

    public static final int button_video_preview = 2131820755;

    public static final int cancel = 2131820929;

    public static final int catalyst_change_bundle_location = 2131820940;

    public static final int catalyst_copy_button = 2131820941;

    public static final int catalyst_debug = 2131820942;

    public static final int catalyst_debug_chrome = 2131820943;

    public static final int catalyst_debug_chrome_stop = 2131820944;

    public static final int catalyst_debug_connecting = 2131820945;

    public static final int catalyst_debug_error = 2131820946;

    public static final int catalyst_debug_open = 2131820947;

    public static final int catalyst_debug_stop = 2131820948;

    public static final int catalyst_devtools_open = 2131820949;

    public static final int catalyst_dismiss_button = 2131820950;

    public static final int catalyst_heap_capture = 2131820951;

    public static final int catalyst_hot_reloading = 2131820952;

    public static final int catalyst_hot_reloading_auto_disable = 2131820953;

    public static final int catalyst_hot_reloading_auto_enable = 2131820954;

    public static final int catalyst_hot_reloading_stop = 2131820955;

    public static final int catalyst_inspector = 2131820956;

    public static final int catalyst_loading_from_url = 2131820957;

    public static final int catalyst_open_flipper_error = 2131820958;

    public static final int catalyst_perf_monitor = 2131820959;

    public static final int catalyst_perf_monitor_stop = 2131820960;

    public static final int catalyst_reload = 2131820961;

    public static final int catalyst_reload_button = 2131820962;

    public static final int catalyst_reload_error = 2131820963;

    public static final int catalyst_report_button = 2131820964;

    public static final int catalyst_sample_profiler_disable = 2131820965;

    public static final int catalyst_sample_profiler_enable = 2131820966;

    public static final int catalyst_settings = 2131820967;

    public static final int catalyst_settings_title = 2131820968;

    public static final int channel_icon = 2131821005;

    public static final int character_counter_content_description = 2131821006;

    public static final int character_counter_overflowed_content_description = 2131821007;

    public static final int character_counter_pattern = 2131821008;

    public static final int chat_btn_block_dlg_content = 2131821062;

    public static final int chat_btn_block_dlg_title = 2131821063;

    public static final int chat_btn_block_req = 2131821064;

    public static final int chat_btn_confirm_req = 2131821065;

    public static final int chat_btn_ignore_req = 2131821066;

    public static final int chat_common_delete = 2131821067;

    public static final int chat_common_go_premium = 2131821068;

    public static final int chat_common_init_messenger = 2131821069;

    public static final int chat_common_remove = 2131821070;

    public static final int chat_contact_action_title = 2131821071;

    public static final int chat_contact_dlg_msg_remove = 2131821072;

    public static final int chat_contact_empty_img_url = 2131821073;

    public static final int chat_contact_empty_text = 2131821074;

    public static final int chat_contact_toast_removed = 2131821075;

    public static final int chat_conv_action_title = 2131821076;

    public static final int chat_conv_empty_btn = 2131821077;

    public static final int chat_conv_empty_img_url = 2131821078;

    public static final int chat_conv_empty_text = 2131821079;

    public static final int chat_conv_empty_text_go_prime = 2131821080;

    public static final int chat_conv_menu_contact = 2131821081;

    public static final int chat_msg_bottom_locked = 2131821082;

    public static final int chat_msg_composer_hint = 2131821083;

    public static final int chat_msg_dlg_default_counterpart_name = 2131821084;

    public static final int chat_msg_dlg_msg_delete_contact = 2131821085;

    public static final int chat_msg_dlg_msg_delete_conv = 2131821086;

    public static final int chat_msg_menu_block_contact = 2131821087;

    public static final int chat_msg_menu_delete_contact = 2131821088;

    public static final int chat_msg_menu_delete_conv = 2131821089;

    public static final int chat_msg_menu_report_contact = 2131821090;

    public static final int chat_msg_status_connecting = 2131821091;

    public static final int chat_msg_toast_contact_deleted = 2131821092;

    public static final int chat_msg_toast_conv_deleted = 2131821093;

    public static final int chat_preview_req_pending_on_counterpart = 2131821094;

    public static final int chat_preview_req_pending_on_me = 2131821095;

    public static final int chat_preview_req_rejected = 2131821096;

    public static final int chat_req_in_1st_greet = 2131821097;

    public static final int chat_req_in_accepting = 2131821098;

    public static final int chat_req_in_hint = 2131821099;

    public static final int chat_req_in_src_discovery = 2131821100;

    public static final int chat_req_in_src_forum = 2131821101;

    public static final int chat_text_chat_req = 2131821102;

    public static final int chip_text = 2131821103;

    public static final int choose_group_title = 2131821104;

    public static final int choose_topic_title = 2131821105;

    public static final int clear_search_button_content_description = 2131821116;

    public static final int clear_text_end_icon_content_description = 2131821117;

    public static final int com_facebook_device_auth_instructions = 2131821134;

    public static final int com_facebook_image_download_unknown_error = 2131821135;

    public static final int com_facebook_internet_permission_error_message = 2131821136;

    public static final int com_facebook_internet_permission_error_title = 2131821137;

    public static final int com_facebook_like_button_liked = 2131821138;

    public static final int com_facebook_like_button_not_liked = 2131821139;

    public static final int com_facebook_loading = 2131821140;

    public static final int com_facebook_loginview_cancel_action = 2131821141;

    public static final int com_facebook_loginview_log_in_button = 2131821142;

    public static final int com_facebook_loginview_log_in_button_continue = 2131821143;

    public static final int com_facebook_loginview_log_in_button_long = 2131821144;

    public static final int com_facebook_loginview_log_out_action = 2131821145;

    public static final int com_facebook_loginview_log_out_button = 2131821146;

    public static final int com_facebook_loginview_logged_in_as = 2131821147;

    public static final int com_facebook_loginview_logged_in_using_facebook = 2131821148;

    public static final int com_facebook_send_button_text = 2131821149;

    public static final int com_facebook_share_button_text = 2131821150;

    public static final int com_facebook_smart_device_instructions = 2131821151;

    public static final int com_facebook_smart_device_instructions_or = 2131821152;

    public static final int com_facebook_smart_login_confirmation_cancel = 2131821153;

    public static final int com_facebook_smart_login_confirmation_continue_as = 2131821154;

    public static final int com_facebook_smart_login_confirmation_title = 2131821155;

    public static final int com_facebook_tooltip_default = 2131821156;

    public static final int combobox_description = 2131821157;

    public static final int comment = 2131821158;

    public static final int comment_success = 2131821159;

    public static final int common_cancel = 2131821160;

    public static final int common_connect_server_failed = 2131821161;

    public static final int common_create = 2131821162;

    public static final int common_done = 2131821163;

    public static final int common_google_play_services_enable_button = 2131821164;

    public static final int common_google_play_services_enable_text = 2131821165;

    public static final int common_google_play_services_enable_title = 2131821166;

    public static final int common_google_play_services_install_button = 2131821167;

    public static final int common_google_play_services_install_text = 2131821168;

    public static final int common_google_play_services_install_title = 2131821169;

    public static final int common_google_play_services_notification_channel_name = 2131821170;

    public static final int common_google_play_services_notification_ticker = 2131821171;

    public static final int common_google_play_services_unknown_issue = 2131821172;

    public static final int common_google_play_services_unsupported_text = 2131821173;

    public static final int common_google_play_services_update_button = 2131821174;

    public static final int common_google_play_services_update_text = 2131821175;

    public static final int common_google_play_services_update_title = 2131821176;

    public static final int common_google_play_services_updating_text = 2131821177;

    public static final int common_google_play_services_wear_update_text = 2131821178;

    public static final int common_network_error = 2131821180;

    public static final int common_open_on_phone = 2131821181;

    public static final int common_retry = 2131821182;

    public static final int common_signin_button_text = 2131821183;

    public static final int common_signin_button_text_long = 2131821184;

    public static final int common_undo = 2131821185;

    public static final int community_add_comment_hint = 2131821186;

    public static final int community_add_reply_hint = 2131821187;

    public static final int community_age_filtered_tooltip = 2131821188;

    public static final int community_badge_admin = 2131821189;

    public static final int community_badge_expert = 2131821190;

    public static final int community_badge_staff = 2131821191;

    public static final int community_badge_verified = 2131821192;

    public static final int community_block = 2131821193;

    public static final int community_block_dialog_content = 2131821194;

    public static final int community_block_dialog_title = 2131821195;

    public static final int community_block_user = 2131821196;

    public static final int community_blocked = 2131821197;

    public static final int community_blocked_user_warning = 2131821198;

    public static final int community_bookmark_added = 2131821199;

    public static final int community_bookmarked_tab_title = 2131821200;

    public static final int community_bookmarked_topics = 2131821201;

    public static final int community_bookmarks_title = 2131821203;

    public static final int community_chat = 2131821204;

    public static final int community_chat_menu_title = 2131821205;

    public static final int community_choose_a_sticker = 2131821206;

    public static final int community_comment_sortby_time = 2131821207;

    public static final int community_comment_sortby_upvotes = 2131821208;

    public static final int community_content_is_too_short = 2131821209;

    public static final int community_create_group_category_hint = 2131821210;

    public static final int community_create_group_create = 2131821211;

    public static final int community_create_group_description_hint = 2131821212;

    public static final int community_create_group_error_description_too_short = 2131821213;

    public static final int community_create_group_error_empty_category = 2131821214;

    public static final int community_create_group_error_empty_image = 2131821215;

    public static final int community_create_group_error_name_too_short = 2131821216;

    public static final int community_create_group_hint = 2131821217;

    public static final int community_create_group_name_hint = 2131821218;

    public static final int community_create_group_tip = 2131821219;

    public static final int community_create_link_hint = 2131821220;

    public static final int community_create_photo_hint = 2131821221;

    public static final int community_create_photo_post_hint = 2131821222;

    public static final int community_create_photo_topic_title_hint = 2131821223;

    public static final int community_create_photo_topic_tmi_hint = 2131821224;

    public static final int community_create_poll_hint = 2131821225;

    public static final int community_create_post_hint = 2131821226;

    public static final int community_create_topic_anonymous_hint = 2131821227;

    public static final int community_create_topic_by_share = 2131821228;

    public static final int community_create_topic_content_hint = 2131821229;

    public static final int community_create_topic_hint = 2131821230;

    public static final int community_create_topic_no_participated_group = 2131821231;

    public static final int community_create_topic_select_group_hint = 2131821232;

    public static final int community_create_topic_success = 2131821233;

    public static final int community_create_topic_title_hint = 2131821234;

    public static final int community_create_url_content_hint = 2131821235;

    public static final int community_create_url_hint = 2131821236;

    public static final int community_create_url_title_hint = 2131821237;

    public static final int community_created_tab_title = 2131821238;

    public static final int community_created_topics = 2131821239;

    public static final int community_delete_comment = 2131821240;

    public static final int community_delete_comment_success = 2131821241;

    public static final int community_delete_comment_warning = 2131821242;

    public static final int community_delete_post = 2131821243;

    public static final int community_delete_post_success = 2131821244;

    public static final int community_delete_post_warning = 2131821245;

    public static final int community_discover_banner_explore_image_url = 2131821246;

    public static final int community_discover_banner_premium_image_url = 2131821247;

    public static final int community_discover_banner_sticker_image_url = 2131821248;

    public static final int community_discover_group_type_featured = 2131821249;

    public static final int community_discover_group_type_hot = 2131821250;

    public static final int community_discover_group_type_my = 2131821251;

    public static final int community_discover_group_type_popular = 2131821252;

    public static final int community_discover_group_type_recommended_people = 2131821253;

    public static final int community_discover_group_type_unknown = 2131821254;

    public static final int community_discover_see_all = 2131821255;

    public static final int community_drag_handle_escape = 2131821256;

    public static final int community_edit_post = 2131821257;

    public static final int community_edit_profile = 2131821258;

    public static final int community_edit_topic_success = 2131821259;

    public static final int community_explore = 2131821260;

    public static final int community_explore_slogan = 2131821261;

    public static final int community_failed_post_topic = 2131821262;

    public static final int community_flag = 2131821263;

    public static final int community_follow = 2131821264;

    public static final int community_following = 2131821265;

    public static final int community_glow_article_by_glow = 2131821266;

    public static final int community_glow_article_home_desc = 2131821267;

    public static final int community_glow_article_home_more = 2131821268;

    public static final int community_glow_article_home_title = 2131821269;

    public static final int community_glow_article_in_case = 2131821270;

    public static final int community_glow_article_purchase_desc = 2131821271;

    public static final int community_glow_article_purchase_encourage = 2131821272;

    public static final int community_glow_article_references = 2131821273;

    public static final int community_glow_article_references_hide = 2131821274;

    public static final int community_go_premium = 2131821275;

    public static final int community_group_action_join = 2131821276;

    public static final int community_group_action_view = 2131821277;

    public static final int community_group_creator = 2131821278;

    public static final int community_group_invitation_send_successful = 2131821279;

    public static final int community_group_invite_choose_friends = 2131821280;

    public static final int community_group_invite_friends_text = 2131821281;

    public static final int community_group_invite_text = 2131821282;

    public static final int community_group_join = 2131821283;

    public static final int community_group_join_success = 2131821284;

    public static final int community_group_leave = 2131821285;

    public static final int community_group_list_expand_hint = 2131821286;

    public static final int community_group_members = 2131821287;

    public static final int community_group_no_topic_message = 2131821288;

    public static final int community_group_share_content = 2131821289;

    public static final int community_group_share_title = 2131821290;

    public static final int community_group_title = 2131821291;

    public static final int community_header_most_used_stickers = 2131821292;

    public static final int community_hide_comment = 2131821293;

    public static final int community_hide_post = 2131821294;

    public static final int community_hide_post_tips = 2131821295;

    public static final int community_hide_reply_tips = 2131821296;

    public static final int community_input_report_reply_reason_title = 2131821297;

    public static final int community_input_report_topic_reason_title = 2131821298;

    public static final int community_invalid_url = 2131821299;

    public static final int community_latest_activities = 2131821300;

    public static final int community_leave_group = 2131821301;

    public static final int community_load_category_msg = 2131821302;

    public static final int community_load_photo_fail = 2131821303;

    public static final int community_low_rating_hide = 2131821304;

    public static final int community_low_rating_show_content = 2131821305;

    public static final int community_low_rating_view_rules = 2131821306;

    public static final int community_menu_bookmarks = 2131821307;

    public static final int community_menu_groups = 2131821308;

    public static final int community_my_groups_list_header = 2131821309;

    public static final int community_no_bookmarked_suggestion = 2131821310;

    public static final int community_no_created_suggestion = 2131821311;

    public static final int community_no_participated_suggestion = 2131821312;

    public static final int community_participated_tab_title = 2131821313;

    public static final int community_poll_voted_cannot_edit_msg = 2131821314;

    public static final int community_profile = 2131821315;

    public static final int community_profile_edit_add_partner = 2131821316;

    public static final int community_profile_edit_back_title = 2131821317;

    public static final int community_profile_edit_bg_photo = 2131821318;

    public static final int community_profile_edit_bio = 2131821319;

    public static final int community_profile_edit_bio_desc = 2131821320;

    public static final int community_profile_edit_edit_bio = 2131821321;

    public static final int community_profile_edit_edit_location = 2131821322;

    public static final int community_profile_edit_first_name = 2131821323;

    public static final int community_profile_edit_hide_from_discovery = 2131821324;

    public static final int community_profile_edit_hide_from_discovery_desc = 2131821325;

    public static final int community_profile_edit_hide_from_web_community = 2131821326;

    public static final int community_profile_edit_hide_from_web_community_desc = 2131821327;

    public static final int community_profile_edit_hide_posts_desc = 2131821328;

    public static final int community_profile_edit_last_name = 2131821329;

    public static final int community_profile_edit_location = 2131821330;

    public static final int community_profile_edit_profile_photo = 2131821331;

    public static final int community_profile_edit_turn_off_chat = 2131821332;

    public static final int community_profile_edit_turn_off_signature = 2131821333;

    public static final int community_profile_edit_website_url = 2131821334;

    public static final int community_profile_no_content_hint = 2131821335;

    public static final int community_profile_privacy_restriction_hint = 2131821336;

    public static final int community_profile_upgrade = 2131821337;

    public static final int community_profile_user_groups_title = 2131821338;

    public static final int community_recommended_people_page_discover_glowfriends = 2131821339;

    public static final int community_recommended_people_slogan = 2131821340;

    public static final int community_reply_comment = 2131821341;

    public static final int community_reply_detail_title = 2131821342;

    public static final int community_report_comment = 2131821343;

    public static final int community_report_post = 2131821344;

    public static final int community_report_reply_reason_title = 2131821345;

    public static final int community_report_success = 2131821346;

    public static final int community_report_topic_reason_title = 2131821347;

    public static final int community_report_user = 2131821348;

    public static final int community_search_menu_title = 2131821349;

    public static final int community_search_no_result = 2131821350;

    public static final int community_search_page_comment = 2131821351;

    public static final int community_search_page_group = 2131821352;

    public static final int community_search_page_topic = 2131821353;

    public static final int community_settings = 2131821354;

    public static final int community_share = 2131821355;

    public static final int community_share_text = 2131821356;

    public static final int community_share_text_mail_body = 2131821357;

    public static final int community_share_text_mail_subject = 2131821358;

    public static final int community_share_text_others = 2131821359;

    public static final int community_share_text_sms = 2131821360;

    public static final int community_stand_out = 2131821361;

    public static final int community_sub_reply_submit = 2131821362;

    public static final int community_tab_discover = 2131821363;

    public static final int community_tab_more = 2131821364;

    public static final int community_tab_new_topics = 2131821365;

    public static final int community_tab_popular_topics = 2131821366;

    public static final int community_tab_rules = 2131821367;

    public static final int community_tip_personalize_your_profile = 2131821368;

    public static final int community_title = 2131821369;

    public static final int community_title_followers = 2131821370;

    public static final int community_title_followings = 2131821371;

    public static final int community_title_is_too_short = 2131821372;

    public static final int community_toggle_bookmark = 2131821373;

    public static final int community_top_posts = 2131821374;

    public static final int community_topic_anonymous_shared = 2131821375;

    public static final int community_topic_auth_date = 2131821376;

    public static final int community_topic_created = 2131821378;

    public static final int community_topic_created_text = 2131821379;

    public static final int community_topic_get_premium = 2131821380;

    public static final int community_topic_get_premium_desc = 2131821381;

    public static final int community_topic_get_premium_headline = 2131821382;

    public static final int community_topic_new_anonymous_created = 2131821383;

    public static final int community_topic_not_exist = 2131821384;

    public static final int community_topic_reply_title = 2131821385;

    public static final int community_topic_responded = 2131821386;

    public static final int community_topic_responded_text = 2131821387;

    public static final int community_topic_shared = 2131821388;

    public static final int community_topic_shared_text = 2131821389;

    public static final int community_unblock_dialog_content = 2131821390;

    public static final int community_unblock_dialog_title = 2131821391;

    public static final int community_unblock_user = 2131821392;

    public static final int community_unfollow_dialog_content = 2131821393;

    public static final int community_unfollow_dialog_title = 2131821394;

    public static final int community_upvote = 2131821395;

    public static final int community_upvoted = 2131821396;

    public static final int community_visit = 2131821397;

    public static final int community_welcome_get_start = 2131821398;

    public static final int community_welcome_later = 2131821399;

    public static final int community_welcome_message_1 = 2131821400;

    public static final int community_welcome_new = 2131821401;

    public static final int confirm_save_video_cancel = 2131821406;

    public static final int confirm_save_video_discard = 2131821407;

    public static final int confirm_save_video_title = 2131821408;

    public static final int conversation_deleted = 2131821416;

    public static final int conversation_details_button_add_participants = 2131821417;

    public static final int conversation_details_button_leave_group = 2131821418;

    public static final int conversation_details_hint_group_name = 2131821419;

    public static final int conversation_details_switch_show_notifications = 2131821420;

    public static final int conversation_details_title_options = 2131821421;

    public static final int conversation_details_title_participants = 2131821422;

    public static final int copy = 2131821423;

    public static final int copy_toast_msg = 2131821424;

    public static final int daily_poll_caption = 2131821729;

    public static final int daily_poll_read_more = 2131821730;

    public static final int date_ui_format = 2131821745;

    public static final int date_ui_format_mmm_yyyy = 2131821747;

    public static final int date_ui_format_with_time = 2131821748;

    public static final int date_ui_format_with_week = 2131821749;

    public static final int date_ui_short_format = 2131821750;

    public static final int delete_post = 2131821761;

    public static final int delete_sticker = 2131821764;

    public static final int delivered = 2131821767;

    public static final int desc_expire_time = 2131821769;

    public static final int desc_expire_time_never = 2131821770;

    public static final int desc_get_premium = 2131821771;

    public static final int disclaimer = 2131821846;

    public static final int discover_more_glow_articles = 2131821847;

    public static final int dismiss_button_content_description = 2131821848;

    public static final int done = 2131821854;

    public static final int dream_sapps_body_authenticating_ing = 2131821862;

    public static final int dream_sapps_body_contact_customer_service_to_complete_your_purchase = 2131821863;

    public static final int dream_sapps_body_your_purchase_is_complete = 2131821864;

    public static final int edit_post = 2131821886;

    public static final int edit_video_cover = 2131821889;

    public static final int edit_video_slice = 2131821890;

    public static final int error_drm_not_supported = 2131821916;

    public static final int error_drm_unknown = 2131821917;

    public static final int error_drm_unsupported_scheme = 2131821918;

    public static final int error_empty_name = 2131821919;

    public static final int error_icon_content_description = 2131821920;

    public static final int error_instantiating_decoder = 2131821921;

    public static final int error_invalid_file_type = 2131821924;

    public static final int error_invalid_web_url = 2131821926;

    public static final int error_no_decoder = 2131821930;

    public static final int error_no_secure_decoder = 2131821931;

    public static final int error_querying_decoders = 2131821932;

    public static final int exo_controls_fastforward_description = 2131821946;

    public static final int exo_controls_fullscreen_description = 2131821947;

    public static final int exo_controls_hide = 2131821948;

    public static final int exo_controls_next_description = 2131821949;

    public static final int exo_controls_pause_description = 2131821950;

    public static final int exo_controls_play_description = 2131821951;

    public static final int exo_controls_previous_description = 2131821952;

    public static final int exo_controls_repeat_all_description = 2131821953;

    public static final int exo_controls_repeat_off_description = 2131821954;

    public static final int exo_controls_repeat_one_description = 2131821955;

    public static final int exo_controls_rewind_description = 2131821956;

    public static final int exo_controls_show = 2131821957;

    public static final int exo_controls_shuffle_off_description = 2131821958;

    public static final int exo_controls_shuffle_on_description = 2131821959;

    public static final int exo_controls_stop_description = 2131821960;

    public static final int exo_controls_vr_description = 2131821961;

    public static final int exo_download_completed = 2131821962;

    public static final int exo_download_description = 2131821963;

    public static final int exo_download_downloading = 2131821964;

    public static final int exo_download_failed = 2131821965;

    public static final int exo_download_notification_channel_name = 2131821966;

    public static final int exo_download_removing = 2131821967;

    public static final int exo_item_list = 2131821968;

    public static final int exo_track_bitrate = 2131821969;

    public static final int exo_track_mono = 2131821970;

    public static final int exo_track_resolution = 2131821971;

    public static final int exo_track_role_alternate = 2131821972;

    public static final int exo_track_role_closed_captions = 2131821973;

    public static final int exo_track_role_commentary = 2131821974;

    public static final int exo_track_role_supplementary = 2131821975;

    public static final int exo_track_selection_auto = 2131821976;

    public static final int exo_track_selection_none = 2131821977;

    public static final int exo_track_selection_title_audio = 2131821978;

    public static final int exo_track_selection_title_text = 2131821979;

    public static final int exo_track_selection_title_video = 2131821980;

    public static final int exo_track_stereo = 2131821981;

    public static final int exo_track_surround = 2131821982;

    public static final int exo_track_surround_5_point_1 = 2131821983;

    public static final int exo_track_surround_7_point_1 = 2131821984;

    public static final int exo_track_unknown = 2131821985;

    public static final int expand_button_title = 2131821986;

    public static final int explore_new = 2131821987;

    public static final int explore_popular = 2131821989;

    public static final int exposed_dropdown_menu_content_description = 2131821998;

    public static final int fab_transformation_scrim_behavior = 2131821999;

    public static final int fab_transformation_sheet_behavior = 2131822000;

    public static final int fallback_menu_item_copy_link = 2131822003;

    public static final int fallback_menu_item_open_in_browser = 2131822004;

    public static final int fallback_menu_item_share_link = 2131822005;

    public static final int fcm_fallback_notification_channel_label = 2131822006;

    public static final int follow = 2131822162;

    public static final int following = 2131822163;

    public static final int freeway_about_glow_ads = 2131822178;

    public static final int freeway_common_cancel = 2131822179;

    public static final int freeway_download_bundle_title = 2131822180;

    public static final int freeway_hide_ad = 2131822181;

    public static final int freeway_verify_failed = 2131822182;

    public static final int freeway_verify_purchase = 2131822183;

    public static final int freeway_verify_success = 2131822184;

    public static final int generic_error_message = 2131822247;

    public static final int get_content_image_picker_title = 2131822249;

    public static final int glow_article_continue_for = 2131822292;

    public static final int glow_article_template = 2131822294;

    public static final int glow_exclusive = 2131822311;

    public static final int glow_premium_rewards = 2131822355;

    public static final int goto_opt_out_personalized_ads_settings = 2131822369;

    public static final int header_description = 2131822371;

    public static final int help_title = 2131822377;

    public static final int hide_ad = 2131822378;

    public static final int hide_bottom_view_on_scroll_behavior = 2131822379;

    public static final int hide_post = 2131822381;

    public static final int hide_post_desc = 2131822382;

    public static final int iap_failure_fetch_details = 2131822437;

    public static final int iap_initializing = 2131822438;

    public static final int iap_not_support = 2131822439;

    public static final int iap_purchase_failure = 2131822440;

    public static final int icon_content_description = 2131822441;

    public static final int image_description = 2131822442;

    public static final int imagebutton_description = 2131822445;

    public static final int interest_based_ads = 2131822473;

    public static final int interest_based_ads_desc = 2131822474;

    public static final int introduce_sticker = 2131822475;

    public static final int introduce_sticker_content = 2131822476;

    public static final int kilobyte = 2131822498;

    public static final int label_premium_members_only = 2131822503;

    public static final int last_reply_ = 2131822507;

    public static final int launch_market_error = 2131822508;

    public static final int learn_more = 2131822510;

    public static final int link_description = 2131822520;

    public static final int loading = 2131822521;

    public static final int loading_fail = 2131822522;

    public static final int megabyte = 2131822667;

    public static final int menu_description = 2131822668;

    public static final int menubar_description = 2131822669;

    public static final int menuitem_description = 2131822670;

    public static final int message_need_permission = 2131822671;

    public static final int message_permission = 2131822672;

    public static final int messenger_send_button_text = 2131822674;

    public static final int mfa = 2131822675;

    public static final int mids_sapps_body_waiting_ing = 2131822676;

    public static final int mids_sapps_header_samsung_in_app_purchase_abb = 2131822677;

    public static final int mids_sapps_header_update_galaxy_apps = 2131822678;

    public static final int mids_sapps_pop_a_new_version_is_available_galaxy_apps_will_be_updated_to_the_latest_version_to_complete_this_purchase = 2131822679;

    public static final int mids_sapps_pop_an_invalid_value_has_been_provided_for_samsung_in_app_purchase = 2131822680;

    public static final int mids_sapps_pop_payment_canceled = 2131822681;

    public static final int mids_sapps_pop_to_purchase_items_you_need_to_install_samsung_in_app_purchase_install_q = 2131822682;

    public static final int mids_sapps_pop_unable_to_open_samsung_in_app_purchase_msg = 2131822683;

    public static final int mids_sapps_pop_unknown_error_occurred = 2131822684;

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

    public static final int nativo_sdk_version = 2131822757;

    public static final int nav_community = 2131822759;

    public static final int network_error_tip = 2131822770;

    public static final int new_chat_request = 2131822772;

    public static final int new_comments = 2131822773;

    public static final int next = 2131822786;

    public static final int no_result_found = 2131822800;

    public static final int normal_cancel = 2131822803;

    public static final int normal_ok = 2131822805;

    public static final int not_set = 2131822809;

    public static final int notifications_new_messages = 2131822819;

    public static final int notifications_num_more = 2131822820;

    public static final int ntv_ads_by_label = 2131822824;

    public static final int ntv_ads_split_label = 2131822825;

    public static final int offline_notification_text = 2131822853;

    public static final int offline_notification_title = 2131822854;

    public static final int offline_opt_in_confirm = 2131822855;

    public static final int offline_opt_in_confirmation = 2131822856;

    public static final int offline_opt_in_decline = 2131822857;

    public static final int offline_opt_in_message = 2131822858;

    public static final int offline_opt_in_title = 2131822859;

    public static final int opt_out_personalized_ads = 2131822891;

    public static final int optional = 2131822892;

    public static final int pack_free = 2131822905;

    public static final int pack_iap_dialog_price = 2131822906;

    public static final int pack_need_pay = 2131822907;

    public static final int pack_purchased = 2131822908;

    public static final int password_toggle_content_description = 2131822925;

    public static final int path_password_eye = 2131822926;

    public static final int path_password_eye_mask_strike_through = 2131822927;

    public static final int path_password_eye_mask_visible = 2131822928;

    public static final int path_password_strike_through = 2131822929;

    public static final int per_month = 2131822984;

    public static final int personal_privacy_and_data = 2131823021;

    public static final int photo_post_creator_title_hint = 2131823023;

    public static final int photo_post_description_hint = 2131823024;

    public static final int pick_channel_activity_title = 2131823037;

    public static final int plan_config_loading = 2131823046;

    public static final int please_update_version = 2131823053;

    public static final int poll_creator_title_hint = 2131823055;

    public static final int poll_description_hint = 2131823056;

    public static final int post_sticker = 2131823062;

    public static final int post_video = 2131823063;

    public static final int post_video_title = 2131823064;

    public static final int preference_copied = 2131823069;

    public static final int premium = 2131823079;

    public static final int premium_access_tip = 2131823080;

    public static final int premium_only = 2131823111;

    public static final int premium_policy_terms = 2131823112;

    public static final int premium_relink = 2131823113;

    public static final int premium_rewards = 2131823114;

    public static final int premium_rewards_code_copied = 2131823115;

    public static final int premium_status = 2131823118;

    public static final int preview = 2131823121;

    public static final int prima_begin_pack_button = 2131823132;

    public static final int prima_label_pause = 2131823169;

    public static final int prima_label_play = 2131823170;

    public static final int prima_label_play_pause = 2131823171;

    public static final int prima_learn_more = 2131823173;

    public static final int prima_meditation_fact_template = 2131823174;

    public static final int prima_meditation_pkg_list_title = 2131823175;

    public static final int prima_mfa_confirm = 2131823176;

    public static final int prima_mfa_flow_button_hint = 2131823177;

    public static final int prima_mfa_flow_hint = 2131823178;

    public static final int prima_mfa_intro_content = 2131823179;

    public static final int prima_mfa_intro_start = 2131823180;

    public static final int prima_mfa_intro_title = 2131823181;

    public static final int prima_mfa_not_now = 2131823182;

    public static final int prima_mfa_phone_number_hint = 2131823183;

    public static final int prima_mfa_quick_check_another_way = 2131823184;

    public static final int prima_mfa_quick_check_hint = 2131823185;

    public static final int prima_mfa_quick_check_mobile_label = 2131823186;

    public static final int prima_mfa_quick_check_title = 2131823187;

    public static final int prima_mfa_verify_code_button = 2131823188;

    public static final int prima_mfa_verify_code_button_disable = 2131823189;

    public static final int prima_mfa_verify_code_button_hint = 2131823190;

    public static final int prima_mfa_verify_code_hint = 2131823191;

    public static final int prima_mt_confirm_exit_dialog = 2131823192;

    public static final int prima_mt_confirm_exit_dialog_continue = 2131823193;

    public static final int prima_mt_confirm_exit_dialog_exit = 2131823194;

    public static final int prima_mt_label_new = 2131823195;

    public static final int prima_mt_premium = 2131823196;

    public static final int prima_mt_session_free = 2131823197;

    public static final int prima_mt_session_index_label = 2131823198;

    public static final int prima_mt_session_index_title = 2131823199;

    public static final int prima_normal_cancel = 2131823200;

    public static final int prima_session_complete_content_title = 2131823206;

    public static final int prima_session_complete_day_streak = 2131823207;

    public static final int prima_session_complete_duration_today = 2131823208;

    public static final int prima_session_complete_subtitle = 2131823209;

    public static final int prima_session_complete_title = 2131823210;

    public static final int prima_unlock_all_meditations_button = 2131823212;

    public static final int prime_ads_sponsor_name_default = 2131823213;

    public static final int prime_ads_starting_soon = 2131823214;

    public static final int prime_get_premium_for_free = 2131823215;

    public static final int prime_get_premium_with_discount = 2131823216;

    public static final int prime_ntv_ads_sponsored_content = 2131823217;

    public static final int prime_sale_end_in = 2131823218;

    public static final int progressbar_description = 2131823255;

    public static final int pull_down_hint = 2131823257;

    public static final int purchase_not_support = 2131823258;

    public static final int radiogroup_description = 2131823259;

    public static final int ratchet_feedback_email_chooser_title = 2131823262;

    public static final int ratchet_feedback_email_content = 2131823263;

    public static final int ratchet_help_center = 2131823264;

    public static final int ratchet_report_content = 2131823265;

    public static final int ratchet_report_problem = 2131823266;

    public static final int ratchet_send_feedback = 2131823267;

    public static final int rating_button_0_stars = 2131823269;

    public static final int rating_button_1_stars = 2131823270;

    public static final int rating_button_5_stars = 2131823271;

    public static final int rating_desc_0_stars = 2131823272;

    public static final int rating_desc_1_stars = 2131823273;

    public static final int rating_desc_5_stars = 2131823274;

    public static final int rating_title_0_stars = 2131823275;

    public static final int rating_title_1_stars = 2131823276;

    public static final int read_all_articles = 2131823278;

    public static final int report_post = 2131823326;

    public static final int restore = 2131823330;

    public static final int retry_purchase = 2131823332;

    public static final int retry_purchase_action = 2131823333;

    public static final int rn_tab_description = 2131823358;

    public static final int s1 = 2131823362;

    public static final int s2 = 2131823363;

    public static final int s3 = 2131823364;

    public static final int s4 = 2131823365;

    public static final int s5 = 2131823366;

    public static final int s6 = 2131823367;

    public static final int s7 = 2131823368;

    public static final int save = 2131823382;

    public static final int scrollbar_description = 2131823388;

    public static final int search_channel = 2131823389;

    public static final int search_description = 2131823392;

    public static final int search_hint = 2131823393;

    public static final int search_menu_title = 2131823396;

    public static final int see_more = 2131823397;

    public static final int select_country = 2131823398;

    public static final int select_video = 2131823400;

    public static final int selected = 2131823401;

    public static final int selected_channel_history = 2131823402;

    public static final int selected_channel_history_clear = 2131823403;

    public static final int server_connection_error = 2131823407;

    public static final int server_internal_error = 2131823408;

    public static final int setting = 2131823411;

    public static final int setting_add_groups = 2131823413;

    public static final int setting_subscribed_groups = 2131823448;

    public static final int settings_button_log_out = 2131823450;

    public static final int settings_clipboard_description = 2131823451;

    public static final int settings_content_android_version = 2131823452;

    public static final int settings_content_app_version = 2131823453;

    public static final int settings_content_connected = 2131823454;

    public static final int settings_content_disconnected = 2131823455;

    public static final int settings_content_disk_b = 2131823456;

    public static final int settings_content_disk_gb = 2131823457;

    public static final int settings_content_disk_kb = 2131823458;

    public static final int settings_content_disk_mb = 2131823459;

    public static final int settings_content_disk_unlimited = 2131823460;

    public static final int settings_content_disk_usage = 2131823461;

    public static final int settings_switch_show_notifications = 2131823509;

    public static final int settings_switch_verbose_logging = 2131823510;

    public static final int settings_title_account = 2131823511;

    public static final int settings_title_android_version = 2131823512;

    public static final int settings_title_app_version = 2131823513;

    public static final int settings_title_atlas_version = 2131823514;

    public static final int settings_title_auto_download_types = 2131823515;

    public static final int settings_title_conversations = 2131823516;

    public static final int settings_title_debug = 2131823517;

    public static final int settings_title_disk_allowance = 2131823518;

    public static final int settings_title_disk_utilization = 2131823519;

    public static final int settings_title_layer_version = 2131823520;

    public static final int settings_title_messages = 2131823521;

    public static final int settings_title_notifications = 2131823522;

    public static final int settings_title_rich_content = 2131823523;

    public static final int settings_title_statistics = 2131823524;

    public static final int settings_title_unread_messages = 2131823525;

    public static final int settings_title_user_id = 2131823526;

    public static final int share = 2131823555;

    public static final int share_to_friends_chooser_title = 2131823558;

    public static final int short_seconds = 2131823560;

    public static final int show_entire_discussion = 2131823561;

    public static final int spinbutton_description = 2131823644;

    public static final int sponsored = 2131823646;

    public static final int sponsored_content = 2131823647;

    public static final int state_busy_description = 2131823649;

    public static final int state_collapsed_description = 2131823650;

    public static final int state_expanded_description = 2131823651;

    public static final int state_mixed_description = 2131823652;

    public static final int state_off_description = 2131823653;

    public static final int state_on_description = 2131823654;

    public static final int status_bar_notification_info_overflow = 2131823655;

    public static final int status_free = 2131823659;

    public static final int status_premium = 2131823660;

    public static final int step_one = 2131823662;

    public static final int step_three = 2131823663;

    public static final int step_two = 2131823664;

    public static final int summary_collapsed_preference_list = 2131823678;

    public static final int summary_description = 2131823679;

    public static final int swerve_account_hold_hint = 2131823683;

    public static final int swerve_load_error_retry = 2131823684;

    public static final int swerve_onboarding_desc = 2131823685;

    public static final int swerve_onboarding_headline = 2131823686;

    public static final int swerve_onboarding_unlock = 2131823687;

    public static final int swerve_premium_renewal_failed = 2131823688;

    public static final int swerve_thank_you_video_url = 2131823689;

    public static final int swerve_update_payment_details = 2131823690;

    public static final int tablist_description = 2131823712;

    public static final int thank_you_button_text = 2131823724;

    public static final int thank_you_message = 2131823725;

    public static final int thank_you_title = 2131823726;

    public static final int timer_description = 2131823730;

    public static final int title_activity_age_filter = 2131823731;

    public static final int title_conversation_details = 2131823733;

    public static final int title_conversations_list = 2131823734;

    public static final int title_error = 2131823735;

    public static final int title_go_to_setting = 2131823736;

    public static final int title_messages_list = 2131823737;

    public static final int title_purchase = 2131823739;

    public static final int title_select_conversation = 2131823740;

    public static final int title_settings = 2131823741;

    public static final int toast_copied_to_clipboard = 2131823743;

    public static final int toast_failed_to_deauthenticate = 2131823746;

    public static final int toast_group_name_updated = 2131823747;

    public static final int today = 2131823748;

    public static final int toolbar_description = 2131823754;

    public static final int topic_link_comment_no_found = 2131823755;

    public static final int trimmer_activity_title = 2131823761;

    public static final int try_premium_free = 2131823762;

    public static final int try_premium_with_discount = 2131823763;

    public static final int underline = 2131823822;

    public static final int unrecognized_media_format = 2131823832;

    public static final int upgrade_to_glow_premium = 2131823838;

    public static final int uploading_image = 2131823845;

    public static final int upvote = 2131823846;

    public static final int usd_symbol = 2131823849;

    public static final int v7_preference_off = 2131823853;

    public static final int v7_preference_on = 2131823854;

    public static final int verify_failure = 2131823855;

    public static final int verify_purchase = 2131823856;

    public static final int verify_success = 2131823860;

    public static final int video_ads_action_about_glow_ads = 2131823861;

    public static final int video_ads_action_hide_ad_with_premium = 2131823862;

    public static final int video_ads_load_waiting_message = 2131823863;

    public static final int video_blur_thumbnail = 2131823864;

    public static final int video_delete_confirm = 2131823865;

    public static final int video_entry_title_share = 2131823866;

    public static final int video_entry_title_topic = 2131823867;

    public static final int video_entry_title_watermark = 2131823868;

    public static final int video_group_search_hint = 2131823869;

    public static final int video_list_footer = 2131823870;

    public static final int video_picker_dialog_from_album = 2131823871;

    public static final int video_picker_dialog_record = 2131823872;

    public static final int video_picker_dialog_title = 2131823873;

    public static final int video_post_anonymously = 2131823874;

    public static final int video_post_caption_hint = 2131823875;

    public static final int video_preview_title = 2131823876;

    public static final int video_search_hint = 2131823877;

    public static final int video_tmi_hint = 2131823878;

    public static final int vote_action = 2131823883;

    public static final int vote_success_toast = 2131823884;

    public static final int vote_tip = 2131823885;

    public static final int voted_tip = 2131823886;

    public static final int wait_respond = 2131823888;

    public static final int wait_to_respond = 2131823889;

    public static final int what_is_mfa = 2131823901;

    public static final int what_is_new = 2131823903;

    public static final int widget_home_ads_card_button = 2131823924;

    public static final int write_external_storage_required = 2131823932;

    public static final int write_something = 2131823933;
  }

  /**
   * Each constant is an Android resource identifier that layouts and code use to look up views and
   * tags, for example through findViewById or setTag. The values follow the standard packed layout
   * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Worked example: 2131296256 is
   * 0x7F090000, which is package 0x7F, type 0x09 and entry 0. The class is final and every field is
   * a static final int with a constant initializer, so javac inlines these values into every class
   * that reads them. If a value is edited here without recompiling those classes, they keep the old
   * number and their lookups stop matching. Every value in this class must stay unique, because view
   * lookups compare only the int.
   */
  public static final class id extends com.weldetra.android.R.id {
    /**
     * Entries run in ascending order but are not contiguous. For example, 2131296257 is skipped
     * between this field and ARABIC, so neighbouring values cannot be computed from one another.
     */
    public static final int AFRIKAANS = 2131296256;

    public static final int ARABIC = 2131296258;

    public static final int BENGALI = 2131296259;

    public static final int BOTTOM_END = 2131296260;

    public static final int BOTTOM_START = 2131296261;

    public static final int CENTER = 2131296262;

    public static final int CHINESE_SIMPLIFIED = 2131296263;

    public static final int CHINESE_TRADITIONAL = 2131296264;

    public static final int CZECH = 2131296266;

    public static final int DANISH = 2131296267;

    public static final int DUTCH = 2131296268;

    public static final int ENGLISH = 2131296269;

    public static final int FARSI = 2131296270;

    public static final int FIXED_LINE = 2131296271;

    public static final int FIXED_LINE_OR_MOBILE = 2131296272;

    public static final int FRENCH = 2131296273;

    public static final int GERMAN = 2131296275;

    public static final int GREEK = 2131296276;

    public static final int GUJARATI = 2131296277;

    public static final int HEBREW = 2131296278;

    public static final int HINDI = 2131296279;

    public static final int INDONESIA = 2131296280;

    public static final int ITALIAN = 2131296281;

    public static final int JAPANESE = 2131296282;

    public static final int KAZAKH = 2131296283;

    public static final int KOREAN = 2131296284;

    /**
     * LEFT (2131296285) and lowercase left (2131297690) are separate fields with different values,
     * because Java names are case-sensitive. A caller that uses one cannot find a view tagged with
     * the other.
     */
    public static final int LEFT = 2131296285;

    public static final int LOCALE_NETWORK = 2131296286;

    public static final int LOCALE_NETWORK_SIM = 2131296287;

    public static final int LOCALE_ONLY = 2131296288;

    public static final int LOCALE_SIM = 2131296289;

    public static final int LOCALE_SIM_NETWORK = 2131296290;

    public static final int MARATHI = 2131296291;

    public static final int MFASwitch = 2131296295;

    public static final int MFAText = 2131296296;

    /**
     * MOBILE (2131296297) is distinct from lowercase mobile (2131297870). Both must keep their
     * separate values.
     */
    public static final int MOBILE = 2131296297;

    public static final int NETWORK_LOCALE = 2131296298;

    public static final int NETWORK_LOCALE_SIM = 2131296299;

    public static final int NETWORK_ONLY = 2131296300;

    public static final int NETWORK_SIM = 2131296301;

    public static final int NETWORK_SIM_LOCALE = 2131296302;

    /**
     * PAGER (2131296304) is distinct from lowercase pager (2131298092). Swapping one for the other
     * changes which view is found.
     */
    public static final int PAGER = 2131296304;

    public static final int PERSONAL_NUMBER = 2131296305;

    public static final int POLISH = 2131296306;

    public static final int PORTUGUESE = 2131296307;

    public static final int PREMIUM_RATE = 2131296308;

    public static final int PUNJABI = 2131296309;

    public static final int RIGHT = 2131296310;

    public static final int RUSSIAN = 2131296311;

    public static final int SHARED_COST = 2131296312;

    public static final int SIM_LOCALE = 2131296317;

    public static final int SIM_LOCALE_NETWORK = 2131296318;

    public static final int SIM_NETWORK = 2131296319;

    public static final int SIM_NETWORK_LOCALE = 2131296320;

    public static final int SIM_ONLY = 2131296321;

    public static final int SLOVAK = 2131296322;

    public static final int SLOVENIAN = 2131296323;

    public static final int SPANISH = 2131296324;

    public static final int SWEDISH = 2131296325;

    public static final int TAGALOG = 2131296327;

    public static final int TMIOverlay = 2131296328;

    public static final int TOLL_FREE = 2131296329;

    public static final int TOP_END = 2131296330;

    public static final int TOP_START = 2131296331;

    public static final int TURKISH = 2131296332;

    public static final int UAN = 2131296333;

    public static final int UKRAINIAN = 2131296334;

    /**
     * UNKNOWN (2131296335) is distinct from lowercase unknown (2131299020). Matching is by exact int
     * value, never by name.
     */
    public static final int UNKNOWN = 2131296335;

    public static final int URDU = 2131296336;

    public static final int UZBEK = 2131296337;

    public static final int VIETNAMESE = 2131296338;

    public static final int VOICEMAIL = 2131296339;

    public static final int VOIP = 2131296340;

    public static final int accessibility_action_clickable_span = 2131296344;

    public static final int accessibility_actions = 2131296345;

    public static final int accessibility_custom_action_0 = 2131296346;

    public static final int accessibility_custom_action_1 = 2131296347;

    public static final int accessibility_custom_action_10 = 2131296348;

    public static final int accessibility_custom_action_11 = 2131296349;

    public static final int accessibility_custom_action_12 = 2131296350;

    public static final int accessibility_custom_action_13 = 2131296351;

    public static final int accessibility_custom_action_14 = 2131296352;

    public static final int accessibility_custom_action_15 = 2131296353;

    public static final int accessibility_custom_action_16 = 2131296354;

    public static final int accessibility_custom_action_17 = 2131296355;

    public static final int accessibility_custom_action_18 = 2131296356;

    public static final int accessibility_custom_action_19 = 2131296357;

    public static final int accessibility_custom_action_2 = 2131296358;

    public static final int accessibility_custom_action_20 = 2131296359;

    public static final int accessibility_custom_action_21 = 2131296360;

    public static final int accessibility_custom_action_22 = 2131296361;

    public static final int accessibility_custom_action_23 = 2131296362;

    public static final int accessibility_custom_action_24 = 2131296363;

    public static final int accessibility_custom_action_25 = 2131296364;

    public static final int accessibility_custom_action_26 = 2131296365;

    public static final int accessibility_custom_action_27 = 2131296366;

    public static final int accessibility_custom_action_28 = 2131296367;

    public static final int accessibility_custom_action_29 = 2131296368;

    public static final int accessibility_custom_action_3 = 2131296369;

    public static final int accessibility_custom_action_30 = 2131296370;

    public static final int accessibility_custom_action_31 = 2131296371;

    public static final int accessibility_custom_action_4 = 2131296372;

    public static final int accessibility_custom_action_5 = 2131296373;

    public static final int accessibility_custom_action_6 = 2131296374;

    public static final int accessibility_custom_action_7 = 2131296375;

    public static final int accessibility_custom_action_8 = 2131296376;

    public static final int accessibility_custom_action_9 = 2131296377;

    public static final int accessibility_hint = 2131296378;

    public static final int accessibility_label = 2131296379;

    public static final int accessibility_role = 2131296380;

    public static final int accessibility_state = 2131296381;

    public static final int accessibility_value = 2131296382;

    public static final int action0 = 2131296383;

    public static final int actionBar = 2131296386;

    public static final int actionButton = 2131296387;

    public static final int action_bar = 2131296395;

    public static final int action_bar_activity_content = 2131296396;

    public static final int action_bar_container = 2131296397;

    public static final int action_bar_root = 2131296398;

    public static final int action_bar_spinner = 2131296399;

    public static final int action_bar_subtitle = 2131296400;

    public static final int action_bar_title = 2131296401;

    public static final int action_button = 2131296402;

    public static final int action_button_container = 2131296403;

    public static final int action_container = 2131296404;

    public static final int action_context_bar = 2131296405;

    public static final int action_divider = 2131296407;

    public static final int action_done = 2131296408;

    public static final int action_image = 2131296410;

    public static final int action_menu_divider = 2131296412;

    public static final int action_menu_presenter = 2131296413;

    public static final int action_mode_bar = 2131296414;

    public static final int action_mode_bar_stub = 2131296415;

    public static final int action_mode_close_button = 2131296416;

    public static final int action_post = 2131296422;

    public static final int action_text = 2131296427;

    public static final int action_title = 2131296428;

    public static final int actionbar = 2131296429;

    public static final int actions = 2131296430;

    public static final int activity_chooser_view_content = 2131296433;

    public static final int adAdvertiser = 2131296437;

    public static final int adBody = 2131296438;

    public static final int adDesc = 2131296439;

    public static final int adHeadline = 2131296440;

    public static final int adMedia = 2131296442;

    public static final int adMore = 2131296444;

    public static final int adRoot = 2131296445;

    public static final int adSponsored = 2131296446;

    public static final int adView = 2131296448;

    public static final int ad_action = 2131296450;

    public static final int ad_advertiser = 2131296451;

    public static final int ad_bottom = 2131296452;

    public static final int ad_content = 2131296453;

    public static final int ad_description = 2131296454;

    public static final int ad_dismiss = 2131296455;

    public static final int ad_headline = 2131296456;

    public static final int ad_image = 2131296457;

    public static final int ad_info = 2131296458;

    public static final int ad_media = 2131296459;

    public static final int ad_preview = 2131296460;

    public static final int ad_sponsored = 2131296461;

    public static final int ad_title = 2131296462;

    public static final int ad_view = 2131296463;

    public static final int ad_website = 2131296464;

    public static final int add = 2131296465;

    public static final int addButton = 2131296466;

    public static final int adjust_height = 2131296477;

    public static final int adjust_width = 2131296478;

    public static final int adsAction = 2131296479;

    public static final int adsActionContainer = 2131296480;

    public static final int adsAvatar = 2131296481;

    public static final int adsContainer = 2131296482;

    public static final int adsDate = 2131296483;

    public static final int adsMore = 2131296485;

    public static final int adsPlayerView = 2131296487;

    public static final int adsSponsorAvatar = 2131296489;

    public static final int ads_more = 2131296490;

    public static final int alertTitle = 2131296501;

    public static final int always = 2131296505;

    public static final int amazonSwitch = 2131296506;

    public static final int anchor = 2131296509;

    public static final int anonymous = 2131296515;

    public static final int appBarLayout = 2131296517;

    public static final int appContainer = 2131296518;

    public static final int appbar = 2131296530;

    public static final int appbarLayout = 2131296531;

    public static final int arrow = 2131296533;

    public static final int articleImage = 2131296540;

    public static final int articlePreview = 2131296542;

    public static final int articleTitle = 2131296544;

    public static final int async = 2131296546;

    public static final int attachment = 2131296547;

    public static final int author = 2131296548;

    public static final int authorImageView = 2131296549;

    public static final int author_label = 2131296550;

    public static final int auto = 2131296551;

    public static final int automatic = 2131296555;

    public static final int avatar = 2131296556;

    public static final int avatar_container = 2131296558;

    public static final int avatar_img = 2131296559;

    public static final int backButton = 2131296573;

    public static final int background = 2131296578;

    public static final int backgroundImage = 2131296579;

    public static final int backgroundMask = 2131296581;

    public static final int badge = 2131296582;

    public static final int bannerContainer = 2131296586;

    public static final int baseline = 2131296591;

    public static final int beginning = 2131296603;

    public static final int bg = 2131296604;

    public static final int bgImage = 2131296607;

    public static final int block_btn = 2131296619;

    public static final int block_button = 2131296620;

    public static final int blocking = 2131296622;

    public static final int blurr_checking_indicator = 2131296624;

    public static final int body = 2131296625;

    public static final int bottom = 2131296627;

    public static final int bottomBorder = 2131296630;

    public static final int bottom_part = 2131296639;

    public static final int box_count = 2131296642;

    public static final int briefContainer = 2131296647;

    public static final int briefScrollView = 2131296649;

    public static final int briefTitleDecoration = 2131296650;

    public static final int briefTitleText = 2131296651;

    public static final int browser_actions_header_text = 2131296653;

    public static final int browser_actions_menu_item_icon = 2131296654;

    public static final int browser_actions_menu_item_text = 2131296655;

    public static final int browser_actions_menu_items = 2131296656;

    public static final int browser_actions_menu_view = 2131296657;

    public static final int btn_confirm = 2131296659;

    public static final int bubble_arrow = 2131296664;

    public static final int butt = 2131296666;

    public static final int button = 2131296667;

    public static final int buttonActionBg = 2131296668;

    public static final int buttonFollow = 2131296672;

    public static final int buttonMore = 2131296673;

    public static final int buttonPanel = 2131296674;

    public static final int buttonPlay = 2131296675;

    public static final int buttonPostVideo = 2131296676;

    public static final int buttonRedeem = 2131296677;

    public static final int buttonRefresh = 2131296678;

    public static final int buttonWriteComments = 2131296683;

    public static final int button_debug_ignore_purchases = 2131296685;

    public static final int button_text = 2131296687;

    public static final int buy_pack = 2131296688;

    public static final int buy_premium = 2131296689;

    public static final int byLabel = 2131296690;

    public static final int callToAction = 2131296701;

    public static final int cancelButton = 2131296706;

    public static final int cancel_action = 2131296707;

    public static final int cancel_button = 2131296708;

    public static final int cardViewRoot = 2131296724;

    public static final int catalyst_redbox_title = 2131296729;

    public static final int cell = 2131296735;

    public static final int cellLayout = 2131296736;

    public static final int cell_image = 2131296737;

    public static final int cell_progress = 2131296738;

    public static final int cell_text = 2131296739;

    /**
     * Lowercase center (2131296740) differs from uppercase CENTER (2131296262). Each refers to its
     * own identifier.
     */
    public static final int center = 2131296740;

    public static final int centerCrop = 2131296741;

    public static final int centerInside = 2131296742;

    public static final int centerLayout = 2131296743;

    public static final int channelDefaultIcon = 2131296754;

    public static final int channelIcon = 2131296755;

    public static final int channelList = 2131296756;

    public static final int channelName = 2131296757;

    public static final int channelsContainer = 2131296758;

    public static final int chapterCover = 2131296759;

    public static final int chapterLine = 2131296760;

    public static final int chat_lock = 2131296780;

    public static final int check = 2131296781;

    public static final int checkBox = 2131296782;

    public static final int checkButton = 2131296783;

    public static final int checkbox = 2131296790;

    public static final int checked = 2131296791;

    public static final int chip = 2131296796;

    public static final int chip_group = 2131296800;

    public static final int choosePhotoDialog = 2131296803;

    public static final int chronometer = 2131296806;

    public static final int circleCamera = 2131296809;

    public static final int circleProgressBar = 2131296811;

    public static final int clearButton = 2131296816;

    public static final int clearImageView = 2131296817;

    public static final int clear_text = 2131296818;

    public static final int clickRemove = 2131296819;

    public static final int closeButton = 2131296829;

    public static final int cluster_space = 2131296830;

    public static final int code = 2131296847;

    public static final int collapseActionView = 2131296849;

    public static final int collapsingToolBar = 2131296850;

    public static final int colorfulCircle = 2131296852;

    public static final int column = 2131296853;

    public static final int column_reverse = 2131296854;

    public static final int com_facebook_body_frame = 2131296855;

    public static final int com_facebook_button_xout = 2131296856;

    public static final int com_facebook_device_auth_instructions = 2131296857;

    public static final int com_facebook_fragment_container = 2131296858;

    public static final int com_facebook_login_fragment_progress_bar = 2131296859;

    public static final int com_facebook_smart_instructions_0 = 2131296860;

    public static final int com_facebook_smart_instructions_or = 2131296861;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296862;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296863;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296864;

    public static final int comment = 2131296865;

    public static final int commentNum = 2131296867;

    public static final int commentsBottomSheet = 2131296868;

    public static final int community_recommended_group_action_btn = 2131296874;

    public static final int community_recommended_group_color = 2131296875;

    public static final int community_recommended_group_creator = 2131296876;

    public static final int community_recommended_group_intro = 2131296877;

    public static final int community_recommended_group_members = 2131296878;

    public static final int community_recommended_group_name = 2131296879;

    public static final int community_recommended_group_photo = 2131296880;

    public static final int community_recommended_people_icon = 2131296881;

    public static final int companionAdsContainer = 2131296882;

    public static final int companionNativeAdsView = 2131296883;

    public static final int confirmButton = 2131296892;

    public static final int confirmHint = 2131296893;

    public static final int confirm_btn = 2131296894;

    public static final int confirm_button = 2131296895;

    public static final int confirmation_code = 2131296896;

    public static final int connecting_text = 2131296900;

    public static final int container = 2131296902;

    public static final int containerAvatar = 2131296904;

    public static final int containerBadge = 2131296905;

    public static final int containerDesc = 2131296906;

    public static final int containerMedia = 2131296907;

    public static final int containerMediaView = 2131296908;

    public static final int containerProfile = 2131296911;

    public static final int containerRNComments = 2131296912;

    public static final int containerSponsor = 2131296913;

    public static final int containerTitle = 2131296914;

    public static final int containerTop = 2131296915;

    public static final int containerVideo = 2131296916;

    public static final int containerWriteComments = 2131296917;

    public static final int content = 2131296918;

    public static final int contentContainer = 2131296919;

    public static final int contentPanel = 2131296921;

    public static final int contentText = 2131296922;

    public static final int contentTitle = 2131296923;

    public static final int contentTitleDecoration = 2131296924;

    public static final int content_space = 2131296926;

    public static final int contestDesc = 2131296929;

    public static final int contestRecyclerView = 2131296930;

    public static final int controllerLayout = 2131296935;

    public static final int conv_empty = 2131296936;

    public static final int conv_empty_btn = 2131296937;

    public static final int conv_empty_img = 2131296938;

    public static final int conv_empty_text = 2131296939;

    public static final int conv_empty_text_go_premium = 2131296940;

    public static final int conv_list = 2131296941;

    public static final int coordinator = 2131296943;

    public static final int countDownContainer = 2131296947;

    public static final int countDownProgress = 2131296948;

    public static final int countDownTimer = 2131296949;

    public static final int countDownView = 2131296950;

    public static final int countLimitText = 2131296951;

    public static final int countryCodeHolder = 2131296953;

    public static final int countrySelector = 2131296954;

    public static final int coverIcon = 2131296955;

    public static final int coverImageView = 2131296956;

    public static final int coverIndicator = 2131296957;

    public static final int coverPickerView = 2131296958;

    public static final int coverText = 2131296959;

    public static final int current_pack_describe = 2131296968;

    public static final int current_pack_name = 2131296969;

    public static final int current_time = 2131296970;

    public static final int custom = 2131296973;

    public static final int customPanel = 2131296974;

    public static final int cut = 2131296977;

    public static final int cycleBg = 2131296981;

    public static final int dark = 2131297039;

    public static final int dataBinding = 2131297040;

    public static final int dateTextView = 2131297049;

    public static final int date_picker_actions = 2131297060;

    public static final int decor_content_parent = 2131297084;

    public static final int default_activity_button = 2131297086;

    public static final int default_full_screen_landscape = 2131297087;

    public static final int default_full_screen_portrait = 2131297088;

    public static final int default_ntv_stories_ad_layout = 2131297089;

    public static final int default_stories_webView = 2131297090;

    public static final int delete = 2131297091;

    public static final int desc = 2131297099;

    public static final int descDoneView = 2131297100;

    public static final int descView = 2131297104;

    public static final int description = 2131297105;

    public static final int design_bottom_sheet = 2131297107;

    public static final int design_menu_item_action_area = 2131297108;

    public static final int design_menu_item_action_area_stub = 2131297109;

    public static final int design_menu_item_text = 2131297110;

    public static final int design_navigation_view = 2131297111;

    public static final int dfpAdsUnitBanner = 2131297115;

    public static final int dfpAdsUnitFrequencyCap = 2131297116;

    public static final int dfpAdsUnitGroup = 2131297117;

    public static final int dfpAdsUnitImage = 2131297118;

    public static final int dfpAdsUnitNoFill = 2131297119;

    public static final int dfpAdsUnitVideo = 2131297120;

    public static final int dfpSwitch = 2131297121;

    public static final int dfpTestUnitIdSwitch = 2131297122;

    public static final int dialogCover = 2131297123;

    public static final int dialogDescription = 2131297124;

    public static final int dialogTitle = 2131297125;

    public static final int dialog_button = 2131297126;

    public static final int dialog_message = 2131297127;

    public static final int dialog_ok_btn = 2131297128;

    public static final int dialog_title = 2131297129;

    public static final int diamond_image = 2131297130;

    public static final int diamond_shadow = 2131297131;

    public static final int disableHome = 2131297137;

    public static final int dismiss_button = 2131297145;

    public static final int display_always = 2131297147;

    public static final int divider = 2131297149;

    public static final int dividerLine = 2131297152;

    public static final int doneButton = 2131297159;

    public static final int down = 2131297161;

    public static final int drag_handle = 2131297177;

    public static final int dropdown_menu = 2131297181;

    public static final int durationNum = 2131297185;

    public static final int durationText = 2131297186;

    public static final int edit = 2131297190;

    public static final int editText_search = 2131297200;

    public static final int edit_query = 2131297202;

    public static final int edittext = 2131297205;

    public static final int emoji = 2131297217;

    public static final int end = 2131297244;

    public static final int end_padder = 2131297250;

    public static final int end_time = 2131297251;

    public static final int err_lock = 2131297257;

    public static final int errorMessage = 2131297258;

    public static final int exclusive_divider = 2131297261;

    public static final int exit_fullscreen = 2131297266;

    public static final int exo_ad_overlay = 2131297267;

    public static final int exo_artwork = 2131297268;

    public static final int exo_buffering = 2131297269;

    public static final int exo_content_frame = 2131297270;

    public static final int exo_controller = 2131297271;

    public static final int exo_controller_placeholder = 2131297272;

    public static final int exo_duration = 2131297273;

    public static final int exo_error_message = 2131297274;

    public static final int exo_ffwd = 2131297275;

    public static final int exo_full_screen = 2131297276;

    public static final int exo_mute = 2131297277;

    public static final int exo_next = 2131297278;

    public static final int exo_overlay = 2131297279;

    public static final int exo_pause = 2131297280;

    public static final int exo_play = 2131297281;

    public static final int exo_play_pause_container = 2131297282;

    public static final int exo_position = 2131297283;

    public static final int exo_prev = 2131297284;

    public static final int exo_progress = 2131297285;

    public static final int exo_progress_placeholder = 2131297286;

    public static final int exo_repeat_toggle = 2131297287;

    public static final int exo_rew = 2131297288;

    public static final int exo_shuffle = 2131297289;

    public static final int exo_shutter = 2131297290;

    public static final int exo_subtitles = 2131297291;

    public static final int exo_track_selection_view = 2131297292;

    public static final int exo_vr = 2131297293;

    public static final int expand_activities_button = 2131297294;

    public static final int expanded_menu = 2131297295;

    public static final int expertDesc = 2131297296;

    public static final int expertImage = 2131297297;

    public static final int fab_expand_menu_button = 2131297307;

    public static final int fab_label = 2131297308;

    public static final int fade = 2131297309;

    public static final int fastscroll = 2131297314;

    public static final int featureContent = 2131297318;

    public static final int featureTitle = 2131297320;

    public static final int fill = 2131297326;

    public static final int filled = 2131297329;

    public static final int fit = 2131297343;

    public static final int fitBottomStart = 2131297344;

    public static final int fitCenter = 2131297345;

    public static final int fitEnd = 2131297347;

    public static final int fitStart = 2131297348;

    public static final int fitXY = 2131297351;

    public static final int fixed = 2131297354;

    public static final int fixed_height = 2131297355;

    public static final int fixed_width = 2131297356;

    public static final int flag = 2131297357;

    public static final int flashButton = 2131297358;

    public static final int flex_end = 2131297359;

    public static final int flex_start = 2131297360;

    public static final int flingRemove = 2131297361;

    public static final int focusCrop = 2131297374;

    public static final int follow_button = 2131297375;

    public static final int forever = 2131297384;

    public static final int fps_text = 2131297388;

    public static final int fragment_container_view_tag = 2131297391;

    public static final int full_screen_media_controller_wrapper = 2131297407;

    public static final int ghost_view = 2131297447;

    public static final int ghost_view_holder = 2131297448;

    public static final int glow_ad = 2131297449;

    public static final int go_chapter_card = 2131297459;

    public static final int gone = 2131297460;

    public static final int groupImage = 2131297468;

    public static final int groupName = 2131297469;

    public static final int group_category = 2131297473;

    public static final int group_description = 2131297474;

    public static final int group_divider = 2131297475;

    public static final int group_name = 2131297476;

    public static final int group_pick_image = 2131297477;

    public static final int headerContainer = 2131297493;

    public static final int headerImage = 2131297498;

    public static final int headerSubtitle = 2131297502;

    public static final int headerTitle = 2131297503;

    public static final int hide = 2131297521;

    public static final int hint = 2131297526;

    public static final int hintContainer = 2131297528;

    public static final int hintTextView = 2131297532;

    public static final int hit_msg = 2131297539;

    public static final int home = 2131297540;

    public static final int homeAsUp = 2131297542;

    public static final int hotIndicator = 2131297554;

    public static final int icon = 2131297565;

    public static final int icon_frame = 2131297573;

    public static final int icon_glow = 2131297574;

    public static final int icon_group = 2131297575;

    public static final int icon_only = 2131297576;

    public static final int ifRoom = 2131297578;

    public static final int image = 2131297581;

    public static final int imageView = 2131297584;

    public static final int imageViewAvatar = 2131297588;

    public static final int imageView_arrow = 2131297590;

    public static final int image_flag = 2131297591;

    public static final int image_popup = 2131297592;

    public static final int image_popup_progress = 2131297593;

    public static final int image_view = 2131297594;

    public static final int img_clear_query = 2131297597;

    public static final int img_dismiss = 2131297598;

    public static final int indicator = 2131297602;

    public static final int indicator_text = 2131297603;

    public static final int info = 2131297604;

    public static final int infoButton = 2131297605;

    public static final int initial = 2131297607;

    public static final int inline = 2131297608;

    public static final int inter_container = 2131297625;

    public static final int introduction = 2131297627;

    public static final int invisible = 2131297630;

    public static final int invite_friends_checkbox = 2131297632;

    public static final int italic = 2131297635;

    public static final int item_list = 2131297641;

    public static final int item_touch_helper_previous_elevation = 2131297644;

    public static final int label = 2131297656;

    public static final int labeled = 2131297665;

    public static final int landing_boap_container = 2131297666;

    public static final int large = 2131297667;

    public static final int layout = 2131297680;

    public static final int learn_more = 2131297688;

    public static final int leavebehind = 2131297689;

    public static final int left = 2131297690;

    public static final int leftLayout = 2131297692;

    public static final int light = 2131297718;

    public static final int line = 2131297723;

    public static final int line1 = 2131297724;

    public static final int line3 = 2131297726;

    public static final int linear = 2131297730;

    public static final int linear_flag_border = 2131297731;

    public static final int linear_flag_holder = 2131297732;

    public static final int listMode = 2131297736;

    public static final int listView = 2131297737;

    public static final int list_item = 2131297738;

    public static final int listview_divider = 2131297739;

    public static final int loadingLayout = 2131297750;

    public static final int loadingProgressBar = 2131297751;

    public static final int loadingView = 2131297752;

    public static final int loading_more = 2131297753;

    public static final int loading_more_space = 2131297754;

    public static final int loading_view = 2131297756;

    public static final int logo = 2131297780;

    public static final int logoContainer = 2131297781;

    public static final int mCoverTimeLineView = 2131297786;

    public static final int mLinearVideo = 2131297787;

    public static final int mPlayView = 2131297788;

    public static final int mRangeSeekBarView = 2131297789;

    public static final int mRecordVideo = 2131297790;

    public static final int mTextureView = 2131297793;

    public static final int mTimeLineView = 2131297794;

    public static final int mVideoView = 2131297795;

    public static final int main = 2131297796;

    public static final int masked = 2131297806;

    public static final int media_actions = 2131297829;

    public static final int media_controller_wrapper = 2131297830;

    public static final int mediacontroller_progress = 2131297831;

    public static final int meditationNewLabel = 2131297841;

    public static final int menu_block_contact = 2131297852;

    public static final int menu_contact = 2131297853;

    public static final int menu_delete_contact = 2131297854;

    public static final int menu_delete_sticker = 2131297855;

    public static final int menu_item_add_bookmark = 2131297856;

    public static final int menu_item_share = 2131297857;

    public static final int menu_report_contact = 2131297858;

    public static final int message = 2131297859;

    public static final int message_composer = 2131297860;

    public static final int messages_list = 2131297861;

    public static final int messenger_send_button = 2131297862;

    public static final int middle = 2131297866;

    public static final int mini = 2131297867;

    public static final int mobile = 2131297870;

    public static final int mobileLabel = 2131297871;

    public static final int modeContainerView = 2131297873;

    public static final int modeCoverButton = 2131297874;

    public static final int modeTrimButton = 2131297875;

    public static final int month_grid = 2131297877;

    public static final int month_navigation_bar = 2131297878;

    public static final int month_navigation_fragment_toggle = 2131297879;

    public static final int month_navigation_next = 2131297880;

    public static final int month_navigation_previous = 2131297881;

    public static final int month_title = 2131297882;

    public static final int more_info = 2131297890;

    public static final int mraid_close_indicator = 2131297909;

    public static final int msg_loading = 2131297910;

    public static final int mtrl_calendar_day_selector_frame = 2131297912;

    public static final int mtrl_calendar_days_of_week = 2131297913;

    public static final int mtrl_calendar_frame = 2131297914;

    public static final int mtrl_calendar_main_pane = 2131297915;

    public static final int mtrl_calendar_months = 2131297916;

    public static final int mtrl_calendar_selection_frame = 2131297917;

    public static final int mtrl_calendar_text_input_frame = 2131297918;

    public static final int mtrl_calendar_year_selector_frame = 2131297919;

    public static final int mtrl_card_checked_layer_id = 2131297920;

    public static final int mtrl_child_content_container = 2131297921;

    public static final int mtrl_internal_children_alpha_tag = 2131297922;

    public static final int mtrl_picker_fullscreen = 2131297924;

    public static final int mtrl_picker_header = 2131297925;

    public static final int mtrl_picker_header_selection_text = 2131297926;

    public static final int mtrl_picker_header_title_and_selection = 2131297927;

    public static final int mtrl_picker_header_toggle = 2131297928;

    public static final int mtrl_picker_text_input_date = 2131297929;

    public static final int mtrl_picker_text_input_range_end = 2131297930;

    public static final int mtrl_picker_text_input_range_start = 2131297931;

    public static final int mtrl_picker_title_text = 2131297932;

    public static final int multiply = 2131297937;

    public static final int muteButton = 2131297938;

    public static final int name = 2131297942;

    public static final int nativeAdsContainer = 2131297948;

    public static final int nativoAdsTypeGroup = 2131297949;

    public static final int nativoAdsView = 2131297950;

    public static final int nativo_fullscreen_video_container = 2131297951;

    public static final int navigation_header_container = 2131297961;

    public static final int navitoSwitch = 2131297962;

    public static final int navitoTestUnitIdSwitch = 2131297963;

    public static final int never = 2131297967;

    public static final int never_display = 2131297968;

    public static final int next = 2131297974;

    public static final int nextButton = 2131297978;

    public static final int nextButtonText = 2131297979;

    public static final int nextIcon = 2131297980;

    public static final int no_item_response = 2131297999;

    public static final int no_selector = 2131298000;

    public static final int none = 2131298004;

    public static final int normal = 2131298006;

    public static final int notification_background = 2131298015;

    public static final int notification_main_column = 2131298018;

    public static final int notification_main_column_container = 2131298019;

    public static final int nowrap = 2131298023;

    public static final int ntvAdTypNoFill = 2131298030;

    public static final int ntvAdTypStandardDisplay = 2131298031;

    public static final int ntvAdTypStory = 2131298032;

    public static final int ntvAdTypVideo = 2131298033;

    public static final int ntvAdTypVideoAutoPlay = 2131298034;

    public static final int ntvAdTypeNative = 2131298035;

    public static final int off = 2131298047;

    public static final int on = 2131298049;

    public static final int onAttachStateChangeListener = 2131298050;

    public static final int onDateChanged = 2131298052;

    public static final int onDown = 2131298053;

    public static final int onLongPress = 2131298054;

    public static final int onMove = 2131298055;

    public static final int open_graph = 2131298058;

    public static final int outline = 2131298070;

    public static final int outsideCircle = 2131298071;

    public static final int oval = 2131298076;

    public static final int pack_describe = 2131298085;

    public static final int pack_name = 2131298086;

    public static final int pack_picker = 2131298087;

    public static final int pack_picker_divider = 2131298088;

    public static final int pack_tab = 2131298089;

    public static final int packed = 2131298090;

    public static final int page = 2131298091;

    public static final int pager = 2131298092;

    public static final int parallax = 2131298093;

    public static final int parent = 2131298094;

    public static final int parentPanel = 2131298095;

    public static final int parent_matrix = 2131298097;

    public static final int password_toggle = 2131298114;

    public static final int percent = 2131298130;

    public static final int personalizeSwitch = 2131298145;

    public static final int personalizeText = 2131298146;

    public static final int phoneNumberEdit = 2131298147;

    public static final int phoneNumberView = 2131298148;

    public static final int pickVideoButton = 2131298153;

    public static final int pin = 2131298155;

    public static final int plan_body = 2131298163;

    public static final int plan_header = 2131298164;

    public static final int plan_price = 2131298165;

    public static final int plan_price_fraction = 2131298166;

    public static final int plan_price_suffix = 2131298167;

    public static final int plan_price_symbol = 2131298168;

    public static final int plan_price_whole = 2131298169;

    public static final int plan_renew_period = 2131298170;

    public static final int plan_title = 2131298172;

    public static final int playButton = 2131298173;

    public static final int playIcon = 2131298174;

    public static final int playImageView = 2131298175;

    public static final int play_pause = 2131298176;

    public static final int playerContainer = 2131298177;

    public static final int playerView = 2131298178;

    public static final int post = 2131298197;

    public static final int postVideoBtn = 2131298199;

    public static final int post_title = 2131298200;

    public static final int preCountMsg = 2131298202;

    public static final int preferenceDivider = 2131298206;

    public static final int premiumBadge = 2131298222;

    public static final int premiumButton = 2131298224;

    public static final int premiumIcon = 2131298226;

    public static final int premiumLabel = 2131298227;

    public static final int premiumOnlyLabel = 2131298229;

    public static final int premiumOnlyText = 2131298231;

    public static final int premiumTag = 2131298234;

    public static final int premiumText = 2131298235;

    public static final int premium_badge_background = 2131298240;

    public static final int premium_layout = 2131298242;

    public static final int premium_progress_bar = 2131298243;

    public static final int premium_progress_layout = 2131298244;

    public static final int premium_progress_text = 2131298245;

    public static final int premium_status_desc = 2131298246;

    public static final int premium_status_icon = 2131298247;

    public static final int premium_status_text = 2131298248;

    public static final int preview = 2131298251;

    public static final int previewLayout = 2131298253;

    public static final int price = 2131298254;

    public static final int profileImage = 2131298257;

    public static final int profile_image = 2131298258;

    public static final int progressBar = 2131298263;

    public static final int progressCircular = 2131298264;

    public static final int progress_bar = 2131298267;

    public static final int progress_circular = 2131298268;

    public static final int progress_horizontal = 2131298269;

    public static final int ptr_layout = 2131298273;

    public static final int publisherAdViewContainer = 2131298274;

    public static final int purchase = 2131298276;

    public static final int purchase_sheet = 2131298278;

    public static final int radial = 2131298284;

    public static final int radio = 2131298285;

    public static final int ratingBar = 2131298296;

    public static final int ratingBarContainer = 2131298297;

    public static final int rating_left_padding = 2131298301;

    public static final int react_test_id = 2131298304;

    public static final int read_more_button = 2131298306;

    public static final int receipt = 2131298312;

    public static final int recordProgressBar = 2131298316;

    public static final int recordVideoButton = 2131298317;

    public static final int recycleView = 2131298320;

    public static final int recycle_view = 2131298321;

    public static final int recyclerView = 2131298322;

    public static final int recycler_countryDialog = 2131298323;

    public static final int recycler_view = 2131298324;

    public static final int reference = 2131298328;

    public static final int reference_label = 2131298329;

    public static final int remove_button = 2131298338;

    public static final int renewalFailedImage = 2131298339;

    public static final int renewalFailedTextView = 2131298340;

    public static final int report = 2131298345;

    public static final int req_in_avatar = 2131298346;

    public static final int restartButton = 2131298348;

    public static final int retry_button = 2131298354;

    public static final int retry_msg = 2131298355;

    public static final int retry_view = 2131298356;

    public static final int right = 2131298365;

    public static final int rightLayout = 2131298367;

    public static final int right_icon = 2131298370;

    public static final int right_side = 2131298371;

    public static final int rlClickConsumer = 2131298372;

    public static final int rl_query_holder = 2131298373;

    public static final int rl_title = 2131298374;

    public static final int rn_frame_file = 2131298375;

    public static final int rn_frame_method = 2131298376;

    public static final int rn_redbox_dismiss_button = 2131298377;

    public static final int rn_redbox_line_separator = 2131298378;

    public static final int rn_redbox_loading_indicator = 2131298379;

    public static final int rn_redbox_reload_button = 2131298380;

    public static final int rn_redbox_report_button = 2131298381;

    public static final int rn_redbox_report_label = 2131298382;

    public static final int rn_redbox_stack = 2131298383;

    public static final int root = 2131298384;

    public static final int rootBanner = 2131298385;

    public static final int rootContainer = 2131298386;

    public static final int rootImage = 2131298387;

    public static final int rootLayout = 2131298388;

    public static final int rootVideo = 2131298389;

    public static final int root_container = 2131298391;

    public static final int round = 2131298393;

    public static final int rounded = 2131298394;

    public static final int row = 2131298395;

    public static final int row_reverse = 2131298397;

    public static final int saleEndHint = 2131298398;

    public static final int save_non_transition_alpha = 2131298438;

    public static final int save_overlay_view = 2131298439;

    public static final int scale = 2131298444;

    public static final int screen = 2131298450;

    public static final int scrollIndicatorDown = 2131298452;

    public static final int scrollIndicatorUp = 2131298453;

    public static final int scrollView = 2131298454;

    public static final int scroll_view = 2131298455;

    public static final int scrollable = 2131298456;

    public static final int searchEditText = 2131298465;

    public static final int searchIcon = 2131298466;

    public static final int searchLayout = 2131298467;

    public static final int search_badge = 2131298468;

    public static final int search_bar = 2131298469;

    public static final int search_button = 2131298470;

    public static final int search_close_btn = 2131298471;

    public static final int search_edit_frame = 2131298472;

    public static final int search_go_btn = 2131298473;

    public static final int search_mag_icon = 2131298474;

    public static final int search_plate = 2131298475;

    public static final int search_src_text = 2131298477;

    public static final int search_voice_btn = 2131298478;

    public static final int sectionName = 2131298485;

    public static final int seekBarAudio = 2131298489;

    public static final int seekbar = 2131298490;

    public static final int seekbar_value = 2131298491;

    public static final int selectContainer = 2131298492;

    public static final int selectGroupClickableLayout = 2131298493;

    public static final int selectLayout = 2131298494;

    public static final int selectText = 2131298495;

    public static final int selectTopicsButton = 2131298496;

    public static final int select_dialog_listview = 2131298497;

    public static final int selected = 2131298498;

    public static final int selectedDoneBtn = 2131298500;

    public static final int selectedGroupTextView = 2131298501;

    public static final int selectedTopicsLayout = 2131298502;

    public static final int selectedTopicsTextView = 2131298503;

    public static final int send = 2131298514;

    public static final int sendButton = 2131298515;

    public static final int sender = 2131298516;

    public static final int sender_name = 2131298517;

    public static final int sessionActionButton = 2131298518;

    public static final int sessionBg = 2131298519;

    public static final int sessionIndex = 2131298520;

    public static final int sessionIndexTextView = 2131298521;

    public static final int sessionName = 2131298522;

    public static final int sessionPremiumFree = 2131298523;

    public static final int sessionPremiumLabel = 2131298524;

    public static final int sessionTimeTextView = 2131298525;

    public static final int sessionTitle = 2131298526;

    public static final int shadow = 2131298547;

    public static final int share = 2131298548;

    public static final int share_url_content = 2131298551;

    public static final int share_url_image = 2131298552;

    public static final int share_url_link = 2131298553;

    public static final int share_url_title = 2131298554;

    public static final int shortcut = 2131298556;

    public static final int showCustom = 2131298558;

    public static final int showHome = 2131298559;

    public static final int showTitle = 2131298562;

    public static final int sliceIcon = 2131298577;

    public static final int sliceIndicator = 2131298578;

    public static final int sliceText = 2131298579;

    public static final int slide = 2131298580;

    public static final int small = 2131298581;

    public static final int smattoSwitch = 2131298582;

    public static final int snackbar_action = 2131298586;

    public static final int snackbar_text = 2131298587;

    public static final int solid = 2131298590;

    public static final int solid_line = 2131298591;

    public static final int songArtist = 2131298592;

    public static final int songTitle = 2131298593;

    public static final int sort_by_popular = 2131298594;

    public static final int sort_by_top = 2131298595;

    public static final int sourceLink = 2131298596;

    public static final int space_around = 2131298600;

    public static final int space_between = 2131298601;

    public static final int space_evenly = 2131298602;

    public static final int spacer = 2131298603;

    public static final int special_effects_controller_view_tag = 2131298604;

    public static final int spherical_gl_surface_view = 2131298605;

    public static final int spinner = 2131298606;

    public static final int split_action_bar = 2131298609;

    public static final int sponsorName = 2131298610;

    public static final int sponsorView = 2131298611;

    public static final int sponsored = 2131298612;

    public static final int sponsoredLabel = 2131298613;

    public static final int spread = 2131298617;

    public static final int spread_inside = 2131298618;

    public static final int square = 2131298619;

    public static final int src_atop = 2131298620;

    public static final int src_in = 2131298621;

    public static final int src_over = 2131298622;

    public static final int standard = 2131298625;

    public static final int start = 2131298627;

    public static final int status = 2131298639;

    public static final int status_bar_latest_event_content = 2131298641;

    public static final int stepTextView = 2131298668;

    public static final int stick_holder_text = 2131298671;

    public static final int stick_pager = 2131298672;

    public static final int sticker = 2131298673;

    public static final int sticker_handle = 2131298674;

    public static final int sticker_pack_gating_description = 2131298675;

    public static final int sticker_pack_gating_name = 2131298676;

    public static final int sticker_pack_gating_preview_image = 2131298677;

    public static final int sticker_pack_gating_title = 2131298678;

    public static final int sticker_picker = 2131298679;

    public static final int sticker_purchase_tip = 2131298680;

    public static final int storyProgressBar = 2131298683;

    public static final int streakNum = 2131298684;

    public static final int streakText = 2131298685;

    public static final int stretch = 2131298692;

    public static final int stubBanner = 2131298701;

    public static final int stubImage = 2131298702;

    public static final int stubVideo = 2131298703;

    public static final int subTitleTextView = 2131298705;

    public static final int submenuarrow = 2131298710;

    public static final int submit_area = 2131298712;

    public static final int subtitle = 2131298713;

    public static final int surface_view = 2131298723;

    public static final int sweep = 2131298724;

    public static final int swipeLayout = 2131298725;

    public static final int swipe_refresh = 2131298726;

    public static final int swipeable = 2131298727;

    public static final int switchWidget = 2131298731;

    public static final int tabMode = 2131298755;

    public static final int tab_icon = 2131298762;

    public static final int tab_new = 2131298764;

    public static final int tagText = 2131298771;

    public static final int tag_accessibility_actions = 2131298772;

    public static final int tag_accessibility_clickable_spans = 2131298773;

    public static final int tag_accessibility_heading = 2131298774;

    public static final int tag_accessibility_pane_title = 2131298775;

    public static final int tag_on_apply_window_listener = 2131298776;

    public static final int tag_on_receive_content_listener = 2131298777;

    public static final int tag_on_receive_content_mime_types = 2131298778;

    public static final int tag_screen_reader_focusable = 2131298779;

    public static final int tag_state_description = 2131298780;

    public static final int tag_transition_group = 2131298781;

    public static final int tag_unhandled_key_event_manager = 2131298782;

    public static final int tag_unhandled_key_listeners = 2131298783;

    public static final int tag_window_insets_animation_callback = 2131298784;

    public static final int test_checkbox_android_button_tint = 2131298798;

    public static final int test_checkbox_app_button_tint = 2131298799;

    public static final int text = 2131298803;

    public static final int text1 = 2131298804;

    public static final int text2 = 2131298805;

    public static final int text3 = 2131298806;

    public static final int text4 = 2131298807;

    public static final int textAction = 2131298808;

    public static final int textDot = 2131298813;

    public static final int textSpacerNoButtons = 2131298817;

    public static final int textSpacerNoTitle = 2131298818;

    public static final int textSponsoredLabel = 2131298819;

    public static final int textView = 2131298823;

    public static final int textView1 = 2131298824;

    public static final int textViewAuthor = 2131298825;

    public static final int textViewPackageName = 2131298826;

    public static final int textView_code = 2131298828;

    public static final int textView_countryName = 2131298829;

    public static final int textView_noresult = 2131298830;

    public static final int textView_selectedCountry = 2131298831;

    public static final int textView_title = 2131298832;

    public static final int textWatcher = 2131298833;

    public static final int text_desc = 2131298836;

    public static final int text_input_end_icon = 2131298838;

    public static final int text_input_start_icon = 2131298840;

    public static final int text_title = 2131298841;

    public static final int textinput_counter = 2131298844;

    public static final int textinput_error = 2131298845;

    public static final int textinput_helper_text = 2131298846;

    public static final int texture_view = 2131298855;

    public static final int thank_you_message = 2131298856;

    public static final int thank_you_title = 2131298857;

    public static final int thumb = 2131298863;

    public static final int thumbButton = 2131298864;

    public static final int thumbNum = 2131298865;

    public static final int thumbView = 2131298866;

    public static final int thumbnail = 2131298867;

    public static final int time = 2131298870;

    public static final int timeCreatedTextView = 2131298871;

    public static final int timeTextView = 2131298872;

    public static final int time_border = 2131298880;

    public static final int time_group = 2131298881;

    public static final int time_group_day = 2131298882;

    public static final int time_group_time = 2131298883;

    public static final int time_holder = 2131298884;

    public static final int title = 2131298894;

    public static final int titleBar = 2131298896;

    public static final int titleContainer = 2131298897;

    public static final int titleDividerNoCustom = 2131298898;

    public static final int titleTextView = 2131298901;

    public static final int titleView = 2131298902;

    public static final int title_container = 2131298904;

    public static final int title_label = 2131298906;

    public static final int title_section = 2131298908;

    public static final int title_template = 2131298909;

    public static final int tmiCover = 2131298911;

    public static final int toolBar = 2131298923;

    public static final int tool_bar_done = 2131298926;

    public static final int toolbar = 2131298927;

    public static final int top = 2131298930;

    public static final int topBorder = 2131298933;

    public static final int topPanel = 2131298935;

    public static final int topSpace = 2131298936;

    public static final int top_bar = 2131298943;

    public static final int top_container = 2131298944;

    public static final int top_part = 2131298945;

    public static final int top_tool_bar = 2131298946;

    public static final int topicName = 2131298947;

    public static final int topicNum = 2131298948;

    public static final int topicTitle = 2131298949;

    public static final int topicsCount = 2131298951;

    public static final int topicsTextView = 2131298952;

    public static final int touch_outside = 2131298957;

    public static final int transition_current_scene = 2131298962;

    public static final int transition_layout_save = 2131298963;

    public static final int transition_position = 2131298964;

    public static final int transition_scene_layoutid_cache = 2131298965;

    public static final int transition_transform = 2131298966;

    public static final int tryPremiumBtn = 2131298980;

    public static final int unchecked = 2131299010;

    public static final int uniform = 2131299012;

    public static final int unknown = 2131299020;

    public static final int unlabeled = 2131299021;

    public static final int unlockButton = 2131299022;

    public static final int unlock_button = 2131299027;

    public static final int unread_indicator = 2131299034;

    public static final int up = 2131299036;

    public static final int uploadImageProgressBar = 2131299040;

    public static final int useLogo = 2131299045;

    public static final int userName = 2131299048;

    public static final int user_brief_info = 2131299052;

    public static final int user_description = 2131299053;

    public static final int user_image = 2131299055;

    public static final int user_info_container = 2131299056;

    public static final int user_name = 2131299057;

    public static final int verifyCode = 2131299059;

    public static final int verifyCodeEdit = 2131299060;

    public static final int verifyCodeView = 2131299061;

    public static final int video = 2131299062;

    public static final int videoBG = 2131299063;

    public static final int videoContainer = 2131299064;

    public static final int videoCover = 2131299065;

    public static final int videoCoverImageView = 2131299066;

    public static final int videoDesc = 2131299067;

    public static final int videoFrame = 2131299068;

    public static final int videoList = 2131299069;

    public static final int videoPlayer = 2131299070;

    public static final int videoProgressBar = 2131299071;

    public static final int videoTexture = 2131299072;

    public static final int videoThumbnail = 2131299073;

    public static final int videoTrimmer = 2131299074;

    public static final int videoView = 2131299075;

    public static final int video_cover = 2131299076;

    public static final int video_decoder_gl_surface_view = 2131299077;

    public static final int video_frame = 2131299078;

    public static final int video_play = 2131299079;

    public static final int video_progress_bar = 2131299080;

    public static final int viewAvatar = 2131299084;

    public static final int viewBadge = 2131299085;

    public static final int viewBadgeBorder = 2131299086;

    public static final int viewBio = 2131299087;

    public static final int viewComments = 2131299089;

    public static final int viewDesc = 2131299091;

    public static final int viewDescLong = 2131299092;

    public static final int viewDescShort = 2131299093;

    public static final int viewFollowerCnt = 2131299095;

    public static final int viewLoading = 2131299097;

    public static final int viewName = 2131299101;

    public static final int viewNoMoreItems = 2131299102;

    public static final int viewPostsCnt = 2131299103;

    public static final int viewSeeMore = 2131299107;

    public static final int viewShare = 2131299108;

    public static final int viewTags = 2131299109;

    public static final int viewTime = 2131299111;

    public static final int viewTitle = 2131299112;

    public static final int viewTopicInfo = 2131299113;

    public static final int viewUpvotesCnt = 2131299114;

    public static final int viewVote = 2131299116;

    public static final int viewWaitingLoadMore = 2131299117;

    public static final int view_offset_helper = 2131299124;

    public static final int view_tag_instance_handle = 2131299128;

    public static final int view_tag_native_id = 2131299129;

    public static final int view_tree_lifecycle_owner = 2131299130;

    public static final int view_tree_saved_state_registry_owner = 2131299132;

    public static final int view_tree_view_model_store_owner = 2131299133;

    public static final int views = 2131299136;

    public static final int visible = 2131299137;

    public static final int visible_removing_fragment_view_tag = 2131299138;

    public static final int vote_button = 2131299139;

    public static final int vote_proportion = 2131299140;

    public static final int vote_scale = 2131299141;

    public static final int warning = 2131299142;

    public static final int warningHint = 2131299143;

    public static final int webView = 2131299144;

    public static final int webViewContainer = 2131299145;

    public static final int web_view = 2131299146;

    public static final int webview = 2131299147;

    public static final int when_playing = 2131299157;

    public static final int whiteCircle = 2131299158;

    public static final int wide = 2131299160;

    public static final int withContent = 2131299163;

    public static final int withText = 2131299164;

    public static final int withoutContent = 2131299166;

    public static final int wrap = 2131299168;

    public static final int wrap_content = 2131299169;

    public static final int wrap_reverse = 2131299170;

    public static final int yes_selector = 2131299178;

    public static final int zoom = 2131299182;
  }

  /**
   * Maps style names to integer resource IDs, one public static final int per style. Because every
   * field is a compile-time constant, Java copies its value into any class that reads it. Changing a
   * value here does not reach callers compiled earlier, so this class and its users must be rebuilt
   * together. Nothing here creates or holds objects; the class is only a table of numbers.
   */
  public static final class style extends com.weldetra.android.R.style {
      /**
       * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
       * a 16-bit entry index. For 0x7f120002 that is package 0x7f, type 0x12 and entry 0x0002. Every
       * value in this class shares the prefix 0x7f12, so only the low 16 bits tell two styles apart.
       */
      public static final int AdsTransparentStatusBarTheme      = 0x7f120002;
      public static final int AgeFilterControl                  = 0x7f120003;
      public static final int AlertDialog_AppCompat             = 0x7f120004;
      public static final int AlertDialog_AppCompat_Light       = 0x7f120005;
      /**
       * The values are not contiguous. The previous constant ends at entry 0x0005 and this one is
       * 0x0007, so code must not assume that adding 1 to one style ID gives the next style.
       */
      public static final int Animation_AppCompat_Dialog        = 0x7f120007;
      public static final int Animation_AppCompat_DropDownUp    = 0x7f120008;
      public static final int Animation_AppCompat_Tooltip       = 0x7f120009;
      /**
       * Style names that contain dots are written here with underscores, since a Java identifier
       * cannot hold a dot. So this field stands for a style whose resource name has dots where the
       * underscores are.
       */
      public static final int Animation_Catalyst_LogBox         = 0x7f12000a;
      public static final int Animation_Catalyst_RedBox         = 0x7f12000b;
      public static final int Animation_Design_BottomSheetDialog = 0x7f12000c;
      public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f12000d;
      /**
       * The entry numbers jump from 0x000e to 0x0010 over three lines. Code that stores a style must
       * store the ID of that exact constant rather than an offset from a neighbour.
       */
      public static final int AppBaseTheme                      = 0x7f12000e;
      public static final int AppTheme                          = 0x7f12000f;
      public static final int AppTheme_WhiteAccent              = 0x7f120010;
      /**
       * The fields are listed by name, not by value. This one is 0x7f120123 (entry 291), yet it sits
       * among fields with entries in the 0x000f to 0x0017 range. Keep that in mind before scanning
       * the list for a numeric range.
       */
      public static final int BaseFlatButton                    = 0x7f120123;
      public static final int BaseRaisedButton                  = 0x7f120124;
      /**
       * After the one-off above, the entries go back down to 0x0017. The position of a line in this
       * file says nothing about the size of its value.
       */
      public static final int Base_AlertDialog_AppCompat        = 0x7f120017;
      public static final int Base_AlertDialog_AppCompat_Light  = 0x7f120018;
      public static final int Base_Animation_AppCompat_Dialog   = 0x7f120019;
      public static final int Base_Animation_AppCompat_DropDownUp = 0x7f12001a;
      public static final int Base_Animation_AppCompat_Tooltip  = 0x7f12001b;
      public static final int Base_CardView                     = 0x7f12001c;
      /**
       * This constant is 0x7f12001e, while the next line is 0x7f12001d. The text order puts
       * "TitleBackground" before "Title_", but the values run the other way. Sorting by name and
       * sorting by ID give different results.
       */
      public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f12001e;
      public static final int Base_DialogWindowTitle_AppCompat  = 0x7f12001d;
      public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f12001f;
      public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f120020;
      public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f120021;
      public static final int Base_TextAppearance_AppCompat      = 0x7f120022;
      public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f120023;
      public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f120024;
      public static final int Base_TextAppearance_AppCompat_Button = 0x7f120025;
      public static final int Base_TextAppearance_AppCompat_Caption = 0x7f120026;
      public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f120027;
      public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f120028;
      public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f120029;
      public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f12002a;
      public static final int Base_TextAppearance_AppCompat_Headline = 0x7f12002b;
      public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f12002c;
      public static final int Base_TextAppearance_AppCompat_Large = 0x7f12002d;
      public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f12002e;
      public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f12002f;
      public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120030;
      public static final int Base_TextAppearance_AppCompat_Medium = 0x7f120031;
      public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f120032;
      public static final int Base_TextAppearance_AppCompat_Menu    = 0x7f120033;
      public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f120034;
      public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f120035;
      public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f120036;
      public static final int Base_TextAppearance_AppCompat_Small   = 0x7f120037;
      public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f120038;
      public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f120039;
      public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f12003a;
      public static final int Base_TextAppearance_AppCompat_Title = 0x7f12003b;
      public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f12003c;
      public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f12003d;
      public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f12003e;
      public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f12003f;
      public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120040;
      public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120041;
      public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f120042;
      public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f120043;
      public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f120044;
      public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f120045;
      public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f120046;
      public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f120047;
      public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f120048;
      public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f120049;
      public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f12004a;
      public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f12004b;
      public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f12004c;
      public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f12004d;
      public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f12004e;
      public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f12004f;
      public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f120050;
      public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f120051;
      public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f120052;
      public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120053;
      public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120054;
      public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120055;
      /**
       * The ThemeOverlay fields listed here (entries 0x0080 onward) are higher than the Base_Theme
       * fields that follow them (entries from 0x0056). So an ID range taken from one group of lines
       * can overlap another group.
       */
      public static final int Base_ThemeOverlay_AppCompat        = 0x7f120080;
      public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f120081;
      public static final int Base_ThemeOverlay_AppCompat_Dark   = 0x7f120082;
      public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f120083;
      public static final int Base_ThemeOverlay_AppCompat_Dialog  = 0x7f120084;
      public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f120085;
      public static final int Base_ThemeOverlay_AppCompat_Light   = 0x7f120086;
      public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f12008b;
      public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f12008c;
      public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f12008f;
      /**
       * Lowest value in the Base_Theme block is 0x7f120056, entry 86. Entries here run up to 0x007c
       * and then skip to the ThemeOverlay values above.
       */
      public static final int Base_Theme_AppCompat               = 0x7f120056;
      public static final int Base_Theme_AppCompat_CompactMenu   = 0x7f120057;
      public static final int Base_Theme_AppCompat_Dialog        = 0x7f120058;
      public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f12005c;
      public static final int Base_Theme_AppCompat_Dialog_Alert  = 0x7f120059;
      public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f12005a;
      public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f12005b;
      public static final int Base_Theme_AppCompat_Light         = 0x7f12005d;
      public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f12005e;
      public static final int Base_Theme_AppCompat_Light_Dialog   = 0x7f12005f;
      public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f120063;
      public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f120060;
      public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f120061;
      public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120062;
      /**
       * Within this block, the DialogWhenLarge field (0x0072) sits before Dialog_Alert (0x006e) in
       * the list. Pairs of this kind recur through the file wherever one name is a prefix of another
       * followed by an underscore.
       */
      public static final int Base_Theme_MaterialComponents         = 0x7f12006a;
      public static final int Base_Theme_MaterialComponents_Bridge  = 0x7f12006b;
      public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f12006c;
      public static final int Base_Theme_MaterialComponents_Dialog   = 0x7f12006d;
      public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f120072;
      public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f12006e;
      public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f12006f;
      public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f120070;
      public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f120071;
      public static final int Base_Theme_MaterialComponents_Light    = 0x7f120073;
      public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f120074;
      public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f120075;
      public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120076;
      public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f120077;
      public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f12007c;
      public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f120078;
      public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f120079;
      public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f12007a;
      public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f12007b;
      /**
       * The numbered Base_V fields keep the digits exactly as written in the name. The number is
       * part of the identifier and is not read by any code in this class.
       */
      public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f1200a1;
      public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1200a2;
      public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1200a3;
      public static final int Base_V14_Theme_MaterialComponents = 0x7f120096;
      public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f120097;
      public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f120098;
      public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f120099;
      public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f12009a;
      public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f12009b;
      public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f12009c;
      public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f12009d;
      public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f12009e;
      public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1200ac;
      /**
       * In this group the overlay field above (0x00ac) is higher than every Theme field from here to
       * the end of the group (0x00a4 to 0x00a7).
       */
      public static final int Base_V21_Theme_AppCompat          = 0x7f1200a4;
      public static final int Base_V21_Theme_AppCompat_Dialog   = 0x7f1200a5;
      public static final int Base_V21_Theme_AppCompat_Light    = 0x7f1200a6;
      public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f1200a7;
      public static final int Base_V22_Theme_AppCompat          = 0x7f1200af;
      public static final int Base_V22_Theme_AppCompat_Light    = 0x7f1200b0;
      public static final int Base_V23_Theme_AppCompat          = 0x7f1200b1;
      public static final int Base_V23_Theme_AppCompat_Light    = 0x7f1200b2;
      public static final int Base_V26_Theme_AppCompat          = 0x7f1200b7;
      public static final int Base_V26_Theme_AppCompat_Light    = 0x7f1200b8;
      public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1200b9;
      public static final int Base_V28_Theme_AppCompat          = 0x7f1200ba;
      public static final int Base_V28_Theme_AppCompat_Light    = 0x7f1200bb;
      public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1200c0;
      public static final int Base_V7_Theme_AppCompat            = 0x7f1200bc;
      public static final int Base_V7_Theme_AppCompat_Dialog     = 0x7f1200bd;
      public static final int Base_V7_Theme_AppCompat_Light      = 0x7f1200be;
      public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1200bf;
      public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1200c1;
      public static final int Base_V7_Widget_AppCompat_EditText   = 0x7f1200c2;
      public static final int Base_V7_Widget_AppCompat_Toolbar    = 0x7f1200c3;
      /**
       * From this line the Base_Widget_AppCompat entries run mostly in step with the name order,
       * from 0x00c4 up to 0x00fd. ButtonBar (0x00d5) before Button_Borderless (0x00d0) is the same
       * name-sorting effect seen above.
       */
      public static final int Base_Widget_AppCompat_ActionBar     = 0x7f1200c4;
      public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1200c5;
      public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1200c6;
      public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1200c7;
      public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1200c8;
      public static final int Base_Widget_AppCompat_ActionButton   = 0x7f1200c9;
      public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1200ca;
      public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1200cb;
      public static final int Base_Widget_AppCompat_ActionMode    = 0x7f1200cc;
      public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1200cd;
      public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1200ce;
      public static final int Base_Widget_AppCompat_Button        = 0x7f1200cf;
      public static final int Base_Widget_AppCompat_ButtonBar    = 0x7f1200d5;
      public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1200d6;
      public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1200d0;
      public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1200d1;
      public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1200d2;
      public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1200d3;
      public static final int Base_Widget_AppCompat_Button_Small  = 0x7f1200d4;
      public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1200d7;
      public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1200d8;
      public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1200d9;
      public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1200da;
      public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1200db;
      public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1200dc;
      public static final int Base_Widget_AppCompat_EditText       = 0x7f1200dd;
      public static final int Base_Widget_AppCompat_ImageButton   = 0x7f1200de;
      public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1200df;
      public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1200e0;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1200e1;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1200e2;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1200e3;
      public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1200e4;
      public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1200e5;
      public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1200e6;
      public static final int Base_Widget_AppCompat_ListMenuView   = 0x7f1200e7;
      public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1200e8;
      public static final int Base_Widget_AppCompat_ListView       = 0x7f1200e9;
      public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1200ea;
      public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1200eb;
      public static final int Base_Widget_AppCompat_PopupMenu     = 0x7f1200ec;
      public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1200ed;
      public static final int Base_Widget_AppCompat_PopupWindow   = 0x7f1200ee;
      public static final int Base_Widget_AppCompat_ProgressBar   = 0x7f1200ef;
      public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1200f0;
      public static final int Base_Widget_AppCompat_RatingBar     = 0x7f1200f1;
      public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1200f2;
      public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1200f3;
      public static final int Base_Widget_AppCompat_SearchView      = 0x7f1200f4;
      public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1200f5;
      public static final int Base_Widget_AppCompat_SeekBar          = 0x7f1200f6;
      public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1200f7;
      public static final int Base_Widget_AppCompat_Spinner       = 0x7f1200f8;
      public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1200f9;
      public static final int Base_Widget_AppCompat_TextView      = 0x7f1200fa;
      public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1200fb;
      public static final int Base_Widget_AppCompat_Toolbar      = 0x7f1200fc;
      public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1200fd;
      public static final int Base_Widget_Design_TabLayout       = 0x7f1200fe;
      public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f120111;
      public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f120112;
      public static final int Base_Widget_MaterialComponents_Chip = 0x7f120113;
      public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f120116;
      public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f120117;
      public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f120118;
      public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f120119;
      public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f12011c;
      public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f12011d;
      public static final int Base_Widget_MaterialComponents_TextView = 0x7f12011e;
      /**
       * The app-level style names start here with entry 0x0127. They are mixed in with library style
       * names purely by alphabetical position, not by any grouping in the values.
       */
      public static final int BooleanSelector                   = 0x7f120127;
      public static final int CalendarDatePickerDialog          = 0x7f12012b;
      public static final int CalendarDatePickerStyle           = 0x7f12012c;
      public static final int CardView                          = 0x7f12012d;
      public static final int CardView_Dark                     = 0x7f12012e;
      public static final int CardView_Light                    = 0x7f12012f;
      public static final int CommunityBottomBar                = 0x7f120131;
      public static final int CommunitySettingsItem             = 0x7f120132;
      public static final int CommunitySettingsKey              = 0x7f120133;
      public static final int CommunitySettingsValue            = 0x7f120134;
      public static final int CommunityTabTitle                 = 0x7f120135;
      public static final int CreationFabRowStyle               = 0x7f120139;
      public static final int CreationFabStyle                  = 0x7f12013a;
      public static final int CreationFabTextStyle              = 0x7f12013b;
      public static final int DefaultMaterialPickerStyle        = 0x7f120147;
      /**
       * This field keeps its name exactly as given. Any layout or code that refers to the style must
       * use this spelling with its underscores.
       */
      public static final int Dexter_Internal_Theme_Transparent = 0x7f120148;
      public static final int DialogAnimationFade               = 0x7f120149;
      public static final int DialogAnimationSlide              = 0x7f12014a;
      public static final int DialogButton                      = 0x7f12014b;
      public static final int Divider                           = 0x7f12014d;
      public static final int Divider_Dark                      = 0x7f12014e;
      public static final int EmptyTheme                        = 0x7f12014f;
      public static final int ExoMediaButton                    = 0x7f120150;
      public static final int ExoMediaButton_FastForward        = 0x7f120151;
      public static final int ExoMediaButton_Next               = 0x7f120152;
      public static final int ExoMediaButton_Pause              = 0x7f120153;
      public static final int ExoMediaButton_Play               = 0x7f120154;
      public static final int ExoMediaButton_Previous           = 0x7f120155;
      public static final int ExoMediaButton_Rewind             = 0x7f120156;
      public static final int ExoMediaButton_VR                 = 0x7f120157;
      public static final int ExploreCategoryStyle              = 0x7f120158;
      /**
       * Field names ending in digits, such as this one, are used exactly as they stand. The digits
       * are part of the name and carry no value that code here reads.
       */
      public static final int FeedItem14Regular6                = 0x7f120159;
      public static final int FeedItemButton                    = 0x7f12015a;
      /**
       * Lower-case suffixes like "_dark" are kept as written. Java field names are case-sensitive,
       * so FeedItemButton_dark and a capitalised variant would be two different fields.
       */
      public static final int FeedItemButton_dark               = 0x7f12015b;
      public static final int FeedItemButton_stroke             = 0x7f12015d;
      public static final int FeedItemDesc                      = 0x7f12015e;
      public static final int FeedItemText16Medium4             = 0x7f12015f;
      public static final int FeedItemText18Bold6               = 0x7f120160;
      public static final int FeedItemTitle_Large               = 0x7f120161;
      public static final int FeedItemTitle_Small               = 0x7f120162;
      public static final int FlatButtonPurple                  = 0x7f120165;
      public static final int FlatButtonWhite                   = 0x7f120166;
      public static final int FloatingActionButton              = 0x7f120167;
      public static final int FullWidthPremiumButton            = 0x7f12016e;
      public static final int GlowArticleExpandedTitleAppearance = 0x7f120172;
      public static final int HomeAdsCardButtonSection          = 0x7f12017e;
      public static final int HomeAdsCardButtonText             = 0x7f12017f;
      public static final int HomeAdsCardContentDesc            = 0x7f120180;
      public static final int HomeAdsCardContentSection         = 0x7f120181;
      public static final int HomeAdsCardContentTitle           = 0x7f120182;
      public static final int HomeAdsCardImage                  = 0x7f120183;
      public static final int IapProgressBar                    = 0x7f120184;
      public static final int MaterialAlertDialog_MaterialComponents = 0x7f120195;
      public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f120196;
      public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f120197;
      public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f120198;
      public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f120199;
      public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f12019a;
      public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f12019b;
      public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f12019c;
      public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f12019d;
      public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f12019e;
      public static final int MenuOverFlowIcon                  = 0x7f1201a2;
      public static final int MessengerButton                   = 0x7f1201a3;
      public static final int MessengerButtonText               = 0x7f1201aa;
      public static final int MessengerButtonText_Blue          = 0x7f1201ab;
      public static final int MessengerButtonText_Blue_Large    = 0x7f1201ac;
      public static final int MessengerButtonText_Blue_Small    = 0x7f1201ad;
      public static final int MessengerButtonText_White         = 0x7f1201ae;
      public static final int MessengerButtonText_White_Large   = 0x7f1201af;
      public static final int MessengerButtonText_White_Small   = 0x7f1201b0;
      public static final int MessengerButton_Blue              = 0x7f1201a4;
      public static final int MessengerButton_Blue_Large        = 0x7f1201a5;
      public static final int MessengerButton_Blue_Small        = 0x7f1201a6;
      public static final int MessengerButton_White             = 0x7f1201a7;
      public static final int MessengerButton_White_Large       = 0x7f1201a8;
      public static final int MessengerButton_White_Small       = 0x7f1201a9;
      public static final int MyAnimation_StickerReply          = 0x7f1201b1;
      /**
       * The value here is 0x7f1201b8, entry 440. The entries between this line and its neighbours
       * are not consecutive, so this number cannot be derived from the surrounding fields.
       */
      public static final int NTVVideoProgress                  = 0x7f1201b8;
      public static final int NoTitleDialogActivity             = 0x7f1201be;
      public static final int Platform_AppCompat                = 0x7f1201d0;
      public static final int Platform_AppCompat_Light          = 0x7f1201d1;
      public static final int Platform_MaterialComponents       = 0x7f1201d2;
      public static final int Platform_MaterialComponents_Dialog = 0x7f1201d3;
      public static final int Platform_MaterialComponents_Light = 0x7f1201d4;
      public static final int Platform_MaterialComponents_Light_Dialog = 0x7f1201d5;
      public static final int Platform_ThemeOverlay_AppCompat    = 0x7f1201d6;
      public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f1201d7;
      public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f1201d8;
      public static final int Platform_V21_AppCompat            = 0x7f1201d9;
      public static final int Platform_V21_AppCompat_Light      = 0x7f1201da;
      public static final int Platform_V25_AppCompat            = 0x7f1201db;
      public static final int Platform_V25_AppCompat_Light      = 0x7f1201dc;
      public static final int Platform_Widget_AppCompat_Spinner = 0x7f1201dd;
      /**
       * The Preference fields are split across the file by name order. Preference_Category (0x01e1)
       * appears after PreferenceThemeOverlay_v14_Material (0x01fe), because "Preference_" sorts
       * after "PreferenceT…" in this listing.
       */
      public static final int Preference                        = 0x7f1201e0;
      public static final int PreferenceCategoryTitleTextStyle = 0x7f1201f6;
      public static final int PreferenceFragment                = 0x7f1201f7;
      public static final int PreferenceFragmentList            = 0x7f1201f9;
      public static final int PreferenceFragmentList_Material   = 0x7f1201fa;
      public static final int PreferenceFragment_Material       = 0x7f1201f8;
      public static final int PreferenceSummaryTextStyle        = 0x7f1201fb;
      public static final int PreferenceThemeOverlay            = 0x7f1201fc;
      public static final int PreferenceThemeOverlay_v14        = 0x7f1201fd;
      public static final int PreferenceThemeOverlay_v14_Material = 0x7f1201fe;
      public static final int Preference_Category               = 0x7f1201e1;
      public static final int Preference_Category_Material      = 0x7f1201e2;
      public static final int Preference_CheckBoxPreference     = 0x7f1201e3;
      public static final int Preference_CheckBoxPreference_Material = 0x7f1201e4;
      public static final int Preference_DialogPreference       = 0x7f1201e5;
      public static final int Preference_DialogPreference_EditTextPreference = 0x7f1201e6;
      public static final int Preference_DialogPreference_EditTextPreference_Material = 0x7f1201e7;
      public static final int Preference_DialogPreference_Material = 0x7f1201e8;
      public static final int Preference_DropDown               = 0x7f1201e9;
      public static final int Preference_DropDown_Material      = 0x7f1201ea;
      public static final int Preference_Information            = 0x7f1201eb;
      public static final int Preference_Information_Material   = 0x7f1201ec;
      public static final int Preference_Material               = 0x7f1201ed;
      public static final int Preference_PreferenceScreen       = 0x7f1201ee;
      public static final int Preference_PreferenceScreen_Material = 0x7f1201ef;
      public static final int Preference_SeekBarPreference      = 0x7f1201f0;
      public static final int Preference_SeekBarPreference_Material = 0x7f1201f1;
      public static final int Preference_SwitchPreference       = 0x7f1201f2;
      public static final int Preference_SwitchPreferenceCompat = 0x7f1201f4;
      public static final int Preference_SwitchPreferenceCompat_Material = 0x7f1201f5;
      public static final int Preference_SwitchPreference_Material = 0x7f1201f3;
      public static final int PremiumStatusDesc                 = 0x7f120202;
      public static final int PremiumStatusIcon                 = 0x7f120203;
      public static final int PremiumStatusStatus               = 0x7f120204;
      public static final int PressableBg                       = 0x7f120205;
      public static final int ProfileEditCard                   = 0x7f120215;
      public static final int ProfileEditEditText               = 0x7f120216;
      public static final int ProfileEditImage                  = 0x7f120217;
      public static final int ProfileEditKey                    = 0x7f120218;
      public static final int ProfileEditSection                = 0x7f120219;
      public static final int ProfileEditStroke                 = 0x7f12021a;
      public static final int RaisedButtonPurple                = 0x7f12021f;
      public static final int RaisedButtonWhitePure             = 0x7f120220;
      public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f120222;
      public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f120223;
      public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f120224;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f120225;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f120226;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f120227;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f120228;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f120229;
      public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f12022a;
      public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f120230;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f12022b;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f12022c;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f12022d;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f12022e;
      public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f12022f;
      public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f120231;
      public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f120232;
      /**
       * All the ShapeAppearanceOverlay fields (0x0257 to 0x026b) are listed before the
       * ShapeAppearance fields (0x0251 to 0x0255), although their values are higher.
       */
      public static final int ShapeAppearanceOverlay            = 0x7f120257;
      public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f120258;
      public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f120259;
      public static final int ShapeAppearanceOverlay_Cut        = 0x7f12025a;
      public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f12025b;
      public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f120262;
      public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f120263;
      public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f120264;
      public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f120265;
      public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f120266;
      public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f120267;
      public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f120268;
      public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f120269;
      public static final int ShapeAppearanceOverlay_TopLeftCut   = 0x7f12026a;
      public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f12026b;
      public static final int ShapeAppearance_MaterialComponents = 0x7f120251;
      public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f120252;
      public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f120253;
      public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f120254;
      public static final int ShapeAppearance_MaterialComponents_Test = 0x7f120255;
      public static final int SpinnerDatePickerDialog            = 0x7f12026e;
      public static final int SpinnerDatePickerStyle            = 0x7f12026f;
      public static final int StackedAlertDialogStyle           = 0x7f120270;
      public static final int StackedButtonBarButtonStyle       = 0x7f120271;
      public static final int StickerTabTextApperance           = 0x7f120272;
      public static final int Sticker_Tab                       = 0x7f120273;
      public static final int SwitchText                        = 0x7f120275;
      public static final int TabTitle                          = 0x7f12027a;
      /**
       * The Test-prefixed fields are ordinary constants like the rest. Nothing in this class treats
       * them differently from other entries.
       */
      public static final int TestStyleWithLineHeight            = 0x7f120280;
      public static final int TestStyleWithLineHeightAppearance = 0x7f120281;
      public static final int TestStyleWithThemeLineHeightAttribute = 0x7f120282;
      public static final int TestStyleWithoutLineHeight         = 0x7f120283;
      public static final int TestThemeWithLineHeight            = 0x7f120284;
      public static final int TestThemeWithLineHeightDisabled    = 0x7f120285;
      /**
       * The Test_ fields with an underscore have lower values (0x027b to 0x027f) than the TestStyle
       * and TestTheme fields just above (0x0280 to 0x0285).
       */
      public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f12027b;
      public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f12027c;
      public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f12027d;
      public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f12027e;
      public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f12027f;
      public static final int TextAppearance_AppCompat            = 0x7f120286;
      public static final int TextAppearance_AppCompat_Body1     = 0x7f120287;
      public static final int TextAppearance_AppCompat_Body2     = 0x7f120288;
      public static final int TextAppearance_AppCompat_Button    = 0x7f120289;
      public static final int TextAppearance_AppCompat_Caption   = 0x7f12028a;
      public static final int TextAppearance_AppCompat_Display1  = 0x7f12028b;
      public static final int TextAppearance_AppCompat_Display2  = 0x7f12028c;
      public static final int TextAppearance_AppCompat_Display3  = 0x7f12028d;
      public static final int TextAppearance_AppCompat_Display4  = 0x7f12028e;
      public static final int TextAppearance_AppCompat_Headline  = 0x7f12028f;
      public static final int TextAppearance_AppCompat_Inverse   = 0x7f120290;
      public static final int TextAppearance_AppCompat_Large     = 0x7f120291;
      public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f120292;
      public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f120293;
      public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f120294;
      public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120295;
      public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120296;
      public static final int TextAppearance_AppCompat_Medium    = 0x7f120297;
      public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f120298;
      public static final int TextAppearance_AppCompat_Menu      = 0x7f120299;
      public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f12029a;
      public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f12029b;
      public static final int TextAppearance_AppCompat_Small     = 0x7f12029c;
      public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f12029d;
      public static final int TextAppearance_AppCompat_Subhead   = 0x7f12029e;
      public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f12029f;
      public static final int TextAppearance_AppCompat_Title     = 0x7f1202a0;
      public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f1202a1;
      public static final int TextAppearance_AppCompat_Tooltip   = 0x7f1202a2;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f1202a3;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f1202a4;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f1202a5;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f1202a6;
      public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f1202a7;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f1202a8;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f1202a9;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f1202aa;
      public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f1202ab;
      public static final int TextAppearance_AppCompat_Widget_Button = 0x7f1202ac;
      public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f1202ad;
      public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f1202ae;
      public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f1202af;
      public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f1202b0;
      public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f1202b1;
      public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f1202b2;
      public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f1202b3;
      public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f1202b4;
      public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f1202b5;
      public static final int TextAppearance_Compat_Notification  = 0x7f1202b6;
      public static final int TextAppearance_Compat_Notification_Info = 0x7f1202b7;
      public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f1202b8;
      public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1202b9;
      public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f1202ba;
      public static final int TextAppearance_Compat_Notification_Media = 0x7f1202bb;
      public static final int TextAppearance_Compat_Notification_Time = 0x7f1202bc;
      public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f1202bd;
      public static final int TextAppearance_Compat_Notification_Title = 0x7f1202be;
      public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f1202bf;
      public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f1202c0;
      public static final int TextAppearance_Design_Counter        = 0x7f1202c1;
      public static final int TextAppearance_Design_Counter_Overflow = 0x7f1202c2;
      public static final int TextAppearance_Design_Error          = 0x7f1202c3;
      public static final int TextAppearance_Design_HelperText     = 0x7f1202c4;
      public static final int TextAppearance_Design_Hint           = 0x7f1202c5;
      public static final int TextAppearance_Design_Snackbar_Message = 0x7f1202c8;
      public static final int TextAppearance_Design_Tab            = 0x7f1202ca;
      public static final int TextAppearance_MaterialComponents_Badge = 0x7f1202ec;
      public static final int TextAppearance_MaterialComponents_Body1 = 0x7f1202ed;
      public static final int TextAppearance_MaterialComponents_Body2 = 0x7f1202ee;
      public static final int TextAppearance_MaterialComponents_Button = 0x7f1202ef;
      public static final int TextAppearance_MaterialComponents_Caption = 0x7f1202f0;
      public static final int TextAppearance_MaterialComponents_Chip = 0x7f1202f1;
      public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f1202f2;
      public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f1202f3;
      public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f1202f4;
      public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f1202f5;
      public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f1202f6;
      public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f1202f7;
      public static final int TextAppearance_MaterialComponents_Overline = 0x7f1202f8;
      public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f1202f9;
      public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f1202fa;
      public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120300;
      public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120301;
      public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120302;
      public static final int TextButton                        = 0x7f120303;
      /**
       * A field named just "Theme" has entry 0x0304, which is 772. Fields whose names start with
       * "Theme_" continue from 0x0305 further down, while the "ThemeOverlay" fields listed in
       * between hold higher values from 0x0398 up.
       */
      public static final int Theme                             = 0x7f120304;
      /**
       * The ThemeOverlay entries listed from here (0x0398 to 0x03fe) are all higher than the Theme_
       * entries that follow (0x0305 to 0x0397).
       */
      public static final int ThemeOverlay_AppCompat            = 0x7f120398;
      public static final int ThemeOverlay_AppCompat_ActionBar  = 0x7f120399;
      public static final int ThemeOverlay_AppCompat_ActionBar_Transparent = 0x7f12039a;
      public static final int ThemeOverlay_AppCompat_ActionBar_Transparent_Close = 0x7f12039b;
      public static final int ThemeOverlay_AppCompat_Dark        = 0x7f12039c;
      public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f12039d;
      public static final int ThemeOverlay_AppCompat_DayNight    = 0x7f12039e;
      public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f12039f;
      public static final int ThemeOverlay_AppCompat_Dialog       = 0x7f1203a0;
      public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1203a1;
      public static final int ThemeOverlay_AppCompat_Light        = 0x7f1203a2;
      public static final int ThemeOverlay_AppCompat_Transparent  = 0x7f1203a3;
      public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1203a4;
      public static final int ThemeOverlay_MaterialComponents     = 0x7f1203d7;
      public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1203d8;
      public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f1203d9;
      public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f1203da;
      public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f1203db;
      public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1203dc;
      public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1203dd;
      public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1203de;
      public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1203df;
      public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f1203e0;
      public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1203e1;
      public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1203e2;
      public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1203e3;
      public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1203e4;
      public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1203e5;
      public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1203e6;
      public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1203e7;
      public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1203e9;
      public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1203eb;
      public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f1203ec;
      public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f1203ed;
      public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f1203ee;
      public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f1203ef;
      public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f1203f0;
      public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f1203f1;
      public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f1203f2;
      public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1203f3;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1203f4;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1203f5;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1203f6;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1203f7;
      public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1203f8;
      public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f1203fd;
      public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f1203fe;
      /**
       * Theme_AppCompat is 0x7f120305, exactly one above the plain Theme field. This is the lowest
       * value among the Theme_ fields, even though it is listed after the overlays.
       */
      public static final int Theme_AppCompat                    = 0x7f120305;
      public static final int Theme_AppCompat_CompactMenu        = 0x7f120306;
      public static final int Theme_AppCompat_DayNight          = 0x7f120307;
      public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f120308;
      public static final int Theme_AppCompat_DayNight_Dialog     = 0x7f120309;
      public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f12030c;
      public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f12030a;
      public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f12030b;
      public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f12030d;
      public static final int Theme_AppCompat_Dialog             = 0x7f12030e;
      /**
       * The DialogWhenLarge value (0x0311) is higher than the Dialog_Alert and Dialog_MinWidth
       * values on the next two lines (0x030f and 0x0310). This is the same name-versus-value
       * ordering seen elsewhere in the file.
       */
      public static final int Theme_AppCompat_DialogWhenLarge      = 0x7f120311;
      public static final int Theme_AppCompat_Dialog_Alert        = 0x7f12030f;
      public static final int Theme_AppCompat_Dialog_MinWidth     = 0x7f120310;
      public static final int Theme_AppCompat_Empty              = 0x7f120312;
      public static final int Theme_AppCompat_Light             = 0x7f120313;
      public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f120314;
      public static final int Theme_AppCompat_Light_Dialog       = 0x7f120315;
      public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f120318;
      public static final int Theme_AppCompat_Light_Dialog_Alert  = 0x7f120316;
      public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120317;
      public static final int Theme_AppCompat_Light_NoActionBar   = 0x7f120319;
      public static final int Theme_AppCompat_NoActionBar         = 0x7f12031a;
      public static final int Theme_Catalyst                     = 0x7f12031b;
      public static final int Theme_Catalyst_LogBox               = 0x7f12031c;
      public static final int Theme_Catalyst_RedBox               = 0x7f12031d;
      public static final int Theme_Design                       = 0x7f12031e;
      public static final int Theme_Design_BottomSheetDialog     = 0x7f12031f;
      public static final int Theme_Design_Light                = 0x7f120320;
      public static final int Theme_Design_Light_BottomSheetDialog = 0x7f120321;
      public static final int Theme_Design_Light_NoActionBar     = 0x7f120322;
      public static final int Theme_Design_NoActionBar           = 0x7f120323;
      public static final int Theme_DialogTransparent            = 0x7f120324;
      public static final int Theme_Empty                        = 0x7f120325;
      public static final int Theme_FullScreenDialog             = 0x7f120326;
      public static final int Theme_FullScreenDialogAnimatedFade = 0x7f120327;
      public static final int Theme_FullScreenDialogAnimatedSlide = 0x7f120328;
      public static final int Theme_IAPTheme                     = 0x7f120338;
      public static final int Theme_MaterialComponents          = 0x7f120351;
      public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f120352;
      public static final int Theme_MaterialComponents_Bridge   = 0x7f120353;
      public static final int Theme_MaterialComponents_CompactMenu = 0x7f120354;
      public static final int Theme_MaterialComponents_DayNight   = 0x7f120355;
      public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f120356;
      public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f120357;
      public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f120358;
      public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f120359;
      public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f12035a;
      public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f120362;
      public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f12035b;
      public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f12035c;
      public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f12035d;
      public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f12035e;
      public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f12035f;
      public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f120360;
      public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f120361;
      public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f120363;
      public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f120364;
      public static final int Theme_MaterialComponents_Dialog = 0x7f120365;
      public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f12036d;
      public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f120366;
      public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f120367;
      public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f120368;
      public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f120369;
      public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f12036a;
      public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f12036b;
      public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f12036c;
      public static final int Theme_MaterialComponents_Light     = 0x7f12036e;
      public static final int Theme_MaterialComponents_Light_BarSize = 0x7f12036f;
      public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f120370;
      public static final int Theme_MaterialComponents_Light_Bridge = 0x7f120371;
      public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f120372;
      public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120373;
      public static final int Theme_MaterialComponents_Light_Dialog = 0x7f120374;
      public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f12037c;
      public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f120375;
      public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f120376;
      public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f120377;
      public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f120378;
      public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f120379;
      public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f12037a;
      public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f12037b;
      public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f12037d;
      public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f12037e;
      public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f12037f;
      public static final int Theme_MaterialComponents_NoActionBar = 0x7f120380;
      public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f120381;
      /**
       * The Theme_Prime fields use the same 0x7f12 prefix as the library themes around them. Only
       * the entry index separates them.
       */
      public static final int Theme_Prime_CommunityHome_Toolbar  = 0x7f120382;
      public static final int Theme_Prime_Light_DarkActionbar    = 0x7f120383;
      public static final int Theme_Prime_Light_DarkActionbar_Close = 0x7f120384;
      public static final int Theme_Prime_Light_DarkActionbar_ColorControl = 0x7f120385;
      public static final int Theme_Prime_Light_NoActionBar      = 0x7f120387;
      public static final int Theme_Prime_Light_Transparent      = 0x7f120389;
      public static final int Theme_Prime_Meditation             = 0x7f12038a;
      public static final int Theme_Prime_Meditation_Transparent = 0x7f12038b;
      public static final int Theme_Prime_Meditation_WhiteEdgeEffect = 0x7f12038c;
      public static final int Theme_Prime_NoActionBar            = 0x7f12038d;
      public static final int Theme_Ratchet                     = 0x7f12038e;
      public static final int Theme_ReactNative_AppCompat_Light  = 0x7f12038f;
      public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 0x7f120390;
      public static final int Theme_Swerve_Dialog               = 0x7f120395;
      public static final int Theme_Swerve_Transparent          = 0x7f120396;
      public static final int Theme_Transparent                 = 0x7f120397;
      public static final int TopicBottomCheckBox               = 0x7f120405;
      public static final int TopicInput                        = 0x7f120406;
      public static final int TopicLastAction                   = 0x7f120407;
      public static final int TopicProfile                      = 0x7f120408;
      public static final int Transparent                       = 0x7f120409;
      public static final int TransparentText                   = 0x7f12040a;
      public static final int Typography                        = 0x7f12040b;
      public static final int Typography_Black                 = 0x7f12040c;
      public static final int Typography_Black_Body            = 0x7f12040d;
      public static final int Typography_Black_Body_Medium     = 0x7f12040e;
      public static final int Typography_Black_Headline       = 0x7f12040f;
      public static final int Typography_Black_Subheading      = 0x7f120410;
      public static final int Typography_Black_Title          = 0x7f120411;
      public static final int Typography_Caption               = 0x7f120412;
      public static final int VideoList                        = 0x7f120418;
      public static final int VideoListTheme                  = 0x7f120419;
      public static final int VideoTheme                       = 0x7f12041a;
      public static final int VideoTheme_Transparent          = 0x7f12041b;
      public static final int VideoToolBar                    = 0x7f12041c;
      public static final int VideoToolbarTheme               = 0x7f12041d;
      /**
       * The Widget fields start at entry 0x0420 and run to 0x057b. This is the highest block apart
       * from the lower-case names at the end.
       */
      public static final int Widget_AppCompat_ActionBar      = 0x7f120420;
      public static final int Widget_AppCompat_ActionBar_Solid = 0x7f120421;
      public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f120422;
      public static final int Widget_AppCompat_ActionBar_TabText = 0x7f120423;
      public static final int Widget_AppCompat_ActionBar_TabView = 0x7f120424;
      public static final int Widget_AppCompat_ActionButton     = 0x7f120425;
      public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f120426;
      public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f120427;
      public static final int Widget_AppCompat_ActionMode      = 0x7f120428;
      public static final int Widget_AppCompat_ActivityChooserView = 0x7f120429;
      public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f12042a;
      public static final int Widget_AppCompat_Button           = 0x7f12042b;
      public static final int Widget_AppCompat_ButtonBar      = 0x7f120431;
      public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f120432;
      public static final int Widget_AppCompat_Button_Borderless = 0x7f12042c;
      public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f12042d;
      public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f12042e;
      public static final int Widget_AppCompat_Button_Colored  = 0x7f12042f;
      public static final int Widget_AppCompat_Button_Small   = 0x7f120430;
      public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f120433;
      public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f120434;
      public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f120435;
      public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f120436;
      public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f120437;
      public static final int Widget_AppCompat_EditText      = 0x7f120438;
      public static final int Widget_AppCompat_ImageButton  = 0x7f120439;
      public static final int Widget_AppCompat_Light_ActionBar = 0x7f12043a;
      public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f12043b;
      public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f12043c;
      public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f12043d;
      public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f12043e;
      public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f12043f;
      public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f120440;
      public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f120441;
      public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f120442;
      public static final int Widget_AppCompat_Light_ActionButton = 0x7f120443;
      public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f120444;
      public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f120445;
      public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f120446;
      public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f120447;
      public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f120448;
      public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f120449;
      public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f12044a;
      public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f12044b;
      public static final int Widget_AppCompat_Light_PopupMenu  = 0x7f12044c;
      public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f12044d;
      public static final int Widget_AppCompat_Light_SearchView  = 0x7f12044e;
      public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f12044f;
      public static final int Widget_AppCompat_ListMenuView     = 0x7f120450;
      public static final int Widget_AppCompat_ListPopupWindow  = 0x7f120451;
      public static final int Widget_AppCompat_ListView        = 0x7f120452;
      public static final int Widget_AppCompat_ListView_DropDown = 0x7f120453;
      public static final int Widget_AppCompat_ListView_Menu   = 0x7f120454;
      public static final int Widget_AppCompat_PopupMenu       = 0x7f120455;
      public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f120456;
      public static final int Widget_AppCompat_PopupWindow     = 0x7f120457;
      public static final int Widget_AppCompat_ProgressBar     = 0x7f120458;
      public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f120459;
      public static final int Widget_AppCompat_RatingBar       = 0x7f12045a;
      public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f12045b;
      public static final int Widget_AppCompat_RatingBar_Small = 0x7f12045c;
      public static final int Widget_AppCompat_SearchView      = 0x7f12045d;
      public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f12045e;
      public static final int Widget_AppCompat_SeekBar         = 0x7f12045f;
      public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f120460;
      public static final int Widget_AppCompat_Spinner        = 0x7f120461;
      public static final int Widget_AppCompat_Spinner_DropDown = 0x7f120462;
      public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f120463;
      public static final int Widget_AppCompat_Spinner_Underlined = 0x7f120464;
      public static final int Widget_AppCompat_TextView        = 0x7f120465;
      public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f120466;
      public static final int Widget_AppCompat_Toolbar        = 0x7f120467;
      public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f120468;
      public static final int Widget_Compat_NotificationActionContainer = 0x7f120469;
      public static final int Widget_Compat_NotificationActionText = 0x7f12046a;
      public static final int Widget_Design_AppBarLayout       = 0x7f12046b;
      public static final int Widget_Design_BottomNavigationView = 0x7f12046c;
      public static final int Widget_Design_BottomSheet_Modal = 0x7f12046d;
      public static final int Widget_Design_CollapsingToolbar = 0x7f12046e;
      public static final int Widget_Design_FloatingActionButton = 0x7f12046f;
      public static final int Widget_Design_NavigationView    = 0x7f120470;
      public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f120471;
      public static final int Widget_Design_Snackbar          = 0x7f120472;
      public static final int Widget_Design_TabLayout         = 0x7f120473;
      public static final int Widget_Design_TextInputLayout   = 0x7f120475;
      public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f1204fe;
      public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f1204ff;
      public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f120500;
      public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f120501;
      public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f120503;
      public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f120504;
      public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f120505;
      public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f120506;
      public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f120507;
      public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f120508;
      public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f120509;
      public static final int Widget_MaterialComponents_Badge    = 0x7f12050a;
      public static final int Widget_MaterialComponents_BottomAppBar = 0x7f12050b;
      public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f12050c;
      public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f12050d;
      public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f12050e;
      public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f12050f;
      public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f120510;
      public static final int Widget_MaterialComponents_BottomSheet = 0x7f120511;
      public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f120512;
      public static final int Widget_MaterialComponents_Button  = 0x7f120513;
      public static final int Widget_MaterialComponents_Button_Icon = 0x7f120514;
      public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f120515;
      public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f120516;
      public static final int Widget_MaterialComponents_Button_TextButton = 0x7f120517;
      public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f120518;
      public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f120519;
      public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f12051a;
      public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f12051b;
      public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f12051c;
      public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f12051d;
      public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f12051e;
      public static final int Widget_MaterialComponents_CardView = 0x7f12051f;
      public static final int Widget_MaterialComponents_CheckedTextView = 0x7f120520;
      public static final int Widget_MaterialComponents_ChipGroup = 0x7f120525;
      public static final int Widget_MaterialComponents_Chip_Action = 0x7f120521;
      public static final int Widget_MaterialComponents_Chip_Choice = 0x7f120522;
      public static final int Widget_MaterialComponents_Chip_Entry = 0x7f120523;
      public static final int Widget_MaterialComponents_Chip_Filter = 0x7f120524;
      public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f12052b;
      public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f12052c;
      public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f12052d;
      public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f12052e;
      public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f12052f;
      public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f120530;
      public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f120531;
      public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f120533;
      public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f120534;
      public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f120535;
      public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f12053a;
      public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f120536;
      public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f120537;
      public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f120538;
      public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f12053b;
      public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f12053d;
      public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f12053e;
      public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f12053f;
      public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f120540;
      public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f120541;
      public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f120542;
      public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f120543;
      public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f120544;
      public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f120547;
      public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f120548;
      public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f120549;
      public static final int Widget_MaterialComponents_NavigationView = 0x7f120551;
      public static final int Widget_MaterialComponents_PopupMenu  = 0x7f120552;
      public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f120553;
      public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f120554;
      public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f120555;
      public static final int Widget_MaterialComponents_Snackbar  = 0x7f120559;
      public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f12055a;
      public static final int Widget_MaterialComponents_TabLayout  = 0x7f12055c;
      public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f12055d;
      public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f12055e;
      public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f12055f;
      public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f120560;
      public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f120561;
      public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f120562;
      public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f120563;
      public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f120564;
      public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f120565;
      public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f120566;
      public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f120567;
      public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f120568;
      public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f120569;
      public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f12056a;
      public static final int Widget_MaterialComponents_TextView   = 0x7f12056b;
      public static final int Widget_MaterialComponents_Toolbar    = 0x7f120576;
      public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f120577;
      public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f120578;
      public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f120579;
      /**
       * This line holds the highest value among the capitalised names, 0x7f12057b.
       */
      public static final int Widget_Support_CoordinatorLayout          = 0x7f12057b;
      /**
       * Lower-case field names are listed after all capitalised ones, which matches a sort by
       * character code, where upper-case letters come before lower-case. Their values (0x057d to
       * 0x0588) are also the highest in the class.
       */
      public static final int com_facebook_activity_theme               = 0x7f12057d;
      public static final int com_facebook_auth_dialog                  = 0x7f12057e;
      public static final int com_facebook_auth_dialog_instructions_textview = 0x7f12057f;
      public static final int com_facebook_button                       = 0x7f120580;
      public static final int com_facebook_button_like                  = 0x7f120581;
      public static final int com_facebook_button_send                  = 0x7f120582;
      public static final int com_facebook_button_share                 = 0x7f120583;
      public static final int com_facebook_loginview_default_style      = 0x7f120584;
      public static final int menu_labels_style                         = 0x7f120586;
      public static final int redboxButton                              = 0x7f120587;
      /**
       * This is the last and highest value in the class, 0x7f120588, entry 1416. Every other field's
       * entry is lower, so this number is the upper bound of the entries used here.
       */
      public static final int tooltip_bubble_text                       = 0x7f120588;
  }

  /**
   * Holds one int constant per drawable name, and this class has no other members. Each field is
   * static final with a literal value, so Java inlines it into any class that reads it at compile
   * time. A class compiled against older values keeps those values until it is recompiled, so change
   * these numbers only by regenerating and rebuilding everything together.
   */
  public static final class drawable extends com.weldetra.android.R.drawable {
      /**
       * The values rise strictly in the same order as the names. Each name maps to exactly one
       * value, and no two fields share a value.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;
      public static final int abc_action_bar_item_background_material = 2131230734;
      public static final int abc_btn_borderless_material = 2131230735;
      public static final int abc_btn_check_material = 2131230736;
      public static final int abc_btn_check_material_anim = 2131230737;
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
      public static final int abc_spinner_textfield_background_material = 2131230795;
      public static final int abc_star_black_48dp = 2131230796;
      public static final int abc_star_half_black_48dp = 2131230797;
      public static final int abc_switch_thumb_material = 2131230798;
      public static final int abc_switch_track_mtrl_alpha = 2131230799;
      public static final int abc_tab_indicator_material = 2131230800;
      public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
      public static final int abc_text_cursor_material = 2131230802;
      public static final int abc_text_select_handle_left_mtrl = 2131230803;
      public static final int abc_text_select_handle_middle_mtrl = 2131230804;
      public static final int abc_text_select_handle_right_mtrl = 2131230805;
      public static final int abc_textfield_activated_mtrl_alpha = 2131230806;
      public static final int abc_textfield_default_mtrl_alpha = 2131230807;
      public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;
      public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;
      public static final int abc_textfield_search_material = 2131230810;
      public static final int abc_vector_test = 2131230811;
      public static final int ad_choices = 2131230812;
      public static final int add_video_background = 2131230813;
      public static final int america = 2131230814;
      /**
       * The values skip from 2131230814 to 2131230817 here. The numbers in between have no name in
       * this class, so code must not compute an id by adding to a neighbouring field.
       */
      public static final int article_golden_badge = 2131230817;
      public static final int avd_hide_password = 2131230818;
      public static final int avd_show_password = 2131230819;
      public static final int base_round_corner_4dp_accent = 2131230823;
      public static final int base_round_corner_4dp_white_accent_stroke = 2131230824;
      public static final int base_round_corner_4dp_white_gray_stroke = 2131230825;
      public static final int bg_button_premium = 2131230832;
      public static final int bg_button_premium_with_discount = 2131230833;
      public static final int bg_circle_admin = 2131230852;
      public static final int bg_circle_ambassador = 2131230853;
      public static final int bg_circle_expert = 2131230855;
      public static final int bg_circle_premium = 2131230860;
      public static final int bg_circle_staff = 2131230861;
      public static final int bg_circle_verified = 2131230862;
      public static final int bg_colorful_circle = 2131230863;
      public static final int bg_input_underline_1dp_grey = 2131230906;
      public static final int bg_input_underline_1dp_red = 2131230907;
      public static final int bg_rect_gradient = 2131230942;
      public static final int bg_round_corner_purple_20dp = 2131230955;
      public static final int bg_round_corner_purple_4dp = 2131230956;
      public static final int bg_round_rect_purple_solid = 2131230962;
      public static final int bg_round_rect_purple_stroke = 2131230963;
      public static final int bg_sticker_holder = 2131230970;
      public static final int bg_sticker_item = 2131230971;
      public static final int bg_tag = 2131230977;
      public static final int bg_transparent_black_circle = 2131230980;
      public static final int blurr_avatar_default_bg = 2131230992;
      public static final int blurr_ic_chat_lock_grey = 2131230993;
      public static final int blurr_ic_chat_lock_purple = 2131230994;
      public static final int blurr_ic_chat_lock_white = 2131230995;
      public static final int blurr_msg_composer_cursor = 2131230996;
      public static final int blurr_msg_item_placeholder = 2131230997;
      public static final int blurr_msg_text_bg_counterpart = 2131230998;
      public static final int blurr_msg_text_bg_me = 2131230999;
      public static final int blurr_unread_indicator = 2131231000;
      public static final int bottom_shadow = 2131231001;
      public static final int btn_checkbox_checked_mtrl = 2131231011;
      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231012;
      public static final int btn_checkbox_unchecked_mtrl = 2131231013;
      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231014;
      public static final int btn_radio_off_mtrl = 2131231019;
      public static final int btn_radio_off_to_on_mtrl_animation = 2131231020;
      public static final int btn_radio_on_mtrl = 2131231021;
      public static final int btn_radio_on_to_off_mtrl_animation = 2131231022;
      public static final int btn_video = 2131231023;
      public static final int ccp_ic_arrow_drop_down = 2131231030;
      public static final int channel_list_divider = 2131231031;
      public static final int china = 2131231035;
      public static final int circular_shape = 2131231043;
      public static final int com_facebook_auth_dialog_background = 2131231045;
      public static final int com_facebook_auth_dialog_cancel_background = 2131231046;
      public static final int com_facebook_auth_dialog_header_background = 2131231047;
      public static final int com_facebook_button_background = 2131231048;
      public static final int com_facebook_button_icon = 2131231049;
      public static final int com_facebook_button_like_background = 2131231050;
      public static final int com_facebook_button_like_icon_selected = 2131231051;
      public static final int com_facebook_button_send_background = 2131231052;
      public static final int com_facebook_button_send_icon_blue = 2131231053;
      public static final int com_facebook_button_send_icon_white = 2131231054;
      public static final int com_facebook_close = 2131231055;
      public static final int com_facebook_favicon_blue = 2131231056;
      public static final int com_facebook_profile_picture_blank_portrait = 2131231057;
      public static final int com_facebook_profile_picture_blank_square = 2131231058;
      public static final int com_facebook_send_button_icon = 2131231059;
      public static final int com_facebook_tooltip_black_background = 2131231060;
      public static final int com_facebook_tooltip_black_bottomnub = 2131231061;
      public static final int com_facebook_tooltip_black_topnub = 2131231062;
      public static final int com_facebook_tooltip_black_xout = 2131231063;
      public static final int com_facebook_tooltip_blue_background = 2131231064;
      public static final int com_facebook_tooltip_blue_bottomnub = 2131231065;
      public static final int com_facebook_tooltip_blue_topnub = 2131231066;
      public static final int com_facebook_tooltip_blue_xout = 2131231067;
      public static final int common_full_open_on_phone = 2131231068;
      public static final int common_google_signin_btn_icon_dark = 2131231069;
      public static final int common_google_signin_btn_icon_dark_focused = 2131231070;
      public static final int common_google_signin_btn_icon_dark_normal = 2131231071;
      public static final int common_google_signin_btn_icon_dark_normal_background = 2131231072;
      public static final int common_google_signin_btn_icon_disabled = 2131231073;
      public static final int common_google_signin_btn_icon_light = 2131231074;
      public static final int common_google_signin_btn_icon_light_focused = 2131231075;
      public static final int common_google_signin_btn_icon_light_normal = 2131231076;
      public static final int common_google_signin_btn_icon_light_normal_background = 2131231077;
      public static final int common_google_signin_btn_text_dark = 2131231078;
      public static final int common_google_signin_btn_text_dark_focused = 2131231079;
      public static final int common_google_signin_btn_text_dark_normal = 2131231080;
      public static final int common_google_signin_btn_text_dark_normal_background = 2131231081;
      public static final int common_google_signin_btn_text_disabled = 2131231082;
      public static final int common_google_signin_btn_text_light = 2131231083;
      public static final int common_google_signin_btn_text_light_focused = 2131231084;
      public static final int common_google_signin_btn_text_light_normal = 2131231085;
      public static final int common_google_signin_btn_text_light_normal_background = 2131231086;
      public static final int community_bottom_bar_bg = 2131231087;
      public static final int community_group_image_frame = 2131231088;
      public static final int community_premium_author_profile_card_bg_mask = 2131231089;
      public static final int community_vote_bg = 2131231090;
      public static final int community_welcome_banner_illustration = 2131231091;
      public static final int cross = 2131231096;
      public static final int custom_ratingbar_drawable = 2131231097;
      public static final int design_fab_background = 2131231141;
      public static final int design_ic_visibility = 2131231142;
      public static final int design_ic_visibility_off = 2131231143;
      public static final int design_password_eye = 2131231144;
      public static final int design_snackbar_background = 2131231145;
      public static final int dialog_button_animation = 2131231146;
      public static final int dialog_full_holo_light = 2131231147;
      public static final int dialog_radius = 2131231148;
      public static final int divider = 2131231149;
      public static final int divider_transparent_2dp = 2131231150;
      public static final int drawer_default_user = 2131231152;
      public static final int england = 2131231156;
      public static final int exit_fullscreen = 2131231157;
      public static final int exo_controls_fastforward = 2131231158;
      public static final int exo_controls_fullscreen_enter = 2131231159;
      public static final int exo_controls_fullscreen_exit = 2131231160;
      public static final int exo_controls_next = 2131231161;
      public static final int exo_controls_pause = 2131231162;
      public static final int exo_controls_play = 2131231163;
      public static final int exo_controls_previous = 2131231164;
      public static final int exo_controls_repeat_all = 2131231165;
      public static final int exo_controls_repeat_off = 2131231166;
      public static final int exo_controls_repeat_one = 2131231167;
      public static final int exo_controls_rewind = 2131231168;
      public static final int exo_controls_shuffle_off = 2131231169;
      public static final int exo_controls_shuffle_on = 2131231170;
      public static final int exo_controls_vr = 2131231171;
      public static final int exo_edit_mode_logo = 2131231172;
      public static final int exo_icon_circular_play = 2131231173;
      public static final int exo_icon_fastforward = 2131231174;
      public static final int exo_icon_fullscreen_enter = 2131231175;
      public static final int exo_icon_fullscreen_exit = 2131231176;
      public static final int exo_icon_next = 2131231177;
      public static final int exo_icon_pause = 2131231178;
      public static final int exo_icon_play = 2131231179;
      public static final int exo_icon_previous = 2131231180;
      public static final int exo_icon_repeat_all = 2131231181;
      public static final int exo_icon_repeat_off = 2131231182;
      public static final int exo_icon_repeat_one = 2131231183;
      public static final int exo_icon_rewind = 2131231184;
      public static final int exo_icon_shuffle_off = 2131231185;
      public static final int exo_icon_shuffle_on = 2131231186;
      public static final int exo_icon_stop = 2131231187;
      public static final int exo_icon_vr = 2131231188;
      public static final int exo_notification_fastforward = 2131231189;
      public static final int exo_notification_next = 2131231190;
      public static final int exo_notification_pause = 2131231191;
      public static final int exo_notification_play = 2131231192;
      public static final int exo_notification_previous = 2131231193;
      public static final int exo_notification_rewind = 2131231194;
      public static final int exo_notification_small_icon = 2131231195;
      public static final int exo_notification_stop = 2131231196;
      public static final int fab_bg_mini = 2131231197;
      public static final int fab_bg_normal = 2131231198;
      public static final int fastscroll__default_bubble = 2131231201;
      public static final int fastscroll__default_handle = 2131231202;
      /**
       * The flag constants run one apart from 2131231211 to 2131231457. Stepping through them by
       * arithmetic would depend on every id in that span being present, which holds only for the
       * names listed here.
       */
      public static final int flag_afghanistan = 2131231211;
      public static final int flag_aland = 2131231212;
      public static final int flag_albania = 2131231213;
      public static final int flag_algeria = 2131231214;
      public static final int flag_american_samoa = 2131231215;
      public static final int flag_andorra = 2131231216;
      public static final int flag_angola = 2131231217;
      public static final int flag_anguilla = 2131231218;
      public static final int flag_antarctica = 2131231219;
      public static final int flag_antigua_and_barbuda = 2131231220;
      public static final int flag_argentina = 2131231221;
      public static final int flag_armenia = 2131231222;
      public static final int flag_aruba = 2131231223;
      public static final int flag_australia = 2131231224;
      public static final int flag_austria = 2131231225;
      public static final int flag_azerbaijan = 2131231226;
      public static final int flag_bahamas = 2131231227;
      public static final int flag_bahrain = 2131231228;
      public static final int flag_bangladesh = 2131231229;
      public static final int flag_barbados = 2131231230;
      public static final int flag_belarus = 2131231231;
      public static final int flag_belgium = 2131231232;
      public static final int flag_belize = 2131231233;
      public static final int flag_benin = 2131231234;
      public static final int flag_bermuda = 2131231235;
      public static final int flag_bhutan = 2131231236;
      public static final int flag_bolivia = 2131231237;
      public static final int flag_bosnia = 2131231238;
      public static final int flag_botswana = 2131231239;
      public static final int flag_brazil = 2131231240;
      public static final int flag_british_indian_ocean_territory = 2131231241;
      public static final int flag_british_virgin_islands = 2131231242;
      public static final int flag_brunei = 2131231243;
      public static final int flag_bulgaria = 2131231244;
      public static final int flag_burkina_faso = 2131231245;
      public static final int flag_burundi = 2131231246;
      public static final int flag_cambodia = 2131231247;
      public static final int flag_cameroon = 2131231248;
      public static final int flag_canada = 2131231249;
      public static final int flag_cape_verde = 2131231250;
      public static final int flag_cayman_islands = 2131231251;
      public static final int flag_central_african_republic = 2131231252;
      public static final int flag_chad = 2131231253;
      public static final int flag_chile = 2131231254;
      public static final int flag_china = 2131231255;
      public static final int flag_christmas_island = 2131231256;
      public static final int flag_cocos = 2131231257;
      public static final int flag_colombia = 2131231258;
      public static final int flag_comoros = 2131231259;
      public static final int flag_cook_islands = 2131231260;
      public static final int flag_costa_rica = 2131231261;
      public static final int flag_cote_divoire = 2131231262;
      public static final int flag_croatia = 2131231263;
      public static final int flag_cuba = 2131231264;
      public static final int flag_curacao = 2131231265;
      public static final int flag_cyprus = 2131231266;
      public static final int flag_czech_republic = 2131231267;
      public static final int flag_democratic_republic_of_the_congo = 2131231268;
      public static final int flag_denmark = 2131231269;
      public static final int flag_djibouti = 2131231270;
      public static final int flag_dominica = 2131231271;
      public static final int flag_dominican_republic = 2131231272;
      public static final int flag_ecuador = 2131231273;
      public static final int flag_egypt = 2131231274;
      public static final int flag_el_salvador = 2131231275;
      public static final int flag_equatorial_guinea = 2131231276;
      public static final int flag_eritrea = 2131231277;
      public static final int flag_estonia = 2131231278;
      public static final int flag_ethiopia = 2131231279;
      public static final int flag_falkland_islands = 2131231280;
      public static final int flag_faroe_islands = 2131231281;
      public static final int flag_fiji = 2131231282;
      public static final int flag_finland = 2131231283;
      public static final int flag_france = 2131231284;
      public static final int flag_french_polynesia = 2131231285;
      public static final int flag_gabon = 2131231286;
      public static final int flag_gambia = 2131231287;
      public static final int flag_georgia = 2131231288;
      public static final int flag_germany = 2131231289;
      public static final int flag_ghana = 2131231290;
      public static final int flag_gibraltar = 2131231291;
      public static final int flag_greece = 2131231292;
      public static final int flag_greenland = 2131231293;
      public static final int flag_grenada = 2131231294;
      public static final int flag_guadeloupe = 2131231295;
      public static final int flag_guam = 2131231296;
      public static final int flag_guatemala = 2131231297;
      public static final int flag_guernsey = 2131231298;
      public static final int flag_guinea = 2131231299;
      public static final int flag_guinea_bissau = 2131231300;
      public static final int flag_guyana = 2131231301;
      public static final int flag_guyane = 2131231302;
      public static final int flag_haiti = 2131231303;
      public static final int flag_honduras = 2131231304;
      public static final int flag_hong_kong = 2131231305;
      public static final int flag_hungary = 2131231306;
      public static final int flag_iceland = 2131231307;
      public static final int flag_india = 2131231308;
      public static final int flag_indonesia = 2131231309;
      public static final int flag_iran = 2131231310;
      public static final int flag_iraq = 2131231311;
      public static final int flag_iraq_new = 2131231312;
      public static final int flag_ireland = 2131231313;
      public static final int flag_isleof_man = 2131231314;
      public static final int flag_israel = 2131231315;
      public static final int flag_italy = 2131231316;
      public static final int flag_jamaica = 2131231317;
      public static final int flag_japan = 2131231318;
      public static final int flag_jersey = 2131231319;
      public static final int flag_jordan = 2131231320;
      public static final int flag_kazakhstan = 2131231321;
      public static final int flag_kenya = 2131231322;
      public static final int flag_kiribati = 2131231323;
      public static final int flag_kosovo = 2131231324;
      public static final int flag_kuwait = 2131231325;
      public static final int flag_kyrgyzstan = 2131231326;
      public static final int flag_laos = 2131231327;
      public static final int flag_latvia = 2131231328;
      public static final int flag_lebanon = 2131231329;
      public static final int flag_lesotho = 2131231330;
      public static final int flag_liberia = 2131231331;
      public static final int flag_libya = 2131231332;
      public static final int flag_liechtenstein = 2131231333;
      public static final int flag_lithuania = 2131231334;
      public static final int flag_luxembourg = 2131231335;
      public static final int flag_macao = 2131231336;
      public static final int flag_macedonia = 2131231337;
      public static final int flag_madagascar = 2131231338;
      public static final int flag_malawi = 2131231339;
      public static final int flag_malaysia = 2131231340;
      public static final int flag_maldives = 2131231341;
      public static final int flag_mali = 2131231342;
      public static final int flag_malta = 2131231343;
      public static final int flag_marshall_islands = 2131231344;
      public static final int flag_martinique = 2131231345;
      public static final int flag_mauritania = 2131231346;
      public static final int flag_mauritius = 2131231347;
      public static final int flag_mexico = 2131231348;
      public static final int flag_micronesia = 2131231349;
      public static final int flag_moldova = 2131231350;
      public static final int flag_monaco = 2131231351;
      public static final int flag_mongolia = 2131231352;
      public static final int flag_montserrat = 2131231353;
      public static final int flag_morocco = 2131231354;
      public static final int flag_mozambique = 2131231355;
      public static final int flag_myanmar = 2131231356;
      public static final int flag_namibia = 2131231357;
      public static final int flag_nauru = 2131231358;
      public static final int flag_nepal = 2131231359;
      public static final int flag_netherlands = 2131231360;
      public static final int flag_netherlands_antilles = 2131231361;
      public static final int flag_new_caledonia = 2131231362;
      public static final int flag_new_zealand = 2131231363;
      public static final int flag_nicaragua = 2131231364;
      public static final int flag_niger = 2131231365;
      public static final int flag_nigeria = 2131231366;
      public static final int flag_niue = 2131231367;
      public static final int flag_norfolk_island = 2131231368;
      public static final int flag_north_korea = 2131231369;
      public static final int flag_northern_mariana_islands = 2131231370;
      public static final int flag_norway = 2131231371;
      public static final int flag_of_montenegro = 2131231372;
      public static final int flag_oman = 2131231373;
      public static final int flag_pakistan = 2131231374;
      public static final int flag_palau = 2131231375;
      public static final int flag_palestine = 2131231376;
      public static final int flag_panama = 2131231377;
      public static final int flag_papua_new_guinea = 2131231378;
      public static final int flag_paraguay = 2131231379;
      public static final int flag_peru = 2131231380;
      public static final int flag_philippines = 2131231381;
      public static final int flag_pitcairn_islands = 2131231382;
      public static final int flag_poland = 2131231383;
      public static final int flag_portugal = 2131231384;
      public static final int flag_puerto_rico = 2131231385;
      public static final int flag_qatar = 2131231386;
      public static final int flag_republic_of_the_congo = 2131231387;
      public static final int flag_romania = 2131231388;
      public static final int flag_russian_federation = 2131231389;
      public static final int flag_rwanda = 2131231390;
      public static final int flag_saint_barthelemy = 2131231391;
      public static final int flag_saint_helena = 2131231392;
      public static final int flag_saint_kitts_and_nevis = 2131231393;
      public static final int flag_saint_lucia = 2131231394;
      public static final int flag_saint_martin = 2131231395;
      public static final int flag_saint_pierre = 2131231396;
      public static final int flag_saint_vicent_and_the_grenadines = 2131231397;
      public static final int flag_samoa = 2131231398;
      public static final int flag_san_marino = 2131231399;
      public static final int flag_sao_tome_and_principe = 2131231400;
      public static final int flag_saudi_arabia = 2131231401;
      public static final int flag_senegal = 2131231402;
      public static final int flag_serbia = 2131231403;
      public static final int flag_serbia_and_montenegro = 2131231404;
      public static final int flag_seychelles = 2131231405;
      public static final int flag_sierra_leone = 2131231406;
      public static final int flag_singapore = 2131231407;
      public static final int flag_sint_maarten = 2131231408;
      public static final int flag_slovakia = 2131231409;
      public static final int flag_slovenia = 2131231410;
      public static final int flag_soloman_islands = 2131231411;
      public static final int flag_somalia = 2131231412;
      public static final int flag_south_africa = 2131231413;
      public static final int flag_south_georgia = 2131231414;
      public static final int flag_south_korea = 2131231415;
      public static final int flag_south_sudan = 2131231416;
      public static final int flag_soviet_union = 2131231417;
      public static final int flag_spain = 2131231418;
      public static final int flag_sri_lanka = 2131231419;
      public static final int flag_sudan = 2131231420;
      public static final int flag_suriname = 2131231421;
      public static final int flag_swaziland = 2131231422;
      public static final int flag_sweden = 2131231423;
      public static final int flag_switzerland = 2131231424;
      public static final int flag_syria = 2131231425;
      public static final int flag_taiwan = 2131231426;
      public static final int flag_tajikistan = 2131231427;
      public static final int flag_tanzania = 2131231428;
      public static final int flag_thailand = 2131231429;
      public static final int flag_tibet = 2131231430;
      public static final int flag_timor_leste = 2131231431;
      public static final int flag_togo = 2131231432;
      public static final int flag_tokelau = 2131231433;
      public static final int flag_tonga = 2131231434;
      /**
       * flag_transparent falls inside the flag range. Code that treats every flag_ id as a country
       * would include this one too.
       */
      public static final int flag_transparent = 2131231435;
      public static final int flag_trinidad_and_tobago = 2131231436;
      public static final int flag_tunisia = 2131231437;
      public static final int flag_turkey = 2131231438;
      public static final int flag_turkmenistan = 2131231439;
      public static final int flag_turks_and_caicos_islands = 2131231440;
      public static final int flag_tuvalu = 2131231441;
      public static final int flag_uae = 2131231442;
      public static final int flag_uganda = 2131231443;
      public static final int flag_ukraine = 2131231444;
      public static final int flag_united_kingdom = 2131231445;
      public static final int flag_united_states_of_america = 2131231446;
      public static final int flag_uruguay = 2131231447;
      public static final int flag_us_virgin_islands = 2131231448;
      public static final int flag_uzbekistan = 2131231449;
      public static final int flag_vanuatu = 2131231450;
      public static final int flag_vatican_city = 2131231451;
      public static final int flag_venezuela = 2131231452;
      public static final int flag_vietnam = 2131231453;
      public static final int flag_wallis_and_futuna = 2131231454;
      public static final int flag_yemen = 2131231455;
      public static final int flag_zambia = 2131231456;
      public static final int flag_zimbabwe = 2131231457;
      public static final int flat_btn_white_bg_compat = 2131231458;
      public static final int flat_button_purple = 2131231460;
      public static final int flat_button_rounded_corners_for_app = 2131231461;
      public static final int forum_raised_btn_normal_white_check_purple_bg_compat = 2131231462;
      public static final int forum_raised_btn_normal_white_check_purple_with_border_bg_compat = 2131231463;
      public static final int forum_raised_btn_purple_bg_compat = 2131231464;
      public static final int full_width_card_button_bg = 2131231465;
      public static final int gesture_swipe = 2131231466;
      public static final int glow_article_bg = 2131231482;
      public static final int glow_article_bought = 2131231483;
      public static final int glow_article_exclusive_dark = 2131231484;
      public static final int glow_article_exclusive_grey = 2131231485;
      public static final int glow_article_exclusive_white = 2131231486;
      public static final int glow_article_home_bg = 2131231487;
      public static final int glow_article_title_white_overlay = 2131231488;
      public static final int glow_purchase_encourage_bg = 2131231503;
      public static final int glow_purchase_overlay = 2131231504;
      public static final int googleg_disabled_color_18 = 2131231506;
      public static final int googleg_standard_color_18 = 2131231507;
      public static final int gradient = 2131231508;
      public static final int gradient_add_video = 2131231509;
      public static final int green_circle = 2131231515;
      public static final int iap_popup_gradient_background = 2131231527;
      public static final int ic_add_video_white = 2131231536;
      public static final int ic_ads_more = 2131231539;
      public static final int ic_arrow_back = 2131231545;
      public static final int ic_arrow_back_purple_24dp = 2131231546;
      public static final int ic_arrow_cute = 2131231549;
      public static final int ic_arrow_down_24dp = 2131231550;
      public static final int ic_arrow_right = 2131231558;
      public static final int ic_back = 2131231564;
      public static final int ic_backspace_black_24dp = 2131231567;
      public static final int ic_baseline_keyboard_arrow_down_24 = 2131231569;
      public static final int ic_blurr_delete_white_24dp = 2131231572;
      public static final int ic_camera_black_24 = 2131231591;
      public static final int ic_chat_menu = 2131231635;
      public static final int ic_check_mark = 2131231640;
      public static final int ic_clear_black_24dp = 2131231654;
      public static final int ic_close = 2131231656;
      public static final int ic_close_purple_24dp = 2131231658;
      public static final int ic_close_white = 2131231659;
      public static final int ic_close_white_24dp = 2131231660;
      public static final int ic_comment = 2131231662;
      public static final int ic_comment_white_24dp = 2131231665;
      public static final int ic_community_add = 2131231666;
      public static final int ic_community_badge_admin = 2131231667;
      public static final int ic_community_badge_ambassador = 2131231668;
      public static final int ic_community_badge_expert = 2131231669;
      public static final int ic_community_badge_premium = 2131231670;
      public static final int ic_community_badge_staff = 2131231671;
      public static final int ic_community_badge_verified = 2131231672;
      public static final int ic_community_bookmark = 2131231673;
      public static final int ic_community_bookmarked = 2131231674;
      public static final int ic_community_cancel = 2131231675;
      public static final int ic_community_chat = 2131231676;
      public static final int ic_community_follow = 2131231677;
      public static final int ic_community_peoples = 2131231678;
      public static final int ic_community_recent = 2131231680;
      public static final int ic_community_retry = 2131231681;
      public static final int ic_cross_close = 2131231684;
      public static final int ic_cross_off = 2131231685;
      public static final int ic_cross_on = 2131231686;
      public static final int ic_delete_white_24dp = 2131231724;
      public static final int ic_diamond_border = 2131231725;
      public static final int ic_done = 2131231726;
      public static final int ic_dot = 2131231729;
      public static final int ic_expand_less_24dp = 2131231794;
      public static final int ic_expand_more_24dp = 2131231795;
      public static final int ic_expand_more_grey_24dp = 2131231796;
      public static final int ic_flash_off = 2131231806;
      public static final int ic_flash_on = 2131231807;
      public static final int ic_full_screen_play = 2131231812;
      public static final int ic_full_screen_play_close = 2131231813;
      public static final int ic_glow_logo = 2131231821;
      public static final int ic_grey_image_loader_24dp = 2131231832;
      public static final int ic_group_photo = 2131231833;
      public static final int ic_hot_topic_indicator = 2131231854;
      public static final int ic_launcher = 2131231881;
      public static final int ic_launcher_background = 2131231882;
      public static final int ic_launcher_foreground = 2131231883;
      public static final int ic_more_horiz_white_24dp = 2131231931;
      public static final int ic_more_vert_black_24dp = 2131231933;
      public static final int ic_mtrl_checked_circle = 2131231935;
      public static final int ic_mtrl_chip_checked_black = 2131231936;
      public static final int ic_mtrl_chip_checked_circle = 2131231937;
      public static final int ic_mtrl_chip_close_circle = 2131231938;
      public static final int ic_mute = 2131231939;
      public static final int ic_nav_close = 2131231940;
      public static final int ic_pause = 2131231968;
      public static final int ic_play = 2131231979;
      public static final int ic_play_white = 2131231983;
      public static final int ic_play_with_shadow = 2131231984;
      public static final int ic_premium_flat_white = 2131232003;
      public static final int ic_profile_follower = 2131232009;
      public static final int ic_profile_post = 2131232010;
      public static final int ic_profile_upvote = 2131232012;
      public static final int ic_rating_star_filled = 2131232020;
      public static final int ic_rating_star_unfilled = 2131232021;
      public static final int ic_record_idle = 2131232023;
      public static final int ic_record_pause = 2131232024;
      public static final int ic_record_shooting = 2131232025;
      public static final int ic_record_video = 2131232026;
      public static final int ic_save_record = 2131232035;
      public static final int ic_send_white_24 = 2131232040;
      public static final int ic_share = 2131232045;
      public static final int ic_share_white_24 = 2131232047;
      public static final int ic_share_white_24dp = 2131232048;
      public static final int ic_sponsored = 2131232055;
      public static final int ic_thumb_up = 2131232135;
      public static final int ic_tick_off = 2131232137;
      public static final int ic_tick_on = 2131232138;
      public static final int ic_topic_share_more_app = 2131232141;
      public static final int ic_unmute = 2131232147;
      public static final int ic_upvote_purple_24dp = 2131232150;
      public static final int ic_upvote_red = 2131232151;
      public static final int ic_upvote_white = 2131232152;
      public static final int ic_upvote_white_24dp = 2131232153;
      public static final int ic_video = 2131232155;
      public static final int ic_video_album = 2131232156;
      public static final int ic_video_arrow_right = 2131232157;
      public static final int ic_video_clear = 2131232158;
      public static final int ic_video_contest_tag = 2131232159;
      public static final int ic_video_cover = 2131232160;
      public static final int ic_video_search = 2131232161;
      public static final int ic_video_share = 2131232162;
      public static final int ic_video_sponsored = 2131232163;
      public static final int ic_video_trim = 2131232164;
      public static final int ic_video_views_arrow_right = 2131232165;
      public static final int ic_video_watermark = 2131232166;
      public static final int icon_arrow_down_shadow = 2131232182;
      public static final int icon_down_arrow_grey = 2131232185;
      public static final int img_contact_empty = 2131232192;
      public static final int img_conversation_empty = 2131232193;
      public static final int img_pregnancy_vlog = 2131232222;
      public static final int img_premium_renewal_failed = 2131232223;
      public static final int invalid_age = 2131232249;
      /**
       * The values jump from 2131232249 to 2131232774. Ids are not contiguous across the whole
       * class.
       */
      public static final int last_chance = 2131232774;
      /**
       * The names sort character by character, not by number. So layer10 through layer19 come before
       * layer1, and layer2 follows layer29. Code that picks a layer by offset from layer1_3x will
       * get the wrong entry.
       */
      public static final int layer10_3x = 2131232775;
      public static final int layer11_3x = 2131232776;
      public static final int layer12_3x = 2131232777;
      public static final int layer13_3x = 2131232778;
      public static final int layer14_3x = 2131232779;
      public static final int layer15_3x = 2131232780;
      public static final int layer16_3x = 2131232781;
      public static final int layer17_3x = 2131232782;
      public static final int layer18_3x = 2131232783;
      public static final int layer19_3x = 2131232784;
      /**
       * layer1_3x is 2131232785, which is ten above layer10_3x. Its numeric suffix does not give its
       * position in the sequence.
       */
      public static final int layer1_3x = 2131232785;
      public static final int layer20_3x = 2131232786;
      public static final int layer21_3x = 2131232787;
      public static final int layer22_3x = 2131232788;
      public static final int layer23_3x = 2131232789;
      public static final int layer24_3x = 2131232790;
      public static final int layer25_3x = 2131232791;
      public static final int layer26_3x = 2131232792;
      public static final int layer27_3x = 2131232793;
      public static final int layer28_3x = 2131232794;
      public static final int layer29_3x = 2131232795;
      public static final int layer2_3x = 2131232796;
      public static final int layer30_3x = 2131232797;
      public static final int layer31_3x = 2131232798;
      public static final int layer32_3x = 2131232799;
      public static final int layer33_3x = 2131232800;
      public static final int layer34_3x = 2131232801;
      public static final int layer35_3x = 2131232802;
      public static final int layer36_3x = 2131232803;
      public static final int layer37_3x = 2131232804;
      public static final int layer38_3x = 2131232805;
      public static final int layer39_3x = 2131232806;
      public static final int layer3_3x = 2131232807;
      public static final int layer40_3x = 2131232808;
      public static final int layer41_3x = 2131232809;
      public static final int layer42_3x = 2131232810;
      public static final int layer43_3x = 2131232811;
      public static final int layer44_3x = 2131232812;
      public static final int layer4_3x = 2131232813;
      public static final int layer5_3x = 2131232814;
      public static final int layer6_3x = 2131232815;
      public static final int layer7_3x = 2131232816;
      public static final int layer8_3x = 2131232817;
      public static final int layer9_3x = 2131232818;
      public static final int learn_more_border = 2131232819;
      public static final int lower_api_thumb_image = 2131232931;
      public static final int messenger_bubble_large_blue = 2131232952;
      public static final int messenger_bubble_large_white = 2131232953;
      public static final int messenger_bubble_small_blue = 2131232954;
      public static final int messenger_bubble_small_white = 2131232955;
      public static final int messenger_button_blue_bg_round = 2131232956;
      public static final int messenger_button_blue_bg_selector = 2131232957;
      public static final int messenger_button_send_round_shadow = 2131232958;
      public static final int messenger_button_white_bg_round = 2131232959;
      public static final int messenger_button_white_bg_selector = 2131232960;
      public static final int more_info = 2131232961;
      public static final int mraid_close = 2131232962;
      public static final int mtrl_dialog_background = 2131232963;
      public static final int mtrl_dropdown_arrow = 2131232964;
      public static final int mtrl_ic_arrow_drop_down = 2131232965;
      public static final int mtrl_ic_arrow_drop_up = 2131232966;
      public static final int mtrl_ic_cancel = 2131232967;
      public static final int mtrl_ic_error = 2131232968;
      public static final int mtrl_popupmenu_background = 2131232970;
      public static final int mtrl_tabs_default_indicator = 2131232972;
      public static final int mute = 2131232974;
      public static final int navigation_empty_icon = 2131232977;
      public static final int new_comer_only = 2131232978;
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
      public static final int ntv_progress = 2131233025;
      public static final int oval = 2131233033;
      public static final int pause = 2131233043;
      public static final int play = 2131233049;
      public static final int preference_list_divider_material = 2131233053;
      public static final int pressable_action_bg = 2131233058;
      public static final int prima_bg_circle_filled_white = 2131233062;
      public static final int prima_bg_rect_white_round_corner = 2131233067;
      public static final int prima_bg_round_corner_pink = 2131233068;
      public static final int prima_bg_session_complete = 2131233069;
      public static final int prima_button_green_round_corner = 2131233070;
      public static final int prima_divider_with_border = 2131233071;
      public static final int prima_ic_audio_pause_white = 2131233073;
      public static final int prima_ic_audio_play_white = 2131233074;
      public static final int prima_ic_back_24dp = 2131233076;
      public static final int prima_ic_close_white = 2131233078;
      public static final int prima_ic_info = 2131233081;
      public static final int prima_ic_mt_lock = 2131233082;
      public static final int prima_ic_notification = 2131233083;
      public static final int prima_ic_pause_white_24dp = 2131233085;
      public static final int prima_ic_play_arrow_white_24dp = 2131233086;
      public static final int prima_ic_play_pause_toggle = 2131233087;
      public static final int prima_ic_premium_article = 2131233089;
      public static final int prima_ic_session_finish = 2131233090;
      public static final int prima_ic_session_lock = 2131233091;
      public static final int prima_ic_session_start = 2131233092;
      public static final int prima_ic_video_play = 2131233094;
      public static final int prima_mt_session_bg_selected = 2131233097;
      public static final int prima_mt_session_bg_unselected = 2131233098;
      public static final int prima_premium_small = 2131233099;
      public static final int prime_bg_round_btn_white = 2131233101;
      public static final int progress_background_fill = 2131233102;
      public static final int progress_fill = 2131233103;
      public static final int progressbar_middle = 2131233105;
      public static final int raised_btn_purple_bg_compat = 2131233108;
      public static final int rating_bar_empty = 2131233110;
      public static final int rating_bar_filled = 2131233111;
      public static final int red_circle = 2131233114;
      public static final int red_circle_bg = 2131233115;
      public static final int red_point = 2131233120;
      public static final int redbox_top_border_background = 2131233122;
      public static final int restart = 2131233124;
      public static final int ripple_rectangle = 2131233127;
      public static final int ripple_unbounded = 2131233128;
      public static final int round_corner_gray_stroke = 2131233130;
      public static final int round_corner_purple_button_bg = 2131233131;
      public static final int round_corner_purple_button_bg_outline = 2131233132;
      public static final int round_corner_white_stroke = 2131233133;
      public static final int russia = 2131233134;
      public static final int save_badge = 2131233135;
      public static final int seekbar_progress = 2131233137;
      public static final int shape_post_video_preview_layout = 2131233158;
      public static final int share = 2131233159;
      public static final int share_image = 2131233160;
      public static final int slide_dot = 2131233161;
      public static final int sponsored_border = 2131233171;
      public static final int sponsored_indicator = 2131233172;
      public static final int sticker_add = 2131233173;
      public static final int sticker_delete = 2131233174;
      public static final int swerve_bg_round_corner_purple = 2131233175;
      public static final int swerve_clear_gray_24dp = 2131233176;
      public static final int swerve_diamond = 2131233177;
      public static final int swerve_diamond_gradient = 2131233178;
      public static final int swerve_ic_close_purple = 2131233179;
      public static final int swerve_onboarding_black_gradient = 2131233180;
      public static final int swerve_onboarding_dots = 2131233181;
      public static final int swerve_play = 2131233182;
      public static final int swerve_thanks_video_screenshot = 2131233183;
      public static final int swerve_yellow_gradient = 2131233184;
      public static final int swipeable_item_background = 2131233185;
      public static final int swipeable_item_background_selector = 2131233186;
      public static final int swipeable_item_foreground_selector = 2131233187;
      public static final int tag_tmi = 2131233193;
      public static final int test_custom_background = 2131233194;
      public static final int thank_you_background = 2131233196;
      public static final int thumb_image = 2131233197;
      public static final int tick = 2131233198;
      public static final int tmi_thumbnail_cover = 2131233199;
      public static final int tooltip_frame_dark = 2131233200;
      public static final int tooltip_frame_light = 2131233201;
      public static final int triangle_to_left = 2131233202;
      public static final int triangle_to_right = 2131233203;
      public static final int trion_purple_button = 2131233204;
      public static final int tutorial_gesture_like = 2131233208;
      public static final int tw_widget_progressbar_effect_holo_light = 2131233210;
      public static final int tw_widget_progressbar_holo_light = 2131233211;
      public static final int video_ads_count_down_progress = 2131233214;
      public static final int video_ads_count_down_shape = 2131233215;
      public static final int video_list_divider = 2131233216;
      public static final int vote_progress = 2131233217;
      public static final int weekly_video_contest = 2131233218;
      public static final int white_button_bg_compat = 2131233225;
      public static final int white_shadow = 2131233227;
  }
}
