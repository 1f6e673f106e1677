/*
 * Holds a static enabled flag, read through isEnabled and false until assigned.
 */
package app.font;

public abstract class FontFeatures {

  private static boolean enabled;

  public static boolean isEnabled() {
    return enabled;
  }
}
