/*
 * A radio button that can tint its button with colors taken from the Material theme. The
 * constructor reads the useMaterialThemeColors attribute, onAttachedToWindow applies the theme
 * tint if it is set and no tint exists yet, and setUseMaterialThemeColors turns the tint on or
 * off. The tint list is built once per button and cached.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;

public class MaterialRadioButton extends AppCompatRadioButton {
   /**
    * The default style, used when the theme's radioButtonStyle attribute supplies no values.
    */
   private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
   // enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked
   private static final int[][] stateSpecs = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
   /**
    * Built lazily on first use and never rebuilt, so a later change of theme colors does not reach
    * this button.
    */
   private ColorStateList materialTintList;
   private boolean useMaterialColors;

   public MaterialRadioButton(Context context, AttributeSet attrs) {
      this(context, attrs, R.attr.radioButtonStyle);
   }

   /**
    * Each state color is layered over colorSurface: enabled and checked uses colorControlActivated
    * at full opacity, enabled and unchecked uses colorOnSurface at 0.54, and both disabled states
    * use colorOnSurface at 0.38.
    */
   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialTintList == null) {
         int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
         int uncheckedColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
         int baseColor = MaterialColors.getColor(this, R.attr.colorSurface);
         int[] colors = new int[stateSpecs.length];
         colors[0] = MaterialColors.layer(baseColor, checkedColor, 1.0F);
         colors[1] = MaterialColors.layer(baseColor, uncheckedColor, 0.54F);
         colors[2] = MaterialColors.layer(baseColor, uncheckedColor, 0.38F);
         colors[3] = MaterialColors.layer(baseColor, uncheckedColor, 0.38F);
         this.materialTintList = new ColorStateList(stateSpecs, colors);
      }

      return this.materialTintList;
   }

   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Applies the theme tint only when no button tint is set, so a tint given in layout or code
      // takes precedence.
      if (this.useMaterialColors && CompoundButtonCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   /**
    * Passing false clears the button tint entirely, including any tint that was set elsewhere.
    */
   public void setUseMaterialThemeColors(boolean useMaterialColors) {
      this.useMaterialColors = useMaterialColors;
      if (useMaterialColors) {
         CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         CompoundButtonCompat.setButtonTintList(this, null);
      }

   }

   /**
    * Only stores the attribute flag, which defaults to false; the tint itself is applied later, in
    * onAttachedToWindow.
    */
   public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      // The context passed to super comes from ThemeEnforcement.createThemedContext, so attributes are read through getContext()
      // rather than the context argument.
      super(ThemeEnforcement.createThemedContext(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
      TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(this.getContext(), attrs, R.styleable.MaterialRadioButton, defStyleAttr, defStyleRes);
      this.useMaterialColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
      attributes.recycle();
   }
}
