/*
 * Robolectric shadow for SoundPool that numbers each play as a new stream from 1 and keeps per
 * stream its rate and left volume. stop, autoPause and release remove streams from playing;
 * setRate and setVolume change only streams still in it, so a stopped stream keeps its last
 * values. running then gives a test the one live stream.
 */
package com.lannorel.percusioncumbiatropical;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Test shadow (robolectric.properties): Robolectric's own keeps only the plays, so this one also
 * gives each play its own stream and keeps which streams run, at what rate and volume.
 */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
    private int lastStream;
    final Set<Integer> playing = new HashSet<>();
    final Map<Integer, Float> rates = new HashMap<>();
    final Map<Integer, Float> volumes = new HashMap<>();
    boolean released;

    @Override
    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
        // The superclass call keeps Robolectric's playback record, which getResourcePlaybacks
        // reads.
        super._play(soundId, left, right, priority, loop, rate, playerId);
        playing.add(++lastStream);
        rates.put(lastStream, rate);
        // Only the left volume is kept; the tests compare that one alone.
        volumes.put(lastStream, left);
        return lastStream;
    }

    @Implementation
    protected void stop(int stream) {
        playing.remove(stream);
    }

    @Implementation
    protected void autoPause() {
        playing.clear();
    }

    @Implementation
    protected void setRate(int stream, float rate) {
        if (playing.contains(stream)) {
            rates.put(stream, rate);
        }
    }

    @Implementation
    protected void setVolume(int stream, float left, float right) {
        if (playing.contains(stream)) {
            volumes.put(stream, left);
        }
    }

    @Implementation
    protected void release() {
        // Lets tests see that teardown released the pool.
        released = true;
        playing.clear();
    }

    /** The one stream that runs. */
    int running() {
        if (playing.size() != 1) {
            throw new AssertionError("streams running: " + playing);
        }
        return playing.iterator().next();
    }
}
