/*
 * Holds named integer drawable resource ids, listed in alphabetical order with values that rise in
 * the same order. Most fields are compile-time constants. Four are blank finals that are assigned
 * once in the static initializer at the end of the class, and they act differently when other code
 * reads them. Nothing is computed, and the class keeps no state beyond these fixed values.
 */
package com.andremion.floatingnavigationview;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * A static final int set to a constant expression is a compile-time constant, so javac copies
     * its value into each class that uses it. Such a class keeps the old number until it is
     * recompiled after a change here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000d;
    public static final int abc_action_bar_item_background_material = 0x7f08000e;
    public static final int abc_btn_borderless_material = 0x7f08000f;
    public static final int abc_btn_check_material = 0x7f080010;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_colored_material = 0x7f080014;
    public static final int abc_btn_default_mtrl_shape = 0x7f080015;
    public static final int abc_btn_radio_material = 0x7f080016;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;
    public static final int abc_cab_background_internal_bg = 0x7f08001c;
    public static final int abc_cab_background_top_material = 0x7f08001d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;
    public static final int abc_control_background_material = 0x7f08001f;
    public static final int abc_dialog_material_background = 0x7f080020;
    public static final int abc_edit_text_material = 0x7f080021;
    public static final int abc_ic_ab_back_material = 0x7f080022;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;
    public static final int abc_ic_clear_material = 0x7f080024;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_go_search_api_material = 0x7f080026;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;
    public static final int abc_ic_menu_overflow_material = 0x7f080029;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;
    public static final int abc_ic_search_api_material = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;
    public static final int abc_tab_indicator_material = 0x7f080050;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;
    public static final int abc_text_cursor_material = 0x7f080052;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_material = 0x7f08005a;
    public static final int abc_vector_test = 0x7f08005b;
    public static final int avd_hide_password = 0x7f08005e;
    public static final int avd_show_password = 0x7f08005f;
    public static final int design_fab_background = 0x7f080085;
    public static final int design_ic_visibility = 0x7f080086;
    public static final int design_ic_visibility_off = 0x7f080087;
    public static final int design_password_eye = 0x7f080088;
    public static final int design_snackbar_background = 0x7f080089;
    /**
     * This is a blank final with no initializer, so it is not a constant expression. Other classes
     * read it from this class at run time instead of inlining it. It cannot be used as a switch
     * case label.
     */
    public static final int ic_close_animated;
    public static final int ic_close_vector;
    public static final int ic_menu_animated;
    public static final int ic_menu_vector;
    /**
     * The fields from here on are inline-initialized compile-time constants again, like those
     * above the blank finals.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f0800d9;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800da;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800db;
    public static final int mtrl_tabs_default_indicator = 0x7f080117;
    public static final int navigation_empty_icon = 0x7f080119;
    public static final int notification_action_background = 0x7f08011b;
    public static final int notification_bg = 0x7f08011c;
    public static final int notification_bg_low = 0x7f08011d;
    public static final int notification_bg_low_normal = 0x7f08011e;
    public static final int notification_bg_low_pressed = 0x7f08011f;
    public static final int notification_bg_normal = 0x7f080120;
    public static final int notification_bg_normal_pressed = 0x7f080121;
    public static final int notification_icon_background = 0x7f080122;
    public static final int notification_template_icon_bg = 0x7f080123;
    public static final int notification_template_icon_low_bg = 0x7f080124;
    public static final int notification_tile_bg = 0x7f080125;
    public static final int notify_panel_notification_icon_bg = 0x7f080126;
    public static final int tooltip_frame_dark = 0x7f08012b;
    public static final int tooltip_frame_light = 0x7f08012c;

    static {
        // Runs once when the class is initialized, before any read of these four fields. Java
        // requires each blank static final to be assigned exactly once in this block, so removing
        // or repeating an assignment fails to compile.
        ic_close_animated = 0x7f0800b9;
        ic_close_vector = 0x7f0800ba;
        ic_menu_animated = 0x7f0800d6;
        ic_menu_vector = 0x7f0800d7;
    }
}
