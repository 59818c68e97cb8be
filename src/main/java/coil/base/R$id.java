/*
 * Maps view and tag resource names to the integer ids the Android resource system assigns. The ids
 * cover accessibility actions, notification layout parts, view tags and a request-manager slot.
 * All fields but one are inline constants, and that one is set in the static block.
 */
package coil.base;

public final class R$id {
    /**
     * Inline constant: javac copies it into any class that reads it, so a changed id only takes
     * effect in those readers after they are recompiled.
     */
    public static final int accessibility_action_clickable_span = 2131296344;
    /**
     * The custom action slots are sorted by name as strings, so 10 through 19 fall between 1 and
     * 2. Their ids follow that same sorted order, rising by one across all 32 slots from
     * 2131296346 to 2131296377.
     */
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
    public static final int action_container = 2131296404;
    public static final int action_divider = 2131296407;
    public static final int action_image = 2131296410;
    public static final int action_text = 2131296427;
    public static final int actions = 2131296430;
    public static final int async = 2131296546;
    public static final int blocking = 2131296622;
    public static final int chronometer = 2131296806;
    /**
     * Has no initializer, so it is not a compile-time constant; readers load it at run time, after
     * the static block has set it.
     */
    public static final int coil_request_manager;
    public static final int dialog_button = 2131297126;
    public static final int forever = 2131297384;
    public static final int icon = 2131297565;
    public static final int icon_group = 2131297575;
    public static final int info = 2131297604;
    public static final int italic = 2131297635;
    public static final int line1 = 2131297724;
    public static final int line3 = 2131297726;
    public static final int normal = 2131298006;
    public static final int notification_background = 2131298015;
    public static final int notification_main_column = 2131298018;
    public static final int notification_main_column_container = 2131298019;
    public static final int right_icon = 2131298370;
    public static final int right_side = 2131298371;
    /**
     * The thirteen tag_ ids are consecutive, running from 2131298772 to 2131298784.
     */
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
    public static final int text = 2131298803;
    public static final int text2 = 2131298805;
    public static final int time = 2131298870;
    public static final int title = 2131298894;
    /**
     * Has the same value as view_tree_lifecycle_owner in the lifecycle runtime's R$id, so both
     * tables name one resource.
     */
    public static final int view_tree_lifecycle_owner = 2131299130;

    static {
        // Runs once at class initialization, before any read of coil_request_manager can complete.
        coil_request_manager = 2131296848;
    }
}
