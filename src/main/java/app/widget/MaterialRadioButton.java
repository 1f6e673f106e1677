package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.j_2;

import app.color.ThemeColorUtils;

/**
 * A radio button whose button tint can be drawn from three theme colors instead of a tint set in
 * XML.
 */
public class MaterialRadioButton extends AppCompatRadioButton {
   private static final int defStyleRes = R.style.p;
   // enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked
   private static final int[][] stateSpecs = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   private ColorStateList materialTintList;
   private boolean useMaterialColors;

   public MaterialRadioButton(Context context, AttributeSet attrs) {
      this(context, attrs, R.attr.t);
   }

   /**
    * Built once and cached. Later theme changes do not rebuild it. Rows follow stateSpecs order:
    * checked uses the full color, unchecked 54% and disabled 38%.
    */
   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialTintList == null) {
         int checkedColor = ThemeColorUtils.getColor(this, R.attr.f);
         int uncheckedColor = ThemeColorUtils.getColor(this, R.attr.h);
         int baseColor = ThemeColorUtils.getColor(this, R.attr.k);
         int stateCount = stateSpecs.length;
         int[] colors = new int[stateCount];
         colors[0] = ThemeColorUtils.blendColors(baseColor, checkedColor, 1.0F);
         colors[1] = ThemeColorUtils.blendColors(baseColor, uncheckedColor, 0.54F);
         colors[2] = ThemeColorUtils.blendColors(baseColor, uncheckedColor, 0.38F);
         colors[3] = ThemeColorUtils.blendColors(baseColor, uncheckedColor, 0.38F);
         this.materialTintList = new ColorStateList(stateSpecs, colors);
      }

      return this.materialTintList;
   }

   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // This only replaces a missing tint, so a tint given in XML or code is kept while the flag
      // is set.
      if (this.useMaterialColors && CompoundButtonCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialColors) {
      this.useMaterialColors = useMaterialColors;
      if (useMaterialColors) {
         CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         // Clearing to null drops any tint, including one set before the flag was switched on.
         CompoundButtonCompat.setButtonTintList(this, null);
      }

   }

   public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      // The context passed to super comes from j_2.f, so attributes are read through getContext()
      // rather than the context argument.
      super(j_2.f(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
      TypedArray attributes = j_2.k(this.getContext(), attrs, R.styleable.z2, defStyleAttr, defStyleRes);
      this.useMaterialColors = attributes.getBoolean(R.styleable.A2, false);
      // The TypedArray is recycled once the flag is read. It must not be touched after this line.
      attributes.recycle();
   }
}
