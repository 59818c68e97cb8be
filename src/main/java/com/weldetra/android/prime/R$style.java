package com.weldetra.android.prime;

/**
 * Maps style names to integer resource IDs, one public static final int per style. Because every
 * field is a compile-time constant, Java copies its value into any class that reads it. Changing a
 * value here does not reach callers compiled earlier, so this class and its users must be rebuilt
 * together. Nothing here creates or holds objects; the class is only a table of numbers.
 */
public final class R$style {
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
