/*
 * Tests the native sample engine through the banks' static playSoundWithVolume and loadAsset,
 * reading its report lines with Screens.hits. A report names the slot, file, gain and frame count,
 * so tests check loading, gains from preferences and silence after teardown or for slots with no
 * sound.
 */
package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeEngineTest {

    @Test
    public void aBankLoadsItsSixteenSamplesAndAPadReportsItsSlotAndSavedGain() throws Exception {
        Activity menu = Screens.start(Screens.click(Screens.open(menuprincipal.class).get(), "Bancos")).get();
        ActivityController<? extends Activity> bank = Screens.start(Screens.click(menu, "Tex-Mex"));
        String loaded = Screens.hits(() -> {
            for (int slot = 0; slot < 16; slot++) {
                percusioncumbia6.playSoundWithVolume(slot, 0.5f);
            }
        });
        // One report line per slot shows that all sixteen slots 0..15 were loaded; slot 5 holds
        // tarolatexmex.wav with 1200 frames.
        assertEquals(16, loaded.lines().count());
        assertTrue(loaded, loaded.contains("slot 5 tarolatexmex.wav gain 0.50 frames 1200"));

        // Pad 2 plays slot 1 at the float vol2 from prefs6, read at press time.
        bank.get().getSharedPreferences("prefs6", Activity.MODE_PRIVATE).edit().putFloat("vol2", 0.25f).apply();
        assertEquals("native-lib: play slot 1 tomtexmex1.wav gain 0.25 frames 1200\n", Screens.press(bank.get(), 2));

        bank.pause().stop().destroy();
        // After destroy, playing a slot prints nothing.
        assertEquals("", Screens.hits(() -> percusioncumbia6.playSoundWithVolume(1, 1f)));
    }

    @Test
    public void aMissingAssetLeavesItsSlotEmpty() {
        Activity bank = Screens.open(percusioncumbia2.class).get();
        percusioncumbia2.loadAsset(bank.getAssets(), "missing.wav", 3);
        assertEquals("", Screens.hits(() -> percusioncumbia2.playSoundWithVolume(3, 1f)));
        // Slot 3 stays silent after its failed load, slot 16 is past the sixteen slots 0..15, and
        // slot 4 still holds its sample.
        assertEquals("", Screens.hits(() -> percusioncumbia2.playSoundWithVolume(16, 1f)));
        assertTrue(Screens.hits(() -> percusioncumbia2.playSoundWithVolume(4, 1f)).contains("soundkick.wav"));
    }
}
