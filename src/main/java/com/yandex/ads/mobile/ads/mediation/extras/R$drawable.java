/*
 * Holds 111 int constants named for mbridge drawables, one public static final field each, with no
 * methods, instances or shared state. Values rise with the names from 2131231643 to 2131231780 and
 * none repeats, so each name maps to exactly one number. Because each field is a compile-time
 * constant, Java copies the literal into every class that reads it. A renumbered field therefore
 * affects only callers rebuilt against this class, and a stored copy of an old number keeps the
 * old value.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$drawable {
    /**
     * First and smallest value. The fields below are sorted by name in character order, and each
     * value lies between its neighbours' values, so a new constant keeps this order only if it
     * goes in at its sorted place.
     */
    public static final int mbridge_arrow_down_white = 2131231643;
    public static final int mbridge_arrow_down_white_blackbg = 2131231644;
    public static final int mbridge_arrow_up_black = 2131231645;
    public static final int mbridge_arrow_up_white = 2131231646;
    public static final int mbridge_banner_close = 2131231647;
    public static final int mbridge_bottom_media_control = 2131231648;
    public static final int mbridge_cm_alertview_bg = 2131231649;
    public static final int mbridge_cm_alertview_cancel_bg = 2131231650;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231651;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231652;
    public static final int mbridge_cm_alertview_confirm_bg = 2131231653;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231654;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231655;
    /**
     * The mbridge_cm_backward names sit at 2131231656 through 2131231659, with suffixes _disabled,
     * _nor and _selected; they are four independent constants whose shared prefix creates no link
     * in code.
     */
    public static final int mbridge_cm_backward = 2131231656;
    public static final int mbridge_cm_backward_disabled = 2131231657;
    public static final int mbridge_cm_backward_nor = 2131231658;
    public static final int mbridge_cm_backward_selected = 2131231659;
    public static final int mbridge_cm_browser = 2131231660;
    public static final int mbridge_cm_btn_shake = 2131231661;
    public static final int mbridge_cm_circle_50black = 2131231662;
    public static final int mbridge_cm_end_animation = 2131231663;
    public static final int mbridge_cm_exits = 2131231664;
    public static final int mbridge_cm_exits_nor = 2131231665;
    public static final int mbridge_cm_exits_selected = 2131231666;
    public static final int mbridge_cm_feedback_btn_bg = 2131231667;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231668;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231669;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231670;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231671;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231672;
    public static final int mbridge_cm_forward = 2131231673;
    public static final int mbridge_cm_forward_disabled = 2131231674;
    public static final int mbridge_cm_forward_nor = 2131231675;
    public static final int mbridge_cm_forward_selected = 2131231676;
    public static final int mbridge_cm_head = 2131231677;
    public static final int mbridge_cm_highlight = 2131231678;
    public static final int mbridge_cm_progress = 2131231679;
    /**
     * mbridge_cm_progress, its _drawable form and its _icon form take 2131231679, 2131231680 and
     * 2131231681. A name that extends another sorts right after it, so a prefix and its extensions
     * stay adjacent.
     */
    public static final int mbridge_cm_progress_drawable = 2131231680;
    public static final int mbridge_cm_progress_icon = 2131231681;
    public static final int mbridge_cm_refresh = 2131231682;
    public static final int mbridge_cm_refresh_nor = 2131231683;
    public static final int mbridge_cm_refresh_selected = 2131231684;
    public static final int mbridge_cm_tail = 2131231685;
    /**
     * Values skip from 2131231685 to 2131231688 here, leaving 2131231686 and 2131231687 unused in
     * this class. The constants are not one contiguous block, so one cannot be derived from
     * another by adding an offset.
     */
    public static final int mbridge_download_message_dialog_star_sel = 2131231688;
    public static final int mbridge_download_message_dilaog_star_nor = 2131231689;
    public static final int mbridge_finger_media_control = 2131231690;
    public static final int mbridge_icon_click_circle = 2131231691;
    public static final int mbridge_icon_click_hand = 2131231692;
    public static final int mbridge_icon_play_bg = 2131231693;
    /**
     * A larger gap: 2131231693 on the line above jumps to 2131231719, so 25 numbers between them
     * belong to no field here, and the 111 fields spread over 138 values in all.
     */
    public static final int mbridge_order_layout_list_bg = 2131231719;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231720;
    public static final int mbridge_reward_close = 2131231721;
    public static final int mbridge_reward_close_ec = 2131231722;
    public static final int mbridge_reward_end_card_shape_bg = 2131231723;
    public static final int mbridge_reward_end_close_shape_oval = 2131231724;
    public static final int mbridge_reward_end_land_shape = 2131231725;
    public static final int mbridge_reward_end_pager_logo = 2131231726;
    public static final int mbridge_reward_end_shape_oval = 2131231727;
    /**
     * The _cn and _en flag constants are adjacent values 2131231728 and 2131231729; each is a
     * plain number, and the class holds no logic choosing between them.
     */
    public static final int mbridge_reward_flag_cn = 2131231728;
    public static final int mbridge_reward_flag_en = 2131231729;
    public static final int mbridge_reward_more_offer_default_bg = 2131231730;
    public static final int mbridge_reward_notice = 2131231731;
    public static final int mbridge_reward_popview_close = 2131231732;
    public static final int mbridge_reward_shape_choice = 2131231733;
    public static final int mbridge_reward_shape_choice_rl = 2131231734;
    public static final int mbridge_reward_shape_end_pager = 2131231735;
    public static final int mbridge_reward_shape_mf_selector = 2131231736;
    public static final int mbridge_reward_shape_mof_like_normal = 2131231737;
    public static final int mbridge_reward_shape_mof_like_pressed = 2131231738;
    public static final int mbridge_reward_shape_order = 2131231739;
    public static final int mbridge_reward_shape_order_history = 2131231740;
    public static final int mbridge_reward_shape_progress = 2131231741;
    public static final int mbridge_reward_shape_videoend_buttonbg = 2131231742;
    public static final int mbridge_reward_sound_close = 2131231743;
    public static final int mbridge_reward_sound_open = 2131231744;
    /**
     * Fourteen _land and _por constants follow in the mbridge_reward_two_title group, from
     * 2131231745 to 2131231758. For the same middle name, _land always comes before _por because l
     * sorts before p.
     */
    public static final int mbridge_reward_two_title_arabia_land = 2131231745;
    public static final int mbridge_reward_two_title_arabia_por = 2131231746;
    public static final int mbridge_reward_two_title_en_land = 2131231747;
    public static final int mbridge_reward_two_title_en_por = 2131231748;
    public static final int mbridge_reward_two_title_france_land = 2131231749;
    public static final int mbridge_reward_two_title_france_por = 2131231750;
    public static final int mbridge_reward_two_title_germany_land = 2131231751;
    public static final int mbridge_reward_two_title_germany_por = 2131231752;
    public static final int mbridge_reward_two_title_japan_land = 2131231753;
    public static final int mbridge_reward_two_title_japan_por = 2131231754;
    public static final int mbridge_reward_two_title_korea_land = 2131231755;
    public static final int mbridge_reward_two_title_korea_por = 2131231756;
    public static final int mbridge_reward_two_title_russian_land = 2131231757;
    public static final int mbridge_reward_two_title_russian_por = 2131231758;
    /**
     * Unlike the pairs above, mbridge_reward_two_title_zh and its _zh_trad variant have no _land
     * or _por suffix; they take 2131231759 and 2131231760.
     */
    public static final int mbridge_reward_two_title_zh = 2131231759;
    public static final int mbridge_reward_two_title_zh_trad = 2131231760;
    public static final int mbridge_reward_user = 2131231761;
    public static final int mbridge_reward_vast_end_close = 2131231762;
    public static final int mbridge_reward_vast_end_ok = 2131231763;
    public static final int mbridge_reward_video_icon = 2131231764;
    /**
     * video_progress_bg precedes video_progressbar_bg because underscore has a lower character
     * code than b, which is why 2131231765 comes before 2131231766.
     */
    public static final int mbridge_reward_video_progress_bg = 2131231765;
    public static final int mbridge_reward_video_progressbar_bg = 2131231766;
    public static final int mbridge_reward_video_time_count_num_bg = 2131231767;
    public static final int mbridge_shape_btn = 2131231768;
    public static final int mbridge_shape_line = 2131231769;
    public static final int mbridge_shape_splash_corners_14 = 2131231770;
    public static final int mbridge_slide_hand = 2131231771;
    public static final int mbridge_slide_rightarrow = 2131231772;
    public static final int mbridge_splash_button_bg_gray = 2131231773;
    public static final int mbridge_splash_button_bg_gray_55 = 2131231774;
    public static final int mbridge_splash_button_bg_green = 2131231775;
    public static final int mbridge_splash_close_bg = 2131231776;
    public static final int mbridge_splash_notice = 2131231777;
    public static final int mbridge_video_common_full_star = 2131231778;
    public static final int mbridge_video_common_full_while_star = 2131231779;
    /**
     * Highest value in the class, 2131231780; 2131231780 minus 2131231643 plus 1 gives 138 numbers
     * for the 111 fields.
     */
    public static final int mbridge_video_common_half_star = 2131231780;
}
