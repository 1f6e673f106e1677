/*
 * A text view that reveals text one character at a time. It does this by posting a runnable to a
 * Handler every charDelay milliseconds until the whole text shows.
 */
package com.calrefen.newborntracker.siniflar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriter extends AppCompatTextView {
    private CharSequence text;

    private int charIndex;

    private long charDelay = 100;
    private Handler handler = new Handler();
    private Runnable typeNextRunnable = new Runnable() {
        @Override
        public void run() {

            // For "abc" the runs show "", "a", "ab", "abc"; after the fourth run charIndex is 4,
            // past the length 3, so nothing more is posted.
            setText(text.subSequence(0,charIndex ++));

            if (charIndex <= text.length()) {

                handler.postDelayed(typeNextRunnable, charDelay);

            } } };

    public TypeWriter(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        this.text = text;
        charIndex = 0;
        setText("");

        // Cancels any animation still running so two sequences cannot interleave.
        handler.removeCallbacks(typeNextRunnable);
        handler.postDelayed(typeNextRunnable, charDelay);
    }
    /**
     * The new delay applies from the next post, even during an animation.
     */
    public void setCharacterDelay(long charDelay) {
        this.charDelay = charDelay;
    }


}
