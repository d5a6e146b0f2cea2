/*
 * Opens the home compass after a GPS position and turns the device with magnetometer readings. The
 * dial must rotate by minus the heading, and the direction labels and stored compass angle must
 * follow. Picking a style must swap the dial image, and the back button must hide the compass and
 * show the normal panel again.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

/** H19, J22: the home compass turns with the device's heading, takes the chosen style, and hides again. */
public class CompassHomeTest extends MainCase {
    @Test
    public void compassTurnsWithTheHeadingTakesTheStyleAndHides() {
        toHome();
        device.gps(39.9087, 116.3975);
        device.tap("llLuopan", null);
        assertEquals(View.VISIBLE, device.find("clLuoPan").getVisibility());
        ImageView dial = (ImageView) device.find("ivLuoPan");

        device.heading(90);
        // The dial turns opposite to the heading: 90 gives -90 and 200 gives -200, within half a
        // degree.
        assertEquals(-90f, dial.getRotation(), 0.5f);
        assertEquals("向卯", text("tvXiang"));
        assertEquals("坐酉", text("tvZuo"));
        device.heading(200);
        assertEquals(-200f, dial.getRotation(), 0.5f);
        assertEquals(200f, Constants.INSTANCE.getLuopanAngle(), 0.5f);

        device.tap("llStyle", null);
        device.touch("tvName", "三合盘");
        assertEquals(R.mipmap.c1_2, shadowOf(dial.getDrawable()).getCreatedFromResId());

        device.tap("ivLuoPanBack", null);
        assertTrue(device.find("clLuoPan") == null);
        assertEquals(View.VISIBLE, device.find("clNormal").getVisibility());
    }
}
