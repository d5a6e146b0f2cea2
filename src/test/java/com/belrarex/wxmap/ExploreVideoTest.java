/*
 * Taps a recommended video by its name in the explore feed and checks the detail screen: author,
 * text, the VideoView's path and that it is playing. The back button must then return to the feed.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.belrarex.wxmap.activity.MapExploreActivity;
import com.belrarex.wxmap.activity.MapExploreDetailActivity;

import org.junit.Test;

/** J17: a tap on a recommended video opens it playing, with its author and text. */
public class ExploreVideoTest extends MainCase {
    @Test
    public void railTapPlaysTheVideoWithAuthorAndText() {
        toHome();
        device.tap("llTansuo", null);
        // Waits until the rail item is drawn, because touch finds it by the text it shows.
        assertTrue(device.waitFor(5000, () -> device.show().contains("\"深圳四十年\"")));
        device.touch("tvName", "深圳四十年");
        assertTrue(device.show(), device.top() instanceof MapExploreDetailActivity);
        assertTrue(device.show(), device.waitFor(5000, () -> "@城市观察".equals(text("tvAuthor"))));
        assertEquals("历史影像中的深圳扩张。", text("tvContent"));
        VideoView video = (VideoView) device.find("videoView");
        assertEquals("https://api.example/static/video/201.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        device.tap("ivBack", null);
        assertTrue(device.top() instanceof MapExploreActivity);
    }
}
