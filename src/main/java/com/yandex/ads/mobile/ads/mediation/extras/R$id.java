/*
 * Holds 134 int constants named for mbridge view ids, one public static final field each, and
 * nothing else: no methods, instances or mutable state. Values rise with the names, in character
 * order, from 2131363454 to 2131363616. No two fields share a number, so each can appear as a case
 * label in one switch. Every field is a compile-time constant, so Java inlines the literal into
 * callers. After a value changes, classes compiled against the old one keep the old number until
 * rebuilt.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$id {
    /**
     * Smallest value. Names here sort by character code, so an uppercase letter sorts before
     * underscore and before lowercase; this decides where mbridge_textView sits.
     */
    public static final int mbridge_alertview_close_button = 2131363454;
    public static final int mbridge_alertview_contentview = 2131363455;
    public static final int mbridge_alertview_continue_button = 2131363456;
    public static final int mbridge_alertview_titleview = 2131363457;
    public static final int mbridge_animation_click_view = 2131363458;
    public static final int mbridge_bottom_finger_bg = 2131363459;
    public static final int mbridge_bottom_icon_iv = 2131363460;
    public static final int mbridge_bottom_item_rl = 2131363461;
    public static final int mbridge_bottom_iv = 2131363462;
    public static final int mbridge_bottom_play_bg = 2131363463;
    public static final int mbridge_bottom_ration = 2131363464;
    public static final int mbridge_bottom_title_tv = 2131363465;
    public static final int mbridge_bt_container = 2131363466;
    public static final int mbridge_bt_container_root = 2131363467;
    public static final int mbridge_center_view = 2131363468;
    public static final int mbridge_choice_frl = 2131363469;
    public static final int mbridge_choice_one_countdown_tv = 2131363470;
    public static final int mbridge_cta_layout = 2131363471;
    public static final int mbridge_ec_layout_center = 2131363472;
    public static final int mbridge_ec_layout_top = 2131363473;
    /**
     * Largest gap in the class: values jump from 2131363473 to 2131363487, so 13 numbers between
     * them have no field here, and stepping +1 from mbridge_ec_layout_top reaches no constant.
     */
    public static final int mbridge_interstitial_pb = 2131363487;
    public static final int mbridge_iv_adbanner = 2131363488;
    public static final int mbridge_iv_adbanner_bg = 2131363489;
    public static final int mbridge_iv_appicon = 2131363490;
    public static final int mbridge_iv_close = 2131363491;
    public static final int mbridge_iv_flag = 2131363492;
    public static final int mbridge_iv_icon = 2131363493;
    public static final int mbridge_iv_iconbg = 2131363494;
    public static final int mbridge_iv_link = 2131363495;
    public static final int mbridge_iv_logo = 2131363496;
    /**
     * Another gap, from 2131363496 to 2131363502; the five numbers between them are unused in this
     * class.
     */
    public static final int mbridge_iv_vastclose = 2131363502;
    public static final int mbridge_iv_vastok = 2131363503;
    public static final int mbridge_layout_bottomLayout = 2131363504;
    /**
     * Skips 2131363505 and 2131363506 after mbridge_layout_bottomLayout at 2131363504.
     */
    public static final int mbridge_lv_desc_tv = 2131363507;
    public static final int mbridge_lv_icon_iv = 2131363508;
    public static final int mbridge_lv_item_rl = 2131363509;
    public static final int mbridge_lv_iv = 2131363510;
    public static final int mbridge_lv_iv_bg = 2131363511;
    public static final int mbridge_lv_iv_burl = 2131363512;
    public static final int mbridge_lv_iv_cover = 2131363513;
    public static final int mbridge_lv_sv_starlevel = 2131363514;
    public static final int mbridge_lv_title_tv = 2131363515;
    public static final int mbridge_lv_tv_install = 2131363516;
    public static final int mbridge_more_offer_ll_item = 2131363517;
    public static final int mbridge_moreoffer_hls = 2131363518;
    /**
     * One number, 2131363519, is skipped between mbridge_moreoffer_hls and this field.
     */
    public static final int mbridge_native_ec_controller = 2131363520;
    public static final int mbridge_native_ec_layer_layout = 2131363521;
    public static final int mbridge_native_ec_layout = 2131363522;
    public static final int mbridge_native_ec_rl = 2131363523;
    public static final int mbridge_native_endcard_feed_btn = 2131363524;
    public static final int mbridge_native_order_camp_controller = 2131363525;
    public static final int mbridge_native_order_camp_feed_btn = 2131363526;
    /**
     * Four numbers, 2131363527 through 2131363530, are skipped after
     * mbridge_native_order_camp_feed_btn.
     */
    public static final int mbridge_order_view_h_lv = 2131363531;
    public static final int mbridge_order_view_iv_close = 2131363532;
    public static final int mbridge_order_view_lv = 2131363533;
    public static final int mbridge_order_viewed_tv = 2131363534;
    /**
     * mbridge_playercommon_ll_loading, _ll_sur_container and _rl_root take consecutive values
     * 2131363535 to 2131363537. The shared prefix exists only in the names, so each constant is
     * referenced on its own.
     */
    public static final int mbridge_playercommon_ll_loading = 2131363535;
    public static final int mbridge_playercommon_ll_sur_container = 2131363536;
    public static final int mbridge_playercommon_rl_root = 2131363537;
    /**
     * 2131363538 is skipped here; mbridge_progressBar and mbridge_progressBar1 then take
     * 2131363539 and 2131363540, the suffixed name sorting right after its prefix.
     */
    public static final int mbridge_progressBar = 2131363539;
    public static final int mbridge_progressBar1 = 2131363540;
    public static final int mbridge_reward_bottom_layout = 2131363541;
    public static final int mbridge_reward_bottom_widget = 2131363542;
    public static final int mbridge_reward_choice_one_like_iv = 2131363543;
    public static final int mbridge_reward_click_tv = 2131363544;
    public static final int mbridge_reward_cta_layout = 2131363545;
    public static final int mbridge_reward_desc_tv = 2131363546;
    public static final int mbridge_reward_end_card_item_iv = 2131363547;
    public static final int mbridge_reward_end_card_item_title_tv = 2131363548;
    public static final int mbridge_reward_end_card_like_tv = 2131363549;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131363550;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131363551;
    public static final int mbridge_reward_header_layout = 2131363552;
    public static final int mbridge_reward_icon_riv = 2131363553;
    public static final int mbridge_reward_logo_iv = 2131363554;
    public static final int mbridge_reward_popview = 2131363555;
    public static final int mbridge_reward_root_container = 2131363556;
    public static final int mbridge_reward_scale_webview_layout = 2131363557;
    public static final int mbridge_reward_segment_progressbar = 2131363558;
    public static final int mbridge_reward_stars_mllv = 2131363559;
    public static final int mbridge_reward_title_tv = 2131363560;
    public static final int mbridge_rl_content = 2131363561;
    /**
     * 2131363562 has no field; values resume at 2131363563 after mbridge_rl_content.
     */
    public static final int mbridge_rl_playing_close = 2131363563;
    public static final int mbridge_sound_switch = 2131363564;
    public static final int mbridge_sv_starlevel = 2131363565;
    public static final int mbridge_tag_icon = 2131363566;
    public static final int mbridge_tag_title = 2131363567;
    public static final int mbridge_temp_container = 2131363568;
    /**
     * mbridge_textView sorts before mbridge_text_layout because V has a lower character code than
     * underscore, giving 2131363569 and 2131363570 in that order.
     */
    public static final int mbridge_textView = 2131363569;
    public static final int mbridge_text_layout = 2131363570;
    /**
     * 2131363571 is skipped between mbridge_text_layout and mbridge_title_layout.
     */
    public static final int mbridge_title_layout = 2131363572;
    /**
     * mbridge_top_control, at 2131363573, has no mbridge_bottom_ counterpart, unlike the seven
     * mbridge_top_ names after it.
     */
    public static final int mbridge_top_control = 2131363573;
    public static final int mbridge_top_finger_bg = 2131363574;
    public static final int mbridge_top_icon_iv = 2131363575;
    public static final int mbridge_top_item_rl = 2131363576;
    public static final int mbridge_top_iv = 2131363577;
    public static final int mbridge_top_play_bg = 2131363578;
    public static final int mbridge_top_ration = 2131363579;
    public static final int mbridge_top_title_tv = 2131363580;
    public static final int mbridge_tv_appdesc = 2131363581;
    public static final int mbridge_tv_apptitle = 2131363582;
    public static final int mbridge_tv_count = 2131363583;
    public static final int mbridge_tv_cta = 2131363584;
    public static final int mbridge_tv_desc = 2131363585;
    public static final int mbridge_tv_flag = 2131363586;
    public static final int mbridge_tv_install = 2131363587;
    public static final int mbridge_tv_number = 2131363588;
    public static final int mbridge_tv_number_layout = 2131363589;
    public static final int mbridge_tv_reward_status = 2131363590;
    public static final int mbridge_tv_title = 2131363591;
    public static final int mbridge_tv_vasttag = 2131363592;
    public static final int mbridge_tv_vasttitle = 2131363593;
    public static final int mbridge_vec_btn = 2131363594;
    public static final int mbridge_vec_iv_close = 2131363595;
    public static final int mbridge_vec_iv_icon = 2131363596;
    public static final int mbridge_vec_tv_desc = 2131363597;
    public static final int mbridge_vec_tv_title = 2131363598;
    /**
     * mbridge_vfpv and mbridge_vfpv_fl are separate adjacent constants, 2131363599 and 2131363600.
     */
    public static final int mbridge_vfpv = 2131363599;
    public static final int mbridge_vfpv_fl = 2131363600;
    /**
     * The six mbridge_video_common_alertview constants run without gaps from 2131363601 to
     * 2131363606. They are distinct from the four mbridge_alertview constants at 2131363454
     * through 2131363457 despite the similar names.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 2131363601;
    public static final int mbridge_video_common_alertview_confirm_button = 2131363602;
    public static final int mbridge_video_common_alertview_contentview = 2131363603;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363604;
    public static final int mbridge_video_common_alertview_private_action_button = 2131363605;
    public static final int mbridge_video_common_alertview_titleview = 2131363606;
    public static final int mbridge_video_progress_bar = 2131363607;
    public static final int mbridge_video_templete_container = 2131363608;
    public static final int mbridge_video_templete_progressbar = 2131363609;
    public static final int mbridge_video_templete_videoview = 2131363610;
    public static final int mbridge_video_templete_webview_parent = 2131363611;
    public static final int mbridge_videoview_bg = 2131363612;
    /**
     * Skips 2131363613 after mbridge_videoview_bg at 2131363612; with the other gaps, 29 numbers
     * in the span hold no field.
     */
    public static final int mbridge_viewgroup_ctaroot = 2131363614;
    public static final int mbridge_windwv_close = 2131363615;
    /**
     * Highest value, 2131363616; 2131363616 minus 2131363454 plus 1 gives 163 numbers, matching
     * 134 fields plus 29 skipped numbers.
     */
    public static final int mbridge_windwv_content_rl = 2131363616;
}
