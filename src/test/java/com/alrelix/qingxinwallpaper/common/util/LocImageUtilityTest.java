/*
 * Checks that zoomBitmap turns a 1000×500 bitmap into exactly 200×200. The output size has to
 * match the target even though the two aspect ratios differ.
 */
package com.alrelix.qingxinwallpaper.common.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocImageUtilityTest {

    @Test
    public void zoomCropsWideImageToTargetSize() {
        Bitmap wide = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        Bitmap zoomed = LocImageUtility.zoomBitmap(wide, 200, 200);
        assertEquals(200, zoomed.getWidth());
        assertEquals(200, zoomed.getHeight());
    }
}
