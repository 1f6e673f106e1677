/*
 * Holds int constants named for mbridge colors, one public static final field per name, with no
 * methods or state. Each value is a compile-time constant, so Java copies the number into every
 * class that reads it. A changed value here reaches callers only after they are recompiled. Fields
 * are listed in name order with rising values from 2131100003 to 2131100059. No value repeats, and
 * none falls in another class's range in this package.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$color {
    /**
     * Lowest value in the class; each later field is larger, so all fields can be case labels in
     * one switch without a duplicate-label compile error.
     */
    public static final int mbridge_black = 2131100003;
    public static final int mbridge_black_66 = 2131100004;
    public static final int mbridge_black_alpha_50 = 2131100005;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100006;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100007;
    public static final int mbridge_color_999999 = 2131100008;
    public static final int mbridge_color_cc000000 = 2131100009;
    /**
     * This name differs from mbridge_color_cc000000 only by a trailing 1, yet the two are
     * unrelated constants, 2131100009 and 2131100010, and nothing here ties one to the other.
     */
    public static final int mbridge_color_cc0000001 = 2131100010;
    public static final int mbridge_common_white = 2131100011;
    public static final int mbridge_cpb_blue = 2131100012;
    public static final int mbridge_cpb_blue_dark = 2131100013;
    public static final int mbridge_cpb_green = 2131100014;
    public static final int mbridge_cpb_green_dark = 2131100015;
    public static final int mbridge_cpb_grey = 2131100016;
    public static final int mbridge_cpb_red = 2131100017;
    public static final int mbridge_cpb_red_dark = 2131100018;
    public static final int mbridge_cpb_white = 2131100019;
    public static final int mbridge_dd_grey = 2131100020;
    public static final int mbridge_ee_grey = 2131100021;
    public static final int mbridge_more_offer_list_bg = 2131100022;
    /**
     * Values jump from 2131100022 on the line above to 2131100029 here, so the constants are not a
     * dense index. The 51 fields span 57 numbers, with 2131100023 through 2131100028 unused here,
     * and adding 1 to one field does not always reach the next.
     */
    public static final int mbridge_purple_200 = 2131100029;
    public static final int mbridge_purple_500 = 2131100030;
    public static final int mbridge_purple_700 = 2131100031;
    public static final int mbridge_reward_black = 2131100032;
    public static final int mbridge_reward_cta_bg = 2131100033;
    public static final int mbridge_reward_desc_textcolor = 2131100034;
    public static final int mbridge_reward_endcard_hor_bg = 2131100035;
    public static final int mbridge_reward_endcard_land_bg = 2131100036;
    public static final int mbridge_reward_endcard_line_bg = 2131100037;
    public static final int mbridge_reward_endcard_vast_bg = 2131100038;
    public static final int mbridge_reward_kiloo_background = 2131100039;
    public static final int mbridge_reward_layer_text_bg = 2131100040;
    public static final int mbridge_reward_minicard_bg = 2131100041;
    public static final int mbridge_reward_six_black_transparent = 2131100042;
    public static final int mbridge_reward_six_black_transparent1 = 2131100043;
    public static final int mbridge_reward_six_black_transparent2 = 2131100044;
    public static final int mbridge_reward_title_textcolor = 2131100045;
    public static final int mbridge_reward_white = 2131100046;
    public static final int mbridge_teal_200 = 2131100047;
    public static final int mbridge_teal_700 = 2131100048;
    public static final int mbridge_video_common_alertview_bg = 2131100049;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100050;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100051;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100052;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100053;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100054;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100055;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100056;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100057;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100058;
    public static final int mbridge_white = 2131100059;
}
