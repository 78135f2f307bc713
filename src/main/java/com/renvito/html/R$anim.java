/*
 * Holds one public static int per animation resource name in class R$anim, so code can pass a name
 * such as R$anim.abc_fade_in wherever an Android API expects a resource id. Nothing is computed
 * here: each field is read directly, and the Android resource system maps the number back to the
 * animation packaged with the app.
 */
package com.renvito.html;

/**
 * The fields are static but not final, so they are not compile-time constants. Callers read the
 * current value at run time instead of having the number copied into their own code, and these ids
 * cannot serve as switch case labels.
 */
public final class R$anim {
    /**
     * Values rise in the same order as the fields and are one apart where entries are adjacent:
     * abc_fade_in is 0x7f010000 and abc_fade_out is 0x7f010001. Every value in this class is
     * distinct, so each name picks out exactly one resource.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001b;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001c;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01001d;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001e;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001f;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010020;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010021;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010022;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010023;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010024;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010025;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010026;
    public static int design_bottom_sheet_slide_in = 0x7f010027;
    public static int design_bottom_sheet_slide_out = 0x7f010028;
    public static int design_snackbar_in = 0x7f010029;
    public static int design_snackbar_out = 0x7f01002a;
    public static int fragment_fast_out_extra_slow_in = 0x7f01002b;
    public static int linear_indeterminate_line1_head_interpolator = 0x7f01002c;
    public static int linear_indeterminate_line1_tail_interpolator = 0x7f01002d;
    public static int linear_indeterminate_line2_head_interpolator = 0x7f01002e;
    public static int linear_indeterminate_line2_tail_interpolator = 0x7f01002f;
    public static int m3_bottom_sheet_slide_in = 0x7f010030;
    public static int m3_bottom_sheet_slide_out = 0x7f010031;
    public static int m3_motion_fade_enter = 0x7f010032;
    public static int m3_motion_fade_exit = 0x7f010033;
    public static int msg_slide_in_top = 0x7f010038;
    public static int msg_slide_out_top = 0x7f010039;
    public static int mtrl_bottom_sheet_slide_in = 0x7f01003a;
    public static int mtrl_bottom_sheet_slide_out = 0x7f01003b;
    public static int mtrl_card_lowers_interpolator = 0x7f01003c;
    /**
     * The pisoo_anim entries share the same upper part as the rest. Editing any of these numbers
     * by hand makes the field resolve to a different resource, or fail to resolve.
     */
    public static int pisoo_anim_fade_in_center = 0x7f010043;
    public static int pisoo_anim_fade_out_center = 0x7f010044;
    public static int pisoo_anim_loading_progressbar = 0x7f010045;
    public static int pisoo_anim_slide_in_bottom = 0x7f010046;
    public static int pisoo_anim_slide_in_bottom_right = 0x7f010047;
    public static int pisoo_anim_slide_in_right = 0x7f010048;
    public static int pisoo_anim_slide_in_top = 0x7f010049;
    public static int pisoo_anim_slide_out_bottom = 0x7f01004a;
    public static int pisoo_anim_slide_out_bottom_right = 0x7f01004b;
    public static int pisoo_anim_slide_out_right = 0x7f01004c;
    public static int pisoo_anim_slide_out_top = 0x7f01004d;
    /**
     * quit_fullscreen and start_fullscreen are far apart in value (0x7f01004e and 0x7f010054)
     * because the order follows the names alphabetically, not their pairing.
     */
    public static int quit_fullscreen = 0x7f01004e;
    public static int slide_in_right = 0x7f010052;
    public static int slide_out_right = 0x7f010053;
    public static int start_fullscreen = 0x7f010054;
}
