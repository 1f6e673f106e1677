/*
 * Empty final class: a reference to any field of it fails to compile.
 */
package com.yandex.ads.mobile.ads.mediation.extras;

public final class R$array {

}
