package app.haptics;

import android.os.VibrationEffect;

/** Vibration effects for answer feedback (API 26+). */
public final class VibrationPatterns {
    private VibrationPatterns() {
    }

    /** The pattern plays once: a delay, then on/off durations in ms. */
    public static VibrationEffect waveform(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, -1);
    }
}
