/*
 * Holds one public static int per drawable name, giving callers a numeric handle to pass wherever
 * a drawable ID is expected. Nothing runs here except the field initializers, which the JVM
 * executes once when the class is first initialized, for example on the first read of any field.
 * There is no method, no shared logic and no call order to keep; callers only read. Values grow
 * with name order across the whole class, mostly in steps of one. Declaration order differs from
 * that order, though: the long pisoo_ run comes first, and the other names follow it.
 */
package com.renvito.commonlib;

/**
 * Declared final with no constructor written, so the compiler supplies a public no-argument one.
 * Creating an instance gains nothing, because every member is static and is read as
 * R$drawable.name. The dollar sign is an ordinary identifier character, so every reference and
 * every reflective lookup must use the exact class name R$drawable in package
 * com.renvito.commonlib.
 */
public final class R$drawable {
    /**
     * None of these fields is final, so none is a constant variable in the Java sense. Reads
     * happen at run time and the values cannot serve as case labels in a switch, so callers
     * compare them with if chains. Any code may also assign them, which changes what every later
     * read returns. This value opens a run that climbs by exactly one per field through
     * pisoo_svg_white_arrow_8 = 2131233083. Since 2131233083 - 2131232311 = 772, that run holds
     * 773 consecutive IDs with no gaps.
     */
    public static int pisoo_dra_bg_circle_black_40p = 2131232311;
    public static int pisoo_dra_bg_circle_ff008e = 2131232312;
    public static int pisoo_dra_bg_circle_ff3d88 = 2131232313;
    public static int pisoo_dra_bg_circle_ff4d4d = 2131232314;
    public static int pisoo_dra_bg_circle_stroke_2px_white = 2131232315;
    public static int pisoo_dra_bg_circle_white = 2131232316;
    public static int pisoo_dra_bg_circle_white_10p = 2131232317;
    public static int pisoo_dra_bg_circle_white_20p = 2131232318;
    public static int pisoo_dra_bg_circle_white_40p = 2131232319;
    /**
     * btm sorts before top, so the btm entry takes 2131232320 and the top entry 2131232321;
     * adjacent pairs like this are ordered by spelling alone.
     */
    public static int pisoo_dra_bg_video_play_btm = 2131232320;
    public static int pisoo_dra_bg_video_play_top = 2131232321;
    public static int pisoo_dra_btm_btn_bg = 2131232322;
    public static int pisoo_dra_btn_disable_select = 2131232323;
    public static int pisoo_dra_btn_enable_select = 2131232324;
    public static int pisoo_dra_btn_lottery_start = 2131232325;
    /**
     * pisoo_dra_btn_select (2131232326) lands after btn_lottery_start because 'l' precedes 's',
     * which also places it after the disable and enable variants. The shown values give no rule
     * tying one variant to another, so each must be named directly, never reached by adding an
     * offset.
     */
    public static int pisoo_dra_btn_select = 2131232326;
    public static int pisoo_dra_btn_send_msg = 2131232327;
    /**
     * Holds 2131232328 and is a separate ID from the seventeen numbered pisoo_drawable_pick_up_
     * fields further down. Nothing in this class links them, so reassigning one never affects the
     * others.
     */
    public static int pisoo_dra_chat_call_pick_up_animation = 2131232328;
    /**
     * pisoo_dra_chat_emoji_icon (2131232329) and pisoo_drawable_chat_emoji_icon (2131232670)
     * differ only in the dra versus drawable prefix, yet they are 341 apart. Passing one where the
     * other was meant compiles without complaint, because both are plain ints.
     */
    public static int pisoo_dra_chat_emoji_icon = 2131232329;
    public static int pisoo_dra_chat_play_voice_animation = 2131232330;
    /**
     * A name followed by _other sorts directly after its base name, so this pair occupies
     * 2131232330 and 2131232331.
     */
    public static int pisoo_dra_chat_play_voice_animation_other = 2131232331;
    public static int pisoo_dra_check_box_pay = 2131232332;
    public static int pisoo_dra_check_box_remind = 2131232333;
    public static int pisoo_dra_circle_progressbar = 2131232334;
    public static int pisoo_dra_coin_best_value_bg = 2131232335;
    public static int pisoo_dra_common_btn = 2131232336;
    /**
     * Spelled common_btn_disablel and must be referenced with exactly that spelling. It sorts
     * between common_btn (2131232336) and common_btn_normal (2131232338), so it takes 2131232337.
     */
    public static int pisoo_dra_common_btn_disablel = 2131232337;
    public static int pisoo_dra_common_btn_normal = 2131232338;
    public static int pisoo_dra_common_btn_selected = 2131232339;
    public static int pisoo_dra_common_button_effect = 2131232340;
    /**
     * corners names sort character by character, not by the number inside them. corners0dp comes
     * first at 2131232341, then corners10dp, corners12dp, corners13dp and onward. Code that walks
     * these IDs must not assume the digits in the names follow the numeric order of the values.
     */
    public static int pisoo_dra_corners0dp_graditen_black40p = 2131232341;
    public static int pisoo_dra_corners10dp_3aebff_00ccff = 2131232342;
    public static int pisoo_dra_corners10dp_common_bg = 2131232343;
    public static int pisoo_dra_corners10dp_f6f6fa = 2131232344;
    public static int pisoo_dra_corners10dp_ff3b7d = 2131232345;
    public static int pisoo_dra_corners10dp_ff4d4d = 2131232346;
    public static int pisoo_dra_corners10dp_graditen_ff4d4d_ff4dfb = 2131232347;
    public static int pisoo_dra_corners12dp_0dcc85 = 2131232348;
    public static int pisoo_dra_corners12dp_2c2c2f = 2131232349;
    public static int pisoo_dra_corners12dp_303035 = 2131232350;
    /**
     * A name and its _bottom form sit side by side only when no other name sorts between them.
     * corners12dp_5a5ada (2131232353) and corners12dp_5a5ada_bottom (2131232354) are adjacent, but
     * this _bottom entry at 2131232351 has no plain sibling in the class.
     */
    public static int pisoo_dra_corners12dp_3e3e4a_bottom = 2131232351;
    public static int pisoo_dra_corners12dp_3f3f4b = 2131232352;
    public static int pisoo_dra_corners12dp_5a5ada = 2131232353;
    public static int pisoo_dra_corners12dp_5a5ada_bottom = 2131232354;
    public static int pisoo_dra_corners12dp_884dff = 2131232355;
    public static int pisoo_dra_corners12dp_884dff_bottom = 2131232356;
    public static int pisoo_dra_corners12dp_black40 = 2131232357;
    public static int pisoo_dra_corners12dp_black80p = 2131232358;
    public static int pisoo_dra_corners12dp_e8148b = 2131232359;
    public static int pisoo_dra_corners12dp_f4b53f = 2131232360;
    public static int pisoo_dra_corners12dp_f6f6f6_bottom = 2131232361;
    public static int pisoo_dra_corners12dp_f6f6fa_bottom = 2131232362;
    public static int pisoo_dra_corners12dp_ff4dfb_bottom = 2131232363;
    public static int pisoo_dra_corners12dp_ffa900 = 2131232364;
    public static int pisoo_dra_corners12dp_fff4dc = 2131232365;
    /**
     * Both the graded and graditen spellings appear, and they sort separately because 'e' precedes
     * 'i'. corners12dp_graded_de3ef7_0e74ef is 2131232366 and corners12dp_graditen_3dffa2_ffed4d
     * is 2131232367, so a search for one spelling will not find the other.
     */
    public static int pisoo_dra_corners12dp_graded_de3ef7_0e74ef = 2131232366;
    public static int pisoo_dra_corners12dp_graditen_3dffa2_ffed4d = 2131232367;
    public static int pisoo_dra_corners12dp_stroke_1dp_5a5ada = 2131232368;
    public static int pisoo_dra_corners12dp_stroke_1dp_f6f6fa = 2131232369;
    /**
     * Stroke variants within one corners group sort by their text. The stroke_1dp entries
     * (2131232368, 2131232369) come before this stroke_3dp entry (2131232370), which in turn comes
     * before the stroke_4dp entries, 2131232371 through 2131232375.
     */
    public static int pisoo_dra_corners12dp_stroke_3dp_09d2d3 = 2131232370;
    public static int pisoo_dra_corners12dp_stroke_4dp_3e3e4a = 2131232371;
    public static int pisoo_dra_corners12dp_stroke_4dp_884dff = 2131232372;
    public static int pisoo_dra_corners12dp_stroke_4dp_f6f6fa = 2131232373;
    /**
     * A name that is a prefix of another always takes the smaller value here. stroke_4dp_f6f6fa is
     * 2131232373 and its extension with _white is 2131232374.
     */
    public static int pisoo_dra_corners12dp_stroke_4dp_f6f6fa_white = 2131232374;
    public static int pisoo_dra_corners12dp_stroke_4dp_ff4d5b = 2131232375;
    public static int pisoo_dra_corners12dp_top_white = 2131232376;
    public static int pisoo_dra_corners12dp_white = 2131232377;
    public static int pisoo_dra_corners12dp_white10p = 2131232378;
    public static int pisoo_dra_corners13dp_0dcc85 = 2131232379;
    public static int pisoo_dra_corners13dp_back_40p = 2131232380;
    public static int pisoo_dra_corners13dp_ffa900 = 2131232381;
    public static int pisoo_dra_corners14dp_0dcccc = 2131232382;
    public static int pisoo_dra_corners14dp_0f0f0f_50p = 2131232383;
    public static int pisoo_dra_corners14dp_black40p = 2131232384;
    public static int pisoo_dra_corners14dp_black_80p = 2131232385;
    public static int pisoo_dra_corners14dp_f1f1f7 = 2131232386;
    public static int pisoo_dra_corners14dp_ffa900 = 2131232387;
    public static int pisoo_dra_corners14dp_graditen_f527e9_ff9700 = 2131232388;
    public static int pisoo_dra_corners14dp_white10p = 2131232389;
    public static int pisoo_dra_corners14dp_white80p = 2131232390;
    public static int pisoo_dra_corners15dp_black80 = 2131232391;
    /**
     * The corners16dp group is the largest: 31 names from 2131232392 to 2131232422, with no value
     * skipped. 2131232422 - 2131232392 + 1 = 31.
     */
    public static int pisoo_dra_corners16dp_0f0017 = 2131232392;
    public static int pisoo_dra_corners16dp_33fbe4ff_bottom = 2131232393;
    public static int pisoo_dra_corners16dp_7904ff = 2131232394;
    public static int pisoo_dra_corners16dp_884dff_60p = 2131232395;
    public static int pisoo_dra_corners16dp_b1_10p = 2131232396;
    public static int pisoo_dra_corners16dp_black20p = 2131232397;
    public static int pisoo_dra_corners16dp_black60p = 2131232398;
    public static int pisoo_dra_corners16dp_black60p_top = 2131232399;
    public static int pisoo_dra_corners16dp_black80p = 2131232400;
    public static int pisoo_dra_corners16dp_ef255f_bottom = 2131232401;
    public static int pisoo_dra_corners16dp_f6f6f6 = 2131232402;
    public static int pisoo_dra_corners16dp_ff2e8c = 2131232403;
    public static int pisoo_dra_corners16dp_ff3b7d = 2131232404;
    public static int pisoo_dra_corners16dp_ff4d4d = 2131232405;
    public static int pisoo_dra_corners16dp_ff4d80_bottom = 2131232406;
    /**
     * A trailing digit extends a name, so first_recharge_tips_bg (2131232407) precedes
     * first_recharge_tips_bg2 (2131232408). The first_recharge_tips_bg in the corners24dp group is
     * a different ID, 2131232473, despite sharing the tail.
     */
    public static int pisoo_dra_corners16dp_first_recharge_tips_bg = 2131232407;
    public static int pisoo_dra_corners16dp_first_recharge_tips_bg2 = 2131232408;
    public static int pisoo_dra_corners16dp_graded_e4274e_df27e4 = 2131232409;
    public static int pisoo_dra_corners16dp_graded_ff4d4d_ff4dfb = 2131232410;
    public static int pisoo_dra_corners16dp_graditen_884dff = 2131232411;
    public static int pisoo_dra_corners16dp_pay_send = 2131232412;
    public static int pisoo_dra_corners16dp_stroke_1dp_f2ecff = 2131232413;
    public static int pisoo_dra_corners16dp_stroke_2dp_f6f6fa = 2131232414;
    public static int pisoo_dra_corners16dp_stroke_2dp_ff4d5b = 2131232415;
    public static int pisoo_dra_corners16dp_stroke_2dp_white = 2131232416;
    public static int pisoo_dra_corners16dp_stroke_4dp_f6f6fa = 2131232417;
    public static int pisoo_dra_corners16dp_stroke_4dp_ff4d5b = 2131232418;
    public static int pisoo_dra_corners16dp_white = 2131232419;
    public static int pisoo_dra_corners16dp_white10p = 2131232420;
    public static int pisoo_dra_corners16dp_white15p = 2131232421;
    public static int pisoo_dra_corners16dp_white_20p = 2131232422;
    public static int pisoo_dra_corners18dp_111120_20p = 2131232423;
    public static int pisoo_dra_corners18dp_5050d5 = 2131232424;
    public static int pisoo_dra_corners18dp_7904ff = 2131232425;
    public static int pisoo_dra_corners18dp_884dff = 2131232426;
    public static int pisoo_dra_corners18dp_black20p = 2131232427;
    public static int pisoo_dra_corners18dp_black40p = 2131232428;
    public static int pisoo_dra_corners18dp_black60p = 2131232429;
    public static int pisoo_dra_corners18dp_common_bg = 2131232430;
    public static int pisoo_dra_corners18dp_f6f6f6 = 2131232431;
    public static int pisoo_dra_corners18dp_f6f6fa = 2131232432;
    public static int pisoo_dra_corners18dp_f7f7fa = 2131232433;
    public static int pisoo_dra_corners18dp_f7f7fa10p = 2131232434;
    public static int pisoo_dra_corners18dp_f7f7fa_20p = 2131232435;
    public static int pisoo_dra_corners18dp_stroke_1dp_c7c7c7 = 2131232436;
    /**
     * stroke_1dp sorts before stroke_half1dp because '1' precedes 'h', giving 2131232436 and then
     * 2131232437. Both share the same color suffix, but they are not interchangeable values.
     */
    public static int pisoo_dra_corners18dp_stroke_half1dp_c7c7c7 = 2131232437;
    /**
     * _left precedes _right by spelling, so this pair takes 2131232438 and 2131232439.
     */
    public static int pisoo_dra_corners20dp_00ccff_left = 2131232438;
    public static int pisoo_dra_corners20dp_00ccff_right = 2131232439;
    /**
     * bottom precedes top, giving 2131232440 and 2131232441.
     */
    public static int pisoo_dra_corners20dp_f6_except_left_bottom = 2131232440;
    public static int pisoo_dra_corners20dp_f6_except_left_top = 2131232441;
    public static int pisoo_dra_corners20dp_ffcf23_except_right_bottom = 2131232442;
    public static int pisoo_dra_corners20dp_ffe6ad = 2131232443;
    public static int pisoo_dra_corners20dp_white10p = 2131232444;
    public static int pisoo_dra_corners20dp_white15p = 2131232445;
    /**
     * The white_except entries (2131232446, 2131232447) follow white10p (2131232444) and white15p
     * (2131232445) because 'white1' sorts before 'white_'.
     */
    public static int pisoo_dra_corners20dp_white_except_left_bottom_stroke_6d = 2131232446;
    public static int pisoo_dra_corners20dp_white_except_right_bottom_stroke_6d = 2131232447;
    public static int pisoo_dra_corners22dp_884dff = 2131232448;
    public static int pisoo_dra_corners22dp_black20p = 2131232449;
    public static int pisoo_dra_corners22dp_common_bg = 2131232450;
    public static int pisoo_dra_corners22dp_discover_left_bg = 2131232451;
    public static int pisoo_dra_corners22dp_discover_right_bg = 2131232452;
    public static int pisoo_dra_corners22dp_stroke_2dp_ff592e = 2131232453;
    public static int pisoo_dra_corners22dp_top_2b1a40 = 2131232454;
    public static int pisoo_dra_corners22dp_white = 2131232455;
    public static int pisoo_dra_corners22dp_white10p = 2131232456;
    public static int pisoo_dra_corners22dp_white15p = 2131232457;
    /**
     * corners24_profile_send_tips_bg (2131232458) precedes every corners24dp name because '_'
     * sorts before 'd'. The same rule puts corners32_graditen_f83eb8_f83e63 ahead of the
     * corners32dp names.
     */
    public static int pisoo_dra_corners24_profile_send_tips_bg = 2131232458;
    public static int pisoo_dra_corners24dp_4b0081_bottom = 2131232459;
    public static int pisoo_dra_corners24dp_5a5ada = 2131232460;
    public static int pisoo_dra_corners24dp_60cfd1 = 2131232461;
    public static int pisoo_dra_corners24dp_884dff = 2131232462;
    public static int pisoo_dra_corners24dp_black20p = 2131232463;
    public static int pisoo_dra_corners24dp_black40p = 2131232464;
    public static int pisoo_dra_corners24dp_black60p = 2131232465;
    public static int pisoo_dra_corners24dp_black60p_top = 2131232466;
    public static int pisoo_dra_corners24dp_black_stoke = 2131232467;
    public static int pisoo_dra_corners24dp_common_bg = 2131232468;
    public static int pisoo_dra_corners24dp_f6f6fa = 2131232469;
    public static int pisoo_dra_corners24dp_f7fafa = 2131232470;
    public static int pisoo_dra_corners24dp_ffd422_ff9b12 = 2131232471;
    public static int pisoo_dra_corners24dp_ffe1a3 = 2131232472;
    public static int pisoo_dra_corners24dp_first_recharge_tips_bg = 2131232473;
    /**
     * Within corners24dp the graditen names sort by the text after graditen_. So 7a5ada
     * (2131232474) comes before the three ff4d4d entries (2131232475 to 2131232477), and the two
     * ff4d4d_f83e63 entries differ only by the _bottom suffix.
     */
    public static int pisoo_dra_corners24dp_graditen_7a5ada_5a5da = 2131232474;
    public static int pisoo_dra_corners24dp_graditen_ff4d4d_f83e63 = 2131232475;
    public static int pisoo_dra_corners24dp_graditen_ff4d4d_f83e63_bottom = 2131232476;
    public static int pisoo_dra_corners24dp_graditen_ff4d4d_ff4dfb = 2131232477;
    public static int pisoo_dra_corners24dp_graditen_ff5bfe_e42247 = 2131232478;
    public static int pisoo_dra_corners24dp_graditen_ffe6c1_fdc47d = 2131232479;
    public static int pisoo_dra_corners24dp_white = 2131232480;
    public static int pisoo_dra_corners24dp_white_10p = 2131232481;
    public static int pisoo_dra_corners24dp_white_20p = 2131232482;
    public static int pisoo_dra_corners25dp_6c = 2131232483;
    public static int pisoo_dra_corners28dp_7a5ada_5a5ada = 2131232484;
    public static int pisoo_dra_corners28dp_black80p = 2131232485;
    public static int pisoo_dra_corners28dp_ff4d4d = 2131232486;
    public static int pisoo_dra_corners28dp_ff4d80 = 2131232487;
    public static int pisoo_dra_corners28dp_ff9b89_f68d1f = 2131232488;
    public static int pisoo_dra_corners28dp_ffe1a3 = 2131232489;
    public static int pisoo_dra_corners28dp_ffed80 = 2131232490;
    public static int pisoo_dra_corners28dp_white = 2131232491;
    public static int pisoo_dra_corners30dp_5a5ada = 2131232492;
    /**
     * corners30dp_5a5ada10_stroke_1dp_5a5ada extends corners30dp_5a5ada, so it sits one higher at
     * 2131232493. corners30dp_stroke_1dp_5a5ada (2131232496) comes after the two graditen entries
     * because 's' follows 'g'.
     */
    public static int pisoo_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada = 2131232493;
    public static int pisoo_dra_corners30dp_graditen_c03cff_603bff = 2131232494;
    public static int pisoo_dra_corners30dp_graditen_ff1eee_ff592e = 2131232495;
    public static int pisoo_dra_corners30dp_stroke_1dp_5a5ada = 2131232496;
    public static int pisoo_dra_corners32_graditen_f83eb8_f83e63 = 2131232497;
    public static int pisoo_dra_corners32dp_7904ff = 2131232498;
    public static int pisoo_dra_corners32dp_884dff = 2131232499;
    public static int pisoo_dra_corners32dp_black60 = 2131232500;
    public static int pisoo_dra_corners32dp_f6f6fa = 2131232501;
    public static int pisoo_dra_corners32dp_graditen_7a5ada_5a5da = 2131232502;
    public static int pisoo_dra_corners34dp_black20p = 2131232503;
    public static int pisoo_dra_corners36dp_462f51 = 2131232504;
    public static int pisoo_dra_corners36dp_ffaa1f = 2131232505;
    public static int pisoo_dra_corners36dp_graditen_ffd422_ff9b12 = 2131232506;
    public static int pisoo_dra_corners36dp_white = 2131232507;
    public static int pisoo_dra_corners38dp_00ccff = 2131232508;
    public static int pisoo_dra_corners38dp_ff4d4d = 2131232509;
    /**
     * This entry (2131232510) falls after corners38dp_ff4d4d (2131232509) because '8' precedes
     * 'd'. For the same reason corners45dp (2131232511) comes before the corners4dp names
     * (2131232512 to 2131232515).
     */
    public static int pisoo_dra_corners3dp_black20 = 2131232510;
    public static int pisoo_dra_corners45dp_graditen_de3ef7_ff346b = 2131232511;
    public static int pisoo_dra_corners4dp_5a5ada = 2131232512;
    public static int pisoo_dra_corners4dp_black40p = 2131232513;
    public static int pisoo_dra_corners4dp_e4_stroke = 2131232514;
    public static int pisoo_dra_corners4dp_ffbe00 = 2131232515;
    public static int pisoo_dra_corners6dp_f6f6f6 = 2131232516;
    public static int pisoo_dra_corners6dp_stroke_1dp_f1c893 = 2131232517;
    public static int pisoo_dra_corners8dp_1f1f24 = 2131232518;
    /**
     * The name is spelled with stork and extends corners8dp_1f1f24, so it takes 2131232519,
     * directly after that entry's 2131232518.
     */
    public static int pisoo_dra_corners8dp_1f1f24_stork_4dp_white = 2131232519;
    public static int pisoo_dra_corners8dp_29292f = 2131232520;
    public static int pisoo_dra_corners8dp_black80p = 2131232521;
    public static int pisoo_dra_corners8dp_ea75ff20p_bottom = 2131232522;
    public static int pisoo_dra_corners8dp_f1eff6 = 2131232523;
    public static int pisoo_dra_corners8dp_f6f6f6 = 2131232524;
    public static int pisoo_dra_corners8dp_f6f6fa = 2131232525;
    public static int pisoo_dra_corners8dp_ff2e8c = 2131232526;
    public static int pisoo_dra_corners8dp_ff7839 = 2131232527;
    public static int pisoo_dra_corners8dp_graditen_ff9b89_f68d1f = 2131232528;
    public static int pisoo_dra_corners8dp_white = 2131232529;
    public static int pisoo_dra_corners8dp_white10p = 2131232530;
    public static int pisoo_dra_corners8dp_white80p = 2131232531;
    /**
     * Ends the corners run: corners8dp_white80p is 2131232531 and this entry is 2131232532,
     * because 'cu' follows 'co'.
     */
    public static int pisoo_dra_cursor_primary_color = 2131232532;
    /**
     * These pisoo_dra_daily_reward_ values (2131232533 to 2131232536) are unrelated numbers to the
     * pisoo_drawable_daily_reward_ values (2131232685 to 2131232719). The two prefixes sort into
     * separate regions, more than 150 apart.
     */
    public static int pisoo_dra_daily_reward_btn_bg_selector = 2131232533;
    public static int pisoo_dra_daily_reward_corners30dp_btn_bg_selector = 2131232534;
    public static int pisoo_dra_daily_reward_corners30dp_graditen_c03cff_603bff = 2131232535;
    public static int pisoo_dra_daily_reward_corners36dp_black60p = 2131232536;
    public static int pisoo_dra_dialog_vip_price_bg_selector = 2131232537;
    public static int pisoo_dra_divider_4dp = 2131232538;
    public static int pisoo_dra_divider_5dp = 2131232539;
    public static int pisoo_dra_dot_white = 2131232540;
    public static int pisoo_dra_feed_video_player_bottom_progress = 2131232541;
    /**
     * The background selector sorts before the plain selector ('b' before 's'), so the female pair
     * takes 2131232542 and 2131232543 and the male pair 2131232544 and 2131232545. These IDs are
     * distinct from the pisoo_drawable_fill_gender_ icons at 2131232758 to 2131232762.
     */
    public static int pisoo_dra_fill_gender_female_background_seletor = 2131232542;
    public static int pisoo_dra_fill_gender_female_seletor = 2131232543;
    public static int pisoo_dra_fill_gender_male_background_seletor = 2131232544;
    public static int pisoo_dra_fill_gender_male_seletor = 2131232545;
    /**
     * Seven getmembers names run from 2131232546 to 2131232552. The dialog_ forms precede the
     * plain forms because 'd' sorts before 'm', 'r', 's' and 't'.
     */
    public static int pisoo_dra_getmembers_dialog_main_round_selector = 2131232546;
    public static int pisoo_dra_getmembers_dialog_super_round_selector = 2131232547;
    public static int pisoo_dra_getmembers_main_round_selector = 2131232548;
    public static int pisoo_dra_getmembers_round_bottom_selector = 2131232549;
    public static int pisoo_dra_getmembers_round_selector = 2131232550;
    public static int pisoo_dra_getmembers_super_round_selector = 2131232551;
    public static int pisoo_dra_getmembers_title_round_selector = 2131232552;
    public static int pisoo_dra_gradient_94ee3d_eec53d = 2131232553;
    public static int pisoo_dra_gradient_can_vip_shape = 2131232554;
    public static int pisoo_dra_gradient_circle_f83eb8_f83e63 = 2131232555;
    /**
     * conners and corners are both spelled out in gradient names and sort apart ('n' before 'r').
     * The conners entries fill 2131232556 to 2131232567, then gradient_corners36dp takes
     * 2131232568.
     */
    public static int pisoo_dra_gradient_conners16dp_dc31ff_6510ff = 2131232556;
    public static int pisoo_dra_gradient_conners16dp_first_recharge_bg = 2131232557;
    public static int pisoo_dra_gradient_conners18dp_ff1eee_ff592e = 2131232558;
    public static int pisoo_dra_gradient_conners18dp_ff33af_5f00e4 = 2131232559;
    public static int pisoo_dra_gradient_conners18dp_ff4d4d_ff4dfb = 2131232560;
    public static int pisoo_dra_gradient_conners24dp_ce66ff_4e52ff = 2131232561;
    public static int pisoo_dra_gradient_conners24dp_first_recharge_bg = 2131232562;
    public static int pisoo_dra_gradient_conners28dp_dc31ff_6510ff = 2131232563;
    public static int pisoo_dra_gradient_conners28dp_ff4d4d_ff4dfb = 2131232564;
    public static int pisoo_dra_gradient_conners28dp_ffc091_ffe9d9 = 2131232565;
    public static int pisoo_dra_gradient_conners28dp_ffdd8b_fff1bf = 2131232566;
    public static int pisoo_dra_gradient_conners32dp_ff4d4d_ff4dfb = 2131232567;
    public static int pisoo_dra_gradient_corners36dp_ff1eee_ff592e = 2131232568;
    public static int pisoo_dra_gradient_ff4d4d_ff4dfb = 2131232569;
    public static int pisoo_dra_gradient_gender_female = 2131232570;
    public static int pisoo_dra_gradient_gender_male = 2131232571;
    /**
     * Each vip_bgN is followed by its _c12dp form, so vip_bgN = 2131232570 + 2N and the _c12dp
     * form is one higher. For N = 3 that gives 2131232576 and 2131232577, matching the declared
     * values.
     */
    public static int pisoo_dra_gradient_vip_bg1 = 2131232572;
    public static int pisoo_dra_gradient_vip_bg1_c12dp = 2131232573;
    public static int pisoo_dra_gradient_vip_bg2 = 2131232574;
    public static int pisoo_dra_gradient_vip_bg2_c12dp = 2131232575;
    public static int pisoo_dra_gradient_vip_bg3 = 2131232576;
    public static int pisoo_dra_gradient_vip_bg3_c12dp = 2131232577;
    public static int pisoo_dra_gradient_vip_bg4 = 2131232578;
    public static int pisoo_dra_gradient_vip_bg4_c12dp = 2131232579;
    /**
     * The graditen names follow every gradient name because "gradie" sorts before "gradit". So
     * pisoo_dra_graditen_ed31ac_9611cc (2131232580) comes after gradient_vip_bg4_c12dp
     * (2131232579).
     */
    public static int pisoo_dra_graditen_ed31ac_9611cc = 2131232580;
    public static int pisoo_dra_graditen_f83eb8_f83e63 = 2131232581;
    /**
     * The bar selectors are scattered by name rather than grouped. home is 2131232582, match
     * 2131232591, msg 2131232592 and profile 2131232599, so none can be found from another by a
     * fixed step.
     */
    public static int pisoo_dra_home_bar_selector = 2131232582;
    public static int pisoo_dra_ic_camera_flash = 2131232583;
    public static int pisoo_dra_ic_phone_call_interval = 2131232584;
    /**
     * connected (2131232585) sorts before connecting (2131232586) because 'e' precedes 'i', and
     * disconnected follows at 2131232587. Callers that pick one of the three by state must map
     * each state to its field explicitly.
     */
    public static int pisoo_dra_icon_socket_connected = 2131232585;
    public static int pisoo_dra_icon_socket_connecting = 2131232586;
    public static int pisoo_dra_icon_socket_disconnected = 2131232587;
    public static int pisoo_dra_image_preview_selected = 2131232588;
    public static int pisoo_dra_indicator_shape_bg = 2131232589;
    public static int pisoo_dra_layer_list_rating_bar = 2131232590;
    public static int pisoo_dra_match_bar_selector = 2131232591;
    public static int pisoo_dra_msg_bar_selector = 2131232592;
    public static int pisoo_dra_next_seletor = 2131232593;
    /**
     * The three oval names run 2131232594 to 2131232596, ordered by the text after oval_.
     */
    public static int pisoo_dra_oval_e5 = 2131232594;
    public static int pisoo_dra_oval_gradient_ff1eee_ff592e = 2131232595;
    public static int pisoo_dra_oval_white_d9 = 2131232596;
    public static int pisoo_dra_panel_bg_white = 2131232597;
    public static int pisoo_dra_panel_gift_bg = 2131232598;
    public static int pisoo_dra_profile_bar_selector = 2131232599;
    public static int pisoo_dra_profile_tips_bg = 2131232600;
    public static int pisoo_dra_quick_login_view_bg = 2131232601;
    public static int pisoo_dra_recharge_first_bg = 2131232602;
    public static int pisoo_dra_ripple_bg_white = 2131232603;
    public static int pisoo_dra_selector_call_notify_pick_up = 2131232604;
    public static int pisoo_dra_selector_checkbox = 2131232605;
    public static int pisoo_dra_send_msg_selector = 2131232606;
    public static int pisoo_dra_start_bg_match_animation = 2131232607;
    public static int pisoo_dra_top_roundcorner_page_bg = 2131232608;
    /**
     * The bottom_progress, bottom_seek_progress and bottom_seek_thumb names take 2131232609 to
     * 2131232611. They are separate values from pisoo_dra_feed_video_player_bottom_progress
     * (2131232541) and from the jz_bottom_ values near 2131232165.
     */
    public static int pisoo_dra_video_player_bottom_progress = 2131232609;
    public static int pisoo_dra_video_player_bottom_seek_progress = 2131232610;
    public static int pisoo_dra_video_player_bottom_seek_thumb = 2131232611;
    /**
     * vip_lifetime_bg_selector (2131232612) and vip_price_bg_selector (2131232613) are distinct
     * from dialog_vip_price_bg_selector (2131232537).
     */
    public static int pisoo_dra_vip_lifetime_bg_selector = 2131232612;
    public static int pisoo_dra_vip_price_bg_selector = 2131232613;
    /**
     * The pisoo_drawable_ names start at 2131232614, one past pisoo_dra_vip_price_bg_selector.
     * Every pisoo_dra_ name sorts ahead, because after "pisoo_dra" the next character '_' precedes
     * 'w'.
     */
    public static int pisoo_drawable_active_icon = 2131232614;
    /**
     * The adapter status icons (2131232615 to 2131232619) are one of three separate status sets.
     * The chat_ set uses 2131232668, 2131232673 and 2131232674, and the ic_chat_detail_status_ set
     * uses 2131232797 to 2131232799.
     */
    public static int pisoo_drawable_adapter_busy_icon = 2131232615;
    public static int pisoo_drawable_adapter_checked_icon = 2131232616;
    public static int pisoo_drawable_adapter_offline_icon = 2131232617;
    public static int pisoo_drawable_adapter_online_icon = 2131232618;
    public static int pisoo_drawable_adapter_uncheck_icon = 2131232619;
    public static int pisoo_drawable_ads_award_bg = 2131232620;
    public static int pisoo_drawable_ads_content_icon = 2131232621;
    public static int pisoo_drawable_ads_logo = 2131232622;
    public static int pisoo_drawable_anchor_vip_icon = 2131232623;
    public static int pisoo_drawable_app_unit_icon = 2131232624;
    public static int pisoo_drawable_appbar_camera_icon = 2131232625;
    public static int pisoo_drawable_appbar_lock_icon = 2131232626;
    public static int pisoo_drawable_appbar_normal_icon = 2131232627;
    public static int pisoo_drawable_appbar_video_icon = 2131232628;
    public static int pisoo_drawable_arrow_down = 2131232629;
    public static int pisoo_drawable_balance_bg = 2131232630;
    public static int pisoo_drawable_balance_item_icon = 2131232631;
    /**
     * balance_item_iconN = 2131232631 + N for N from 1 to 5. For example, icon3 is 2131232634, and
     * the unnumbered base name takes 2131232631 itself.
     */
    public static int pisoo_drawable_balance_item_icon1 = 2131232632;
    public static int pisoo_drawable_balance_item_icon2 = 2131232633;
    public static int pisoo_drawable_balance_item_icon3 = 2131232634;
    public static int pisoo_drawable_balance_item_icon4 = 2131232635;
    public static int pisoo_drawable_balance_item_icon5 = 2131232636;
    public static int pisoo_drawable_balance_me_bg = 2131232637;
    public static int pisoo_drawable_bg_chat_oppoze_card_follower = 2131232638;
    public static int pisoo_drawable_bg_experience_card = 2131232639;
    public static int pisoo_drawable_bg_gift_item_big = 2131232640;
    public static int pisoo_drawable_bg_gift_item_middle = 2131232641;
    public static int pisoo_drawable_bg_gift_item_normal = 2131232642;
    public static int pisoo_drawable_bg_gift_selected = 2131232643;
    public static int pisoo_drawable_bg_hangup_confirm = 2131232644;
    public static int pisoo_drawable_bg_login_view = 2131232645;
    public static int pisoo_drawable_bg_page_common_fuzzy = 2131232646;
    public static int pisoo_drawable_bg_splash = 2131232647;
    public static int pisoo_drawable_bg_start_match = 2131232648;
    public static int pisoo_drawable_bottom_bg_anchor = 2131232649;
    public static int pisoo_drawable_btn_selected = 2131232650;
    public static int pisoo_drawable_btn_unselected = 2131232651;
    public static int pisoo_drawable_call_from_icon = 2131232652;
    public static int pisoo_drawable_call_icon = 2131232653;
    public static int pisoo_drawable_call_record_bg = 2131232654;
    public static int pisoo_drawable_call_record_icon = 2131232655;
    public static int pisoo_drawable_call_to_icon = 2131232656;
    public static int pisoo_drawable_call_vip_call_bg = 2131232657;
    public static int pisoo_drawable_charge_coin_discount_bg = 2131232658;
    public static int pisoo_drawable_charge_coins_icon = 2131232659;
    /**
     * charge_coins_iconN = 2131232659 + N for N from 1 to 5. For example, icon5 is 2131232664, and
     * the unnumbered base name takes 2131232659.
     */
    public static int pisoo_drawable_charge_coins_icon1 = 2131232660;
    public static int pisoo_drawable_charge_coins_icon2 = 2131232661;
    public static int pisoo_drawable_charge_coins_icon3 = 2131232662;
    public static int pisoo_drawable_charge_coins_icon4 = 2131232663;
    public static int pisoo_drawable_charge_coins_icon5 = 2131232664;
    public static int pisoo_drawable_charge_discount_bg = 2131232665;
    public static int pisoo_drawable_charge_pay_btn_bg = 2131232666;
    public static int pisoo_drawable_chat_btn_play = 2131232667;
    public static int pisoo_drawable_chat_busy_icon = 2131232668;
    public static int pisoo_drawable_chat_call_icon = 2131232669;
    public static int pisoo_drawable_chat_emoji_icon = 2131232670;
    /**
     * The on form sorts right after chat_emoji_icon (2131232670) because "icon" precedes
     * "on_icon", so it takes 2131232671.
     */
    public static int pisoo_drawable_chat_emoji_on_icon = 2131232671;
    public static int pisoo_drawable_chat_lock = 2131232672;
    public static int pisoo_drawable_chat_offline_icon = 2131232673;
    public static int pisoo_drawable_chat_online_icon = 2131232674;
    public static int pisoo_drawable_chat_user_vip_icon = 2131232675;
    public static int pisoo_drawable_checkbox_checked = 2131232676;
    public static int pisoo_drawable_checkbox_normal = 2131232677;
    public static int pisoo_drawable_checkin_bg = 2131232678;
    public static int pisoo_drawable_closed_x_icon = 2131232679;
    public static int pisoo_drawable_common_back_icon = 2131232680;
    public static int pisoo_drawable_common_closed_circle_icon = 2131232681;
    public static int pisoo_drawable_cover_vip_collect_bg = 2131232682;
    public static int pisoo_drawable_curve_indictor_icon = 2131232683;
    public static int pisoo_drawable_custom_service_icon = 2131232684;
    public static int pisoo_drawable_daily_reward_close = 2131232685;
    public static int pisoo_drawable_daily_reward_dialog_bg = 2131232686;
    public static int pisoo_drawable_daily_reward_enter = 2131232687;
    public static int pisoo_drawable_daily_reward_get_premium_dialog_icon = 2131232688;
    public static int pisoo_drawable_daily_reward_item_get_reward_dialog_bg = 2131232689;
    public static int pisoo_drawable_daily_reward_item_get_reward_dialog_bg2 = 2131232690;
    public static int pisoo_drawable_daily_reward_item_get_reward_dialog_icon = 2131232691;
    /**
     * left, left_active, middle and middle_active run 2131232692 to 2131232695, each active form
     * one above its base.
     */
    public static int pisoo_drawable_daily_reward_item_left = 2131232692;
    public static int pisoo_drawable_daily_reward_item_left_active = 2131232693;
    public static int pisoo_drawable_daily_reward_item_middle = 2131232694;
    public static int pisoo_drawable_daily_reward_item_middle_active = 2131232695;
    public static int pisoo_drawable_daily_reward_item_reward_bg = 2131232696;
    public static int pisoo_drawable_daily_reward_item_reward_icon_coins = 2131232697;
    public static int pisoo_drawable_daily_reward_item_reward_icon_coins_big = 2131232698;
    public static int pisoo_drawable_daily_reward_item_reward_icon_vips = 2131232699;
    public static int pisoo_drawable_daily_reward_item_reward_icon_vips_big = 2131232700;
    public static int pisoo_drawable_daily_reward_item_right = 2131232701;
    /**
     * rightN = 2131232701 + N and right_activeN = 2131232706 + N, for N from 1 to 5. The digit
     * forms sort before _active because '1' precedes '_'. For example, right_active3 = 2131232709.
     */
    public static int pisoo_drawable_daily_reward_item_right1 = 2131232702;
    public static int pisoo_drawable_daily_reward_item_right2 = 2131232703;
    public static int pisoo_drawable_daily_reward_item_right3 = 2131232704;
    public static int pisoo_drawable_daily_reward_item_right4 = 2131232705;
    public static int pisoo_drawable_daily_reward_item_right5 = 2131232706;
    public static int pisoo_drawable_daily_reward_item_right_active1 = 2131232707;
    public static int pisoo_drawable_daily_reward_item_right_active2 = 2131232708;
    public static int pisoo_drawable_daily_reward_item_right_active3 = 2131232709;
    public static int pisoo_drawable_daily_reward_item_right_active4 = 2131232710;
    public static int pisoo_drawable_daily_reward_item_right_active5 = 2131232711;
    /**
     * The five state_ names run 2131232712 to 2131232716. Within the right side, lock, received
     * and unlock follow text order, so code selecting by state must name each field.
     */
    public static int pisoo_drawable_daily_reward_item_state_left_normal = 2131232712;
    public static int pisoo_drawable_daily_reward_item_state_left_received = 2131232713;
    public static int pisoo_drawable_daily_reward_item_state_right_lock = 2131232714;
    public static int pisoo_drawable_daily_reward_item_state_right_received = 2131232715;
    public static int pisoo_drawable_daily_reward_item_state_right_unlock = 2131232716;
    public static int pisoo_drawable_daily_reward_paid_check = 2131232717;
    public static int pisoo_drawable_daily_reward_reminder_to_buy_bg = 2131232718;
    public static int pisoo_drawable_daily_reward_reminder_to_buy_icon = 2131232719;
    public static int pisoo_drawable_defalut_user_icon = 2131232720;
    public static int pisoo_drawable_default_check = 2131232721;
    public static int pisoo_drawable_default_error = 2131232722;
    public static int pisoo_drawable_dialog_closed_icon = 2131232723;
    public static int pisoo_drawable_dialog_girls_bg = 2131232724;
    public static int pisoo_drawable_dialog_lottery_close = 2131232725;
    /**
     * The double underscore sorts before a letter, so this name (2131232726) precedes
     * dialog_super_vip_icon (2131232727). It must be referenced with both underscores as declared.
     */
    public static int pisoo_drawable_dialog_super_vip__lifttime_icon = 2131232726;
    public static int pisoo_drawable_dialog_super_vip_icon = 2131232727;
    public static int pisoo_drawable_dialog_vip_bg = 2131232728;
    public static int pisoo_drawable_discover_normal_icon = 2131232729;
    public static int pisoo_drawable_discover_seleted_icon = 2131232730;
    public static int pisoo_drawable_disturb_icon = 2131232731;
    public static int pisoo_drawable_drawer_shadow = 2131232732;
    public static int pisoo_drawable_edit_head_icon = 2131232733;
    public static int pisoo_drawable_empty_photo = 2131232734;
    public static int pisoo_drawable_error_tips_icon = 2131232735;
    public static int pisoo_drawable_experience_card_stamp = 2131232736;
    public static int pisoo_drawable_facebook_login_icon = 2131232737;
    public static int pisoo_drawable_feed_bg_preview = 2131232738;
    public static int pisoo_drawable_feed_close = 2131232739;
    public static int pisoo_drawable_feed_coin = 2131232740;
    public static int pisoo_drawable_feed_confirm_pay_coin = 2131232741;
    public static int pisoo_drawable_feed_flag_video = 2131232742;
    public static int pisoo_drawable_feed_gift = 2131232743;
    public static int pisoo_drawable_feed_gift_btm = 2131232744;
    public static int pisoo_drawable_feed_lock_img = 2131232745;
    public static int pisoo_drawable_feed_lock_video = 2131232746;
    public static int pisoo_drawable_feed_media_lock = 2131232747;
    public static int pisoo_drawable_feed_msg = 2131232748;
    public static int pisoo_drawable_feed_msg_btm = 2131232749;
    public static int pisoo_drawable_feed_phone_call = 2131232750;
    public static int pisoo_drawable_feed_phone_call_btm = 2131232751;
    public static int pisoo_drawable_feed_sent_gift_bg = 2131232752;
    public static int pisoo_drawable_feed_video_flag = 2131232753;
    public static int pisoo_drawable_feed_video_pause = 2131232754;
    public static int pisoo_drawable_feed_video_play = 2131232755;
    public static int pisoo_drawable_feed_video_seek_handle = 2131232756;
    public static int pisoo_drawable_fill_camera_icon = 2131232757;
    /**
     * female_icon, female_unseleted_icon, male_icon, male_unseleted_icon and tips_icon run
     * 2131232758 to 2131232762. The pisoo_dra_fill_gender_ selectors at 2131232542 to 2131232545
     * are different values.
     */
    public static int pisoo_drawable_fill_gender_female_icon = 2131232758;
    public static int pisoo_drawable_fill_gender_female_unseleted_icon = 2131232759;
    public static int pisoo_drawable_fill_gender_male_icon = 2131232760;
    public static int pisoo_drawable_fill_gender_male_unseleted_icon = 2131232761;
    public static int pisoo_drawable_fill_gender_tips_icon = 2131232762;
    public static int pisoo_drawable_first_charge_float_content_bg = 2131232763;
    public static int pisoo_drawable_first_charge_float_content_shape_bg = 2131232764;
    public static int pisoo_drawable_first_charge_float_count_down_bg = 2131232765;
    public static int pisoo_drawable_first_charge_float_img = 2131232766;
    public static int pisoo_drawable_first_charge_float_option_bg = 2131232767;
    public static int pisoo_drawable_first_coins_icon = 2131232768;
    public static int pisoo_drawable_first_discount_bg = 2131232769;
    public static int pisoo_drawable_first_recharge_bg = 2131232770;
    public static int pisoo_drawable_first_vip_icon = 2131232771;
    public static int pisoo_drawable_free_bg = 2131232772;
    public static int pisoo_drawable_free_video_card_dialog_bg = 2131232773;
    public static int pisoo_drawable_get_vip_top_bg = 2131232774;
    public static int pisoo_drawable_golbal_icon = 2131232775;
    public static int pisoo_drawable_google_login_icon = 2131232776;
    public static int pisoo_drawable_green_dialog_bg = 2131232777;
    public static int pisoo_drawable_host_top_right_arrow_icon = 2131232778;
    public static int pisoo_drawable_ic_alert_view_title = 2131232779;
    public static int pisoo_drawable_ic_arrow_down = 2131232780;
    public static int pisoo_drawable_ic_arrow_right = 2131232781;
    public static int pisoo_drawable_ic_arrow_right_white = 2131232782;
    public static int pisoo_drawable_ic_at_user_selector_handle = 2131232783;
    public static int pisoo_drawable_ic_attention = 2131232784;
    public static int pisoo_drawable_ic_audio_open = 2131232785;
    public static int pisoo_drawable_ic_btn_retake = 2131232786;
    public static int pisoo_drawable_ic_btn_save = 2131232787;
    public static int pisoo_drawable_ic_camera_flash_closed = 2131232788;
    public static int pisoo_drawable_ic_camera_flash_opened = 2131232789;
    public static int pisoo_drawable_ic_camera_record_play = 2131232790;
    public static int pisoo_drawable_ic_camera_switch = 2131232791;
    public static int pisoo_drawable_ic_chat_detail_back = 2131232792;
    public static int pisoo_drawable_ic_chat_detail_call_oppize = 2131232793;
    public static int pisoo_drawable_ic_chat_detail_call_self = 2131232794;
    public static int pisoo_drawable_ic_chat_detail_fan_count = 2131232795;
    public static int pisoo_drawable_ic_chat_detail_more = 2131232796;
    public static int pisoo_drawable_ic_chat_detail_status_busy = 2131232797;
    public static int pisoo_drawable_ic_chat_detail_status_offline = 2131232798;
    public static int pisoo_drawable_ic_chat_detail_status_online = 2131232799;
    public static int pisoo_drawable_ic_chat_detail_tool_call_video = 2131232800;
    public static int pisoo_drawable_ic_chat_detail_tool_call_voice = 2131232801;
    public static int pisoo_drawable_ic_chat_detail_tool_camera = 2131232802;
    public static int pisoo_drawable_ic_chat_detail_tool_gallery = 2131232803;
    public static int pisoo_drawable_ic_chat_detail_tool_gift = 2131232804;
    public static int pisoo_drawable_ic_chat_detail_vip = 2131232805;
    /**
     * chat_gift_float_heart_N = 2131232805 + N for N from 1 to 4. A caller choosing a heart by
     * index can rely on this only as long as these four declarations keep their values.
     */
    public static int pisoo_drawable_ic_chat_gift_float_heart_1 = 2131232806;
    public static int pisoo_drawable_ic_chat_gift_float_heart_2 = 2131232807;
    public static int pisoo_drawable_ic_chat_gift_float_heart_3 = 2131232808;
    public static int pisoo_drawable_ic_chat_gift_float_heart_4 = 2131232809;
    public static int pisoo_drawable_ic_close_image_picker = 2131232810;
    public static int pisoo_drawable_ic_close_page_white = 2131232811;
    public static int pisoo_drawable_ic_close_video_camera = 2131232812;
    public static int pisoo_drawable_ic_close_video_preview = 2131232813;
    public static int pisoo_drawable_ic_close_voice_room_setting = 2131232814;
    public static int pisoo_drawable_ic_coin_lightning_icon = 2131232815;
    public static int pisoo_drawable_ic_confirm_media = 2131232816;
    public static int pisoo_drawable_ic_custom_services = 2131232817;
    public static int pisoo_drawable_ic_earnings_bg = 2131232818;
    public static int pisoo_drawable_ic_edit_password_hidden = 2131232819;
    public static int pisoo_drawable_ic_empty_common = 2131232820;
    public static int pisoo_drawable_ic_empty_network = 2131232821;
    public static int pisoo_drawable_ic_feed_sel_camera = 2131232822;
    public static int pisoo_drawable_ic_feed_sel_no_permission = 2131232823;
    public static int pisoo_drawable_ic_gender_female_white = 2131232824;
    public static int pisoo_drawable_ic_gender_male_white = 2131232825;
    public static int pisoo_drawable_ic_gift_64_64 = 2131232826;
    public static int pisoo_drawable_ic_gift_panel_gold_coin = 2131232827;
    public static int pisoo_drawable_ic_gift_panel_item_coin = 2131232828;
    public static int pisoo_drawable_ic_induce_video_charge = 2131232829;
    public static int pisoo_drawable_ic_logo = 2131232830;
    public static int pisoo_drawable_ic_match = 2131232831;
    public static int pisoo_drawable_ic_match_lightning = 2131232832;
    public static int pisoo_drawable_ic_notification = 2131232833;
    public static int pisoo_drawable_ic_page_back = 2131232834;
    public static int pisoo_drawable_ic_page_back_image_preview = 2131232835;
    public static int pisoo_drawable_ic_page_back_white = 2131232836;
    public static int pisoo_drawable_ic_page_back_white_page = 2131232837;
    public static int pisoo_drawable_ic_pay_checked = 2131232838;
    public static int pisoo_drawable_ic_pay_unchecked = 2131232839;
    public static int pisoo_drawable_ic_profile_follow = 2131232840;
    public static int pisoo_drawable_ic_rating_star_background = 2131232841;
    public static int pisoo_drawable_ic_rating_star_progress = 2131232842;
    public static int pisoo_drawable_ic_remind_checked = 2131232843;
    public static int pisoo_drawable_ic_remind_unchecked = 2131232844;
    public static int pisoo_drawable_ic_rule_item = 2131232845;
    public static int pisoo_drawable_ic_share_38_38 = 2131232846;
    public static int pisoo_drawable_ic_system_notify = 2131232847;
    /**
     * The video pause and play handles are spread over several unrelated values. The btm pair is
     * 2131232848 and 2131232849, feed_video_pause and feed_video_play are 2131232754 and
     * 2131232755, and video_pause_icon, video_play and video_play_icon are 2131233029 to
     * 2131233031.
     */
    public static int pisoo_drawable_ic_video_player_btm_pause = 2131232848;
    public static int pisoo_drawable_ic_video_player_btm_start = 2131232849;
    public static int pisoo_drawable_ic_vip_chat = 2131232850;
    public static int pisoo_drawable_ic_vip_crown = 2131232851;
    public static int pisoo_drawable_ic_vip_crown_112 = 2131232852;
    public static int pisoo_drawable_ic_vip_images = 2131232853;
    public static int pisoo_drawable_ic_vip_region = 2131232854;
    public static int pisoo_drawable_ic_voice = 2131232855;
    public static int pisoo_drawable_ic_voice_room_float_cloase = 2131232856;
    public static int pisoo_drawable_ic_voice_room_send_gift = 2131232857;
    public static int pisoo_drawable_im_icon = 2131232858;
    public static int pisoo_drawable_im_seleted = 2131232859;
    public static int pisoo_drawable_indicator_vip_icon = 2131232860;
    public static int pisoo_drawable_liked_bg = 2131232861;
    public static int pisoo_drawable_login_bg_bottom = 2131232862;
    public static int pisoo_drawable_login_bg_top = 2131232863;
    public static int pisoo_drawable_login_checked_icon = 2131232864;
    public static int pisoo_drawable_login_quick_icon = 2131232865;
    public static int pisoo_drawable_lottery_body_bg = 2131232866;
    public static int pisoo_drawable_lottery_body_decoration1 = 2131232867;
    public static int pisoo_drawable_lottery_body_decoration2 = 2131232868;
    public static int pisoo_drawable_lottery_charge_coins = 2131232869;
    public static int pisoo_drawable_lottery_charge_lottery = 2131232870;
    public static int pisoo_drawable_lottery_charge_plus = 2131232871;
    public static int pisoo_drawable_lottery_close = 2131232872;
    public static int pisoo_drawable_lottery_content_bg = 2131232873;
    public static int pisoo_drawable_lottery_floating_bg = 2131232874;
    /**
     * Frame numbers sort as text, so _10, _11 and _12 sit between _1 and _2. _1 = 2131232875, _10
     * = 2131232876, _12 = 2131232878, then _2 = 2131232879. For N from 2 to 9 the value is
     * 2131232877 + N, so _9 = 2131232886. Picking frame N by adding N to the first value gives the
     * wrong frame.
     */
    public static int pisoo_drawable_lottery_floating_bg_animation_1 = 2131232875;
    public static int pisoo_drawable_lottery_floating_bg_animation_10 = 2131232876;
    public static int pisoo_drawable_lottery_floating_bg_animation_11 = 2131232877;
    public static int pisoo_drawable_lottery_floating_bg_animation_12 = 2131232878;
    public static int pisoo_drawable_lottery_floating_bg_animation_2 = 2131232879;
    public static int pisoo_drawable_lottery_floating_bg_animation_3 = 2131232880;
    public static int pisoo_drawable_lottery_floating_bg_animation_4 = 2131232881;
    public static int pisoo_drawable_lottery_floating_bg_animation_5 = 2131232882;
    public static int pisoo_drawable_lottery_floating_bg_animation_6 = 2131232883;
    public static int pisoo_drawable_lottery_floating_bg_animation_7 = 2131232884;
    public static int pisoo_drawable_lottery_floating_bg_animation_8 = 2131232885;
    public static int pisoo_drawable_lottery_floating_bg_animation_9 = 2131232886;
    public static int pisoo_drawable_lottery_floating_text = 2131232887;
    public static int pisoo_drawable_lottery_head = 2131232888;
    public static int pisoo_drawable_lottery_head_bg = 2131232889;
    /**
     * lottery_head_starN = 2131232889 + N for N from 1 to 4. The unnumbered lottery_head and
     * lottery_head_bg precede them at 2131232888 and 2131232889.
     */
    public static int pisoo_drawable_lottery_head_star1 = 2131232890;
    public static int pisoo_drawable_lottery_head_star2 = 2131232891;
    public static int pisoo_drawable_lottery_head_star3 = 2131232892;
    public static int pisoo_drawable_lottery_head_star4 = 2131232893;
    public static int pisoo_drawable_lottery_prize_item_bg = 2131232894;
    public static int pisoo_drawable_lottery_prize_item_bg_selected = 2131232895;
    public static int pisoo_drawable_lottery_prize_phone = 2131232896;
    public static int pisoo_drawable_lottery_prize_phone_bg_normle = 2131232897;
    public static int pisoo_drawable_lottery_prize_phone_bg_selected = 2131232898;
    public static int pisoo_drawable_lottery_result_bg = 2131232899;
    /**
     * lottery_start_normle (2131232900) and lottery_start_pressed (2131232901) are spelled as
     * declared. They are distinct from pisoo_dra_btn_lottery_start (2131232325).
     */
    public static int pisoo_drawable_lottery_start_normle = 2131232900;
    public static int pisoo_drawable_lottery_start_pressed = 2131232901;
    public static int pisoo_drawable_match_normal_icon = 2131232902;
    public static int pisoo_drawable_match_seleted_icon = 2131232903;
    public static int pisoo_drawable_match_successful = 2131232904;
    public static int pisoo_drawable_match_tap_normal_icon = 2131232905;
    public static int pisoo_drawable_match_tap_seleted_icon = 2131232906;
    public static int pisoo_drawable_mb_msg_icon = 2131232907;
    public static int pisoo_drawable_membership_icon = 2131232908;
    public static int pisoo_drawable_membership_top_bg = 2131232909;
    public static int pisoo_drawable_message_ads_logo = 2131232910;
    /**
     * sendding sorts before sending because 'd' precedes 'i', so this entry is 2131232911. The two
     * sending_status names follow at 2131232912 and 2131232913.
     */
    public static int pisoo_drawable_msg_sendding_icon = 2131232911;
    public static int pisoo_drawable_msg_sending_status_failed = 2131232912;
    public static int pisoo_drawable_msg_sending_status_icon = 2131232913;
    public static int pisoo_drawable_online_call_icon = 2131232914;
    public static int pisoo_drawable_open_coins_more_icon = 2131232915;
    public static int pisoo_drawable_open_more_icon = 2131232916;
    public static int pisoo_drawable_open_vip_more_icon = 2131232917;
    public static int pisoo_drawable_pay_checkin_coin_icon = 2131232918;
    public static int pisoo_drawable_pay_checkin_unlock_icon = 2131232919;
    public static int pisoo_drawable_pay_checkin_vip_icon = 2131232920;
    public static int pisoo_drawable_pay_coin_icon = 2131232921;
    public static int pisoo_drawable_pay_extra_bg = 2131232922;
    public static int pisoo_drawable_pay_top_coin_bg = 2131232923;
    public static int pisoo_drawable_pay_top_vip_bg = 2131232924;
    public static int pisoo_drawable_pay_vip_icon = 2131232925;
    /**
     * The zero padding makes text order match numeric order here, so pick_up_N = 2131232925 + N
     * for N from 1 to 17. For example, pick_up_05 = 2131232930 and pick_up_17 = 2131232942.
     */
    public static int pisoo_drawable_pick_up_01 = 2131232926;
    public static int pisoo_drawable_pick_up_02 = 2131232927;
    public static int pisoo_drawable_pick_up_03 = 2131232928;
    public static int pisoo_drawable_pick_up_04 = 2131232929;
    public static int pisoo_drawable_pick_up_05 = 2131232930;
    public static int pisoo_drawable_pick_up_06 = 2131232931;
    public static int pisoo_drawable_pick_up_07 = 2131232932;
    public static int pisoo_drawable_pick_up_08 = 2131232933;
    public static int pisoo_drawable_pick_up_09 = 2131232934;
    public static int pisoo_drawable_pick_up_10 = 2131232935;
    public static int pisoo_drawable_pick_up_11 = 2131232936;
    public static int pisoo_drawable_pick_up_12 = 2131232937;
    public static int pisoo_drawable_pick_up_13 = 2131232938;
    public static int pisoo_drawable_pick_up_14 = 2131232939;
    public static int pisoo_drawable_pick_up_15 = 2131232940;
    public static int pisoo_drawable_pick_up_16 = 2131232941;
    public static int pisoo_drawable_pick_up_17 = 2131232942;
    public static int pisoo_drawable_profile_ads_arrow_icon = 2131232943;
    public static int pisoo_drawable_profile_arrow_right_icon = 2131232944;
    public static int pisoo_drawable_profile_balance_bg = 2131232945;
    public static int pisoo_drawable_profile_balance_icon = 2131232946;
    public static int pisoo_drawable_profile_btm_bg = 2131232947;
    public static int pisoo_drawable_profile_call_bg = 2131232948;
    public static int pisoo_drawable_profile_call_icon = 2131232949;
    public static int pisoo_drawable_profile_call_record_icon = 2131232950;
    public static int pisoo_drawable_profile_camera_icon = 2131232951;
    public static int pisoo_drawable_profile_closed_icon = 2131232952;
    public static int pisoo_drawable_profile_coins_bg = 2131232953;
    public static int pisoo_drawable_profile_coins_icon = 2131232954;
    public static int pisoo_drawable_profile_defalut_bg = 2131232955;
    public static int pisoo_drawable_profile_earning_icon = 2131232956;
    public static int pisoo_drawable_profile_edit_icon = 2131232957;
    public static int pisoo_drawable_profile_follow_add_icon = 2131232958;
    public static int pisoo_drawable_profile_follow_normal_icon = 2131232959;
    public static int pisoo_drawable_profile_follow_selected_icon = 2131232960;
    public static int pisoo_drawable_profile_fragment_background = 2131232961;
    public static int pisoo_drawable_profile_getmembers_icon = 2131232962;
    public static int pisoo_drawable_profile_gift_icon = 2131232963;
    public static int pisoo_drawable_profile_icon = 2131232964;
    /**
     * Each b and w pair is adjacent, with b first: back 2131232965/2131232966, more
     * 2131232967/2131232968, share 2131232969/2131232970.
     */
    public static int pisoo_drawable_profile_icon_back_b = 2131232965;
    public static int pisoo_drawable_profile_icon_back_w = 2131232966;
    public static int pisoo_drawable_profile_icon_more_b = 2131232967;
    public static int pisoo_drawable_profile_icon_more_w = 2131232968;
    public static int pisoo_drawable_profile_icon_share_b = 2131232969;
    public static int pisoo_drawable_profile_icon_share_w = 2131232970;
    public static int pisoo_drawable_profile_like_icon = 2131232971;
    public static int pisoo_drawable_profile_menu_arrow_icon = 2131232972;
    public static int pisoo_drawable_profile_msg_icon = 2131232973;
    public static int pisoo_drawable_profile_photo_wall_lock_icon = 2131232974;
    public static int pisoo_drawable_profile_play_icon = 2131232975;
    public static int pisoo_drawable_profile_seleted = 2131232976;
    public static int pisoo_drawable_profile_setting_icon = 2131232977;
    /**
     * star_empty_icon (2131232978) precedes star_icon (2131232979) because "empty_" sorts before
     * "icon".
     */
    public static int pisoo_drawable_profile_star_empty_icon = 2131232978;
    public static int pisoo_drawable_profile_star_icon = 2131232979;
    public static int pisoo_drawable_profile_unlike_icon = 2131232980;
    public static int pisoo_drawable_profile_vip_bg = 2131232981;
    public static int pisoo_drawable_profile_vip_exp_background = 2131232982;
    public static int pisoo_drawable_profile_vip_icon = 2131232983;
    public static int pisoo_drawable_profile_vip_logo = 2131232984;
    public static int pisoo_drawable_profile_wlm_icon = 2131232985;
    public static int pisoo_drawable_profilefragment_vip_icon = 2131232986;
    public static int pisoo_drawable_prompt_bg = 2131232987;
    public static int pisoo_drawable_prompt_dialog_bg = 2131232988;
    public static int pisoo_drawable_prompt_first_plus_icon = 2131232989;
    public static int pisoo_drawable_prompt_first_tips_bg = 2131232990;
    public static int pisoo_drawable_prompt_more_activities_bg = 2131232991;
    public static int pisoo_drawable_prompt_recharge_bg = 2131232992;
    public static int pisoo_drawable_prompt_recharge_title_icon = 2131232993;
    public static int pisoo_drawable_prompt_top_icon = 2131232994;
    public static int pisoo_drawable_rate_bg = 2131232995;
    public static int pisoo_drawable_rate_star_normal = 2131232996;
    public static int pisoo_drawable_rate_star_seleted = 2131232997;
    public static int pisoo_drawable_recharge_common_icon = 2131232998;
    /**
     * recharge_first_bg, recharge_first_icon and recharge_frist_icon run 2131232999 to 2131233001,
     * crossing from ...999 to ...000 without a gap. first and frist are two spellings with
     * separate values. Other first/recharge backgrounds, such as pisoo_dra_recharge_first_bg
     * (2131232602), are separate values.
     */
    public static int pisoo_drawable_recharge_first_bg = 2131232999;
    public static int pisoo_drawable_recharge_first_icon = 2131233000;
    public static int pisoo_drawable_recharge_frist_icon = 2131233001;
    public static int pisoo_drawable_recharge_info_bg = 2131233002;
    public static int pisoo_drawable_recharge_more_icon = 2131233003;
    public static int pisoo_drawable_recharge_round_icon = 2131233004;
    public static int pisoo_drawable_recharge_tips_bg = 2131233005;
    public static int pisoo_drawable_recoder_voice_icon = 2131233006;
    public static int pisoo_drawable_recommend_place_holder = 2131233007;
    public static int pisoo_drawable_red_tips = 2131233008;
    public static int pisoo_drawable_search_icon = 2131233009;
    public static int pisoo_drawable_select_photo_down = 2131233010;
    public static int pisoo_drawable_select_photo_up = 2131233011;
    public static int pisoo_drawable_send_msg_normal_icon = 2131233012;
    public static int pisoo_drawable_send_msg_seleted_icon = 2131233013;
    public static int pisoo_drawable_share_link_default_icon = 2131233014;
    public static int pisoo_drawable_status_background = 2131233015;
    public static int pisoo_drawable_super_vip_bg = 2131233016;
    public static int pisoo_drawable_super_vip_dialog_bg = 2131233017;
    public static int pisoo_drawable_super_vip_icon = 2131233018;
    public static int pisoo_drawable_super_vip_lift_icon = 2131233019;
    public static int pisoo_drawable_super_vip_seleted_bg = 2131233020;
    public static int pisoo_drawable_text_indicator_down = 2131233021;
    public static int pisoo_drawable_text_indicator_up = 2131233022;
    public static int pisoo_drawable_to_buy_bg = 2131233023;
    public static int pisoo_drawable_toolbar_back_icon = 2131233024;
    public static int pisoo_drawable_toolbar_vip_icon = 2131233025;
    public static int pisoo_drawable_trans_icon = 2131233026;
    public static int pisoo_drawable_user_vip_icon = 2131233027;
    public static int pisoo_drawable_video_closed_icon = 2131233028;
    public static int pisoo_drawable_video_pause_icon = 2131233029;
    public static int pisoo_drawable_video_play = 2131233030;
    public static int pisoo_drawable_video_play_icon = 2131233031;
    public static int pisoo_drawable_videochat_tap_normal_icon = 2131233032;
    public static int pisoo_drawable_videochat_tap_seleted_icon = 2131233033;
    public static int pisoo_drawable_vip_bg = 2131233034;
    public static int pisoo_drawable_vip_bg_anchor = 2131233035;
    public static int pisoo_drawable_vip_confirm_bg = 2131233036;
    public static int pisoo_drawable_vip_discount_bg = 2131233037;
    public static int pisoo_drawable_vip_dot_normal = 2131233038;
    public static int pisoo_drawable_vip_dot_seleted = 2131233039;
    public static int pisoo_drawable_vip_dot_white_seleted = 2131233040;
    /**
     * vip_head_iconN = 2131233040 + N for N from 1 to 4. For example, icon4 is 2131233044.
     */
    public static int pisoo_drawable_vip_head_icon1 = 2131233041;
    public static int pisoo_drawable_vip_head_icon2 = 2131233042;
    public static int pisoo_drawable_vip_head_icon3 = 2131233043;
    public static int pisoo_drawable_vip_head_icon4 = 2131233044;
    public static int pisoo_drawable_vip_item_normal_bg = 2131233045;
    public static int pisoo_drawable_vip_item_seleted_bg = 2131233046;
    public static int pisoo_drawable_vip_lifetime_bg = 2131233047;
    public static int pisoo_drawable_vip_lifetime_seleted_bg = 2131233048;
    /**
     * vip_logoN = 2131233048 + N for N from 1 to 4. For example, logo2 is 2131233050.
     */
    public static int pisoo_drawable_vip_logo1 = 2131233049;
    public static int pisoo_drawable_vip_logo2 = 2131233050;
    public static int pisoo_drawable_vip_logo3 = 2131233051;
    public static int pisoo_drawable_vip_logo4 = 2131233052;
    public static int pisoo_drawable_vip_open_more = 2131233053;
    public static int pisoo_drawable_vip_top_bg = 2131233054;
    /**
     * who_lkes_meN = 2131233054 + N for N from 1 to 4, spelled as declared.
     */
    public static int pisoo_drawable_who_lkes_me1 = 2131233055;
    public static int pisoo_drawable_who_lkes_me2 = 2131233056;
    public static int pisoo_drawable_who_lkes_me3 = 2131233057;
    public static int pisoo_drawable_who_lkes_me4 = 2131233058;
    public static int pisoo_drawable_yandex_login_icon = 2131233059;
    /**
     * The voice frames interleave with their _other and _normal forms, so there is no single
     * stride. play_1 is 2131233060, play_2 is 2131233062 and play_3 is 2131233064. play_3_normal
     * (2131233065) then pushes play_3_other to 2131233066.
     */
    public static int pisoo_svg_chat_voice_play_1 = 2131233060;
    public static int pisoo_svg_chat_voice_play_1_other = 2131233061;
    public static int pisoo_svg_chat_voice_play_2 = 2131233062;
    public static int pisoo_svg_chat_voice_play_2_other = 2131233063;
    public static int pisoo_svg_chat_voice_play_3 = 2131233064;
    public static int pisoo_svg_chat_voice_play_3_normal = 2131233065;
    public static int pisoo_svg_chat_voice_play_3_other = 2131233066;
    public static int pisoo_svg_chat_voice_play_3_other_normal = 2131233067;
    /**
     * The svg daily reward names run 2131233068 to 2131233073. They are distinct from the
     * pisoo_drawable_daily_reward_item_state_ values, so a lock or unlock state has at least two
     * unrelated IDs to choose from.
     */
    public static int pisoo_svg_daily_reward_check = 2131233068;
    public static int pisoo_svg_daily_reward_lock = 2131233069;
    public static int pisoo_svg_daily_reward_received = 2131233070;
    public static int pisoo_svg_daily_reward_reminder_discount = 2131233071;
    public static int pisoo_svg_daily_reward_unlock = 2131233072;
    public static int pisoo_svg_daily_reward_unlock_now_icon = 2131233073;
    public static int pisoo_svg_icon_beauty = 2131233074;
    public static int pisoo_svg_icon_chat_default_image = 2131233075;
    public static int pisoo_svg_icon_chat_send_error = 2131233076;
    public static int pisoo_svg_icon_phone_hang_up = 2131233077;
    public static int pisoo_svg_icon_switch_camera = 2131233078;
    public static int pisoo_svg_icon_video_camera = 2131233079;
    public static int pisoo_svg_icon_voice_1a = 2131233080;
    public static int pisoo_svg_popup_bottom_arrow = 2131233081;
    /**
     * The last value of the run that opens the class. The next higher value declared anywhere is
     * prompt_dialog_icon at 2131233084.
     */
    public static int pisoo_svg_white_arrow_3 = 2131233082;
    public static int pisoo_svg_white_arrow_8 = 2131233083;
    /**
     * This group starts 1525 below the first pisoo_ value (2131232311 - 2131230786). It runs
     * through abc_vector_test with 79 consecutive values: 2131230864 - 2131230786 + 1 = 79.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230786;
    public static int abc_action_bar_item_background_material = 2131230787;
    public static int abc_btn_borderless_material = 2131230788;
    public static int abc_btn_check_material = 2131230789;
    public static int abc_btn_check_material_anim = 2131230790;
    /**
     * The numeric tails are zero-padded, so each pair's text order matches its numeric order: _000
     * then _015, and _00001 then _00012 for the switch pair.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230791;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230792;
    public static int abc_btn_colored_material = 2131230793;
    public static int abc_btn_default_mtrl_shape = 2131230794;
    public static int abc_btn_radio_material = 2131230795;
    public static int abc_btn_radio_material_anim = 2131230796;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230797;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230798;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230799;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230800;
    public static int abc_cab_background_internal_bg = 2131230801;
    public static int abc_cab_background_top_material = 2131230802;
    public static int abc_cab_background_top_mtrl_alpha = 2131230803;
    public static int abc_control_background_material = 2131230804;
    public static int abc_dialog_material_background = 2131230805;
    public static int abc_edit_text_material = 2131230806;
    public static int abc_ic_ab_back_material = 2131230807;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230808;
    public static int abc_ic_clear_material = 2131230809;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230810;
    public static int abc_ic_go_search_api_material = 2131230811;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230812;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230813;
    public static int abc_ic_menu_overflow_material = 2131230814;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230815;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230816;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230817;
    public static int abc_ic_search_api_material = 2131230818;
    public static int abc_ic_voice_search_api_material = 2131230819;
    public static int abc_item_background_holo_dark = 2131230820;
    public static int abc_item_background_holo_light = 2131230821;
    public static int abc_list_divider_material = 2131230822;
    public static int abc_list_divider_mtrl_alpha = 2131230823;
    public static int abc_list_focused_holo = 2131230824;
    public static int abc_list_longpressed_holo = 2131230825;
    public static int abc_list_pressed_holo_dark = 2131230826;
    public static int abc_list_pressed_holo_light = 2131230827;
    /**
     * The dark and light forms sit side by side with dark first, each pair one apart. For example,
     * the transition pair is 2131230828 and 2131230829.
     */
    public static int abc_list_selector_background_transition_holo_dark = 2131230828;
    public static int abc_list_selector_background_transition_holo_light = 2131230829;
    public static int abc_list_selector_disabled_holo_dark = 2131230830;
    public static int abc_list_selector_disabled_holo_light = 2131230831;
    public static int abc_list_selector_holo_dark = 2131230832;
    public static int abc_list_selector_holo_light = 2131230833;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230834;
    public static int abc_popup_background_mtrl_mult = 2131230835;
    public static int abc_ratingbar_indicator_material = 2131230836;
    public static int abc_ratingbar_material = 2131230837;
    public static int abc_ratingbar_small_material = 2131230838;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230839;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230840;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230841;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230842;
    public static int abc_scrubber_track_mtrl_alpha = 2131230843;
    public static int abc_seekbar_thumb_material = 2131230844;
    public static int abc_seekbar_tick_mark_material = 2131230845;
    public static int abc_seekbar_track_material = 2131230846;
    public static int abc_spinner_mtrl_am_alpha = 2131230847;
    public static int abc_spinner_textfield_background_material = 2131230848;
    public static int abc_star_black_48dp = 2131230849;
    public static int abc_star_half_black_48dp = 2131230850;
    public static int abc_switch_thumb_material = 2131230851;
    public static int abc_switch_track_mtrl_alpha = 2131230852;
    public static int abc_tab_indicator_material = 2131230853;
    public static int abc_tab_indicator_mtrl_alpha = 2131230854;
    public static int abc_text_cursor_material = 2131230855;
    public static int abc_text_select_handle_left_mtrl = 2131230856;
    public static int abc_text_select_handle_middle_mtrl = 2131230857;
    public static int abc_text_select_handle_right_mtrl = 2131230858;
    public static int abc_textfield_activated_mtrl_alpha = 2131230859;
    public static int abc_textfield_default_mtrl_alpha = 2131230860;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230861;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230862;
    public static int abc_textfield_search_material = 2131230863;
    public static int abc_vector_test = 2131230864;
    /**
     * The value jumps from abc_vector_test (2131230864) to 2131230937, a step of 73. Code must not
     * loop from the smallest to the largest value expecting every integer in between to be a
     * declared field.
     */
    public static int app_dialog_loading_bg = 2131230937;
    public static int avd_hide_password = 2131230938;
    public static int avd_show_password = 2131230939;
    public static int balance_toolbar_coin_icon = 2131230940;
    /**
     * Checkbox and radio entries alternate between a state and its transition: checked,
     * checked_to_unchecked, unchecked, unchecked_to_checked. This gives 2131230941 to 2131230944
     * for the checkbox and 2131230945 to 2131230948 for the radio.
     */
    public static int btn_checkbox_checked_mtrl = 2131230941;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230942;
    public static int btn_checkbox_unchecked_mtrl = 2131230943;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230944;
    public static int btn_radio_off_mtrl = 2131230945;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230946;
    public static int btn_radio_on_mtrl = 2131230947;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230948;
    /**
     * The design_ group restarts at 2131230992, a step of 44 from 2131230948. Its five names then
     * run consecutively to 2131230996.
     */
    public static int design_fab_background = 2131230992;
    public static int design_ic_visibility = 2131230993;
    public static int design_ic_visibility_off = 2131230994;
    public static int design_password_eye = 2131230995;
    public static int design_snackbar_background = 2131230996;
    /**
     * The next value jumps by 1126, from 2131230996 to 2131232122.
     */
    public static int h5_auv_back_icon = 2131232122;
    public static int h5_load_progress = 2131232123;
    public static int home_top_bar_out_icon = 2131232124;
    public static int ic_arrow_back_black_24 = 2131232125;
    public static int ic_call_answer = 2131232126;
    public static int ic_call_answer_low = 2131232127;
    public static int ic_call_answer_video = 2131232128;
    public static int ic_call_answer_video_low = 2131232129;
    public static int ic_call_decline = 2131232130;
    public static int ic_call_decline_low = 2131232131;
    public static int ic_clear_black_24 = 2131232132;
    public static int ic_clock_black_24dp = 2131232133;
    /**
     * ic_clock_black_24dp is 2131232133 and this entry is 2131232136, so 2131232134 and 2131232135
     * belong to no field here. Similar skips occur at 2131232139, 2131232143 and 2131232148 among
     * the ic_ names.
     */
    public static int ic_h5_page_close = 2131232136;
    public static int ic_h5_page_show_more = 2131232137;
    public static int ic_keyboard_black_24dp = 2131232138;
    /**
     * ic_m3_chip_ (2131232140 to 2131232142) sorts before ic_mtrl_ (2131232144 to 2131232147)
     * because '3' precedes 't'.
     */
    public static int ic_m3_chip_check = 2131232140;
    public static int ic_m3_chip_checked_circle = 2131232141;
    public static int ic_m3_chip_close = 2131232142;
    public static int ic_mtrl_checked_circle = 2131232144;
    public static int ic_mtrl_chip_checked_black = 2131232145;
    public static int ic_mtrl_chip_checked_circle = 2131232146;
    public static int ic_mtrl_chip_close_circle = 2131232147;
    /**
     * ic_page_back (2131232149) is a different value from pisoo_drawable_ic_page_back (2131232834)
     * and from its _white and image_preview variants.
     */
    public static int ic_page_back = 2131232149;
    public static int ic_search_black_24 = 2131232150;
    public static int ic_user_avata_default = 2131232151;
    /**
     * The jz_ names run from 2131232152 to 2131232196 without a skip: 45 fields, since 2131232196
     * - 2131232152 + 1 = 45.
     */
    public static int jz_add_volume = 2131232152;
    public static int jz_back_normal = 2131232153;
    /**
     * Normal and pressed pairs are adjacent, with normal first ('n' before 'p'). For example, back
     * is 2131232153/2131232154 and play is 2131232185/2131232186.
     */
    public static int jz_back_pressed = 2131232154;
    public static int jz_back_tiny_normal = 2131232155;
    public static int jz_back_tiny_pressed = 2131232156;
    public static int jz_backward_icon = 2131232157;
    /**
     * Battery levels sort as text, so 100 lands between 10 and 30. The order is 10 = 2131232158,
     * 100 = 2131232159, 30 = 2131232160, 50 = 2131232161, 70 = 2131232162, 90 = 2131232163. A
     * lookup by level must map each level to its field.
     */
    public static int jz_battery_level_10 = 2131232158;
    public static int jz_battery_level_100 = 2131232159;
    public static int jz_battery_level_30 = 2131232160;
    public static int jz_battery_level_50 = 2131232161;
    public static int jz_battery_level_70 = 2131232162;
    public static int jz_battery_level_90 = 2131232163;
    public static int jz_bottom_bg = 2131232164;
    public static int jz_bottom_progress = 2131232165;
    public static int jz_bottom_seek_progress = 2131232166;
    public static int jz_bottom_seek_thumb = 2131232167;
    public static int jz_brightness_video = 2131232168;
    public static int jz_clarity_popwindow_bg = 2131232169;
    public static int jz_click_back_selector = 2131232170;
    public static int jz_click_back_tiny_selector = 2131232171;
    public static int jz_click_pause_selector = 2131232172;
    public static int jz_click_play_selector = 2131232173;
    public static int jz_click_replay_selector = 2131232174;
    public static int jz_click_share_selector = 2131232175;
    public static int jz_close_volume = 2131232176;
    public static int jz_dialog_progress = 2131232177;
    public static int jz_dialog_progress_bg = 2131232178;
    public static int jz_enlarge = 2131232179;
    public static int jz_forward_icon = 2131232180;
    public static int jz_loading = 2131232181;
    public static int jz_loading_bg = 2131232182;
    public static int jz_pause_normal = 2131232183;
    public static int jz_pause_pressed = 2131232184;
    public static int jz_play_normal = 2131232185;
    public static int jz_play_pressed = 2131232186;
    public static int jz_restart_normal = 2131232187;
    public static int jz_restart_pressed = 2131232188;
    public static int jz_seek_thumb_normal = 2131232189;
    public static int jz_seek_thumb_pressed = 2131232190;
    public static int jz_share_normal = 2131232191;
    public static int jz_share_pressed = 2131232192;
    public static int jz_shrink = 2131232193;
    public static int jz_title_bg = 2131232194;
    public static int jz_volume_icon = 2131232195;
    public static int jz_volume_progress_bg = 2131232196;
    /**
     * m3_ names start at 2131232198 and skip 2131232200 and 2131232205, so a count of names does
     * not equal the spread of values.
     */
    public static int m3_avd_hide_password = 2131232198;
    public static int m3_avd_show_password = 2131232199;
    public static int m3_password_eye = 2131232201;
    public static int m3_popupmenu_background_overlay = 2131232202;
    public static int m3_radiobutton_ripple = 2131232203;
    public static int m3_selection_control_ripple = 2131232204;
    public static int m3_tabs_background = 2131232206;
    public static int m3_tabs_line_indicator = 2131232207;
    public static int m3_tabs_rounded_line_indicator = 2131232208;
    public static int m3_tabs_transparent_background = 2131232209;
    /**
     * material_ names run from 2131232210 to 2131232219. The mtrl_ names then restart at
     * 2131232231, so 2131232220 through 2131232230 belong to no field here.
     */
    public static int material_cursor_drawable = 2131232210;
    public static int material_ic_calendar_black_24dp = 2131232211;
    public static int material_ic_clear_black_24dp = 2131232212;
    public static int material_ic_edit_black_24dp = 2131232213;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131232214;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131232215;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131232216;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131232217;
    public static int material_ic_menu_arrow_down_black_24dp = 2131232218;
    public static int material_ic_menu_arrow_up_black_24dp = 2131232219;
    public static int mtrl_bottomsheet_drag_handle = 2131232231;
    public static int mtrl_checkbox_button = 2131232232;
    public static int mtrl_checkbox_button_checked_unchecked = 2131232233;
    public static int mtrl_checkbox_button_icon = 2131232234;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131232235;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131232236;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131232237;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232238;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131232239;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232240;
    public static int mtrl_checkbox_button_unchecked_checked = 2131232241;
    public static int mtrl_dialog_background = 2131232242;
    public static int mtrl_dropdown_arrow = 2131232243;
    public static int mtrl_ic_arrow_drop_down = 2131232244;
    public static int mtrl_ic_arrow_drop_up = 2131232245;
    public static int mtrl_ic_cancel = 2131232246;
    public static int mtrl_ic_check_mark = 2131232247;
    public static int mtrl_ic_checkbox_checked = 2131232248;
    public static int mtrl_ic_checkbox_unchecked = 2131232249;
    public static int mtrl_ic_error = 2131232250;
    public static int mtrl_ic_indeterminate = 2131232251;
    public static int mtrl_navigation_bar_item_background = 2131232252;
    public static int mtrl_popupmenu_background = 2131232253;
    public static int mtrl_popupmenu_background_overlay = 2131232254;
    /**
     * The ten thumb names (2131232255 to 2131232264) order their state words as text. For example,
     * checked_pressed precedes checked_unchecked because 'p' precedes 'u'.
     */
    public static int mtrl_switch_thumb = 2131232255;
    public static int mtrl_switch_thumb_checked = 2131232256;
    public static int mtrl_switch_thumb_checked_pressed = 2131232257;
    public static int mtrl_switch_thumb_checked_unchecked = 2131232258;
    public static int mtrl_switch_thumb_pressed = 2131232259;
    public static int mtrl_switch_thumb_pressed_checked = 2131232260;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131232261;
    public static int mtrl_switch_thumb_unchecked = 2131232262;
    public static int mtrl_switch_thumb_unchecked_checked = 2131232263;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131232264;
    public static int mtrl_switch_track = 2131232265;
    public static int mtrl_switch_track_decoration = 2131232266;
    public static int mtrl_tabs_default_indicator = 2131232267;
    /**
     * navigation_empty_icon (2131232268), the notification_ names (2131232269 to 2131232281) and
     * notify_tips_bg (2131232282) form one consecutive stretch. After it the values skip to
     * 2131232304.
     */
    public static int navigation_empty_icon = 2131232268;
    public static int notification_action_background = 2131232269;
    public static int notification_bg = 2131232270;
    public static int notification_bg_low = 2131232271;
    public static int notification_bg_low_normal = 2131232272;
    public static int notification_bg_low_pressed = 2131232273;
    public static int notification_bg_normal = 2131232274;
    public static int notification_bg_normal_pressed = 2131232275;
    public static int notification_icon_background = 2131232276;
    public static int notification_oversize_large_icon_bg = 2131232277;
    public static int notification_template_icon_bg = 2131232278;
    public static int notification_template_icon_low_bg = 2131232279;
    public static int notification_tile_bg = 2131232280;
    public static int notify_panel_notification_icon_bg = 2131232281;
    public static int notify_tips_bg = 2131232282;
    /**
     * These pisoo_dra_bg_ names run 2131232304 to 2131232310. That places them numerically before
     * the pisoo_ run declared at the top, even though they are declared near the end, because
     * "alert" and "anchor" sort before "circle".
     */
    public static int pisoo_dra_bg_alertbutton_bottom = 2131232304;
    public static int pisoo_dra_bg_alertbutton_left = 2131232305;
    public static int pisoo_dra_bg_alertbutton_none = 2131232306;
    public static int pisoo_dra_bg_alertbutton_right = 2131232307;
    public static int pisoo_dra_bg_alertview_alert = 2131232308;
    public static int pisoo_dra_bg_anchor = 2131232309;
    /**
     * Exactly one below pisoo_dra_bg_circle_black_40p (2131232311) because '8' sorts before 'b'.
     * These two are numeric neighbors though declared at opposite ends of the class.
     */
    public static int pisoo_dra_bg_circle_884dff_20p = 2131232310;
    /**
     * Continues one past pisoo_svg_white_arrow_8 (2131233083) because "pr" sorts after "pi". It
     * differs from pisoo_drawable_prompt_dialog_bg (2131232988).
     */
    public static int prompt_dialog_icon = 2131233084;
    public static int prompt_dialog_more_icon = 2131233085;
    public static int remaining_bg = 2131233086;
    public static int remaining_icon = 2131233087;
    public static int retry_bg = 2131233088;
    /**
     * shadow_left is 2131233090, so 2131233089 belongs to no field here. It is also unrelated to
     * pisoo_drawable_drawer_shadow (2131232732).
     */
    public static int shadow_left = 2131233090;
    /**
     * The value skips 2131233091, after shadow_left's 2131233090.
     */
    public static int test_level_drawable = 2131233092;
    public static int tooltip_frame_dark = 2131233093;
    public static int tooltip_frame_light = 2131233094;
    /**
     * These three close the class at 2131233095 to 2131233097. The largest value is still 16250550
     * below Integer.MAX_VALUE (2147483647 - 2131233097), and no field is zero or negative. So a
     * caller using 0 to mean no drawable never collides with a declared ID.
     */
    public static int x_et_svg_ic_clear_24dp = 2131233095;
    public static int x_et_svg_ic_hide_password_24dp = 2131233096;
    public static int x_et_svg_ic_show_password_24dp = 2131233097;
}
