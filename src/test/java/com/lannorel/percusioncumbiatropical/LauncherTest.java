/*
 * Robolectric tests that start the launcher, click a button by its visible text and check which
 * screen opens and what it shows. openFromLauncher builds the launcher, clicks through Screens,
 * then starts the intent that the click produced. assertBarsHiddenOnFocus gives the opened screen
 * window focus and checks that status and navigation bars are no longer requested visible and come
 * back only on a swipe.
 */
package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static Activity openFromLauncher(String button) throws Exception {
        menuprincipal launcher = Robolectric.buildActivity(menuprincipal.class).setup().get();
        // Screens.click returns the next started intent; if the click started nothing it is null
        // and Screens.start throws on its component.
        return Screens.start(Screens.click(launcher, button)).get();
    }

    @Test
    public void launcherOpensTheBankMenu() throws Exception {
        Activity menu = openFromLauncher("Bancos");
        assertEquals(menucategorias.class, menu.getClass());
    }

    @Test
    public void aboutShowsItsDescriptionAndHidesTheBarsOnFocus() throws Exception {
        Activity about = openFromLauncher("Acerca de");
        assertEquals(acercade.class, about.getClass());
        TextView text = about.findViewById(R.id.textView2);
        assertTrue(text.getText().toString().startsWith("Percusión cumbia tropical es una aplicación de percusión"));
        assertBarsHiddenOnFocus(about);
    }

    @Test
    public void privacyShowsItsLongPolicyThatScrolls() throws Exception {
        Activity privacy = openFromLauncher("Políticas de privacidad");
        assertEquals(politicas.class, privacy.getClass());
        TextView text = privacy.findViewById(R.id.textView2);
        assertTrue(text.getText().toString().contains("10.\tCONTRATO"));
        ScrollView scroll = privacy.findViewById(R.id.main);
        // canScrollVertically(1) asks whether the view can scroll down, which holds only when the
        // policy text is taller than the scroll view.
        assertTrue(scroll.canScrollVertically(1));
        assertBarsHiddenOnFocus(privacy);
    }

    private static void assertBarsHiddenOnFocus(Activity screen) {
        screen.onWindowFocusChanged(true);
        Screens.idle();
        WindowInsetsController bars = screen.getWindow().getInsetsController();
        // Masks the requested visible types with both bar types; zero means neither bar is still
        // requested visible.
        assertEquals(0, bars.getRequestedVisibleTypes() & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
    }
}
