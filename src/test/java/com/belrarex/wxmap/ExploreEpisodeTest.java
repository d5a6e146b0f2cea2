/*
 * Opens the first album from the explore feed and checks the detail screen's series header, its
 * author and the first episode's video. It then picks the third episode from the picker and checks
 * that the same VideoView now holds that episode's path and text, while the series header stays
 * unchanged.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.belrarex.wxmap.activity.MapExploreDetailActivity;

import org.junit.Test;

/** J18: an album opens as a series ("全N集"); the episode picker switches the video. */
public class ExploreEpisodeTest extends MainCase {
    @Test
    public void albumShowsItsEpisodesAndThePickerSwitchesThem() {
        toHome();
        device.tap("llTansuo", null);
        assertTrue(device.waitFor(5000, () -> "地理奇观".equals(text("tvTitle2"))));
        device.tap("ivBg1", null);
        assertTrue(device.show(), device.top() instanceof MapExploreDetailActivity);
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("rlCate") != null));
        assertEquals("地理奇观 丨 全3集", text("tvCateName"));
        assertEquals("@地图君", text("tvAuthor"));
        // Kept across the picker choice so that the later check reads the path of this same
        // VideoView.
        VideoView video = (VideoView) device.find("videoView");
        assertEquals("https://api.example/static/video/101.mp4", shadowOf(video).getVideoPath());

        device.tap("rlCate", null);
        assertEquals("地理奇观 丨 全3集", text("tvTitle"));
        device.touch("tvTitle", "中国最大的沙漠有多大？");
        // The picker's list is gone once an episode is chosen.
        assertNull(device.show(), device.find("rvList"));
        assertEquals("https://api.example/static/video/103.mp4", shadowOf(video).getVideoPath());
        assertEquals("中国最大的沙漠有多大？", text("tvContent"));
        assertEquals("地理奇观 丨 全3集", text("tvCateName"));
    }
}
