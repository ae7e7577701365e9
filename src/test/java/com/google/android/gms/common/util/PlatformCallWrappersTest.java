/*
 * Checks that each overload of zzb$$ExternalSyntheticApiModelOutline0.m passes its arguments into
 * a platform object, by reading them back through that object's getters. Robolectric supplies the
 * framework classes, so the objects can be built on the JVM.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.media.MediaCodec;
import android.media.metrics.TrackChangeEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class PlatformCallWrappersTest {

    @Test
    public void eachWrapperBuildsThePlatformObjectFromItsArguments() {
        // The two ints become the encrypt and skip block counts, in that order; because 1 and 9
        // differ, a swap would fail.
        MediaCodec.CryptoInfo.Pattern pattern = zzb$$ExternalSyntheticApiModelOutline0.m(1, 9);
        assertEquals(1, pattern.getEncryptBlocks());
        assertEquals(9, pattern.getSkipBlocks());
        // For the no-argument builder, the test only checks that build succeeds.
        assertNotNull(zzb$$ExternalSyntheticApiModelOutline0.m().build());
        assertEquals(TrackChangeEvent.TRACK_TYPE_VIDEO,
                zzb$$ExternalSyntheticApiModelOutline0.m(TrackChangeEvent.TRACK_TYPE_VIDEO).build().getTrackType());
        ClassLoader parent = getClass().getClassLoader();
        // Both class-loader overloads are judged only by their parent, compared by identity, so an
        // empty path and an empty buffer are enough.
        assertSame(parent, zzb$$ExternalSyntheticApiModelOutline0.m("", parent).getParent());
        assertSame(parent, zzb$$ExternalSyntheticApiModelOutline0.m(ByteBuffer.allocate(0), parent).getParent());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // This overload returns nothing; the check is that it writes the cutout mode into the
        // params it was given.
        zzb$$ExternalSyntheticApiModelOutline0.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, params.layoutInDisplayCutoutMode);
    }
}
