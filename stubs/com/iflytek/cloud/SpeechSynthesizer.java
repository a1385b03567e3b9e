/*
 * Stand-in for the iFlytek speech SDK, not the SDK itself: no audio is made. The synthesizer
 * runs its listener's callbacks (begin, progress per sentence, completed) over the text it is
 * handed, on the main thread, at a pace set by the "speed" parameter.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    /** Milliseconds one character takes at speed 50; speed 100 halves it. */
    private static final long MS_PER_CHAR_AT_50 = 200;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private String text;
    private SynthesizerListener listener;
    private List<int[]> sentences;
    private int next;
    private boolean speaking;
    private boolean paused;
    private final Runnable step = this::step;

    private SpeechSynthesizer() {
    }

    /** Makes a synthesizer; its listener hears {@code onInit(ErrorCode.SUCCESS)} on the main thread. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    /** Sets one parameter; {@code setParameter(PARAMS, null)} clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Speaks the text: begin, then progress after each sentence, then completed. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text;
        this.listener = listener;
        this.sentences = split(text);
        this.next = 0;
        this.speaking = true;
        this.paused = false;
        main.post(() -> {
            if (this.listener == listener && speaking) {
                listener.onSpeakBegin();
                scheduleNext();
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            main.removeCallbacks(step);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            listener.onSpeakResumed();
            scheduleNext();
        }
    }

    public void stopSpeaking() {
        main.removeCallbacks(step);
        speaking = false;
        paused = false;
        listener = null;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private void scheduleNext() {
        int[] sentence = next < sentences.size() ? sentences.get(next) : null;
        long delay = sentence == null ? 0 : (sentence[1] - sentence[0]) * msPerChar();
        main.postDelayed(step, delay);
    }

    private void step() {
        if (!speaking || paused) {
            return;
        }
        SynthesizerListener current = listener;
        if (next < sentences.size()) {
            int[] sentence = sentences.get(next++);
            int percent = text.isEmpty() ? 100 : sentence[1] * 100 / text.length();
            current.onSpeakProgress(percent, sentence[0], sentence[1]);
            if (listener == current && speaking) {
                scheduleNext();
            }
        } else {
            speaking = false;
            listener = null;
            current.onCompleted(null);
        }
    }

    private long msPerChar() {
        int speed = 50;
        try {
            String value = params.get(SpeechConstant.SPEED);
            if (value != null) {
                speed = Math.max(1, Math.min(100, Integer.parseInt(value.trim())));
            }
        } catch (NumberFormatException ignored) {
            // keep the normal speed
        }
        return MS_PER_CHAR_AT_50 * 50 / speed;
    }

    /** Sentence spans [begin, end) of the text, ended by 。！？；.!?; or a line break. */
    private static List<int[]> split(String text) {
        List<int[]> spans = new ArrayList<>();
        int begin = 0;
        for (int i = 0; i < text.length(); i++) {
            if ("。！？；.!?;\n".indexOf(text.charAt(i)) >= 0) {
                spans.add(new int[]{begin, i + 1});
                begin = i + 1;
            }
        }
        if (begin < text.length()) {
            spans.add(new int[]{begin, text.length()});
        }
        return spans;
    }
}
