/*
 * Records a short track from simulated fixes, finishes it and exports it as KML. It then checks
 * the file written to the app's external files directory and the share request sent through
 * StandInWXApi. The sent requests are cleared just before the export, so the last one is the
 * share. The wait on them also marks the export as done.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.StandInWXApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** H10: the KML export of a recorded track. */
public class HomeKmlExportTest extends MainCase {
    @Test
    public void recordedTrackIsExportedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        toHome();
        // A short track (H18): start, walk about 220 m north, finish, export.
        device.gps(39.9087, 116.3975);
        device.tap("llTrack", null);
        device.tap("tvStartTrack", null);
        device.touch("ivBg", null);
        // Each fix moves 0.001° north, about 111 m, so the three fixes span about 220 m.
        device.gps(39.9097, 116.3975);
        device.waitMs(2100);
        device.gps(39.9107, 116.3975);
        device.waitMs(500); // the point is stored once its address is looked up
        device.tap("tvPause", null);
        device.longPress("rlFinish", 3100);
        StandInWXApi.clearSentRequests();
        device.tap("tvDaochu", null);
        // Android 11 and later grant no storage write permission: the export runs with none asked.
        assertTrue(device.waitFor(5000, () -> !StandInWXApi.sentRequests().isEmpty()));
        assertTrue(shadowOf(device.top()).getLastRequestedPermission().requestCode != 1003);

        String kml = new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), "掌上卫星地图_运动轨迹.kml").toPath()), "UTF-8");
        // KML writes coordinates longitude first, so the last fix reads 116.3975,39.9107.
        assertTrue(kml, kml.contains("116.3975,39.9107"));
        List<BaseReq> sent = StandInWXApi.sentRequests();
        SendMessageToWX.Req share = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals("运动轨迹.kml", share.message.title);
    }
}
