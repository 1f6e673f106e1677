/*
 * Six compile-time int constants with consecutive values 2130969350 through 2130969355. Java
 * copies each value into every class that reads it when that class is compiled.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$attr {
    public static final int mbridge_click = 2130969350;
    public static final int mbridge_data = 2130969351;
    public static final int mbridge_effect = 2130969352;
    public static final int mbridge_effect_strategy = 2130969353;
    public static final int mbridge_report = 2130969354;
    public static final int mbridge_strategy = 2130969355;
}
