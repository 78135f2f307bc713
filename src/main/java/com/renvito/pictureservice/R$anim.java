/*
 * Maps each animation resource name to the integer identifier that Android resource lookups take,
 * so code can pass a named field to calls such as loading an animation instead of a literal
 * number. The class holds only static fields that callers read; nothing in it changes the values,
 * and an instance carries no state of its own.
 */
package com.renvito.pictureservice;

public final class R$anim {
    /**
     * Because these fields are static but not final, they are not compile-time constants, so they
     * cannot serve as case labels in a switch statement; compare them with equality checks
     * instead.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    /**
     * Identifiers are not contiguous: the entry above is 2130771979 and this one jumps to
     * 2130771995, so never derive one identifier by adding an offset to another.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771995;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771996;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771997;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771998;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771999;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130772000;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130772001;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130772002;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772003;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130772004;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130772005;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772006;
    public static int design_bottom_sheet_slide_in = 2130772007;
    public static int design_bottom_sheet_slide_out = 2130772008;
    public static int design_snackbar_in = 2130772009;
    public static int design_snackbar_out = 2130772010;
    public static int fragment_fast_out_extra_slow_in = 2130772011;
    public static int linear_indeterminate_line1_head_interpolator = 2130772012;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772013;
    public static int linear_indeterminate_line2_head_interpolator = 2130772014;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772015;
    public static int m3_bottom_sheet_slide_in = 2130772016;
    public static int m3_bottom_sheet_slide_out = 2130772017;
    public static int m3_motion_fade_enter = 2130772018;
    public static int m3_motion_fade_exit = 2130772019;
    /**
     * Another gap: 2130772019 is followed by 2130772024, so only the named field, not arithmetic
     * on its neighbours, gives a valid identifier.
     */
    public static int msg_slide_in_top = 2130772024;
    public static int msg_slide_out_top = 2130772025;
    public static int mtrl_bottom_sheet_slide_in = 2130772026;
    public static int mtrl_bottom_sheet_slide_out = 2130772027;
    public static int mtrl_card_lowers_interpolator = 2130772028;
    /**
     * This run of entries rises by one with no gaps, from 2130772035 through 2130772045, in the
     * same order as the names sort.
     */
    public static int pisoo_anim_fade_in_center = 2130772035;
    public static int pisoo_anim_fade_out_center = 2130772036;
    public static int pisoo_anim_loading_progressbar = 2130772037;
    public static int pisoo_anim_slide_in_bottom = 2130772038;
    public static int pisoo_anim_slide_in_bottom_right = 2130772039;
    public static int pisoo_anim_slide_in_right = 2130772040;
    public static int pisoo_anim_slide_in_top = 2130772041;
    public static int pisoo_anim_slide_out_bottom = 2130772042;
    public static int pisoo_anim_slide_out_bottom_right = 2130772043;
    public static int pisoo_anim_slide_out_right = 2130772044;
    public static int pisoo_anim_slide_out_top = 2130772045;
    public static int quit_fullscreen = 2130772046;
    public static int slide_in_right = 2130772050;
    public static int slide_out_right = 2130772051;
    public static int start_fullscreen = 2130772052;
    
    public R$anim() {
    }
}
