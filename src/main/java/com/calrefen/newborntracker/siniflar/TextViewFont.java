/*
 * A text view that reads the customFont attribute from its XML and loads that asset path as its
 * typeface while being constructed. If loading fails, the error is logged and the default typeface
 * stays.
 */
package com.calrefen.newborntracker.siniflar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrefen.newborntracker.R;

public class TextViewFont extends AppCompatTextView {
    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        loadTypeface(context, array.getString(R.styleable.TextViewFont_customFont));
        array.recycle();
    }

    /**
     * Returns true once the typeface is set. A missing asset makes createFromAsset throw; that is
     * caught and logged, and false is returned.
     */
    public boolean loadTypeface(Context context, String typefaceAssetPath) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
