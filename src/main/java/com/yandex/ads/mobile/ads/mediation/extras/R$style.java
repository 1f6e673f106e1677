/*
 * Four consecutive int constants, 2131952484 to 2131952487, named for mbridge activity styles and
 * themes, all inlined into callers when compiled.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$style {
    public static final int mbridge_common_activity_style = 2131952484;
    public static final int mbridge_reward_theme = 2131952485;
    public static final int mbridge_transparent_common_activity_style = 2131952486;
    public static final int mbridge_transparent_theme = 2131952487;
}
