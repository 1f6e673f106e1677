/*
 * Walks the app from its launcher activity through at most ten screens under Robolectric with
 * native graphics, one activity at a time. Each activity is built and set up, then the main looper
 * is idled until it starts another activity or finishes. Its visible texts are printed and its
 * decor view is saved as a PNG. The explicit intent it started becomes the next screen to build,
 * so the walk follows whatever chain of activities the app itself starts.
 */
package com.calrefen.newborntracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app the way Android does: the manifest's MAIN/LAUNCHER activity, then each activity it
 * starts, printing what every screen shows and keeping a PNG of it under target/screens.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Throws IndexOutOfBoundsException at found.get(0) if the manifest declares no MAIN/LAUNCHER
     * activity for this package.
     */
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        List<ResolveInfo> found = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Only the first resolved launcher activity is used, and setClassName turns the query
        // intent into an explicit one so it can be built directly.
        Intent next = launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of ten screens stops the walk if activities keep starting each other in a cycle.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            Intent started = null;
            // Waits up to 100 rounds of idle plus 50 ms, about five seconds, for work such as a
            // database task to start the next screen, and stops early once the activity finishes.
            for (int i = 0; i < 100 && started == null && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(activity).getNextStartedActivity();
                if (started == null) Thread.sleep(50);
            }
            // Covers an activity that was already finishing after setup, where the loop body never
            // ran and no start was looked for.
            if (started == null) started = shadowOf(activity).getNextStartedActivity();
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + screen + ": " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
            printTexts(root);
            // A view that was never laid out has zero size, and Bitmap.createBitmap rejects a zero
            // width or height, so such screens get no picture.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   picture: " + png);
            }
            // An implicit intent has no component and cannot be built as a class, so it ends the
            // walk just like no start at all.
            next = started == null || started.getComponent() == null ? null : started;
        }
    }

    /**
     * Prints each non-empty TextView in depth-first order, which is the order the children appear
     * in the hierarchy.
     */
    private static void printTexts(View view) {
        // INVISIBLE and GONE views are both skipped along with their whole subtree, so hidden text
        // never appears in the listing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
