package app.res.ids;

public final class DrawableIds {

    // aapt resource value: 0x7f080007
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    // aapt resource value: 0x7f080008
    public static final int abc_action_bar_item_background_material = 2131230728;
    // aapt resource value: 0x7f080009
    public static final int abc_btn_borderless_material = 2131230729;
    // aapt resource value: 0x7f08000a
    public static final int abc_btn_check_material = 2131230730;
    // aapt resource value: 0x7f08000b
    public static final int abc_btn_check_material_anim = 2131230731;
    // aapt resource value: 0x7f08000c
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    // aapt resource value: 0x7f08000d
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    // aapt resource value: 0x7f08000e
    public static final int abc_btn_colored_material = 2131230734;
    // aapt resource value: 0x7f08000f
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    // aapt resource value: 0x7f080010
    public static final int abc_btn_radio_material = 2131230736;
    // aapt resource value: 0x7f080011
    public static final int abc_btn_radio_material_anim = 2131230737;
    // aapt resource value: 0x7f080012
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    // aapt resource value: 0x7f080013
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    // aapt resource value: 0x7f080014
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    // aapt resource value: 0x7f080015
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    // aapt resource value: 0x7f080016
    public static final int abc_cab_background_internal_bg = 2131230742;
    // aapt resource value: 0x7f080017
    public static final int abc_cab_background_top_material = 2131230743;
    // aapt resource value: 0x7f080018
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    // aapt resource value: 0x7f080019
    public static final int abc_control_background_material = 2131230745;
    // aapt resource value: 0x7f08001a
    public static final int abc_dialog_material_background = 2131230746;
    // aapt resource value: 0x7f08001b
    public static final int abc_edit_text_material = 2131230747;
    // aapt resource value: 0x7f08001c
    public static final int abc_ic_ab_back_material = 2131230748;
    // aapt resource value: 0x7f08001d
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    // aapt resource value: 0x7f08001e
    public static final int abc_ic_clear_material = 2131230750;
    // aapt resource value: 0x7f08001f
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    // aapt resource value: 0x7f080020
    public static final int abc_ic_go_search_api_material = 2131230752;
    // aapt resource value: 0x7f080021
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    // aapt resource value: 0x7f080022
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    // aapt resource value: 0x7f080023
    public static final int abc_ic_menu_overflow_material = 2131230755;
    // aapt resource value: 0x7f080024
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    // aapt resource value: 0x7f080025
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    // aapt resource value: 0x7f080026
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    // aapt resource value: 0x7f080027
    public static final int abc_ic_search_api_material = 2131230759;
    // aapt resource value: 0x7f080028
    public static final int abc_ic_voice_search_api_material = 2131230760;
    // aapt resource value: 0x7f080029
    public static final int abc_item_background_holo_dark = 2131230761;
    // aapt resource value: 0x7f08002a
    public static final int abc_item_background_holo_light = 2131230762;
    // aapt resource value: 0x7f08002b
    public static final int abc_list_divider_material = 2131230763;
    // aapt resource value: 0x7f08002c
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    // aapt resource value: 0x7f08002d
    public static final int abc_list_focused_holo = 2131230765;
    // aapt resource value: 0x7f08002e
    public static final int abc_list_longpressed_holo = 2131230766;
    // aapt resource value: 0x7f08002f
    public static final int abc_list_pressed_holo_dark = 2131230767;
    // aapt resource value: 0x7f080030
    public static final int abc_list_pressed_holo_light = 2131230768;
    // aapt resource value: 0x7f080031
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    // aapt resource value: 0x7f080032
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    // aapt resource value: 0x7f080033
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    // aapt resource value: 0x7f080034
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    // aapt resource value: 0x7f080035
    public static final int abc_list_selector_holo_dark = 2131230773;
    // aapt resource value: 0x7f080036
    public static final int abc_list_selector_holo_light = 2131230774;
    // aapt resource value: 0x7f080037
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    // aapt resource value: 0x7f080038
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    // aapt resource value: 0x7f080039
    public static final int abc_ratingbar_indicator_material = 2131230777;
    // aapt resource value: 0x7f08003a
    public static final int abc_ratingbar_material = 2131230778;
    // aapt resource value: 0x7f08003b
    public static final int abc_ratingbar_small_material = 2131230779;
    // aapt resource value: 0x7f08003c
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    // aapt resource value: 0x7f08003d
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    // aapt resource value: 0x7f08003e
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    // aapt resource value: 0x7f08003f
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    // aapt resource value: 0x7f080040
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    // aapt resource value: 0x7f080041
    public static final int abc_seekbar_thumb_material = 2131230785;
    // aapt resource value: 0x7f080042
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    // aapt resource value: 0x7f080043
    public static final int abc_seekbar_track_material = 2131230787;
    // aapt resource value: 0x7f080044
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    // aapt resource value: 0x7f080045
    public static final int abc_spinner_textfield_background_material = 2131230789;
    // aapt resource value: 0x7f080048
    public static final int abc_switch_thumb_material = 2131230792;
    // aapt resource value: 0x7f080049
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    // aapt resource value: 0x7f08004a
    public static final int abc_tab_indicator_material = 2131230794;
    // aapt resource value: 0x7f08004b
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    // aapt resource value: 0x7f08004c
    public static final int abc_text_cursor_material = 2131230796;
    // aapt resource value: 0x7f080050
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    // aapt resource value: 0x7f080051
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    // aapt resource value: 0x7f080052
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    // aapt resource value: 0x7f080053
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    // aapt resource value: 0x7f080054
    public static final int abc_textfield_search_material = 2131230804;
    // aapt resource value: 0x7f080055
    public static final int abc_vector_test = 2131230805;
    // aapt resource value: 0x7f080059
    public static final int avd_hide_password = 2131230809;
    // aapt resource value: 0x7f08005a
    public static final int avd_show_password = 2131230810;
    // aapt resource value: 0x7f080060
    public static final int btn_checkbox_checked_mtrl = 2131230816;
    // aapt resource value: 0x7f080061
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230817;
    // aapt resource value: 0x7f080062
    public static final int btn_checkbox_unchecked_mtrl = 2131230818;
    // aapt resource value: 0x7f080063
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230819;
    // aapt resource value: 0x7f080064
    public static final int btn_radio_off_mtrl = 2131230820;
    // aapt resource value: 0x7f080065
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230821;
    // aapt resource value: 0x7f080066
    public static final int btn_radio_on_mtrl = 2131230822;
    // aapt resource value: 0x7f080067
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230823;
    // aapt resource value: 0x7f080098
    public static final int design_fab_background = 2131230872;
    // aapt resource value: 0x7f080099
    public static final int design_ic_visibility = 2131230873;
    // aapt resource value: 0x7f08009a
    public static final int design_ic_visibility_off = 2131230874;
    // aapt resource value: 0x7f08009b
    public static final int design_password_eye = 2131230875;
    // aapt resource value: 0x7f08009c
    public static final int design_snackbar_background = 2131230876;
    // aapt resource value: 0x7f0800ab
    public static final int ic_clock_black_24dp = 2131230891;
    // aapt resource value: 0x7f0800b2
    public static final int ic_keyboard_black_24dp = 2131230898;
    // aapt resource value: 0x7f0800bc
    public static final int ic_mtrl_checked_circle = 2131230908;
    // aapt resource value: 0x7f0800bd
    public static final int ic_mtrl_chip_checked_black = 2131230909;
    // aapt resource value: 0x7f0800be
    public static final int ic_mtrl_chip_checked_circle = 2131230910;
    // aapt resource value: 0x7f0800bf
    public static final int ic_mtrl_chip_close_circle = 2131230911;
    // aapt resource value: 0x7f0800cd
    public static final int material_cursor_drawable = 2131230925;
    // aapt resource value: 0x7f0800ce
    public static final int material_ic_calendar_black_24dp = 2131230926;
    // aapt resource value: 0x7f0800cf
    public static final int material_ic_clear_black_24dp = 2131230927;
    // aapt resource value: 0x7f0800d0
    public static final int material_ic_edit_black_24dp = 2131230928;
    // aapt resource value: 0x7f0800d1
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230929;
    // aapt resource value: 0x7f0800d2
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230930;
    // aapt resource value: 0x7f0800d3
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230931;
    // aapt resource value: 0x7f0800d4
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230932;
    // aapt resource value: 0x7f0800d5
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230933;
    // aapt resource value: 0x7f0800d6
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230934;
    // aapt resource value: 0x7f0800d9
    public static final int mtrl_dialog_background = 2131230937;
    // aapt resource value: 0x7f0800da
    public static final int mtrl_dropdown_arrow = 2131230938;
    // aapt resource value: 0x7f0800db
    public static final int mtrl_ic_arrow_drop_down = 2131230939;
    // aapt resource value: 0x7f0800dc
    public static final int mtrl_ic_arrow_drop_up = 2131230940;
    // aapt resource value: 0x7f0800dd
    public static final int mtrl_ic_cancel = 2131230941;
    // aapt resource value: 0x7f0800de
    public static final int mtrl_ic_error = 2131230942;
    // aapt resource value: 0x7f0800df
    public static final int mtrl_navigation_bar_item_background = 2131230943;
    // aapt resource value: 0x7f0800e0
    public static final int mtrl_popupmenu_background = 2131230944;
    // aapt resource value: 0x7f0800e1
    public static final int mtrl_popupmenu_background_dark = 2131230945;
    // aapt resource value: 0x7f0800e2
    public static final int mtrl_tabs_default_indicator = 2131230946;
    // aapt resource value: 0x7f0800e4
    public static final int navigation_empty_icon = 2131230948;
    // aapt resource value: 0x7f0800e7
    public static final int notification_action_background = 2131230951;
    // aapt resource value: 0x7f0800e8
    public static final int notification_bg = 2131230952;
    // aapt resource value: 0x7f0800e9
    public static final int notification_bg_low = 2131230953;
    // aapt resource value: 0x7f0800ea
    public static final int notification_bg_low_normal = 2131230954;
    // aapt resource value: 0x7f0800eb
    public static final int notification_bg_low_pressed = 2131230955;
    // aapt resource value: 0x7f0800ec
    public static final int notification_bg_normal = 2131230956;
    // aapt resource value: 0x7f0800ed
    public static final int notification_bg_normal_pressed = 2131230957;
    // aapt resource value: 0x7f0800ee
    public static final int notification_icon_background = 2131230958;
    // aapt resource value: 0x7f0800ef
    public static final int notification_template_icon_bg = 2131230959;
    // aapt resource value: 0x7f0800f0
    public static final int notification_template_icon_low_bg = 2131230960;
    // aapt resource value: 0x7f0800f1
    public static final int notification_tile_bg = 2131230961;
    // aapt resource value: 0x7f0800f2
    public static final int notify_panel_notification_icon_bg = 2131230962;
    // aapt resource value: 0x7f08011d
    public static final int test_custom_background = 2131231005;
    // aapt resource value: 0x7f08011f
    public static final int tooltip_frame_dark = 2131231007;
    // aapt resource value: 0x7f080120
    public static final int tooltip_frame_light = 2131231008;
}
