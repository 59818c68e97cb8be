package com.weldetra.android.prime;

public final class R {

  private R() {
  }

  public static final class string {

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
}
