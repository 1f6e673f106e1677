/*
 * Holds 23 int constants named for mbridge strings, with values 2131886551 through 2131886573, no
 * gaps, and listed in name order. Each is a compile-time constant that Java inlines at every use,
 * so only recompiled callers see an edited value.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 2131886551;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886552;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886553;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886554;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886555;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886556;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886557;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886558;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886559;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886560;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886561;
    public static final int mbridge_cm_feedback_dialog_title = 2131886562;
    public static final int mbridge_reward_appdesc = 2131886563;
    public static final int mbridge_reward_apptitle = 2131886564;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886565;
    public static final int mbridge_reward_endcard_ad = 2131886566;
    public static final int mbridge_reward_endcard_vast_notice = 2131886567;
    public static final int mbridge_reward_heat_count_unit = 2131886568;
    public static final int mbridge_reward_install = 2131886569;
    /**
     * The three mbridge_reward_video_view_reward_time constants take 2131886570, 2131886571 and
     * 2131886572; _left precedes _left_skip_time because a prefix sorts before its extensions.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886570;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886571;
    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131886572;
    public static final int mbridge_reward_viewed_text_str = 2131886573;
}
