/*
 * Maps each animator resource name to its int id in class R$animator, in the same way as R$anim:
 * one public static non-final int per name, read at run time and resolved by Android against the
 * animators packaged with the app.
 */
package com.renvito.html;

public final class R$animator {
    /**
     * Every value here starts with 0x7f02, while every value in R$anim starts with 0x7f01. An
     * animator id therefore never equals an animation id, even where the lower parts match, as
     * 0x7f020002 here does with 0x7f010002 there.
     */
    public static int design_appbar_state_list_animator = 0x7f020002;
    public static int design_fab_hide_motion_spec = 0x7f020003;
    public static int design_fab_show_motion_spec = 0x7f020004;
    public static int fragment_close_enter = 0x7f020005;
    public static int fragment_close_exit = 0x7f020006;
    public static int fragment_fade_enter = 0x7f020007;
    public static int fragment_fade_exit = 0x7f020008;
    public static int fragment_open_enter = 0x7f020009;
    public static int fragment_open_exit = 0x7f02000a;
    public static int m3_appbar_state_list_animator = 0x7f02000b;
    public static int m3_btn_elevated_btn_state_list_anim = 0x7f02000c;
    public static int m3_btn_state_list_anim = 0x7f02000d;
    public static int m3_card_elevated_state_list_anim = 0x7f02000e;
    public static int m3_card_state_list_anim = 0x7f02000f;
    public static int m3_chip_state_list_anim = 0x7f020010;
    public static int m3_elevated_chip_state_list_anim = 0x7f020011;
    public static int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020012;
    public static int m3_extended_fab_change_size_expand_motion_spec = 0x7f020013;
    public static int m3_extended_fab_hide_motion_spec = 0x7f020014;
    public static int m3_extended_fab_show_motion_spec = 0x7f020015;
    public static int m3_extended_fab_state_list_animator = 0x7f020016;
    public static int mtrl_btn_state_list_anim = 0x7f02001b;
    public static int mtrl_btn_unelevated_state_list_anim = 0x7f02001c;
    public static int mtrl_card_state_list_anim = 0x7f02001d;
    public static int mtrl_chip_state_list_anim = 0x7f02001e;
    public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02001f;
    public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020020;
    public static int mtrl_extended_fab_hide_motion_spec = 0x7f020021;
    public static int mtrl_extended_fab_show_motion_spec = 0x7f020022;
    public static int mtrl_extended_fab_state_list_animator = 0x7f020023;
    /**
     * The hide and show specs sit next to each other in value, so 0x7f020024 and 0x7f020025 are
     * the fab hide and show specs.
     */
    public static int mtrl_fab_hide_motion_spec = 0x7f020024;
    public static int mtrl_fab_show_motion_spec = 0x7f020025;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020026;
    public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020027;
}
