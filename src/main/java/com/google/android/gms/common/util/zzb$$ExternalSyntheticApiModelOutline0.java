/*
 * Static helpers that each build one Android platform object (a MediaCodec encryption pattern,
 * playback or track-change metrics builders, dex class loaders) or set a window's display-cutout
 * mode; they hold no state and need no call order.
 */
package com.google.android.gms.common.util;

import android.media.MediaCodec;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.WindowManager;

import dalvik.system.DelegateLastClassLoader;
import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class zzb$$ExternalSyntheticApiModelOutline0 {
    /**
     * Counts are per repeating cycle, e.g. (1, 9) encrypts one block then leaves nine clear.
     */
    public static MediaCodec.CryptoInfo.Pattern m(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static PlaybackMetrics.Builder m() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * Unlike parent-first loading, non-boot classes are looked up in dexPath before parent.
     */
    public static DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static InMemoryDexClassLoader m(ByteBuffer dexBuffer, ClassLoader parent) {
        return new InMemoryDexClassLoader(dexBuffer, parent);
    }

    public static TrackChangeEvent.Builder m(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static void m_2() {
    }

    /**
     * Only mutates the given params; the window sees the change once they are applied.
     */
    public static void m(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static void m$1() {
    }

    public static void m$2() {
    }
}
