/*
 * Starts the expert API server, finds the app's launcher activity through a MAIN/LAUNCHER query on
 * the package, and brings it through setup. It then prints every text on the window and draws the
 * window into a PNG. Native graphics mode is selected so that drawing into the bitmap produces
 * real pixels.
 */
package com.belvanor.ccgszjd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import expertapi.ExpertApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host (not part of the plain test run): starts the expert-api
 * stand-in, launches the launcher activity, prints what its screen shows and saves it as target/start.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ExpertApiServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first matching activity; the run fails with IndexOutOfBoundsException
        // if the package has none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // The launch intent is given the resolved component, so the activity receives an explicit
        // MAIN/LAUNCHER intent; setup drives it through create, start, resume and becoming
        // visible.
        Activity activity = Robolectric.buildActivity(type, launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();
        // Runs work posted to the main looper during startup before the screen is read.
        shadowOf(getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + type.getSimpleName() + "; the screen shows:");
        for (String text : AppTestCase.texts(screen)) System.out.println("  [" + text + "]");
        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full color for the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // target/start.png is relative to the working directory, and the quality of 100 has no
        // effect because PNG is lossless.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
