/*
 * Maps boolean resource names to integer identifiers; the fields hold identifiers, not the boolean
 * values themselves.
 */
package com.renvito.pictureservice;

public final class R$bool {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int mtrl_btn_textappearance_all_caps = 2131034117;
    
    public R$bool() {
    }
}
