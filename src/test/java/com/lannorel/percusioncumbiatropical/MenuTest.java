/*
 * Robolectric tests for the bank menu's six buttons and the interstitial ad shown before a bank
 * opens. BUTTONS and BANKS are parallel lists: the button at index i must start the class at index
 * i. Tests use tap when they must see that nothing has started yet, and click or idle when posted
 * work may run first.
 */
package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static final List<String> BUTTONS = List.of("Tropical", "Cumbión", "Banco 3", "Villera", "Sureña", "Tex-Mex");
    private static final List<Class<?>> BANKS = List.of(percusioncumbia1.class, percusioncumbia2.class, percusioncumbia3.class,
            percusioncumbia4.class, percusioncumbia5.class, percusioncumbia6.class);

    /** The bank menu as the launcher opens it; its first interstitial has loaded by then. */
    private static Activity menu() throws Exception {
        Activity launcher = Screens.open(menuprincipal.class).get();
        return Screens.start(Screens.click(launcher, "Bancos")).get();
    }

    @Test
    public void eachButtonOpensItsOwnBank() throws Exception {
        Activity menu = menu();
        for (int i = 0; i < BUTTONS.size(); i++) {
            // The ad is shown, dismissed, the bank opens, and the next ad loads for the next tap.
            Intent opened = Screens.click(menu, BUTTONS.get(i));
            assertEquals(BANKS.get(i).getName(), opened.getComponent().getClassName());
            // Starting each bank consumes nothing from the menu; the next click reads the menu's
            // next started intent again.
            Screens.start(opened);
        }
    }

    @Test
    public void withAnAdLoadedTheBankOpensWhenTheAdIsDismissedAndTheNextAdLoads() throws Exception {
        Activity menu = menu();
        Screens.tap(menu, "Villera");
        // With an ad loaded the tap starts nothing yet; after one posted main-looper task has run,
        // Villera's bank, percusioncumbia4, has been started.
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(percusioncumbia4.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Idling lets the next ad load, so the Sureña tap is held back again.
        Screens.idle();
        Screens.tap(menu, "Sureña");
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheBankAndTheNextAdLoads() throws Exception {
        Activity menu = menu();
        // The loaded ad expires while the menu waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        // click idles the looper, so the bank's intent is there even when the start is posted
        // after the ad fails to show.
        assertEquals(percusioncumbia4.class.getName(), Screens.click(menu, "Villera").getComponent().getClassName());
        Screens.tap(menu, "Sureña");
        // The Sureña tap waits for the freshly loaded ad, and its bank, percusioncumbia5, starts
        // only once the looper idles.
        assertNull(shadowOf(menu).getNextStartedActivity());
        Screens.idle();
        assertEquals(percusioncumbia5.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAdLoadedTheBankOpensAtOnce() throws Exception {
        Activity menu = menu();
        Screens.tap(menu, "Tropical");
        // One task runs and the intent is read without idling, so the next ad has not loaded when
        // Cumbión is tapped and that bank starts at once.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(menu).getNextStartedActivity();
        // The next ad is still loading.
        Screens.tap(menu, "Cumbión");
        assertEquals(percusioncumbia2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
