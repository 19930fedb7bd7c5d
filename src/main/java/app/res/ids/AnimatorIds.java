package app.res.ids;

/**
 * Each constant is an aapt resource id packed as 0xPPTTEEEE: a package byte, a type byte and an
 * entry index. For example, 2130837504 is 0x7f020000, which is package 0x7f, type 0x02, entry 0.
 * Every field here uses type 0x02. The entry indices skip values, such as 0x0002 followed by
 * 0x0009, so no id can be found by adding one to its neighbour. These are compile-time constants,
 * so code that reads them copies the number in and must be recompiled whenever a value changes.
 */
public final class AnimatorIds {

    // aapt resource value: 0x7f020000
    public static final int design_appbar_state_list_animator = 2130837504;
    // aapt resource value: 0x7f020001
    public static final int design_fab_hide_motion_spec = 2130837505;
    // aapt resource value: 0x7f020002
    public static final int design_fab_show_motion_spec = 2130837506;
    // aapt resource value: 0x7f020009
    public static final int linear_indeterminate_line1_head_interpolator = 2130837513;
    // aapt resource value: 0x7f02000a
    public static final int linear_indeterminate_line1_tail_interpolator = 2130837514;
    // aapt resource value: 0x7f02000b
    public static final int linear_indeterminate_line2_head_interpolator = 2130837515;
    // aapt resource value: 0x7f02000c
    public static final int linear_indeterminate_line2_tail_interpolator = 2130837516;
    // aapt resource value: 0x7f02000d
    public static final int mtrl_btn_state_list_anim = 2130837517;
    // aapt resource value: 0x7f02000e
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;
    // aapt resource value: 0x7f02000f
    public static final int mtrl_card_state_list_anim = 2130837519;
    // aapt resource value: 0x7f020010
    public static final int mtrl_chip_state_list_anim = 2130837520;
    // aapt resource value: 0x7f020011
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;
    // aapt resource value: 0x7f020012
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;
    // aapt resource value: 0x7f020013
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837523;
    // aapt resource value: 0x7f020014
    public static final int mtrl_extended_fab_show_motion_spec = 2130837524;
    // aapt resource value: 0x7f020015
    public static final int mtrl_extended_fab_state_list_animator = 2130837525;
    // aapt resource value: 0x7f020016
    public static final int mtrl_fab_hide_motion_spec = 2130837526;
    // aapt resource value: 0x7f020017
    public static final int mtrl_fab_show_motion_spec = 2130837527;
    // aapt resource value: 0x7f020018
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837528;
    // aapt resource value: 0x7f020019
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837529;
}
