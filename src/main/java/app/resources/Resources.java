/*
 * Holds fixed integer identifiers sorted into nested holder classes by kind: animations,
 * drawables, view ids, layouts, attributes, colors, strings, booleans, dimensions, animators,
 * menus and raw items. Styleables also holds int arrays of attribute numbers, each followed by int
 * constants that name positions in that array. There is no behaviour and no call order; other code
 * reads the fields directly. Every scalar field is a compile-time constant, so the Java compiler
 * copies its value into each class that uses it. Within each scalar group all values share the
 * same upper 16 bits, for example 0x7F01 in Anims and 0x7F11 in Strings, and a name ending in a
 * hex code spells its own value in hexadecimal.
 */
package app.resources;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated. It serves only as a namespace, reached as Resources.Anims, Resources.Strings and
 * so on. Because every number here is inlined at compile time, a caller keeps the old number after
 * a change until that caller is recompiled.
 */
public final class Resources {
    /**
     * The constructor is empty and private because the outer class has no instance state, and
     * nothing in this file calls it.
     */
    private Resources() {}

    /**
     * Twenty-four animation identifiers, one apart, from 2130771968 to 2130771991; 2130771991 −
     * 2130771968 = 23 steps gives 24 entries. Each name holds only the hex form of its value, so
     * the number and the suffix must be changed together to keep them matching.
     */
    public static final class Anims {
        /**
         * Worked example of the naming: 2130771968 = 2130706432 + 65536 = 0x7F000000 + 0x00010000
         * = 0x7F010000, which is exactly the suffix after anim_.
         */
        public static final int anim_7f010000 = 2130771968;
        public static final int anim_7f010001 = 2130771969;
        public static final int anim_7f010002 = 2130771970;
        public static final int anim_7f010003 = 2130771971;
        public static final int anim_7f010004 = 2130771972;
        public static final int anim_7f010005 = 2130771973;
        public static final int anim_7f010006 = 2130771974;
        public static final int anim_7f010007 = 2130771975;
        public static final int anim_7f010008 = 2130771976;
        /**
         * Offset 9 from the first entry: 2130771968 + 9 = 2130771977, written 0x7F010009.
         */
        public static final int anim_7f010009 = 2130771977;
        /**
         * From here the suffix uses hex letters: 0x0a is 10, so the value is 2130771968 + 10 =
         * 2130771978. A reader matching names to values must count in base 16, not base 10.
         */
        public static final int anim_7f01000a = 2130771978;
        public static final int anim_7f01000b = 2130771979;
        public static final int anim_7f01000c = 2130771980;
        public static final int anim_7f01000d = 2130771981;
        public static final int anim_7f01000e = 2130771982;
        /**
         * 0x0f is 15, giving 2130771983. The next entry moves to 0x10, which is 16, so in decimal
         * the values still step by exactly one.
         */
        public static final int anim_7f01000f = 2130771983;
        public static final int anim_7f010010 = 2130771984;
        public static final int anim_7f010011 = 2130771985;
        public static final int anim_7f010012 = 2130771986;
        public static final int anim_7f010013 = 2130771987;
        public static final int anim_7f010014 = 2130771988;
        public static final int anim_7f010015 = 2130771989;
        public static final int anim_7f010016 = 2130771990;
        /**
         * Last and highest animation identifier: 2130771968 + 0x17 (23) = 2130771991. Nothing in
         * this file refers to it by number.
         */
        public static final int anim_7f010017 = 2130771991;

        /**
         * Each nested holder repeats this private constructor, so none of them can be instantiated
         * and all access goes through their static fields.
         */
        private Anims() {}
    }

    /**
     * Drawable identifiers between 0x7F080006 and 0x7F08014C, declared in ascending numeric order.
     * The run is not gapless, so the position of a field in the list cannot be used to compute its
     * value; each one must be read by name.
     */
    public static final class Drawables {
        /**
         * First drawable value: 0x7F080000 is 2131230720, plus 6 gives 2131230726 (0x7F080006).
         * This group therefore begins at offset 6, not at offset zero.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        public static final int abc_btn_check_material_anim = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_borderless_text_material = 2131230733;
        public static final int abc_btn_colored_material = 2131230734;
        public static final int abc_btn_default_mtrl_shape = 2131230735;
        public static final int abc_btn_radio_material = 2131230736;
        public static final int abc_btn_radio_material_anim = 2131230737;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
        public static final int abc_cab_background_internal_bg = 2131230742;
        public static final int abc_cab_background_top_material = 2131230743;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
        public static final int abc_control_background_material = 2131230745;
        public static final int abc_dialog_material_background = 2131230746;
        public static final int abc_edit_text_material = 2131230747;
        public static final int abc_ic_ab_back_material = 2131230748;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
        public static final int abc_ic_clear_material = 2131230750;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
        public static final int abc_ic_go_search_api_material = 2131230752;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_overflow_material = 2131230755;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
        public static final int abc_ic_search_api_material = 2131230759;
        public static final int abc_ic_star_black_16dp = 2131230760;
        public static final int abc_ic_star_black_36dp = 2131230761;
        public static final int abc_ic_star_black_48dp = 2131230762;
        public static final int abc_ic_star_half_black_16dp = 2131230763;
        public static final int abc_ic_star_half_black_36dp = 2131230764;
        public static final int abc_ic_star_half_black_48dp = 2131230765;
        public static final int abc_ic_voice_search_api_material = 2131230766;
        public static final int abc_item_background_holo_dark = 2131230767;
        public static final int abc_item_background_holo_light = 2131230768;
        public static final int abc_list_divider_mtrl_alpha = 2131230769;
        public static final int abc_list_focused_holo = 2131230770;
        public static final int abc_list_longpressed_holo = 2131230771;
        public static final int abc_list_pressed_holo_dark = 2131230772;
        public static final int abc_list_pressed_holo_light = 2131230773;
        /**
         * The declaration wraps onto the next line only for width. Its value, 2131230774,
         * continues the unbroken run from 2131230726 to 2131230810.
         */
        public static final int abc_list_selector_background_transition_holo_dark =
                2131230774;
        public static final int abc_list_selector_background_transition_holo_light =
                2131230775;
        public static final int abc_list_selector_disabled_holo_dark = 2131230776;
        public static final int abc_list_selector_disabled_holo_light = 2131230777;
        public static final int abc_list_selector_holo_dark = 2131230778;
        public static final int abc_list_selector_holo_light = 2131230779;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230780;
        public static final int abc_popup_background_mtrl_mult = 2131230781;
        public static final int abc_ratingbar_full_material = 2131230782;
        public static final int abc_ratingbar_indicator_material = 2131230783;
        public static final int abc_ratingbar_small_material = 2131230784;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230788;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230789;
        public static final int abc_seekbar_thumb_material = 2131230790;
        public static final int abc_seekbar_tick_mark_material = 2131230791;
        public static final int abc_seekbar_track_material = 2131230792;
        public static final int abc_spinner_mtrl_am_alpha = 2131230793;
        public static final int abc_spinner_textfield_background_material = 2131230794;
        public static final int abc_switch_thumb_material = 2131230795;
        public static final int abc_switch_track_mtrl_alpha = 2131230796;
        public static final int abc_tab_indicator_material = 2131230797;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230798;
        public static final int abc_text_cursor_mtrl_alpha = 2131230799;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230800;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
        public static final int abc_textfield_default_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
        public static final int abc_textfield_search_material = 2131230808;
        public static final int abc_vector_test = 2131230809;
        /**
         * avd_hide_password, at 2131230810 (offset 0x5A), closes the consecutive run that began at
         * offset 6. The next declared value, 2131230822, skips the eleven numbers 2131230811 to
         * 2131230821.
         */
        public static final int avd_hide_password = 2131230810;
        /**
         * design_password_eye and design_snackbar_background are consecutive: 2131230822 and
         * 2131230823, offsets 0x66 and 0x67.
         */
        public static final int design_password_eye = 2131230822;
        public static final int design_snackbar_background = 2131230823;
        public static final int ic_launcher_background = 2131230824;
        public static final int ic_launcher_foreground = 2131230825;
        /**
         * 2131230826 is not declared, so mtrl_snackbar_background (2131230827) comes two above
         * ic_launcher_foreground (2131230825).
         */
        public static final int mtrl_snackbar_background = 2131230827;
        public static final int notification_action_background = 2131230828;
        public static final int notification_bg = 2131230829;
        public static final int notification_bg_low = 2131230830;
        /**
         * For the hex-named drawables, 0x14B is 331, so the value is 2131230720 + 331 =
         * 2131231051. That is a jump of 221 from notification_bg_low at 2131230830.
         */
        public static final int drawable_7f08014b = 2131231051;
        /**
         * The last drawable is one above the previous one: 0x14C = 332, so 2131230720 + 332 =
         * 2131231052.
         */
        public static final int drawable_7f08014c = 2131231052;

        private Drawables() {}
    }

    /**
     * View identifiers in 0x7F09xxxx, declared in ascending order from 2131296300 (offset 0x2C) to
     * 2131297136 (offset 0x370). The same short name can appear in more than one group with
     * different numbers. For example, icon is 2131296704 here but 2130969117 in Attributes, so a
     * lookup must use the constant from the group that matches the kind of lookup.
     */
    public static final class Ids {
        /**
         * action_bar through action_bar_title hold seven consecutive values, 2131296300 to
         * 2131296306; the next entry, action_container, skips 2131296307.
         */
        public static final int action_bar = 2131296300;
        public static final int action_bar_activity_content = 2131296301;
        public static final int action_bar_container = 2131296302;
        public static final int action_bar_root = 2131296303;
        public static final int action_bar_spinner = 2131296304;
        public static final int action_bar_subtitle = 2131296305;
        public static final int action_bar_title = 2131296306;
        public static final int action_container = 2131296308;
        public static final int action_image = 2131296311;
        public static final int action_menu_divider = 2131296312;
        public static final int action_menu_presenter = 2131296313;
        public static final int action_mode_bar = 2131296314;
        public static final int action_mode_bar_stub = 2131296315;
        public static final int action_mode_close_button = 2131296318;
        public static final int action_text = 2131296322;
        public static final int actions = 2131296326;
        public static final int activity_chooser_view_content = 2131296359;
        public static final int add = 2131296377;
        public static final int alertTitle = 2131296378;
        public static final int async = 2131296396;
        public static final int blocking = 2131296397;
        /**
         * button1 and button2 are adjacent (2131296404 and 2131296405), but button3 is 2131296408.
         * The three do not form an arithmetic run, so none of them can be computed from another.
         */
        public static final int button1 = 2131296404;
        public static final int button2 = 2131296405;
        public static final int button3 = 2131296408;
        public static final int buttonPanel = 2131296409;
        public static final int cancel_action = 2131296427;
        public static final int chronometer = 2131296483;
        /**
         * 0xE4 is 228, so the value is 2131296256 + 228 = 2131296484. That is chronometer + 1,
         * which places this hex-named entry in numeric sequence between two named ones.
         */
        public static final int id_7f0900e4 = 2131296484;
        public static final int contentPanel = 2131296520;
        public static final int custom = 2131296535;
        public static final int customPanel = 2131296539;
        public static final int decor_content_parent = 2131296542;
        public static final int edit_query = 2131296622;
        /**
         * end (2131296624) and start (2131296863) are unrelated numbers despite the paired names.
         * Code comparing an id against them must test each one separately.
         */
        public static final int end = 2131296624;
        public static final int forever = 2131296669;
        public static final int home = 2131296699;
        public static final int icon = 2131296704;
        public static final int ifRoom = 2131296705;
        public static final int image = 2131296710;
        public static final int info = 2131296711;
        public static final int italic = 2131296720;
        public static final int line1 = 2131296731;
        public static final int line3 = 2131296732;
        public static final int masked = 2131296763;
        public static final int parallax = 2131296814;
        public static final int parent_matrix = 2131296816;
        public static final int pin = 2131296817;
        public static final int progress_circular = 2131296818;
        public static final int radio = 2131296822;
        public static final int right_icon = 2131296823;
        public static final int right_side = 2131296824;
        public static final int save_non_transition_alpha = 2131296825;
        public static final int save_overlay_view = 2131296826;
        public static final int screen = 2131296827;
        public static final int scroll = 2131296828;
        public static final int scrollIndicatorDown = 2131296829;
        public static final int scrollIndicatorUp = 2131296830;
        public static final int scrollView = 2131296831;
        public static final int search_badge = 2131296832;
        public static final int search_plate = 2131296838;
        public static final int spacer = 2131296857;
        public static final int src_atop = 2131296860;
        public static final int start = 2131296863;
        public static final int status_bar_latest_event_content = 2131296864;
        public static final int submenuarrow = 2131296865;
        public static final int tabMode = 2131296874;
        public static final int tag_transition_group = 2131296875;
        public static final int text_input_password_toggle = 2131296882;
        public static final int time = 2131296896;
        public static final int title = 2131296897;
        public static final int title_template = 2131296920;
        public static final int topPanel = 2131296921;
        public static final int transition_current_scene = 2131296923;
        public static final int transition_transform = 2131296927;
        /**
         * 0x355 is 853, so the value is 2131296256 + 853 = 2131297109, a jump of 182 past
         * transition_transform at 2131296927. The remaining hex-named ids follow at 0x356, 0x358
         * and 0x370.
         */
        public static final int id_7f090355 = 2131297109;
        public static final int id_7f090356 = 2131297110;
        public static final int id_7f090358 = 2131297112;
        /**
         * Highest view identifier in the group: 0x370 = 880, and 2131296256 + 880 = 2131297136.
         */
        public static final int id_7f090370 = 2131297136;

        private Ids() {}
    }

    /**
     * Seven layout identifiers, consecutive from 2131427328 (0x7F0B0000, offset 0) to 2131427334
     * (offset 6), with no gaps.
     */
    public static final class Layouts {
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_activity_chooser_view = 2131427332;
        public static final int abc_activity_chooser_view_list_item = 2131427333;
        public static final int abc_expanded_menu_layout = 2131427334;

        private Layouts() {}
    }

    /**
     * Attribute identifiers in 0x7F04xxxx, from 2130968593 (offset 0x11) to 2130969852. The
     * Styleables arrays repeat these same numbers as literals rather than referring to these
     * fields. Changing a value here without changing each matching array element leaves those
     * arrays holding the old number.
     */
    public static final class Attributes {
        /**
         * actionBarDivider through actionButtonStyle (2130968593 to 2130968605) reappear in the
         * same order as elements 2 to 14 of Styleable_01010057.
         */
        public static final int actionBarDivider = 2130968593;
        public static final int actionBarItemBackground = 2130968594;
        /**
         * 0x13 is 19, so the value is 2130968576 + 19 = 2130968595. It is element 4 of
         * Styleable_01010057, which Styleable_01010057_4 selects.
         */
        public static final int attr_7f040013 = 2130968595;
        public static final int actionBarPopupTheme = 2130968596;
        public static final int actionBarSize = 2130968597;
        public static final int actionBarSplitStyle = 2130968598;
        public static final int actionBarStyle = 2130968599;
        public static final int actionBarTabBarStyle = 2130968600;
        public static final int actionBarTabStyle = 2130968601;
        public static final int actionBarTabTextStyle = 2130968602;
        public static final int actionBarTheme = 2130968603;
        public static final int actionBarWidgetTheme = 2130968604;
        public static final int actionButtonStyle = 2130968605;
        /**
         * 0x1E is 30, giving 2130968606. Styleable_01010057 jumps from 2130968605 straight to
         * 2130968607 and does not contain it; the value does appear as element 13 of MenuItem.
         */
        public static final int attr_7f04001e = 2130968606;
        public static final int actionDropDownStyle = 2130968607;
        public static final int actionLayout = 2130968608;
        public static final int actionMenuTextAppearance = 2130968609;
        public static final int actionMenuTextColor = 2130968610;
        public static final int actionModeBackground = 2130968611;
        public static final int actionModeCloseButtonStyle = 2130968612;
        public static final int actionModeCloseDrawable = 2130968613;
        public static final int actionModeCopyDrawable = 2130968614;
        public static final int actionModeCutDrawable = 2130968615;
        public static final int actionModeFindDrawable = 2130968616;
        public static final int actionModePasteDrawable = 2130968617;
        public static final int actionModeSelectAllDrawable = 2130968618;
        public static final int actionModeShareDrawable = 2130968619;
        public static final int actionModeSplitBackground = 2130968620;
        public static final int actionModeStyle = 2130968621;
        public static final int actionModeWebSearchDrawable = 2130968622;
        public static final int actionOverflowButtonStyle = 2130968623;
        public static final int actionOverflowMenuStyle = 2130968624;
        public static final int actionProviderClass = 2130968626;
        public static final int actionViewClass = 2130968627;
        public static final int activityChooserViewStyle = 2130968636;
        public static final int alertDialogButtonGroupStyle = 2130968637;
        public static final int alertDialogCenterButtons = 2130968638;
        public static final int alertDialogStyle = 2130968639;
        public static final int alertDialogTheme = 2130968642;
        public static final int allowStacking = 2130968644;
        public static final int alpha = 2130968647;
        public static final int alphabeticModifiers = 2130968648;
        /**
         * 0x49 is 73, giving 2130968649, the element in Styleable_01010057 that sits between
         * 2130968639 and 2130968685.
         */
        public static final int attr_7f040049 = 2130968649;
        public static final int arrowHeadLength = 2130968650;
        public static final int arrowShaftLength = 2130968651;
        public static final int autoCompleteTextViewStyle = 2130968652;
        public static final int autoSizeMaxTextSize = 2130968653;
        public static final int autoSizeMinTextSize = 2130968654;
        public static final int autoSizePresetSizes = 2130968656;
        public static final int autoSizeStepGranularity = 2130968663;
        public static final int autoSizeTextType = 2130968664;
        /**
         * 0x59 is 89, giving 2130968665. It appears as element 1 of Styleable_010100d4, just
         * before the value of background, 2130968666.
         */
        public static final int attr_7f040059 = 2130968665;
        public static final int background = 2130968666;
        public static final int backgroundSplit = 2130968670;
        public static final int backgroundStacked = 2130968685;
        public static final int backgroundTint = 2130968704;
        public static final int backgroundTintMode = 2130968705;
        /**
         * The three hex-named entries here run 0x82, 0x83 and 0x84 (130, 131 and 132), giving
         * 2130968706 to 2130968708. All three appear back to back in Styleable_01010057.
         */
        public static final int attr_7f040082 = 2130968706;
        public static final int attr_7f040083 = 2130968707;
        public static final int attr_7f040084 = 2130968708;
        public static final int barLength = 2130968709;
        public static final int behavior_autoHide = 2130968710;
        public static final int behavior_hideable = 2130968711;
        /**
         * 0x88 is 136, giving 2130968712, element 2 of AlertDialog. The sibling attr_7f04008a two
         * lines below is 0x8A = 138, giving 2130968714.
         */
        public static final int attr_7f040088 = 2130968712;
        public static final int behavior_overlapTop = 2130968713;
        public static final int attr_7f04008a = 2130968714;
        public static final int behavior_peekHeight = 2130968715;
        public static final int borderlessButtonStyle = 2130968716;
        public static final int buttonBarButtonStyle = 2130968727;
        public static final int buttonBarNegativeButtonStyle = 2130968734;
        public static final int buttonBarNeutralButtonStyle = 2130968755;
        public static final int buttonBarPositiveButtonStyle = 2130968762;
        public static final int buttonBarStyle = 2130968763;
        public static final int buttonStyle = 2130968764;
        public static final int buttonStyleSmall = 2130968767;
        public static final int buttonTint = 2130968768;
        public static final int buttonTintMode = 2130968769;
        public static final int checkboxStyle = 2130968770;
        public static final int checkedTextViewStyle = 2130968771;
        public static final int closeIcon = 2130968772;
        public static final int closeItemLayout = 2130968773;
        public static final int collapseContentDescription = 2130968774;
        public static final int collapseIcon = 2130968781;
        public static final int color = 2130968782;
        public static final int colorAccent = 2130968788;
        public static final int colorBackgroundFloating = 2130968789;
        public static final int colorButtonNormal = 2130968793;
        public static final int colorControlActivated = 2130968794;
        public static final int colorControlHighlight = 2130968795;
        public static final int colorControlNormal = 2130968796;
        public static final int colorError = 2130968797;
        public static final int colorPrimary = 2130968798;
        public static final int colorPrimaryDark = 2130968799;
        public static final int commitIcon = 2130968806;
        public static final int contentInsetEnd = 2130968826;
        public static final int contentInsetLeft = 2130968841;
        public static final int contentInsetRight = 2130968843;
        public static final int contentInsetStart = 2130968844;
        public static final int contentScrim = 2130968845;
        public static final int counterEnabled = 2130968847;
        public static final int counterMaxLength = 2130968848;
        public static final int counterTextAppearance = 2130968852;
        public static final int counterOverflowTextAppearance = 2130968853;
        public static final int customNavigationLayout = 2130968854;
        public static final int defaultQueryHint = 2130968861;
        public static final int dialogMessage = 2130968862;
        public static final int dialogPreferenceStyle = 2130968863;
        public static final int dialogTheme = 2130968864;
        public static final int displayOptions = 2130968865;
        public static final int divider = 2130968866;
        public static final int dividerHorizontal = 2130968867;
        public static final int dividerPadding = 2130968868;
        public static final int dividerVertical = 2130968869;
        public static final int drawableSize = 2130968870;
        public static final int drawerArrowStyle = 2130968871;
        public static final int dropDownListViewStyle = 2130968872;
        public static final int dropdownListPreferredItemHeight = 2130968874;
        public static final int editTextBackground = 2130968875;
        public static final int editTextColor = 2130968876;
        public static final int editTextStyle = 2130968877;
        public static final int elevation = 2130968919;
        public static final int errorEnabled = 2130968943;
        public static final int errorTextAppearance = 2130968948;
        public static final int expandActivityOverflowButtonDrawable = 2130968956;
        public static final int firstBaselineToTopHeight = 2130968959;
        public static final int font = 2130968960;
        public static final int fontFamily = 2130968962;
        public static final int fontProviderAuthority = 2130968968;
        public static final int fontProviderCerts = 2130968976;
        public static final int fontProviderFetchStrategy = 2130968977;
        public static final int fontProviderFetchTimeout = 2130968979;
        public static final int fontProviderPackage = 2130968989;
        public static final int fontProviderQuery = 2130968990;
        public static final int fontStyle = 2130968991;
        public static final int fontVariationSettings = 2130968992;
        public static final int fontWeight = 2130968993;
        public static final int gapBetweenBars = 2130969001;
        public static final int goIcon = 2130969003;
        public static final int headerLayout = 2130969016;
        public static final int height = 2130969036;
        public static final int hideMotionSpec = 2130969037;
        public static final int hintAnimationEnabled = 2130969111;
        public static final int hintEnabled = 2130969113;
        public static final int hintTextAppearance = 2130969114;
        public static final int homeAsUpIndicator = 2130969115;
        public static final int homeLayout = 2130969116;
        public static final int icon = 2130969117;
        public static final int iconTint = 2130969118;
        public static final int iconTintMode = 2130969119;
        public static final int iconifiedByDefault = 2130969120;
        public static final int imageButtonStyle = 2130969121;
        public static final int indeterminateProgressStyle = 2130969122;
        public static final int initialActivityCount = 2130969123;
        public static final int insetForeground = 2130969124;
        public static final int isLightTheme = 2130969125;
        public static final int itemBackground = 2130969126;
        public static final int itemHorizontalPadding = 2130969127;
        public static final int itemIconTint = 2130969128;
        public static final int itemPadding = 2130969129;
        public static final int itemTextAppearance = 2130969151;
        public static final int itemTextColor = 2130969155;
        public static final int keylines = 2130969156;
        public static final int layout = 2130969158;
        public static final int layoutManager = 2130969159;
        public static final int layout_anchor = 2130969160;
        public static final int layout_anchorGravity = 2130969161;
        public static final int layout_behavior = 2130969164;
        public static final int layout_collapseMode = 2130969165;
        public static final int layout_collapseParallaxMultiplier = 2130969166;
        public static final int layout_dodgeInsetEdges = 2130969167;
        public static final int layout_gravity = 2130969168;
        public static final int layout_insetEdge = 2130969169;
        public static final int layout_keyline = 2130969171;
        public static final int layout_scrollFlags = 2130969172;
        public static final int layout_scrollInterpolator = 2130969173;
        public static final int liftOnScroll = 2130969187;
        public static final int liftOnScrollTargetViewId = 2130969188;
        public static final int lineHeight = 2130969189;
        public static final int listChoiceBackgroundIndicator = 2130969190;
        public static final int listDividerAlertDialog = 2130969194;
        public static final int listItemLayout = 2130969195;
        /**
         * listLayout jumps to 2130969616 from listItemLayout at 2130969195, a gap of 421. This is
         * the largest gap in the attribute group, so nearby names give no hint of nearby values.
         */
        public static final int listLayout = 2130969616;
        public static final int listMenuViewStyle = 2130969617;
        public static final int listPopupWindowStyle = 2130969618;
        public static final int listPreferredItemHeight = 2130969620;
        public static final int listPreferredItemHeightLarge = 2130969621;
        public static final int listPreferredItemHeightSmall = 2130969622;
        public static final int listPreferredItemPaddingEnd = 2130969655;
        public static final int listPreferredItemPaddingLeft = 2130969656;
        public static final int listPreferredItemPaddingRight = 2130969657;
        public static final int listPreferredItemPaddingStart = 2130969658;
        public static final int logo = 2130969659;
        public static final int logoDescription = 2130969660;
        public static final int maxActionInlineWidth = 2130969670;
        public static final int maxButtonHeight = 2130969674;
        public static final int maxCharacterCount = 2130969676;
        public static final int maxImageSize = 2130969677;
        public static final int menu = 2130969683;
        public static final int messageButtonStyle = 2130969689;
        public static final int minTouchTargetSize = 2130969690;
        public static final int mimeType = 2130969691;
        public static final int miterLimit = 2130969692;
        public static final int motionDurationLong1 = 2130969693;
        public static final int navigationContentDescription = 2130969700;
        public static final int navigationIcon = 2130969711;
        public static final int navigationMode = 2130969712;
        public static final int numericModifiers = 2130969713;
        public static final int overlapAnchor = 2130969714;
        public static final int paddingBottomNoButtons = 2130969715;
        public static final int paddingEnd = 2130969716;
        public static final int paddingStart = 2130969717;
        public static final int paddingTopNoTitle = 2130969719;
        public static final int panelBackground = 2130969720;
        public static final int panelMenuListTheme = 2130969721;
        public static final int panelMenuListWidth = 2130969722;
        public static final int passwordToggleContentDescription = 2130969749;
        public static final int passwordToggleDrawable = 2130969760;
        public static final int passwordToggleEnabled = 2130969762;
        public static final int passwordToggleTint = 2130969763;
        public static final int passwordToggleTintMode = 2130969764;
        public static final int popupMenuStyle = 2130969766;
        public static final int popupTheme = 2130969767;
        public static final int popupWindowStyle = 2130969768;
        public static final int preserveIconSpacing = 2130969769;
        public static final int pressedTranslationZ = 2130969772;
        public static final int progressBarPadding = 2130969773;
        public static final int progressBarStyle = 2130969776;
        public static final int queryBackground = 2130969778;
        public static final int queryHint = 2130969780;
        public static final int radioButtonStyle = 2130969781;
        public static final int ratingBarStyle = 2130969782;
        public static final int ratingBarStyleIndicator = 2130969783;
        public static final int ratingBarStyleSmall = 2130969784;
        public static final int reverseLayout = 2130969785;
        public static final int rippleColor = 2130969786;
        public static final int roundIcon = 2130969787;
        /**
         * Hex-named attributes from 0x4BC (1212, giving 2130969788) to 0x4C7 (2130969799). 0x4BE
         * is not declared, so attr_7f0404bf follows attr_7f0404bd directly.
         */
        public static final int attr_7f0404bc = 2130969788;
        public static final int attr_7f0404bd = 2130969789;
        public static final int attr_7f0404bf = 2130969791;
        public static final int attr_7f0404c0 = 2130969792;
        public static final int attr_7f0404c1 = 2130969793;
        public static final int attr_7f0404c2 = 2130969794;
        public static final int attr_7f0404c3 = 2130969795;
        public static final int attr_7f0404c4 = 2130969796;
        public static final int attr_7f0404c5 = 2130969797;
        public static final int attr_7f0404c6 = 2130969798;
        public static final int attr_7f0404c7 = 2130969799;
        public static final int roundingBorderColor = 2130969804;
        public static final int roundingBorderWidth = 2130969805;
        public static final int roundingRadius = 2130969806;
        /**
         * 0x4D0 is 1232, giving 2130969808. It is declared before round_bottom_left (2130969802),
         * so declaration order in this group does not follow numeric order here; nothing depends
         * on that order because each constant stands alone.
         */
        public static final int attr_7f0404d0 = 2130969808;
        public static final int round_bottom_left = 2130969802;
        public static final int round_bottom_right = 2130969803;
        /**
         * round_top_left holds 2130969810 and round_top_right holds 2130969809, one lower,
         * although it is declared after. These two values and attr_7f0404d0 are the last three
         * elements of Styleable_01010124, in ascending order.
         */
        public static final int round_top_left = 2130969810;
        public static final int round_top_right = 2130969809;
        public static final int srcCompat = 2130969841;
        public static final int stackFromEnd = 2130969842;
        public static final int state_above_anchor = 2130969843;
        public static final int state_collapsed = 2130969844;
        public static final int state_collapsible = 2130969845;
        public static final int state_liftable = 2130969846;
        public static final int state_lifted = 2130969847;
        public static final int statusBarBackground = 2130969848;
        public static final int statusBarForeground = 2130969849;
        public static final int statusBarScrim = 2130969850;
        public static final int strokeColor = 2130969851;
        /**
         * strokeWidth, 2130969852, is the highest attribute number in this file. It is also the
         * last element of Styleable_01010057, read through index 124.
         */
        public static final int strokeWidth = 2130969852;

        private Attributes() {}
    }

    /**
     * Color identifiers in 0x7F06xxxx, ascending from 2131099648 (offset 0) to 2131099941, with
     * gaps. The first two declarations wrap onto a second line only for width.
     */
    public static final class Colors {
        public static final int abc_background_cache_hint_selector_material_dark =
                2131099648;
        public static final int abc_background_cache_hint_selector_material_light =
                2131099649;
        public static final int abc_btn_colored_borderless_text_material = 2131099650;
        public static final int abc_btn_colored_text_material = 2131099651;
        public static final int abc_color_highlight_material = 2131099652;
        public static final int abc_decor_view_status_guard = 2131099653;
        public static final int abc_decor_view_status_guard_light = 2131099654;
        public static final int abc_hint_foreground_material_dark = 2131099655;
        public static final int abc_hint_foreground_material_light = 2131099656;
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        public static final int abc_primary_text_disable_only_material_light =
                2131099658;
        public static final int abc_primary_text_material_dark = 2131099659;
        public static final int abc_primary_text_material_light = 2131099660;
        public static final int abc_search_url_text = 2131099661;
        public static final int abc_search_url_text_normal = 2131099662;
        public static final int abc_search_url_text_pressed = 2131099663;
        public static final int abc_search_url_text_selected = 2131099664;
        public static final int abc_secondary_text_material_dark = 2131099665;
        public static final int abc_secondary_text_material_light = 2131099666;
        public static final int abc_tint_btn_checkable = 2131099667;
        public static final int abc_tint_default = 2131099668;
        public static final int abc_tint_edittext = 2131099669;
        public static final int abc_tint_seek_thumb = 2131099670;
        public static final int abc_tint_spinner = 2131099671;
        public static final int abc_tint_switch_track = 2131099672;
        public static final int accent_material_dark = 2131099673;
        public static final int accent_material_light = 2131099674;
        public static final int androidx_core_ripple_material_light = 2131099678;
        public static final int androidx_core_secondary_text_default_material_light =
                2131099679;
        public static final int background_floating_material_dark = 2131099680;
        public static final int background_floating_material_light = 2131099681;
        public static final int background_material_dark = 2131099684;
        public static final int background_material_light = 2131099685;
        public static final int bright_foreground_disabled_material_dark = 2131099686;
        public static final int bright_foreground_disabled_material_light = 2131099687;
        public static final int bright_foreground_inverse_material_dark = 2131099688;
        public static final int bright_foreground_inverse_material_light = 2131099689;
        public static final int bright_foreground_material_dark = 2131099699;
        public static final int bright_foreground_material_light = 2131099700;
        public static final int button_material_dark = 2131099754;
        public static final int button_material_light = 2131099755;
        public static final int cardview_dark_background = 2131099756;
        public static final int cardview_light_background = 2131099757;
        /**
         * colorAccent here is 2131099782, while Attributes.colorAccent is 2130968788. The two are
         * distinct numbers sharing a name, and a caller must pick the one from the group its
         * lookup expects.
         */
        public static final int colorAccent = 2131099782;
        public static final int colorPrimary = 2131099783;
        public static final int colorPrimaryDark = 2131099786;
        public static final int colorTextPrimary = 2131099787;
        public static final int colorTextSecond = 2131099788;
        public static final int colorTextThird = 2131099789;
        /**
         * color_branch through color_up_down are eleven consecutive values, 2131099791 to
         * 2131099801, declared in the same order as their numbers.
         */
        public static final int color_branch = 2131099791;
        public static final int color_city = 2131099792;
        public static final int color_current_oil = 2131099793;
        public static final int color_height = 2131099794;
        public static final int color_lasttime = 2131099795;
        public static final int color_lasttime_oil = 2131099796;
        public static final int color_low = 2131099797;
        public static final int color_month = 2131099798;
        public static final int color_negitive_background = 2131099799;
        public static final int color_positive_background = 2131099800;
        public static final int color_up_down = 2131099801;
        public static final int design_bottom_navigation_shadow_color = 2131099802;
        /**
         * design_error jumps to 2131099869 from design_bottom_navigation_shadow_color at
         * 2131099802, a gap of 67.
         */
        public static final int design_error = 2131099869;
        public static final int design_fab_shadow_end_color = 2131099870;
        public static final int design_fab_shadow_mid_color = 2131099871;
        public static final int design_fab_shadow_start_color = 2131099872;
        public static final int design_fab_stroke_end_inner_color = 2131099873;
        public static final int design_fab_stroke_end_outer_color = 2131099874;
        public static final int design_fab_stroke_top_inner_color = 2131099875;
        public static final int design_fab_stroke_top_outer_color = 2131099876;
        public static final int design_snackbar_background_color = 2131099920;
        public static final int design_tint_password_toggle = 2131099921;
        public static final int dim_foreground_disabled_material_dark = 2131099922;
        public static final int dim_foreground_disabled_material_light = 2131099923;
        public static final int dim_foreground_material_dark = 2131099924;
        public static final int dim_foreground_material_light = 2131099925;
        public static final int foreground_material_dark = 2131099927;
        public static final int foreground_material_light = 2131099928;
        public static final int highlighted_text_material_dark = 2131099929;
        public static final int highlighted_text_material_light = 2131099930;
        public static final int material_blue_grey_800 = 2131099931;
        public static final int material_blue_grey_900 = 2131099932;
        /**
         * material_blue_grey_950 is 2131099940, eight above material_blue_grey_900 (2131099932).
         * The suffixes 800, 900 and 950 do not predict the numbers.
         */
        public static final int material_blue_grey_950 = 2131099940;
        public static final int material_deep_teal_200 = 2131099941;

        private Colors() {}
    }

    /**
     * String identifiers in 0x7F11xxxx, declared in ascending order from 2131820545 (offset 1) to
     * 2131821225 (offset 0x2A9). Named and hex-named entries are interleaved by value, so a
     * hex-named field's place is fixed by its number, not by the names around it.
     */
    public static final class Strings {
        /**
         * The first string is 0x7F110001: 2131820544 + 1 = 2131820545. Offset 0 is not declared in
         * this group.
         */
        public static final int abc_action_bar_home_description = 2131820545;
        public static final int abc_action_bar_home_description_format = 2131820546;
        public static final int abc_action_bar_home_subtitle_description_format =
                2131820547;
        public static final int abc_action_bar_up_description = 2131820548;
        public static final int abc_action_menu_overflow_description = 2131820549;
        public static final int abc_action_mode_done = 2131820558;
        public static final int abc_activity_chooser_view_see_all = 2131820559;
        public static final int abc_activitychooserview_choose_application = 2131820560;
        public static final int abc_capital_off = 2131820561;
        public static final int abc_capital_on = 2131820562;
        public static final int abc_font_family_body_2_material = 2131820564;
        public static final int abc_font_family_button_material = 2131820565;
        public static final int abc_font_family_display_3_material = 2131820569;
        public static final int abc_font_family_display_4_material = 2131820570;
        public static final int abc_font_family_headline_material = 2131820571;
        public static final int abc_font_family_menu_material = 2131820572;
        public static final int abc_font_family_subhead_material = 2131820573;
        public static final int abc_font_family_title_material = 2131820574;
        public static final int abc_menu_alt_shortcut_label = 2131820575;
        public static final int abc_menu_ctrl_shortcut_label = 2131820576;
        public static final int abc_menu_delete_shortcut_label = 2131820577;
        public static final int abc_menu_enter_shortcut_label = 2131820578;
        public static final int abc_menu_function_shortcut_label = 2131820579;
        public static final int abc_menu_meta_shortcut_label = 2131820580;
        public static final int abc_menu_shift_shortcut_label = 2131820581;
        public static final int abc_menu_space_shortcut_label = 2131820582;
        public static final int abc_menu_sym_shortcut_label = 2131820583;
        public static final int abc_prepend_shortcut_label = 2131820584;
        public static final int abc_search_hint = 2131820585;
        public static final int abc_searchview_description_clear = 2131820586;
        public static final int abc_searchview_description_query = 2131820587;
        public static final int abc_searchview_description_search = 2131820588;
        public static final int abc_searchview_description_submit = 2131820589;
        public static final int abc_searchview_description_voice = 2131820590;
        public static final int abc_shareactionprovider_share_with = 2131820591;
        public static final int abc_shareactionprovider_share_with_application =
                2131820592;
        public static final int abc_toolbar_collapse_description = 2131820593;
        /**
         * ALERT_INFO and ALERT_WARNNING are used exactly as spelled, on the consecutive values
         * 2131820594 and 2131820595.
         */
        public static final int ALERT_INFO = 2131820594;
        public static final int ALERT_WARNNING = 2131820595;
        public static final int action_show_policy_file = 2131820596;
        public static final int app_name = 2131820597;
        public static final int appbar_scrolling_view_behavior = 2131820598;
        public static final int bottom_sheet_behavior = 2131820599;
        public static final int character_counter_content_description = 2131820600;
        public static final int character_counter_pattern = 2131820601;
        /**
         * The df_ entries form twelve consecutive values, 2131820602 to 2131820613.
         */
        public static final int df_back_text = 2131820602;
        public static final int df_base_url = 2131820603;
        public static final int df_cancel = 2131820604;
        public static final int df_cancel_is_visible = 2131820605;
        public static final int df_cancel_text = 2131820606;
        public static final int df_item_menu_title1 = 2131820607;
        public static final int df_item_menu_title2 = 2131820608;
        public static final int df_item_menu_title3 = 2131820609;
        public static final int df_next_text = 2131820610;
        public static final int df_no_found_message = 2131820611;
        public static final int df_subtitle = 2131820612;
        public static final int df_title = 2131820613;
        public static final int edge_to_edge_text = 2131820618;
        public static final int ellipsis_html5 = 2131820619;
        public static final int ellipsis_zh = 2131820620;
        public static final int employee_ID_default = 2131820621;
        public static final int employee_login_PWV = 2131820622;
        public static final int employee_login_change_button = 2131820623;
        public static final int employee_login_button = 2131820624;
        public static final int employee_login_employeeID = 2131820625;
        public static final int employee_login_pw = 2131820626;
        public static final int error_icon_content_description = 2131820627;
        public static final int error_text_title = 2131820628;
        public static final int exposed_dropdown_menu_content_description = 2131820629;
        public static final int fab_transformation_scrim_behavior = 2131820630;
        public static final int fab_transformation_sheet_behavior = 2131820631;
        public static final int hello_blank_fragment = 2131820632;
        public static final int hide_bottom_view_on_scroll_behavior = 2131820633;
        public static final int icon_content_description = 2131820634;
        public static final int index_sim_chack_text_client_null = 2131820654;
        public static final int js_assets_file = 2131820655;
        public static final int js_http = 2131820656;
        public static final int js_https = 2131820657;
        public static final int js_ref_host = 2131820658;
        public static final int local_CITY = 2131820659;
        public static final int local_EX_LOCATION = 2131820660;
        public static final int mtrl_exceed_max_badge_number_suffix = 2131820676;
        public static final int mtrl_picker_a11y_next_month = 2131820677;
        public static final int mtrl_picker_a11y_prev_month = 2131820678;
        public static final int mtrl_picker_announce_current_selection = 2131820679;
        public static final int mtrl_picker_cancel = 2131820680;
        public static final int mtrl_picker_confirm = 2131820681;
        public static final int mtrl_picker_date_header_selected = 2131820682;
        public static final int mtrl_picker_date_header_title = 2131820683;
        public static final int mtrl_picker_date_header_unselected = 2131820684;
        public static final int mtrl_picker_day_of_week_column_header = 2131820685;
        public static final int mtrl_picker_invalid_format = 2131820686;
        public static final int mtrl_picker_invalid_format_example = 2131820687;
        public static final int mtrl_picker_invalid_format_use = 2131820688;
        /**
         * 0x91 is 145, giving 2131820689. It falls exactly between mtrl_picker_invalid_format_use
         * (2131820688) and mtrl_picker_invalid_range (2131820690).
         */
        public static final int string_7f110091 = 2131820689;
        public static final int mtrl_picker_invalid_range = 2131820690;
        public static final int mtrl_picker_navigate_to_year_description = 2131820691;
        public static final int mtrl_picker_out_of_range = 2131820692;
        public static final int mtrl_picker_range_header_only_end_selected = 2131820693;
        public static final int mtrl_picker_range_header_only_start_selected =
                2131820694;
        public static final int mtrl_picker_range_header_selected = 2131820695;
        public static final int mtrl_picker_range_header_title = 2131820696;
        public static final int mtrl_picker_range_header_unselected = 2131820697;
        public static final int mtrl_picker_save = 2131820698;
        public static final int mtrl_picker_text_input_date_hint = 2131820699;
        public static final int mtrl_picker_text_input_date_range_end_hint = 2131820700;
        public static final int mtrl_picker_text_input_date_range_start_hint =
                2131820701;
        public static final int mtrl_picker_text_input_day_abbr = 2131820702;
        public static final int mtrl_picker_text_input_month_abbr = 2131820703;
        public static final int mtrl_picker_text_input_year_abbr = 2131820704;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820705;
        public static final int mtrl_picker_toggle_to_day_selection = 2131820706;
        public static final int mtrl_picker_toggle_to_text_input_mode = 2131820707;
        /**
         * 0xA4 is 164, giving 2131820708. It is the value between
         * mtrl_picker_toggle_to_text_input_mode and mtrl_picker_toggle_to_year_selection.
         */
        public static final int string_7f1100a4 = 2131820708;
        public static final int mtrl_picker_toggle_to_year_selection = 2131820709;
        /**
         * The navet_ and navst_ entries are consecutive, 2131820710 to 2131820717. The two
         * prefixes differ by one letter and must be used as spelled.
         */
        public static final int navet_fail_hostname = 2131820710;
        public static final int navet_hostname = 2131820711;
        public static final int navet_https_disable = 2131820712;
        public static final int navet_https_enable = 2131820713;
        public static final int navet_port = 2131820714;
        public static final int navet_version = 2131820715;
        public static final int navst_mgr_genesyscti_login_app = 2131820716;
        public static final int navst_mgr_genesyscti_login_branch = 2131820717;
        public static final int password_toggle_content_description = 2131820718;
        public static final int path_password_eye = 2131820719;
        public static final int path_password_eye_mask_strike_through = 2131820720;
        public static final int path_password_eye_mask_visible = 2131820721;
        public static final int path_password_strike_through = 2131820722;
        public static final int sampling_on_click = 2131820723;
        public static final int sampling_on_main_create = 2131820724;
        public static final int search_menu_title = 2131820725;
        /**
         * The server_name, server_port and server_version families run from 2131820726 to
         * 2131820740 in one unbroken block. Each variant, such as _default, _gen or _TEST, has its
         * own number.
         */
        public static final int server_name = 2131820726;
        public static final int server_name_default = 2131820727;
        public static final int server_name_gen = 2131820728;
        public static final int server_name_gen_TEST = 2131820729;
        public static final int server_name_oe = 2131820730;
        public static final int server_name_oe_TEST = 2131820731;
        public static final int server_name_senow = 2131820732;
        public static final int server_port = 2131820733;
        public static final int server_port_default = 2131820734;
        public static final int server_port_gen = 2131820735;
        public static final int server_port_oe = 2131820736;
        public static final int server_port_oe_senow = 2131820737;
        public static final int server_version = 2131820738;
        public static final int server_version_default = 2131820739;
        public static final int server_version_gen = 2131820740;
        public static final int sidebar_content_description = 2131820741;
        public static final int sidebar_open = 2131820742;
        public static final int sidebar_open_index_block_js = 2131820743;
        public static final int sidebar_open_index_time = 2131820744;
        public static final int sidebar_open_oid = 2131820745;
        public static final int sidebar_open_refresh_token = 2131820746;
        public static final int sidebar_open_userID = 2131820747;
        public static final int sidebar_reload = 2131820748;
        public static final int status_bar_notification_info_overflow = 2131820749;
        public static final int store_location_module = 2131820750;
        public static final int store_location_server = 2131820751;
        public static final int store_location_server_url = 2131820752;
        public static final int title_blank_fragment = 2131820753;
        public static final int title_index = 2131820754;
        public static final int title_sidebar = 2131820755;
        /**
         * 0x110 is 272, giving 2131820816. That is a jump of 61 from title_sidebar (2131820755),
         * and the next entry, 0x111, is 2131820817.
         */
        public static final int string_7f110110 = 2131820816;
        public static final int string_7f110111 = 2131820817;
        /**
         * The run 0x116 to 0x11D covers eight consecutive values, 2131820822 to 2131820829.
         */
        public static final int string_7f110116 = 2131820822;
        public static final int string_7f110117 = 2131820823;
        public static final int string_7f110118 = 2131820824;
        public static final int string_7f110119 = 2131820825;
        public static final int string_7f11011a = 2131820826;
        public static final int string_7f11011b = 2131820827;
        public static final int string_7f11011c = 2131820828;
        public static final int string_7f11011d = 2131820829;
        /**
         * The run 0x15C to 0x16C covers seventeen consecutive values: 0x15C = 348 gives
         * 2131820892, and 0x16C = 364 gives 2131820908.
         */
        public static final int string_7f11015c = 2131820892;
        public static final int string_7f11015d = 2131820893;
        public static final int string_7f11015e = 2131820894;
        public static final int string_7f11015f = 2131820895;
        public static final int string_7f110160 = 2131820896;
        public static final int string_7f110161 = 2131820897;
        public static final int string_7f110162 = 2131820898;
        public static final int string_7f110163 = 2131820899;
        public static final int string_7f110164 = 2131820900;
        public static final int string_7f110165 = 2131820901;
        public static final int string_7f110166 = 2131820902;
        public static final int string_7f110167 = 2131820903;
        public static final int string_7f110168 = 2131820904;
        public static final int string_7f110169 = 2131820905;
        public static final int string_7f11016a = 2131820906;
        public static final int string_7f11016b = 2131820907;
        public static final int string_7f11016c = 2131820908;
        /**
         * This is the longest hex-named string run: 0x18E (398, giving 2131820942) through 0x1BD
         * (445, giving 2131820989), 48 values with no gaps.
         */
        public static final int string_7f11018e = 2131820942;
        public static final int string_7f11018f = 2131820943;
        public static final int string_7f110190 = 2131820944;
        public static final int string_7f110191 = 2131820945;
        public static final int string_7f110192 = 2131820946;
        public static final int string_7f110193 = 2131820947;
        public static final int string_7f110194 = 2131820948;
        public static final int string_7f110195 = 2131820949;
        public static final int string_7f110196 = 2131820950;
        public static final int string_7f110197 = 2131820951;
        public static final int string_7f110198 = 2131820952;
        public static final int string_7f110199 = 2131820953;
        public static final int string_7f11019a = 2131820954;
        public static final int string_7f11019b = 2131820955;
        public static final int string_7f11019c = 2131820956;
        public static final int string_7f11019d = 2131820957;
        public static final int string_7f11019e = 2131820958;
        public static final int string_7f11019f = 2131820959;
        public static final int string_7f1101a0 = 2131820960;
        public static final int string_7f1101a1 = 2131820961;
        public static final int string_7f1101a2 = 2131820962;
        public static final int string_7f1101a3 = 2131820963;
        public static final int string_7f1101a4 = 2131820964;
        public static final int string_7f1101a5 = 2131820965;
        public static final int string_7f1101a6 = 2131820966;
        public static final int string_7f1101a7 = 2131820967;
        public static final int string_7f1101a8 = 2131820968;
        public static final int string_7f1101a9 = 2131820969;
        public static final int string_7f1101aa = 2131820970;
        public static final int string_7f1101ab = 2131820971;
        public static final int string_7f1101ac = 2131820972;
        public static final int string_7f1101ad = 2131820973;
        public static final int string_7f1101ae = 2131820974;
        public static final int string_7f1101af = 2131820975;
        public static final int string_7f1101b0 = 2131820976;
        public static final int string_7f1101b1 = 2131820977;
        public static final int string_7f1101b2 = 2131820978;
        public static final int string_7f1101b3 = 2131820979;
        public static final int string_7f1101b4 = 2131820980;
        public static final int string_7f1101b5 = 2131820981;
        public static final int string_7f1101b6 = 2131820982;
        public static final int string_7f1101b7 = 2131820983;
        public static final int string_7f1101b8 = 2131820984;
        public static final int string_7f1101b9 = 2131820985;
        public static final int string_7f1101ba = 2131820986;
        public static final int string_7f1101bb = 2131820987;
        public static final int string_7f1101bc = 2131820988;
        public static final int string_7f1101bd = 2131820989;
        public static final int year_month_day = 2131821023;
        public static final int titlebarBackButton = 2131821024;
        public static final int titlebarMenuButton = 2131821025;
        public static final int titlebarReloadButton = 2131821028;
        public static final int titlebarTextView = 2131821029;
        /**
         * Button_Cancel is 2131821030. The hex-named entry after it, 0x1E7 = 487, gives
         * 2131821031, so Button_OK lands on 2131821032 rather than directly after Button_Cancel.
         */
        public static final int Button_Cancel = 2131821030;
        public static final int string_7f1101e7 = 2131821031;
        public static final int Button_OK = 2131821032;
        public static final int Button_OKandCancel = 2131821033;
        public static final int Button_OKafterCancel = 2131821034;
        public static final int Button_OKbeforeCancel = 2131821035;
        public static final int Button_YES = 2131821036;
        public static final int Button_NO = 2131821037;
        public static final int Button_YESandNO = 2131821038;
        public static final int Button_Login = 2131821039;
        public static final int Button_Logout = 2131821040;
        public static final int Button_Back = 2131821041;
        public static final int Button_Reset = 2131821042;
        public static final int Button_Send = 2131821043;
        /**
         * 0x1F4 to 0x1F8 (500 to 504) give 2131821044 to 2131821048, directly after Button_Send
         * (2131821043).
         */
        public static final int string_7f1101f4 = 2131821044;
        public static final int string_7f1101f5 = 2131821045;
        public static final int string_7f1101f6 = 2131821046;
        public static final int string_7f1101f7 = 2131821047;
        public static final int string_7f1101f8 = 2131821048;
        /**
         * 0x231 is 561, giving 2131821105. Button_YesClear through ShowToast_msg_Before_ReStart
         * follow consecutively, up to 2131821113.
         */
        public static final int string_7f110231 = 2131821105;
        public static final int Button_YesClear = 2131821106;
        public static final int Button_NoClear = 2131821107;
        public static final int Button_RejectCallBack = 2131821108;
        public static final int Button_Restart_CallBack = 2131821109;
        public static final int Button_ReStart = 2131821110;
        public static final int Button_Check = 2131821111;
        public static final int ShowToast_demoTitle = 2131821112;
        public static final int ShowToast_msg_Before_ReStart = 2131821113;
        /**
         * This run goes from 0x261 (609, giving 2131821153) to 0x2A5 (677, giving 2131821221): 69
         * consecutive values with no gaps.
         */
        public static final int string_7f110261 = 2131821153;
        public static final int string_7f110262 = 2131821154;
        public static final int string_7f110263 = 2131821155;
        public static final int string_7f110264 = 2131821156;
        public static final int string_7f110265 = 2131821157;
        public static final int string_7f110266 = 2131821158;
        public static final int string_7f110267 = 2131821159;
        public static final int string_7f110268 = 2131821160;
        public static final int string_7f110269 = 2131821161;
        public static final int string_7f11026a = 2131821162;
        public static final int string_7f11026b = 2131821163;
        public static final int string_7f11026c = 2131821164;
        public static final int string_7f11026d = 2131821165;
        public static final int string_7f11026e = 2131821166;
        public static final int string_7f11026f = 2131821167;
        public static final int string_7f110270 = 2131821168;
        public static final int string_7f110271 = 2131821169;
        public static final int string_7f110272 = 2131821170;
        public static final int string_7f110273 = 2131821171;
        public static final int string_7f110274 = 2131821172;
        public static final int string_7f110275 = 2131821173;
        public static final int string_7f110276 = 2131821174;
        public static final int string_7f110277 = 2131821175;
        public static final int string_7f110278 = 2131821176;
        public static final int string_7f110279 = 2131821177;
        public static final int string_7f11027a = 2131821178;
        public static final int string_7f11027b = 2131821179;
        public static final int string_7f11027c = 2131821180;
        public static final int string_7f11027d = 2131821181;
        public static final int string_7f11027e = 2131821182;
        public static final int string_7f11027f = 2131821183;
        public static final int string_7f110280 = 2131821184;
        public static final int string_7f110281 = 2131821185;
        public static final int string_7f110282 = 2131821186;
        public static final int string_7f110283 = 2131821187;
        public static final int string_7f110284 = 2131821188;
        public static final int string_7f110285 = 2131821189;
        public static final int string_7f110286 = 2131821190;
        public static final int string_7f110287 = 2131821191;
        public static final int string_7f110288 = 2131821192;
        public static final int string_7f110289 = 2131821193;
        public static final int string_7f11028a = 2131821194;
        public static final int string_7f11028b = 2131821195;
        public static final int string_7f11028c = 2131821196;
        public static final int string_7f11028d = 2131821197;
        public static final int string_7f11028e = 2131821198;
        public static final int string_7f11028f = 2131821199;
        public static final int string_7f110290 = 2131821200;
        public static final int string_7f110291 = 2131821201;
        public static final int string_7f110292 = 2131821202;
        public static final int string_7f110293 = 2131821203;
        public static final int string_7f110294 = 2131821204;
        public static final int string_7f110295 = 2131821205;
        public static final int string_7f110296 = 2131821206;
        public static final int string_7f110297 = 2131821207;
        public static final int string_7f110298 = 2131821208;
        public static final int string_7f110299 = 2131821209;
        public static final int string_7f11029a = 2131821210;
        public static final int string_7f11029b = 2131821211;
        public static final int string_7f11029c = 2131821212;
        public static final int string_7f11029d = 2131821213;
        public static final int string_7f11029e = 2131821214;
        public static final int string_7f11029f = 2131821215;
        public static final int string_7f1102a0 = 2131821216;
        public static final int string_7f1102a1 = 2131821217;
        public static final int string_7f1102a2 = 2131821218;
        public static final int string_7f1102a3 = 2131821219;
        public static final int string_7f1102a4 = 2131821220;
        public static final int string_7f1102a5 = 2131821221;
        /**
         * The Config_ and Res_ entries alternate on four consecutive values, 2131821222 to
         * 2131821225. Each Config_ name is one below its Res_ partner, but only the declared
         * numbers make that so.
         */
        public static final int Config_Index_Start_Method = 2131821222;
        public static final int Res_Index_Start_Method = 2131821223;
        public static final int Config_Suspend_Method = 2131821224;
        public static final int Res_Suspend_Method = 2131821225;

        private Strings() {}
    }

    /**
     * Three boolean identifiers, consecutive from 2131034112, which is 0x7F050000 at offset 0.
     */
    public static final class Booleans {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int abc_config_actionMenuItemAllCaps = 2131034113;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034114;

        private Booleans() {}
    }

    /**
     * Dimension identifiers in 0x7F07xxxx. They form an unbroken run from 2131165184 (offset 0) to
     * 2131165261, followed by separate blocks at 2131165327–2131165328, 2131165335–2131165341 and
     * 2131165541–2131165548.
     */
    public static final class Dimens {
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_content_inset_with_nav = 2131165185;
        public static final int abc_action_bar_default_height_material = 2131165186;
        public static final int abc_action_bar_default_padding_end_material =
                2131165187;
        public static final int abc_action_bar_default_padding_start_material =
                2131165188;
        public static final int abc_action_bar_elevation_material = 2131165189;
        public static final int abc_action_bar_icon_vertical_padding_material =
                2131165190;
        public static final int abc_action_bar_overflow_padding_end_material =
                2131165191;
        public static final int abc_action_bar_overflow_padding_start_material =
                2131165192;
        public static final int abc_action_bar_stacked_max_height = 2131165193;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165194;
        public static final int abc_action_bar_subtitle_bottom_margin_material =
                2131165195;
        public static final int abc_action_bar_subtitle_top_margin_material =
                2131165196;
        public static final int abc_action_button_min_height_material = 2131165197;
        public static final int abc_action_button_min_width_material = 2131165198;
        public static final int abc_action_button_min_width_overflow_material =
                2131165199;
        public static final int abc_alert_dialog_button_bar_height = 2131165200;
        public static final int abc_button_inset_horizontal_material = 2131165201;
        public static final int abc_button_inset_vertical_material = 2131165202;
        public static final int abc_button_padding_horizontal_material = 2131165203;
        public static final int abc_button_padding_vertical_material = 2131165204;
        public static final int abc_cascading_menus_min_smallest_width = 2131165205;
        public static final int abc_config_prefDialogWidth = 2131165206;
        public static final int abc_control_corner_material = 2131165207;
        public static final int abc_control_inset_material = 2131165208;
        public static final int abc_control_padding_material = 2131165209;
        public static final int abc_dialog_corner_radius_material = 2131165210;
        public static final int abc_dialog_fixed_height_major = 2131165211;
        public static final int abc_dialog_fixed_height_minor = 2131165212;
        public static final int abc_dialog_fixed_width_major = 2131165213;
        public static final int abc_dialog_fixed_width_minor = 2131165214;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
        public static final int abc_dialog_list_padding_top_no_title = 2131165216;
        public static final int abc_dialog_min_width_major = 2131165217;
        public static final int abc_dialog_min_width_minor = 2131165218;
        public static final int abc_dialog_padding_material = 2131165219;
        public static final int abc_dialog_padding_top_material = 2131165220;
        public static final int abc_disabled_alpha_material_dark = 2131165221;
        public static final int abc_disabled_alpha_material_light = 2131165222;
        public static final int abc_dropdownitem_icon_width = 2131165223;
        public static final int abc_dropdownitem_text_padding_left = 2131165224;
        public static final int abc_dropdownitem_text_padding_right = 2131165225;
        public static final int abc_edit_text_inset_bottom_material = 2131165226;
        public static final int abc_edit_text_inset_horizontal_material = 2131165227;
        public static final int abc_edit_text_inset_top_material = 2131165228;
        public static final int abc_floating_window_z = 2131165229;
        public static final int abc_list_item_height_large_material = 2131165230;
        public static final int abc_list_item_height_material = 2131165231;
        public static final int abc_list_item_height_small_material = 2131165232;
        public static final int abc_list_item_padding_horizontal_material = 2131165233;
        public static final int abc_panel_menu_list_width = 2131165234;
        public static final int abc_progress_bar_height_material = 2131165235;
        public static final int abc_search_view_preferred_height = 2131165236;
        public static final int abc_search_view_preferred_width = 2131165237;
        public static final int abc_seekbar_track_background_height_material =
                2131165238;
        public static final int abc_seekbar_track_progress_height_material = 2131165239;
        public static final int abc_select_dialog_padding_start_material = 2131165240;
        public static final int abc_switch_padding = 2131165241;
        public static final int abc_text_size_body_1_material = 2131165242;
        public static final int abc_text_size_body_2_material = 2131165243;
        public static final int abc_text_size_button_material = 2131165244;
        public static final int abc_text_size_caption_material = 2131165245;
        public static final int abc_text_size_display_1_material = 2131165246;
        public static final int abc_text_size_display_2_material = 2131165247;
        public static final int abc_text_size_display_3_material = 2131165248;
        public static final int abc_text_size_display_4_material = 2131165249;
        public static final int abc_text_size_headline_material = 2131165250;
        public static final int abc_text_size_large_material = 2131165251;
        public static final int abc_text_size_medium_material = 2131165252;
        public static final int abc_text_size_menu_header_material = 2131165253;
        public static final int abc_text_size_menu_material = 2131165254;
        public static final int abc_text_size_small_material = 2131165255;
        public static final int abc_text_size_subhead_material = 2131165256;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165257;
        public static final int abc_text_size_title_material = 2131165258;
        public static final int abc_text_size_title_material_toolbar = 2131165259;
        public static final int design_appbar_elevation = 2131165260;
        public static final int design_bottom_navigation_active_item_max_width =
                2131165261;
        /**
         * disabled_alpha_material_dark is 2131165327, 66 above
         * design_bottom_navigation_active_item_max_width. It is a separate number from
         * abc_disabled_alpha_material_dark (2131165221) despite the similar name.
         */
        public static final int disabled_alpha_material_dark = 2131165327;
        public static final int disabled_alpha_material_light = 2131165328;
        public static final int fastscroll_default_thickness = 2131165335;
        public static final int fastscroll_margin = 2131165336;
        public static final int fastscroll_minimum_range = 2131165337;
        public static final int highlight_alpha_material_colored = 2131165338;
        public static final int highlight_alpha_material_dark = 2131165339;
        public static final int highlight_alpha_material_light = 2131165340;
        public static final int item_touch_helper_max_drag_scroll_per_frame =
                2131165341;
        /**
         * The mtrl_btn_ block is eight consecutive values, 2131165541 to 2131165548.
         * mtrl_btn_dialog_btn_min_width and mtrl_btn_dialog_btn_min_width1 are adjacent but
         * distinct numbers.
         */
        public static final int mtrl_btn_corner_radius = 2131165541;
        public static final int mtrl_btn_dialog_btn_min_width = 2131165542;
        public static final int mtrl_btn_dialog_btn_min_width1 = 2131165543;
        public static final int mtrl_btn_disabled_elevation = 2131165544;
        public static final int mtrl_btn_disabled_z = 2131165545;
        public static final int mtrl_btn_elevation = 2131165546;
        public static final int mtrl_btn_focused_z = 2131165547;
        public static final int mtrl_btn_hovered_z = 2131165548;

        private Dimens() {}
    }

    /**
     * Four animator identifiers starting at 2131361792 (0x7F0A0000). 2131361794 and 2131361795 are
     * not declared, so design_fab_show_motion_spec is three above design_fab_hide_motion_spec.
     */
    public static final class Animators {
        public static final int design_appbar_state_list_animator = 2131361792;
        public static final int design_fab_hide_motion_spec = 2131361793;
        public static final int design_fab_show_motion_spec = 2131361796;
        public static final int design_fab_state_list_animator = 2131361797;

        private Animators() {}
    }

    /**
     * Menu identifiers in 0x7F0Cxxxx. The first 28 run consecutively from 2131492864 (offset 0) to
     * 2131492891 (offset 0x1B), then union_icon jumps by 224 to 2131493115.
     */
    public static final class Menus {
        public static final int action_reload_page = 2131492864;
        public static final int ig_menu_login = 2131492865;
        public static final int ig_menu_logout = 2131492866;
        public static final int ig_menu_search = 2131492867;
        public static final int main2 = 2131492868;
        public static final int main2_fragment = 2131492869;
        public static final int navigation_menu = 2131492870;
        public static final int popup_menu_example = 2131492871;
        public static final int popup_menu_search_description = 2131492872;
        public static final int popup_menu_setting_description = 2131492873;
        public static final int popup_menu_test = 2131492874;
        public static final int popup_setting = 2131492875;
        public static final int popup_setting_history_cu_percon = 2131492876;
        public static final int popup_setting_personal = 2131492877;
        public static final int popup_setting_personal_account_customer_service =
                2131492878;
        public static final int popup_setting_personal_announcement_center = 2131492879;
        public static final int popup_setting_personal_statement = 2131492880;
        public static final int popup_setting_personal_store_location = 2131492881;
        public static final int popup_setting_system_edit = 2131492882;
        public static final int popup_setting_system_help = 2131492883;
        public static final int popup_setting_system_maintain = 2131492884;
        public static final int popup_show_things = 2131492885;
        public static final int setting_personal_announcement_center_fragment =
                2131492886;
        public static final int setting_personal_statement_fragment = 2131492887;
        public static final int setting_personal_store_location_fragment = 2131492888;
        public static final int setting_system_edit_fragment = 2131492889;
        public static final int setting_system_help_fragment = 2131492890;
        public static final int union = 2131492891;
        public static final int union_icon = 2131493115;
        public static final int union_menu = 2131493116;
        public static final int union_menu_icon = 2131493117;
        /**
         * union_menu_icon_fragment_main is 2131493119. 2131493118 is skipped, so it is two above
         * union_menu_icon.
         */
        public static final int union_menu_icon_fragment_main = 2131493119;

        private Menus() {}
    }

    /**
     * Raw identifiers: 27 consecutive values from 0x7F100000 (2131755008) to 0x7F10001A
     * (2131755034), plus one outlier.
     */
    public static final class Raws {
        public static final int raw_7f100000 = 2131755008;
        public static final int raw_7f100001 = 2131755009;
        public static final int raw_7f100002 = 2131755010;
        public static final int raw_7f100003 = 2131755011;
        public static final int raw_7f100004 = 2131755012;
        public static final int raw_7f100005 = 2131755013;
        public static final int raw_7f100006 = 2131755014;
        public static final int raw_7f100007 = 2131755015;
        public static final int raw_7f100008 = 2131755016;
        public static final int raw_7f100009 = 2131755017;
        public static final int raw_7f10000a = 2131755018;
        public static final int raw_7f10000b = 2131755019;
        public static final int raw_7f10000c = 2131755020;
        public static final int raw_7f10000d = 2131755021;
        public static final int raw_7f10000e = 2131755022;
        public static final int raw_7f10000f = 2131755023;
        public static final int raw_7f100010 = 2131755024;
        public static final int raw_7f100011 = 2131755025;
        public static final int raw_7f100012 = 2131755026;
        public static final int raw_7f100013 = 2131755027;
        public static final int raw_7f100014 = 2131755028;
        public static final int raw_7f100015 = 2131755029;
        public static final int raw_7f100016 = 2131755030;
        public static final int raw_7f100017 = 2131755031;
        public static final int raw_7f100018 = 2131755032;
        public static final int raw_7f100019 = 2131755033;
        public static final int raw_7f10001a = 2131755034;
        /**
         * 0x8E is 142, so the value is 2131755008 + 142 = 2131755150, far past the consecutive run
         * that ends at 0x1A.
         */
        public static final int raw_7f10008e = 2131755150;

        private Raws() {}
    }

    /**
     * Each int[] lists attribute numbers in ascending numeric order, and the int constants
     * declared after it are 0-based positions into that same array. A reader takes array[position]
     * to get one attribute number. In this file, each array's position constants cover every slot
     * exactly once. Inserting or removing an element therefore shifts every later position, and
     * all of that array's constants must be renumbered with it.
     */
    public static final class Styleables {
        /**
         * final fixes only the array reference; the elements live in one shared array that every
         * reader sees, so code must treat it as read-only. This array has 29 elements, all in the
         * 0x7F04 range, addressed by positions 0 to 28.
         */
        public static final int[] ActionBar =new int[]{2130968656, 2130968663,
                2130968664, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798,
                2130968799, 2130968826, 2130968847, 2130968848, 2130968877, 2130968962,
                2130968968, 2130968976, 2130968977, 2130968979, 2130968993, 2130969016,
                2130969128, 2130969161, 2130969188, 2130969194, 2130969195, 2130969713,
                2130969716, 2130969789, 2130969799};
        /**
         * Position 0 selects the first element, 2130968656. A position is meaningful only against
         * this exact array, not against any other array that shares elements.
         */
        public static final int ActionBar_background = 0;
        public static final int ActionBar_backgroundSplit = 1;
        public static final int ActionBar_backgroundStacked = 2;
        public static final int ActionBar_contentInsetEnd = 3;
        public static final int ActionBar_contentInsetEndWithActions = 4;
        public static final int ActionBar_contentInsetLeft = 5;
        public static final int ActionBar_contentInsetRight = 6;
        public static final int ActionBar_contentInsetStart = 7;
        public static final int ActionBar_contentInsetStartWithNavigation = 8;
        public static final int ActionBar_customNavigationLayout = 9;
        public static final int ActionBar_displayOptions = 10;
        public static final int ActionBar_divider = 11;
        public static final int ActionBar_elevation = 12;
        public static final int ActionBar_height = 13;
        public static final int ActionBar_hideOnContentScroll = 14;
        public static final int ActionBar_homeAsUpIndicator = 15;
        public static final int ActionBar_homeLayout = 16;
        public static final int ActionBar_icon = 17;
        public static final int ActionBar_indeterminateProgressStyle = 18;
        public static final int ActionBar_itemPadding = 19;
        public static final int ActionBar_logo = 20;
        public static final int ActionBar_navigationMode = 21;
        public static final int ActionBar_popupTheme = 22;
        public static final int ActionBar_progressBarPadding = 23;
        public static final int ActionBar_progressBarStyle = 24;
        public static final int ActionBar_subtitle = 25;
        public static final int ActionBar_subtitleTextStyle = 26;
        /**
         * Position 27 reads 2130969789, the same number as Attributes.attr_7f0404bd.
         */
        public static final int ActionBar_title = 27;
        /**
         * The last position is the length minus one: 29 − 1 = 28, which reads 2130969799.
         */
        public static final int ActionBar_titleTextStyle = 28;

        /**
         * This single element, 16842931, is also element 0 of LinearLayoutCompat_Layout. The same
         * number can sit in several arrays, and each array keeps its own position constants.
         */
        public static final int[] ActionBarLayout =new int[]{16842931};
        public static final int ActionBarLayout_android_layout_gravity = 0;

        public static final int[] ActionMenuItemView =new int[]{16843071};
        public static final int ActionMenuItemView_android_minWidth = 0;

        /**
         * This array has length 0 and no position constants follow it. Any indexed read from it
         * throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] ActionMenuView =new int[0];

        /**
         * Six elements. Positions 0 and 1 hold 2130968656 and 2130968663, the same numbers as
         * ActionBar's first two, and ActionMode_height = 3 reads 2130968962.
         */
        public static final int[] ActionMode =new int[]{2130968656, 2130968663,
                2130968762, 2130968962, 2130969716, 2130969799};
        public static final int ActionMode_background = 0;
        public static final int ActionMode_backgroundSplit = 1;
        public static final int ActionMode_closeItemLayout = 2;
        public static final int ActionMode_height = 3;
        public static final int ActionMode_subtitleTextStyle = 4;
        public static final int ActionMode_titleTextStyle = 5;

        public static final int[] ActivityChooserView =new int[]{2130968919,
                2130969001};
        /**
         * The declaration is split before "= 0" only for width; position 0 reads 2130968919.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable
                = 0;
        public static final int ActivityChooserView_initialActivityCount = 1;

        /**
         * Eight elements. The first, 16842994, comes from the smaller 0x0101 range and so sorts
         * ahead of the seven 0x7F04 numbers.
         */
        public static final int[] AlertDialog =new int[]{16842994, 2130968711,
                2130968712, 2130969117, 2130969118, 2130969158, 2130969677, 2130969683};
        public static final int AlertDialog_android_layout = 0;
        public static final int AlertDialog_buttonPanelSideLayout = 1;
        public static final int AlertDialog_listItemLayout = 2;
        public static final int AlertDialog_listLayout = 3;
        public static final int AlertDialog_multiChoiceItemLayout = 4;
        public static final int AlertDialog_showTitle = 5;
        public static final int AlertDialog_singleChoiceItemLayout = 6;
        public static final int AlertDialog_simpleItemLayout = 7;

        public static final int[] AnimatedStateListDrawableItem =new int[]{16842960,
                16842994, 16842995};
        public static final int AnimatedStateListDrawableItem_android_id = 0;
        public static final int AnimatedStateListDrawableItem_android_drawable = 1;
        /**
         * This constant is named only by its position, 2, and reads 16842995.
         */
        public static final int AnimatedStateListDrawableItem_2 = 2;

        /**
         * The array is named after its first element: 16843033 = 16842752 + 281 = 0x01010000 +
         * 0x119. Its four position constants are numbered 0 to 3 by slot rather than named.
         */
        public static final int[] Styleable_01010119 =new int[]{16843033, 2130969693,
                2130969787, 2130969788};
        public static final int Styleable_01010119_0 = 0;
        public static final int Styleable_01010119_1 = 1;
        public static final int Styleable_01010119_2 = 2;
        public static final int Styleable_01010119_3 = 3;

        /**
         * The first element, 16843074, equals 0x01010142 and gives the array its name. The same
         * number is element 2 of Styleable_01010124.
         */
        public static final int[] Styleable_01010142 =new int[]{16843074, 2130969784,
                2130969785, 2130969786};
        public static final int Styleable_01010142_0 = 0;
        public static final int Styleable_01010142_1 = 1;
        public static final int Styleable_01010142_2 = 2;
        public static final int Styleable_01010142_3 = 3;

        /**
         * The two hex parts of the name are the first two elements: 16842804 is 0x01010034 and
         * 16843117 is 0x0101016D. The array has seven elements in all.
         */
        public static final int[] Styleable_01010034_0101016d =new int[]{16842804,
                16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static final int Styleable_01010034_0101016d_0 = 0;
        public static final int Styleable_01010034_0101016d_1 = 1;
        public static final int Styleable_01010034_0101016d_2 = 2;
        public static final int Styleable_01010034_0101016d_3 = 3;
        public static final int Styleable_01010034_0101016d_4 = 4;
        public static final int Styleable_01010034_0101016d_5 = 5;
        public static final int Styleable_01010034_0101016d_6 = 6;

        /**
         * This array shares its first element, 16842804, with the one above. The second hex part,
         * 0x7F04004A = 2130968650, tells the two apart. It holds 21 elements, positions 0 to 20.
         */
        public static final int[] Styleable_01010034_7f04004a =new int[]{16842804,
                2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968861,
                2130968862, 2130968863, 2130968864, 2130968866, 2130968867, 2130968868,
                2130968869, 2130968943, 2130968948, 2130968956, 2130969036, 2130969111,
                2130969749, 2130969776};
        public static final int Styleable_01010034_7f04004a_0 = 0;
        public static final int Styleable_01010034_7f04004a_1 = 1;
        public static final int Styleable_01010034_7f04004a_2 = 2;
        public static final int Styleable_01010034_7f04004a_3 = 3;
        public static final int Styleable_01010034_7f04004a_4 = 4;
        public static final int Styleable_01010034_7f04004a_5 = 5;
        public static final int Styleable_01010034_7f04004a_6 = 6;
        public static final int Styleable_01010034_7f04004a_7 = 7;
        public static final int Styleable_01010034_7f04004a_8 = 8;
        public static final int Styleable_01010034_7f04004a_9 = 9;
        public static final int Styleable_01010034_7f04004a_10 = 10;
        public static final int Styleable_01010034_7f04004a_11 = 11;
        public static final int Styleable_01010034_7f04004a_12 = 12;
        public static final int Styleable_01010034_7f04004a_13 = 13;
        public static final int Styleable_01010034_7f04004a_14 = 14;
        public static final int Styleable_01010034_7f04004a_15 = 15;
        public static final int Styleable_01010034_7f04004a_16 = 16;
        public static final int Styleable_01010034_7f04004a_17 = 17;
        public static final int Styleable_01010034_7f04004a_18 = 18;
        public static final int Styleable_01010034_7f04004a_19 = 19;
        /**
         * Position 20 reads the last element, 2130969776. That number is also the last element of
         * Styleable_01010095, at position 15 there.
         */
        public static final int Styleable_01010034_7f04004a_20 = 20;

        /**
         * This is the largest array: two numbers from the 0x0101 range, starting with 16842839
         * (0x01010057), then 123 numbers from 0x7F04, for 125 elements.
         */
        public static final int[] Styleable_01010057 =new int[]{16842839, 16842926,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
                2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
                2130968605, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
                2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617,
                2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623,
                2130968627, 2130968636, 2130968637, 2130968638, 2130968639, 2130968649,
                2130968685, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708,
                2130968713, 2130968714, 2130968727, 2130968734, 2130968768, 2130968769,
                2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968781,
                2130968782, 2130968788, 2130968806, 2130968843, 2130968844, 2130968845,
                2130968852, 2130968854, 2130968871, 2130968872, 2130968874, 2130968875,
                2130968876, 2130968976, 2130968992, 2130969113, 2130969114, 2130969115,
                2130969116, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
                2130969124, 2130969125, 2130969126, 2130969127, 2130969171, 2130969172,
                2130969173, 2130969187, 2130969189, 2130969618, 2130969620, 2130969621,
                2130969622, 2130969657, 2130969658, 2130969659, 2130969660, 2130969690,
                2130969691, 2130969721, 2130969760, 2130969762, 2130969763, 2130969764,
                2130969766, 2130969767, 2130969768, 2130969769, 2130969772, 2130969773,
                2130969802, 2130969803, 2130969804, 2130969805, 2130969841, 2130969843,
                2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849,
                2130969850, 2130969851, 2130969852};
        /**
         * Every constant in this family equals its own suffix, so Styleable_01010057_n always
         * reads element n. Positions run from 0 to 124.
         */
        public static final int Styleable_01010057_0 = 0;
        public static final int Styleable_01010057_1 = 1;
        public static final int Styleable_01010057_2 = 2;
        public static final int Styleable_01010057_3 = 3;
        /**
         * Position 4 reads 2130968595, the same number as Attributes.attr_7f040013.
         */
        public static final int Styleable_01010057_4 = 4;
        public static final int Styleable_01010057_5 = 5;
        public static final int Styleable_01010057_6 = 6;
        public static final int Styleable_01010057_7 = 7;
        public static final int Styleable_01010057_8 = 8;
        public static final int Styleable_01010057_9 = 9;
        public static final int Styleable_01010057_10 = 10;
        public static final int Styleable_01010057_11 = 11;
        public static final int Styleable_01010057_12 = 12;
        public static final int Styleable_01010057_13 = 13;
        public static final int Styleable_01010057_14 = 14;
        public static final int Styleable_01010057_15 = 15;
        public static final int Styleable_01010057_16 = 16;
        public static final int Styleable_01010057_17 = 17;
        public static final int Styleable_01010057_18 = 18;
        public static final int Styleable_01010057_19 = 19;
        public static final int Styleable_01010057_20 = 20;
        public static final int Styleable_01010057_21 = 21;
        public static final int Styleable_01010057_22 = 22;
        public static final int Styleable_01010057_23 = 23;
        public static final int Styleable_01010057_24 = 24;
        public static final int Styleable_01010057_25 = 25;
        public static final int Styleable_01010057_26 = 26;
        public static final int Styleable_01010057_27 = 27;
        public static final int Styleable_01010057_28 = 28;
        public static final int Styleable_01010057_29 = 29;
        public static final int Styleable_01010057_30 = 30;
        public static final int Styleable_01010057_31 = 31;
        public static final int Styleable_01010057_32 = 32;
        public static final int Styleable_01010057_33 = 33;
        public static final int Styleable_01010057_34 = 34;
        public static final int Styleable_01010057_35 = 35;
        public static final int Styleable_01010057_36 = 36;
        public static final int Styleable_01010057_37 = 37;
        public static final int Styleable_01010057_38 = 38;
        public static final int Styleable_01010057_39 = 39;
        public static final int Styleable_01010057_40 = 40;
        public static final int Styleable_01010057_41 = 41;
        public static final int Styleable_01010057_42 = 42;
        public static final int Styleable_01010057_43 = 43;
        public static final int Styleable_01010057_44 = 44;
        public static final int Styleable_01010057_45 = 45;
        public static final int Styleable_01010057_46 = 46;
        public static final int Styleable_01010057_47 = 47;
        public static final int Styleable_01010057_48 = 48;
        public static final int Styleable_01010057_49 = 49;
        public static final int Styleable_01010057_50 = 50;
        public static final int Styleable_01010057_51 = 51;
        public static final int Styleable_01010057_52 = 52;
        public static final int Styleable_01010057_53 = 53;
        public static final int Styleable_01010057_54 = 54;
        public static final int Styleable_01010057_55 = 55;
        public static final int Styleable_01010057_56 = 56;
        public static final int Styleable_01010057_57 = 57;
        public static final int Styleable_01010057_58 = 58;
        public static final int Styleable_01010057_59 = 59;
        public static final int Styleable_01010057_60 = 60;
        public static final int Styleable_01010057_61 = 61;
        public static final int Styleable_01010057_62 = 62;
        public static final int Styleable_01010057_63 = 63;
        public static final int Styleable_01010057_64 = 64;
        public static final int Styleable_01010057_65 = 65;
        public static final int Styleable_01010057_66 = 66;
        public static final int Styleable_01010057_67 = 67;
        public static final int Styleable_01010057_68 = 68;
        public static final int Styleable_01010057_69 = 69;
        public static final int Styleable_01010057_70 = 70;
        public static final int Styleable_01010057_71 = 71;
        public static final int Styleable_01010057_72 = 72;
        public static final int Styleable_01010057_73 = 73;
        public static final int Styleable_01010057_74 = 74;
        public static final int Styleable_01010057_75 = 75;
        public static final int Styleable_01010057_76 = 76;
        public static final int Styleable_01010057_77 = 77;
        public static final int Styleable_01010057_78 = 78;
        public static final int Styleable_01010057_79 = 79;
        public static final int Styleable_01010057_80 = 80;
        public static final int Styleable_01010057_81 = 81;
        public static final int Styleable_01010057_82 = 82;
        public static final int Styleable_01010057_83 = 83;
        public static final int Styleable_01010057_84 = 84;
        public static final int Styleable_01010057_85 = 85;
        public static final int Styleable_01010057_86 = 86;
        public static final int Styleable_01010057_87 = 87;
        public static final int Styleable_01010057_88 = 88;
        public static final int Styleable_01010057_89 = 89;
        public static final int Styleable_01010057_90 = 90;
        public static final int Styleable_01010057_91 = 91;
        public static final int Styleable_01010057_92 = 92;
        public static final int Styleable_01010057_93 = 93;
        public static final int Styleable_01010057_94 = 94;
        public static final int Styleable_01010057_95 = 95;
        public static final int Styleable_01010057_96 = 96;
        public static final int Styleable_01010057_97 = 97;
        public static final int Styleable_01010057_98 = 98;
        public static final int Styleable_01010057_99 = 99;
        public static final int Styleable_01010057_100 = 100;
        public static final int Styleable_01010057_101 = 101;
        public static final int Styleable_01010057_102 = 102;
        public static final int Styleable_01010057_103 = 103;
        public static final int Styleable_01010057_104 = 104;
        public static final int Styleable_01010057_105 = 105;
        public static final int Styleable_01010057_106 = 106;
        public static final int Styleable_01010057_107 = 107;
        public static final int Styleable_01010057_108 = 108;
        public static final int Styleable_01010057_109 = 109;
        public static final int Styleable_01010057_110 = 110;
        public static final int Styleable_01010057_111 = 111;
        public static final int Styleable_01010057_112 = 112;
        public static final int Styleable_01010057_113 = 113;
        public static final int Styleable_01010057_114 = 114;
        public static final int Styleable_01010057_115 = 115;
        public static final int Styleable_01010057_116 = 116;
        public static final int Styleable_01010057_117 = 117;
        public static final int Styleable_01010057_118 = 118;
        public static final int Styleable_01010057_119 = 119;
        public static final int Styleable_01010057_120 = 120;
        public static final int Styleable_01010057_121 = 121;
        public static final int Styleable_01010057_122 = 122;
        public static final int Styleable_01010057_123 = 123;
        /**
         * Position 124 reads 2130969852, the highest attribute number in the file, equal to
         * Attributes.strokeWidth.
         */
        public static final int Styleable_01010057_124 = 124;

        /**
         * This is a single-element array, so its one position constant must be 0. It reads
         * 2130968642.
         */
        public static final int[] ButtonBarLayout =new int[]{2130968642};
        public static final int ButtonBarLayout_allowStacking = 0;

        /**
         * Four elements. The first, 16843015, is from the 0x0101 range and sorts first; positions
         * 1 to 3 read 2130968709, 2130968715 and 2130968716.
         */
        public static final int[] CompoundButton =new int[]{16843015, 2130968709,
                2130968715, 2130968716};
        public static final int CompoundButton_android_button = 0;
        public static final int CompoundButton_buttonCompat = 1;
        public static final int CompoundButton_buttonTint = 2;
        public static final int CompoundButton_buttonTintMode = 3;

        /**
         * Eight elements, all in the 0x7F04 range. The last constant, DrawerArrowToggle_7, has no
         * name beyond its position and reads 2130969780.
         */
        public static final int[] DrawerArrowToggle =new int[]{2130968647,
                2130968648, 2130968670, 2130968767, 2130968865, 2130968959, 2130969689,
                2130969780};
        public static final int DrawerArrowToggle_arrowHeadLength = 0;
        public static final int DrawerArrowToggle_arrowShaftLength = 1;
        public static final int DrawerArrowToggle_barLength = 2;
        public static final int DrawerArrowToggle_color = 3;
        public static final int DrawerArrowToggle_drawableSize = 4;
        public static final int DrawerArrowToggle_spinBars = 5;
        public static final int DrawerArrowToggle_thickness = 6;
        public static final int DrawerArrowToggle_7 = 7;

        /**
         * Nine elements: five from the 0x0101 range (16842927 to 16843048), then four from 0x7F04.
         * Named and position-only constants are mixed, and each still indexes exactly one slot.
         */
        public static final int[] LinearLayoutCompat =new int[]{16842927, 16842948,
                16843046, 16843047, 16843048, 2130968848, 2130968853, 2130969155,
                2130969674};
        public static final int LinearLayoutCompat_android_gravity = 0;
        public static final int LinearLayoutCompat_1 = 1;
        /**
         * The modifiers and the type are split across two lines for width only. Position 2 reads
         * 16843046.
         */
        public static final
        int LinearLayoutCompat_android_baselineAligned = 2;
        public static final
        int LinearLayoutCompat_android_baselineAlignedChildIndex = 3;
        public static final int LinearLayoutCompat_4 = 4;
        public static final int LinearLayoutCompat_5 = 5;
        public static final int LinearLayoutCompat_showDividers = 6;
        public static final int LinearLayoutCompat_7 = 7;
        public static final int LinearLayoutCompat_8 = 8;

        /**
         * Four elements, all from the 0x0101 range; position 0 reads 16842931, which is also
         * ActionBarLayout's only element.
         */
        public static final int[] LinearLayoutCompat_Layout =new int[]{16842931,
                16842996, 16842997, 16843137};
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 1;
        public static final int LinearLayoutCompat_Layout_2 = 2;
        public static final int LinearLayoutCompat_Layout_3 = 3;

        /**
         * Two adjacent numbers, 16843436 and 16843437, at positions 0 and 1.
         */
        public static final int[] ListPopupWindow =new int[]{16843436, 16843437};
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 1;

        /**
         * The six constants below are declared in the position order 5, 0, 1, 3, 4, 2, yet
         * together they cover 0 to 5 once each. Declaration order does not matter, only the
         * values: MenuGroup_android_checkableBehavior = 5 reads 16843232.
         */
        public static final int[] MenuGroup =new int[]{16842766, 16842960,
                16843156, 16843230, 16843231, 16843232};
        public static final int MenuGroup_android_checkableBehavior = 5;
        public static final int MenuGroup_android_enabled = 0;
        public static final int MenuGroup_android_id = 1;
        public static final int MenuGroup_android_menuCategory = 3;
        public static final int MenuGroup_android_orderInCategory = 4;
        public static final int MenuGroup_android_visible = 2;

        /**
         * Twenty-three elements: thirteen from the 0x0101 range at positions 0 to 12, and ten from
         * 0x7F04 at 13 to 22. The constants below are declared in shuffled order but cover every
         * position once.
         */
        public static final int[] MenuItem =new int[]{16842754, 16842766, 16842960,
                16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
                16843236, 16843237, 16843375, 2130968606, 2130968624, 2130968626,
                2130968644, 2130968793, 2130968989, 2130968990, 2130969164, 2130969670,
                2130969806};
        /**
         * Position 14 reads 2130968624. actionViewClass at 15 reads 2130968626, and
         * actionProviderClass at 16 reads 2130968644.
         */
        public static final int MenuItem_actionLayout = 14;
        public static final int MenuItem_actionProviderClass = 16;
        public static final int MenuItem_actionViewClass = 15;
        public static final int MenuItem_android_alphabeticShortcut = 9;
        public static final int MenuItem_android_checkable = 11;
        public static final int MenuItem_android_checked = 3;
        public static final int MenuItem_android_enabled = 1;
        public static final int MenuItem_android_icon = 0;
        public static final int MenuItem_android_id = 2;
        public static final int MenuItem_android_menuCategory = 5;
        public static final int MenuItem_android_numericShortcut = 10;
        public static final int MenuItem_android_onClick = 12;
        public static final int MenuItem_android_orderInCategory = 6;
        public static final int MenuItem_android_title = 7;
        public static final int MenuItem_android_titleCondensed = 8;
        public static final int MenuItem_android_visible = 4;
        public static final int MenuItem_contentDescription = 13;
        public static final int MenuItem_iconTint = 17;
        public static final int MenuItem_iconTintMode = 18;
        public static final int MenuItem_showAsAction = 19;
        public static final int MenuItem_tooltipText = 20;
        /**
         * The two position-only constants read the final two elements, 2130969670 at 21 and
         * 2130969806 at 22.
         */
        public static final int MenuItem_21 = 21;
        public static final int MenuItem_22 = 22;

        /**
         * Nine elements: seven from the 0x0101 range, then 2130969190 and 2130969711.
         * MenuView_android_windowAnimationStyle = 0 reads 16842926, the smallest.
         */
        public static final int[] MenuView =new int[]{16842926, 16843052, 16843053,
                16843054, 16843055, 16843056, 16843057, 2130969190, 2130969711};
        public static final int MenuView_android_headerBackground = 4;
        public static final int MenuView_android_horizontalDivider = 2;
        public static final int MenuView_android_itemBackground = 5;
        public static final int MenuView_android_itemIconDisabledAlpha = 6;
        public static final int MenuView_android_itemTextAppearance = 1;
        public static final int MenuView_android_verticalDivider = 3;
        public static final int MenuView_android_windowAnimationStyle = 0;
        public static final int MenuView_subMenuArrow = 7;
        public static final int MenuView_preserveIconSpacing = 8;

        /**
         * Three elements. The first, 16843126, is also element 1 of Styleable_010100b2.
         */
        public static final int[] Styleable_01010176 =new int[]{16843126, 16843465,
                2130969165};
        public static final int Styleable_01010176_0 = 0;
        public static final int Styleable_01010176_1 = 1;
        public static final int Styleable_01010176_2 = 2;

        /**
         * Its single element, 2130969700, equals 0x7F040464, the name's suffix, and is the same
         * number as Attributes.navigationContentDescription.
         */
        public static final int[] Styleable_7f040464 =new int[]{2130969700};
        public static final int Styleable_7f040464_0 = 0;

        /**
         * The suffix is the first element: 0x24E = 590, and 2130968576 + 590 = 2130969166. The
         * second element is 2130969169, the same number as Attributes.layout_insetEdge.
         */
        public static final int[] Styleable_7f04024e =new int[]{2130969166, 2130969169};
        public static final int Styleable_7f04024e_0 = 0;
        public static final int Styleable_7f04024e_1 = 1;

        /**
         * Seventeen elements: four from the 0x0101 range, starting with 16842970 (0x010100DA),
         * then thirteen from 0x7F04.
         */
        public static final int[] Styleable_010100da =new int[]{16842970, 16843039,
                16843296, 16843364, 2130968755, 2130968789, 2130968841, 2130968960,
                2130968991, 2130969037, 2130969616, 2130969617, 2130969655, 2130969656,
                2130969712, 2130969717, 2130969842};
        public static final int Styleable_010100da_0 = 0;
        public static final int Styleable_010100da_1 = 1;
        public static final int Styleable_010100da_2 = 2;
        public static final int Styleable_010100da_3 = 3;
        public static final int Styleable_010100da_4 = 4;
        public static final int Styleable_010100da_5 = 5;
        public static final int Styleable_010100da_6 = 6;
        public static final int Styleable_010100da_7 = 7;
        public static final int Styleable_010100da_8 = 8;
        public static final int Styleable_010100da_9 = 9;
        public static final int Styleable_010100da_10 = 10;
        public static final int Styleable_010100da_11 = 11;
        public static final int Styleable_010100da_12 = 12;
        public static final int Styleable_010100da_13 = 13;
        public static final int Styleable_010100da_14 = 14;
        public static final int Styleable_010100da_15 = 15;
        public static final int Styleable_010100da_16 = 16;

        /**
         * Five elements: four from the 0x0101 range, starting with 16842930 (0x010100B2), then
         * 2130969188 at position 4.
         */
        public static final int[] Styleable_010100b2 =new int[]{16842930, 16843126,
                16843131, 16843362, 2130969188};
        public static final int Styleable_010100b2_0 = 0;
        public static final int Styleable_010100b2_1 = 1;
        public static final int Styleable_010100b2_2 = 2;
        public static final int Styleable_010100b2_3 = 3;
        public static final int Styleable_010100b2_4 = 4;

        /**
         * Fourteen elements, positions 0 to 13. The last three, 2130969808 to 2130969810, are
         * consecutive numbers.
         */
        public static final int[] Styleable_01010124 =new int[]{16843044, 16843045,
                16843074, 2130969676, 2130969692, 2130969719, 2130969720, 2130969722,
                2130969781, 2130969782, 2130969783, 2130969808, 2130969809, 2130969810};
        public static final int Styleable_01010124_0 = 0;
        public static final int Styleable_01010124_1 = 1;
        public static final int Styleable_01010124_2 = 2;
        public static final int Styleable_01010124_3 = 3;
        public static final int Styleable_01010124_4 = 4;
        public static final int Styleable_01010124_5 = 5;
        public static final int Styleable_01010124_6 = 6;
        public static final int Styleable_01010124_7 = 7;
        public static final int Styleable_01010124_8 = 8;
        public static final int Styleable_01010124_9 = 9;
        public static final int Styleable_01010124_10 = 10;
        public static final int Styleable_01010124_11 = 11;
        public static final int Styleable_01010124_12 = 12;
        public static final int Styleable_01010124_13 = 13;

        /**
         * Sixteen elements. Twelve come from the 0x0101 range, including 16844165 (16842752 +
         * 1413, or 0x01010585), the highest such number in the file; positions 12 to 15 read
         * 0x7F04 numbers.
         */
        public static final int[] Styleable_01010095 =new int[]{16842901, 16842902,
                16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130968948, 2130968956, 2130969749,
                2130969776};
        public static final int Styleable_01010095_0 = 0;
        public static final int Styleable_01010095_1 = 1;
        public static final int Styleable_01010095_2 = 2;
        public static final int Styleable_01010095_3 = 3;
        public static final int Styleable_01010095_4 = 4;
        public static final int Styleable_01010095_5 = 5;
        public static final int Styleable_01010095_6 = 6;
        public static final int Styleable_01010095_7 = 7;
        public static final int Styleable_01010095_8 = 8;
        public static final int Styleable_01010095_9 = 9;
        public static final int Styleable_01010095_10 = 10;
        public static final int Styleable_01010095_11 = 11;
        public static final int Styleable_01010095_12 = 12;
        public static final int Styleable_01010095_13 = 13;
        public static final int Styleable_01010095_14 = 14;
        public static final int Styleable_01010095_15 = 15;

        /**
         * Thirty elements: two from the 0x0101 range, starting with 16842927 (0x010100AF), then 28
         * from 0x7F04, at positions 0 to 29.
         */
        public static final int[] Styleable_010100af =new int[]{16842927, 16843072,
                2130968710, 2130968763, 2130968764, 2130968794, 2130968795, 2130968796,
                2130968797, 2130968798, 2130968799, 2130969128, 2130969129, 2130969151,
                2130969156, 2130969159, 2130969160, 2130969188, 2130969713, 2130969714,
                2130969715, 2130969789, 2130969791, 2130969792, 2130969793, 2130969794,
                2130969795, 2130969796, 2130969797, 2130969798};
        public static final int Styleable_010100af_0 = 0;
        public static final int Styleable_010100af_1 = 1;
        public static final int Styleable_010100af_2 = 2;
        public static final int Styleable_010100af_3 = 3;
        public static final int Styleable_010100af_4 = 4;
        public static final int Styleable_010100af_5 = 5;
        public static final int Styleable_010100af_6 = 6;
        public static final int Styleable_010100af_7 = 7;
        public static final int Styleable_010100af_8 = 8;
        public static final int Styleable_010100af_9 = 9;
        public static final int Styleable_010100af_10 = 10;
        public static final int Styleable_010100af_11 = 11;
        public static final int Styleable_010100af_12 = 12;
        public static final int Styleable_010100af_13 = 13;
        public static final int Styleable_010100af_14 = 14;
        public static final int Styleable_010100af_15 = 15;
        public static final int Styleable_010100af_16 = 16;
        public static final int Styleable_010100af_17 = 17;
        public static final int Styleable_010100af_18 = 18;
        public static final int Styleable_010100af_19 = 19;
        public static final int Styleable_010100af_20 = 20;
        public static final int Styleable_010100af_21 = 21;
        public static final int Styleable_010100af_22 = 22;
        public static final int Styleable_010100af_23 = 23;
        public static final int Styleable_010100af_24 = 24;
        public static final int Styleable_010100af_25 = 25;
        public static final int Styleable_010100af_26 = 26;
        public static final int Styleable_010100af_27 = 27;
        public static final int Styleable_010100af_28 = 28;
        public static final int Styleable_010100af_29 = 29;

        /**
         * The first element, 16842752, is exactly 0x01010000, offset 0. That is why the name's
         * suffix ends in zeros.
         */
        public static final int[] Styleable_01010000 =new int[]{16842752, 16842970,
                2130969167, 2130969168, 2130969778};
        public static final int Styleable_01010000_0 = 0;
        public static final int Styleable_01010000_1 = 1;
        public static final int Styleable_01010000_2 = 2;
        public static final int Styleable_01010000_3 = 3;
        public static final int Styleable_01010000_4 = 4;

        /**
         * Three elements. Positions 1 and 2 read 2130968665 and 2130968666, the same numbers as
         * Attributes.attr_7f040059 and Attributes.background.
         */
        public static final int[] Styleable_010100d4 =new int[]{16842964, 2130968665,
                2130968666};
        public static final int Styleable_010100d4_0 = 0;
        public static final int Styleable_010100d4_1 = 1;
        public static final int Styleable_010100d4_2 = 2;

        /**
         * Like every other holder here, the styleable group has no instances; its arrays and
         * positions are read only through static access.
         */
        private Styleables() {}
    }
}
