/*
 * Declares an empty final class, so it supplies no constants.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$xml {

}
