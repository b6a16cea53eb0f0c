/*
 * Starts the app as its launcher icon does, checks that the launcher activity opened and writes a
 * PNG of its window. picture is static and package-visible, so any test can save a screen under
 * target/screens.
 */
package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: starts the app from its launcher and writes a picture of it. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsTheLauncherAndWritesItsPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent for the manifest's launcher activity; if none is declared it is null and
        // Screens.start throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Screens.start(launch).get();
        assertEquals(menuprincipal.class, activity.getClass());
        File picture = picture(activity, "launcher");
        assertTrue(picture.length() > 0);
        System.out.println("Launcher started; its screen: " + picture.getAbsolutePath());
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    static File picture(Activity activity, String name) throws IOException {
        // Idling first lets posted layout run; a window with zero width or height would make
        // createBitmap throw.
        Screens.idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The folder is created relative to the test run's working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
