/*
 * Holds 40 int constants named for mbridge layouts, each a public static final field with no
 * behaviour attached. Values climb with the names from 2131558713 to 2131558756 and never repeat.
 * As compile-time constants they are copied into reading classes, so a changed value matters only
 * to code compiled afterwards.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$layout {
    public static final int mbridge_activity = 2131558713;
    public static final int mbridge_alertview_layout = 2131558714;
    public static final int mbridge_bt_container = 2131558715;
    public static final int mbridge_cm_alertview = 2131558716;
    public static final int mbridge_cm_feedback_notice_layout = 2131558717;
    public static final int mbridge_cm_feedbackview = 2131558718;
    public static final int mbridge_cm_loading_layout = 2131558719;
    public static final int mbridge_more_offer_activity = 2131558720;
    /**
     * Values skip 2131558721 through 2131558724 after mbridge_more_offer_activity. The 40 fields
     * therefore cover 44 numbers, and a value cannot be computed from a field's position in the
     * list.
     */
    public static final int mbridge_order_layout_item = 2131558725;
    public static final int mbridge_order_layout_list_landscape = 2131558726;
    public static final int mbridge_order_layout_list_portrait = 2131558727;
    public static final int mbridge_playercommon_player_view = 2131558728;
    public static final int mbridge_reward_activity_video_templete = 2131558729;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558730;
    public static final int mbridge_reward_clickable_cta = 2131558731;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558732;
    /**
     * The _1302 variants sit right after their unsuffixed names, 2131558732 then 2131558733,
     * because a name that extends another sorts directly after it.
     */
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558733;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558734;
    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558735;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558736;
    public static final int mbridge_reward_endcard_h5 = 2131558737;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558738;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558739;
    public static final int mbridge_reward_endcard_native_hor = 2131558740;
    public static final int mbridge_reward_endcard_native_land = 2131558741;
    public static final int mbridge_reward_endcard_vast = 2131558742;
    public static final int mbridge_reward_layer_floor = 2131558743;
    /**
     * Suffixes such as _302, _5002010 and _802 sort as text, not as numbers: _5002010, at
     * 2131558745, lands between _302 and _802 because the character 5 falls between 3 and 8.
     */
    public static final int mbridge_reward_layer_floor_302 = 2131558744;
    public static final int mbridge_reward_layer_floor_5002010 = 2131558745;
    public static final int mbridge_reward_layer_floor_802 = 2131558746;
    public static final int mbridge_reward_layer_floor_902 = 2131558747;
    public static final int mbridge_reward_layer_floor_904 = 2131558748;
    public static final int mbridge_reward_layer_floor_bottom = 2131558749;
    public static final int mbridge_reward_layer_floor_half_portrait = 2131558750;
    public static final int mbridge_reward_more_offer_view = 2131558751;
    public static final int mbridge_reward_videoend_cover = 2131558752;
    public static final int mbridge_reward_videoview_item = 2131558753;
    public static final int mbridge_reward_view_tag_item = 2131558754;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558755;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558756;
}
