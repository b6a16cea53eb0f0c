/*
 * Robolectric tests for the eight pads of every bank in Screens.BANKS: each press goes to the
 * native engine, whose report is captured by Screens.hits and matched as text. Sound choices are
 * stored per bank in SoundPrefs plus the bank number, with no number for bank 1, and gains in
 * prefs plus the number as vol1..vol8. Tests write these or make choices, then open a fresh bank
 * to check what it reads at startup.
 */
package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pads, their sound choice and their volumes, in every bank that holds its own code. */
@RunWith(RobolectricTestRunner.class)
public class PadsTest {

    /**
     * E.g. percusioncumbia4 gives "4".
     */
    private static String bankNumber(Class<? extends Activity> bank) {
        return bank.getSimpleName().substring("percusioncumbia".length());
    }

    @Test
    public void eachPadPlaysItsSlotAtItsGainAndShowsItsPress() {
        for (Class<? extends Activity> type : Screens.BANKS) {
            Activity bank = Screens.open(type).get();
            for (int pad = 1; pad <= 8; pad++) {
                View view = Screens.byName(bank, "btn_tom" + pad);
                String played = Screens.hits(() -> Screens.touch(view, MotionEvent.ACTION_DOWN));
                // By default pad n plays slot n - 1 at gain 1.00; \S+ accepts any file name and \R
                // the line end, so exactly one report line is allowed.
                assertTrue(type + " pad " + pad + ": " + played, played.matches("native-lib: play slot " + (pad - 1) + " \\S+ gain 1.00 frames 1200\\R"));
                assertEquals(R.drawable.stop_6, shadowOf(view.getBackground()).getCreatedFromResId());
                // A press also starts an animation on that pad's edit button.
                assertNotNull(Screens.byName(bank, "btn_edit" + pad).getAnimation());
                Screens.touch(view, MotionEvent.ACTION_UP);
                assertEquals(R.drawable.play_6, shadowOf(view.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void aChosenSoundRelabelsThePadPlaysAndSurvivesReopening() {
        for (Class<? extends Activity> type : Screens.BANKS) {
            Activity bank = Screens.open(type).get();
            bank.findViewById(R.id.btn_modo_edicion).performClick();
            for (int sound = 1; sound <= 16; sound++) {
                // Spreads sixteen sounds over eight pads twice: sound 1 goes to pad 2, sound 7 to
                // pad 8, sound 8 to pad 1 and sound 16 to pad 1 again.
                int pad = sound % 8 + 1;
                Screens.byName(bank, "btn_edit" + pad).performClick();
                String label = ((Button) Screens.choose("btn_load_tom" + sound)).getText().toString();
                assertEquals(label, ((Button) Screens.byName(bank, "btn_tom" + pad)).getText().toString());
                // Sound s plays slot s - 1.
                assertTrue(type + " sound " + sound, Screens.press(bank, pad).contains("play slot " + (sound - 1) + " "));
            }
            Activity reopened = Screens.open(type).get();
            assertEquals("Conga Low", ((Button) reopened.findViewById(R.id.btn_tom1)).getText().toString());
            for (int pad = 1; pad <= 8; pad++) {
                // The last choice per pad wins: sounds 9..15 landed on pads 2..8, which is pad +
                // 7, and sound 16 on pad 1, now labelled Conga Low.
                int sound = pad == 1 ? 16 : pad + 7;
                assertTrue(type + " reopened pad " + pad, Screens.press(reopened, pad).contains("play slot " + (sound - 1) + " "));
            }
        }
    }

    @Test
    public void aPadVolumeIsShownSavedAndUsedByThatPadsNextHit() {
        for (Class<? extends Activity> type : Screens.BANKS) {
            Activity bank = Screens.open(type).get();
            SharedPreferences prefs = bank.getSharedPreferences("prefs" + bankNumber(type), Activity.MODE_PRIVATE);
            // vol3 is saved as 0.3 before the dialog opens, so bar 3 must start at 30 and the
            // others at the default 100.
            prefs.edit().putFloat("vol3", 0.3f).apply();
            bank.findViewById(R.id.btnVolumen).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            for (int pad = 1; pad <= 8; pad++) {
                SeekBar bar = dialog.findViewById(bank.getResources().getIdentifier("vol" + pad, "id", bank.getPackageName()));
                assertEquals(type + " vol" + pad, pad == 3 ? 30 : 100, bar.getProgress());
                // Progress is in percent: pad 3 set to 30 saves 0.3 and its next hit plays at gain
                // 0.30.
                bar.setProgress(10 * pad);
            }
            for (int pad = 1; pad <= 8; pad++) {
                // The value is saved and used while the dialog is still open, before any button is
                // pressed.
                assertEquals(type + " vol" + pad, pad / 10f, prefs.getFloat("vol" + pad, 1f), 0.001f);
                String gain = String.format(java.util.Locale.ROOT, "gain %.2f ", pad / 10f);
                assertTrue(type + " pad " + pad, Screens.press(bank, pad).contains(gain));
            }
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Lets the dismissal posted by the positive button run before the dialog is checked.
            Screens.idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aSavedSoundOutsideOneToSixteenPlaysNothing() {
        for (Class<? extends Activity> type : Screens.BANKS) {
            // Saves choices 0 and 17 for pads 1 and 2, both outside 1..16; bank 1's file name has
            // no number.
            Screens.open(type).get().getSharedPreferences("SoundPrefs" + (type == percusioncumbia1.class ? "" : bankNumber(type)), Activity.MODE_PRIVATE)
                    .edit().putInt("sound1", 0).putInt("sound2", 17).commit();
            Activity bank = Screens.open(type).get();
            // Both pads must play nothing, while pad 3 keeps its default slot 2.
            assertEquals(type.getName(), "", Screens.press(bank, 1) + Screens.press(bank, 2));
            assertTrue(Screens.press(bank, 3).contains("play slot 2 "));
        }
    }
}
