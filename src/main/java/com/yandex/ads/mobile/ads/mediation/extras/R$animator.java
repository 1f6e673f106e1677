/*
 * Declares an empty final class, so it provides no constants.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$animator {

}
