/*
 * Robolectric tests for each bank's three loop buttons, stop button, speed control, loop volume,
 * edit and full modes, banner and teardown, run over every class in Screens.BANKS. The loop
 * SoundPool is reached through Screens.pool, whose RecordingSoundPool shadow lets play check that
 * exactly one stream runs and at what rate and volume. Loop resources are found by name from the
 * LOOPS prefix and the loop number. Several tests write SharedPreferences or make a choice, then
 * open a second instance of the bank to check what it reads at startup.
 */
package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Loops and the bank screen's controls, in every bank that holds its own code. */
@RunWith(RobolectricTestRunner.class)
public class LoopsTest {
    /** Each bank's loops in loop order 1..12; bank 4's first four are out of file order. */
    private static final Map<Class<? extends Activity>, String> LOOPS = Map.of(percusioncumbia1.class, "tropical",
            percusioncumbia2.class, "cumbion", percusioncumbia4.class, "villero", percusioncumbia5.class, "sur",
            percusioncumbia6.class, "texmex");

    private static int loopResource(Activity bank, int loop) {
        if (bank instanceof percusioncumbia4 && loop <= 4) {
            // For bank 4, loops 1..4 map to files by loop % 4 + 1: loop 1 reads villero2, loop 3
            // reads villero4 and loop 4 wraps to villero1; loops 5..12 keep their own number, e.g.
            // bank 2 loop 5 reads cumbion5.
            loop = loop % 4 + 1;
        }
        // getIdentifier returns 0 when no raw resource has that name.
        return bank.getResources().getIdentifier(LOOPS.get(bank.getClass()) + loop, "raw", bank.getPackageName());
    }

    /** Presses play button 1..3 and checks that only that loop runs, looping, at this rate and volume. */
    private static int play(Activity bank, int button, int loop, float rate, float volume) throws Exception {
        RecordingSoundPool pool = Screens.pool(bank);
        // Empties the recorded playbacks so the count below sees only this press; the shadow's
        // stream numbers keep growing across presses.
        pool.clearPlayed();
        Screens.touch(Screens.byName(bank, "btn_play" + button), MotionEvent.ACTION_DOWN);
        List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(loopResource(bank, loop));
        String what = bank.getClass().getSimpleName() + " button " + button + " loop " + loop;
        assertEquals(what, 1, plays.size());
        // A loop count of -1 in SoundPool.play repeats the sound until it is stopped.
        assertEquals(what, -1, plays.get(0).loop);
        // running throws unless exactly one stream is live, so this also proves that the loop
        // started by the previous button was stopped.
        int stream = pool.running();
        // rates and volumes keep the last value set for each stream, so later setRate or setVolume
        // calls show here too.
        assertEquals(what, rate, pool.rates.get(stream), 0.001f);
        assertEquals(what, volume, pool.volumes.get(stream), 0.001f);
        for (int other = 1; other <= 3; other++) {
            // The pressed button must show stop_5 and the other two play_5, compared by the
            // drawable resource each background was created from.
            int icon = other == button ? R.drawable.stop_5 : R.drawable.play_5;
            assertEquals(what, icon, shadowOf(Screens.byName(bank, "btn_play" + other).getBackground()).getCreatedFromResId());
        }
        return stream;
    }

    private static int background(Activity bank, int id) {
        return shadowOf(bank.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void playButtonsSwitchLoopsAndStopPausesThem() throws Exception {
        for (Class<? extends Activity> type : Screens.BANKS) {
            Activity bank = Screens.open(type).get();
            play(bank, 1, 1, 1f, 1f);
            play(bank, 2, 2, 1f, 1f);
            play(bank, 3, 3, 1f, 1f);
            View stop = bank.findViewById(R.id.btn_stop);
            // Press and release are checked apart: on the press no stream runs, stop shows stop_7
            // and play button 3 is back to play_5; on release stop shows play_7.
            Screens.touch(stop, MotionEvent.ACTION_DOWN);
            assertTrue(Screens.pool(bank).playing.isEmpty());
            assertEquals(R.drawable.stop_7, background(bank, R.id.btn_stop));
            assertEquals(R.drawable.play_5, background(bank, R.id.btn_play3));
            Screens.touch(stop, MotionEvent.ACTION_UP);
            assertEquals(R.drawable.play_7, background(bank, R.id.btn_stop));
        }
    }

    @Test
    public void aChosenLoopRelabelsItsButtonPlaysAndSurvivesReopening() throws Exception {
        for (Class<? extends Activity> type : Screens.BANKS) {
            Activity bank = Screens.open(type).get();
            // The load buttons are visible only in edit mode, as the edit mode test checks, so
            // edit mode is switched on before they are clicked.
            bank.findViewById(R.id.btn_modo_edicion).performClick();
            for (int button = 1; button <= 3; button++) {
                for (int loop = 1; loop <= 12; loop++) {
                    Screens.byName(bank, "btn_load" + button).performClick();
                    // Screens.choose clicks the loop's item in the popup that the load button
                    // opened and asserts that the popup closed.
                    Screens.choose("btn_load_sec" + loop);
                    assertEquals("Loop " + loop, ((Button) Screens.byName(bank, "btn_play" + button)).getText().toString());
                    play(bank, button, loop, 1f, 1f);
                }
                // After all twelve, buttons 1, 2 and 3 are left on loops 5, 6 and 7, which differ
                // from loops 1, 2 and 3, so the reopened screen shows which choice was saved.
                Screens.byName(bank, "btn_load" + button).performClick();
                Screens.choose("btn_load_sec" + (button + 4));
            }
            // A fresh activity, so its labels and loops come only from what the first instance
            // saved.
            Activity reopened = Screens.open(type).get();
            for (int button = 1; button <= 3; button++) {
                assertEquals("Loop " + (button + 4), ((Button) Screens.byName(reopened, "btn_play" + button)).getText().toString());
                play(reopened, button, button + 4, 1f, 1f);
            }
        }
    }

    @Test
    public void theSpeedIsRestoredStepsReratesTheRunningLoopAndIsSaved() throws Exception {
        for (Class<? extends Activity> type : Screens.BANKS) {
            // The bank number from the class name, e.g. "2" for percusioncumbia2, which names
            // preference file share2 and key shareSeek2.
            String n = type.getSimpleName().substring("percusioncumbia".length());
            // Writes speed 120 through one instance and opens another so the value is read at
            // startup; commit writes synchronously before that open.
            Screens.open(type).get().getSharedPreferences("share" + n, Context.MODE_PRIVATE).edit().putInt("shareSeek" + n, 120).commit();
            Activity bank = Screens.open(type).get();
            SeekBar speed = bank.findViewById(R.id.speedBar);
            TextView shown = bank.findViewById(R.id.textID);
            assertEquals(200, speed.getMax());
            assertEquals(120, speed.getProgress());
            assertEquals("120", shown.getText().toString());
            // Progress 120 plays at rate 1.2: the rate is the progress divided by 100.
            int stream = play(bank, 1, 1, 1.2f, 1f);

            // button4 steps up by one and button3 down by one; each step relabels and rerates the
            // running stream: 121 gives 1.21, then two steps down give 119 and 1.19.
            bank.findViewById(R.id.button4).performClick();
            assertEquals("121", shown.getText().toString());
            assertEquals(1.21f, Screens.pool(bank).rates.get(stream), 0.001f);
            bank.findViewById(R.id.button3).performClick();
            bank.findViewById(R.id.button3).performClick();
            assertEquals("119", shown.getText().toString());
            assertEquals(1.19f, Screens.pool(bank).rates.get(stream), 0.001f);
            // A loop started after stepping keeps rate 1.19, and the saved speed is the last shown
            // value, 119.
            play(bank, 2, 2, 1.19f, 1f);
            assertEquals(119, bank.getSharedPreferences("share" + n, Context.MODE_PRIVATE).getInt("shareSeek" + n, 0));
        }
    }

    @Test
    public void theSettingsPopupSetsTheMediaVolumeAndTheSavedLoopVolume() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        for (Class<? extends Activity> type : Screens.BANKS) {
            Activity bank = Screens.open(type).get();
            int stream = play(bank, 1, 1, 1f, 1f);
            View settings = bank.findViewById(R.id.btn_ajustes);
            settings.performClick();
            assertNotNull(settings.getAnimation());
            // The settings popup is the latest PopupWindow the application has shown.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            SeekBar media = popup.findViewById(R.id.volumenGeneral);
            // The general bar's maximum equals the music stream's maximum, so its progress maps
            // one to one onto the stream volume: progress 3 sets volume 3.
            assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), media.getMax());
            media.setProgress(3);
            assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

            SeekBar loops = popup.findViewById(R.id.volumenSecuencias);
            assertEquals(100, loops.getProgress());
            // The loop volume bar is in percent: progress 40 sets the running stream to 0.4.
            loops.setProgress(40);
            assertEquals(0.4f, Screens.pool(bank).volumes.get(stream), 0.001f);
            // setProgress calls only onProgressChanged, so the listener is read from SeekBar's
            // private field and ended by hand as after a drag; the next play and the reopened
            // screen then expect 0.4, and its bar shows 40.
            SeekBar.OnSeekBarChangeListener listener = ReflectionHelpers.getField(loops, "mOnSeekBarChangeListener");
            listener.onStopTrackingTouch(loops);
            play(bank, 2, 2, 1f, 0.4f);

            Activity reopened = Screens.open(type).get();
            play(reopened, 3, 3, 1f, 0.4f);
            reopened.findViewById(R.id.btn_ajustes).performClick();
            View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(40, ((SeekBar) again.findViewById(R.id.volumenSecuencias)).getProgress());
        }
    }

    @Test
    public void editModeShowsTheEditButtonsAndFullModeHidesThem() {
        for (Class<? extends Activity> type : Screens.BANKS) {
            Activity bank = Screens.open(type).get();
            bank.findViewById(R.id.btn_modo_edicion).performClick();
            assertEditButtons(bank, View.VISIBLE);
            assertEquals(R.drawable.btn2, background(bank, R.id.btn_modo_edicion));
            assertEquals(R.drawable.btn1, background(bank, R.id.btn_modo_full));
            bank.findViewById(R.id.btn_modo_full).performClick();
            assertEditButtons(bank, View.GONE);
            assertEquals(R.drawable.btn1, background(bank, R.id.btn_modo_edicion));
            assertEquals(R.drawable.btn3, background(bank, R.id.btn_modo_full));
        }
    }

    /**
     * All eight pad edit buttons and all three loop load buttons must share the given visibility.
     */
    private static void assertEditButtons(Activity bank, int visibility) {
        for (int i = 1; i <= 8; i++) {
            assertEquals(bank.getClass() + " btn_edit" + i, visibility, Screens.byName(bank, "btn_edit" + i).getVisibility());
        }
        for (int i = 1; i <= 3; i++) {
            assertEquals(bank.getClass() + " btn_load" + i, visibility, Screens.byName(bank, "btn_load" + i).getVisibility());
        }
    }

    @Test
    public void aBannerIsAddedAndLeavingStopsTheLoopsAndReleasesTheEngines() throws Exception {
        for (Class<? extends Activity> type : Screens.BANKS) {
            ActivityController<? extends Activity> controller = Screens.open(type);
            Activity bank = controller.get();
            ViewGroup adFrame = bank.findViewById(R.id.ad_frame);
            // The ad frame must hold exactly one child, and it must be the banner AdView.
            assertEquals(1, adFrame.getChildCount());
            assertTrue(adFrame.getChildAt(0) instanceof AdView);

            RecordingSoundPool pool = Screens.pool(bank);
            play(bank, 1, 1, 1f, 1f);
            // Pausing must leave no loop running; in the shadow, stop, autoPause and release each
            // take streams out of the playing set.
            controller.pause();
            assertTrue(pool.playing.isEmpty());
            // After destroy the loop pool is released and a pad press prints no engine line at
            // all.
            controller.stop().destroy();
            assertTrue(pool.released);
            assertEquals("", Screens.press(bank, 1));
        }
    }
}
