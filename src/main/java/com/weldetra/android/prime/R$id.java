package com.weldetra.android.prime;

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
public final class R$id {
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
