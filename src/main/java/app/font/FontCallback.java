/*
 * Receives a font load outcome: onResult with the typeface, or onFailed with a reason code.
 */
package app.font;

import android.graphics.Typeface;

public abstract class FontCallback {

  public abstract void onFailed(int reason);

  public abstract void onResult(Typeface font, boolean isCached);
}
