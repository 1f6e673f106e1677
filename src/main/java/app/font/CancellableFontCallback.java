/*
 * Adapts FontCallback to one listener: success passes on the loaded typeface and failure passes
 * the fallback given at construction. After cancel, nothing reaches the listener.
 */
package app.font;

import android.graphics.Typeface;

public final class CancellableFontCallback extends FontCallback {

  public interface TypefaceListener {
    void onTypefaceLoaded(Typeface typeface);
  }

  private final Typeface fallbackTypeface;
  private final TypefaceListener listener;
  /**
   * One-way: once set it is never cleared.
   */
  private boolean cancelled;

  public CancellableFontCallback(TypefaceListener listener, Typeface fallbackTypeface) {
    this.fallbackTypeface = fallbackTypeface;
    this.listener = listener;
  }

  private void notifyListener(Typeface result) {
    if (!cancelled) {
      this.listener.onTypefaceLoaded(result);
    }
  }

  @Override
  public void onFailed(int reason) {
    notifyListener(fallbackTypeface);
  }

  @Override
  public void onResult(Typeface typeface, boolean usingTypefaceCache) {
    notifyListener(typeface);
  }

  public void cancel() {
    cancelled = true;
  }
}
