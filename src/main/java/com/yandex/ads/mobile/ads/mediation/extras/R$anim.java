/*
 * Two adjacent int constants, 2130772002 and 2130772003, copied into readers when compiled.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772002;
    public static final int mbridge_reward_activity_stay = 2130772003;
}
