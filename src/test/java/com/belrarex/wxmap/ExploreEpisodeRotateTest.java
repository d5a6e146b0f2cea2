/*
 * Drives the explore feed to the first album's detail screen, opens the episode picker, rotates
 * the device and checks that the recreated detail activity has loaded the album again but shows no
 * picker list. Opening the picker again and choosing the third episode must still switch the video
 * path, so the picker works after the activity is recreated.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.belrarex.wxmap.activity.MapExploreDetailActivity;

import org.junit.Test;

/** J18: the device turns while the episode picker shows: the album's video loads anew, and the picker opens again. */
public class ExploreEpisodeRotateTest extends MainCase {
    @Test
    public void pickerClosesOnARotationAndOpensAgain() {
        toHome();
        device.tap("llTansuo", null);
        assertTrue(device.waitFor(5000, () -> "地理奇观".equals(text("tvTitle2"))));
        device.tap("ivBg1", null);
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("rlCate") != null));
        device.tap("rlCate", null);
        assertEquals("地理奇观 丨 全3集", text("tvTitle"));

        device.rotate();
        assertTrue(device.show(), device.top() instanceof MapExploreDetailActivity);
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("rlCate") != null));
        // rvList belongs to the picker, so its absence shows the picker did not survive the
        // rotation.
        assertNull(device.show(), device.find("rvList"));
        device.tap("rlCate", null);
        device.touch("tvTitle", "中国最大的沙漠有多大？");
        assertEquals("https://api.example/static/video/103.mp4", shadowOf((VideoView) device.find("videoView")).getVideoPath());
    }
}
