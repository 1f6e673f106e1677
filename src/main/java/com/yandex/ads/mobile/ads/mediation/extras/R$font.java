/*
 * Final class declaring no members, so no constants come from it.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$font {

}
