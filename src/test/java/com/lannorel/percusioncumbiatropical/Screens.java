/*
 * Static helpers shared by the tests: they start activities through Robolectric, find views by
 * text or resource name, send touches, run the main looper and capture what the native engine
 * prints to System.out. click is tap followed by idle and a read of the next started intent, which
 * consumes it. pool reaches a bank's private sp2 field by reflection and returns its
 * RecordingSoundPool shadow.
 */
package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/** Test helpers: drives the app's screens as a user would. */
final class Screens {
    /** The bank classes that hold their own code. */
    static final List<Class<? extends Activity>> BANKS = List.of(percusioncumbia1.class, percusioncumbia2.class,
            percusioncumbia4.class, percusioncumbia5.class, percusioncumbia6.class);

    private Screens() {
    }

    /** Starts the screen that an intent names, as the system does for startActivity. */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // A null intent, or one without a component, throws here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent makes it the activity's getIntent; setup runs create, start, resume
        // and makes the window visible.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static ActivityController<? extends Activity> open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    /** Clicks the one view that shows this text, and lets what it posted run; returns the intent it started. */
    static Intent click(Activity activity, String text) {
        tap(activity, text);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the one view that shows this text. */
    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively by substring, so the text must pick out
        // exactly one view or the assertion fails.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action) {
        // Each event is freshly obtained, at time 0 and position 0,0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** What the native engine reports while the action runs. */
    static String hits(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // The engine's reports arrive on System.out; autoflush keeps each line, and finally
        // restores the old stream even if the action throws.
        System.setOut(new PrintStream(seen, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Lines matching the Invalid ID pattern are dropped, so tests compare only the other
        // output.
        return seen.toString().replaceAll("Invalid ID 0x00000000.\\R", "");
    }

    /** Presses and releases a pad; returns what the native engine reported. */
    static String press(Activity bank, int pad) {
        View view = bank.findViewById(bank.getResources().getIdentifier("btn_tom" + pad, "id", bank.getPackageName()));
        return hits(() -> {
            touch(view, MotionEvent.ACTION_DOWN);
            touch(view, MotionEvent.ACTION_UP);
        });
    }

    static View byName(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Clicks the view named id in the popup window that is showing, and returns it. */
    static View choose(String id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The id is resolved in the application's package and must name a view inside the popup.
        View chosen = content.findViewById(content.getResources().getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName()));
        chosen.performClick();
        // Choosing must close the popup.
        assertFalse(popup.isShowing());
        return chosen;
    }

    /** The bank's loop SoundPool. */
    static RecordingSoundPool pool(Activity bank) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, so a bank that inherits sp2, such as
        // percusioncumbia3, makes it throw.
        Field field = bank.getClass().getDeclaredField("sp2");
        field.setAccessible(true);
        return Shadow.extract(field.get(bank));
    }
}
