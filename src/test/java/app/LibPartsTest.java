/*
 * Exercises four library pieces kept with the app through their public calls under Robolectric: an
 * owner-aware mutex with a suspending lock, a radio button that takes its tint from the app theme,
 * corner and edge shapes appended to a ShapePath, and a painter that draws a rectangle's shadow
 * onto a bitmap. Each test builds its object directly and checks only what a caller can observe:
 * return values, resumptions, resolved colors, path coordinates and pixel alpha.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.widget.CompoundButtonCompat;

import app.shadow.ShadowPainter;
import app.sync.Mutex;
import app.sync.MutexKt;
import app.widget.MaterialRadioButton;

import com.calrefen.newborntracker.R;
import com.google.android.material.shape.ShapePath;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import shape.EdgeShape;
import shape.RoundedCornerShape;

/** The library parts kept beside the app, used as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibPartsTest {

    @Test
    public void mutexLocksPerOwnerAndResumesAWaitingLock() {
        // createMutex(false) gives a free mutex; the last line creates one with true and expects
        // it already held, so even a null owner's tryLock fails.
        Mutex mutex = MutexKt.createMutex(false);
        Object first = new Object();
        Object second = new Object();
        assertTrue(mutex.tryLock(first));
        // While first holds the lock, another owner's tryLock returns false at once instead of
        // waiting.
        assertFalse(mutex.tryLock(second));
        try {
            // Unlocking with an owner that does not hold the lock must throw
            // IllegalStateException; fail is reached only if unlock returns normally.
            mutex.unlock(second);
            fail("unlocked by a non-owner");
        } catch (IllegalStateException expected) {
        }

        List<Object> resumed = new ArrayList<>();
        // This Continuation records every result passed to resumeWith, so the test can count
        // resumptions without a coroutine runtime.
        Continuation<Unit> waiting = new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                // The size check right after unlock expects the resume to happen inside the unlock
                // call, with nothing dispatched elsewhere.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed.add(result);
            }
        };
        // lock on a held mutex returns the COROUTINE_SUSPENDED marker, and the continuation has
        // not been resumed yet.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), mutex.lock(second, waiting));
        assertTrue(resumed.isEmpty());
        // Releasing first hands the lock straight to the waiting owner: exactly one resume is
        // recorded and the mutex stays held, so first cannot take it back.
        mutex.unlock(first);
        assertEquals(1, resumed.size());
        assertFalse(mutex.tryLock(first));
        // second owns the lock after the handoff, so its unlock is accepted.
        mutex.unlock(second);
        assertFalse(MutexKt.createMutex(true).tryLock(null));
    }

    @Test
    public void materialRadioButtonTakesItsTintFromTheAppTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the button is built, so the button's theme attributes resolve
        // from AppTheme.
        activity.setTheme(R.style.AppTheme);
        // The attribute set carries useMaterialThemeColors as XML inflation would.
        MaterialRadioButton button = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        activity.setContentView(button);
        // Idling runs main-looper work posted while the view is attached.
        shadowOf(Looper.getMainLooper()).idle();

        TypedValue accent = new TypedValue();
        // With resolveRefs true, accent.data holds the final color value.
        activity.getTheme().resolveAttribute(R.attr.colorControlActivated, accent, true);
        // A negative attribute id means the state must be absent, so the two queries are
        // enabled+checked and enabled+unchecked; 0 is returned only when no entry matches.
        int checked = CompoundButtonCompat.getButtonTintList(button)
                .getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        int unchecked = CompoundButtonCompat.getButtonTintList(button)
                .getColorForState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, 0);
        assertEquals(accent.data, checked);
        assertNotEquals(checked, unchecked);
    }

    @Test
    public void cornerAndEdgeAreAppendedToAShapePath() {
        ShapePath path = new ShapePath();
        // Radius 10 with the arguments 90 and 1 gives a corner from (0, 10) to (10, 0).
        new RoundedCornerShape(10f).addCorner(90f, 1f, path);
        assertEquals(0f, path.startX, 0.001f);
        assertEquals(10f, path.startY, 0.001f);
        assertEquals(10f, path.endX, 0.001f);
        assertEquals(0f, path.endY, 0.001f);

        // The edge continues from the corner's end; its first argument, 25, becomes the end x,
        // with y staying 0.
        new EdgeShape().addEdge(25f, 0f, 0f, path);
        assertEquals(25f, path.endX, 0.001f);
        assertEquals(0f, path.endY, 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shadowPainterDrawsAnEdgeShadowFadingUpwards() {
        // A 10x30 bitmap with the rectangle in rows 10 to 20 leaves clear rows above and below to
        // see where shadow pixels land.
        Bitmap bitmap = Bitmap.createBitmap(10, 30, Bitmap.Config.ARGB_8888);
        RectF bounds = new RectF(0, 10, 10, 20);
        new ShadowPainter(Color.BLACK).drawRectShadow(new Canvas(bitmap), new Matrix(), bounds, 4);

        // drawRectShadow changes bounds: the top moves from 10 up by the shadow size 4 to 6.
        assertEquals(6f, bounds.top, 0f);
        // Row 19, inside the rectangle's bottom, must be clearly shaded (alpha above 0x30), row 6
        // at the raised top fainter, and row 25 below untouched, so the shadow fades upward and
        // does not reach down.
        int bottom = Color.alpha(bitmap.getPixel(5, 19));
        int top = Color.alpha(bitmap.getPixel(5, 6));
        assertTrue(bottom > 0x30);
        assertTrue(top < bottom);
        assertEquals(0, Color.alpha(bitmap.getPixel(5, 25)));
    }
}
