/*
 * Final class with no members, so it exposes no constants at all.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$bool {

}
