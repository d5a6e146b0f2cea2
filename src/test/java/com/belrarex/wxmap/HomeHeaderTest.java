/*
 * Marks the device's user as VIP before reaching home, then checks the header. The avatar view
 * must end up with a finished Glide request for this user's avatar image and a drawable, and the
 * VIP tag must exist. Tapping the avatar must open UserInfoActivity.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.belrarex.wxmap.activity.UserInfoActivity;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Test;

/** H12: the header shows the profile's avatar (the server's picture) and the VIP badge, and opens the account screen. */
public class HomeHeaderTest extends MainCase {
    @Test
    public void headerShowsAvatarAndVipBadgeAndOpensTheAccount() {
        int id = device.backend.setDeviceAttributed(ANDROID_ID, false);
        device.backend.setVip(id, true);
        toHome();
        ImageView avatar = (ImageView) device.find("ivAvatar");
        // The image Glide was asked to put into the avatar, the profile's headimg, fetched through wxmap.backend.
        assertTrue(device.waitFor(5000, () -> {
            // A new DrawableImageViewTarget on the same view reads back the request Glide attached
            // to it. It is null until one is set, and the name check ties it to this user's id.
            Request r = new DrawableImageViewTarget(avatar).getRequest();
            return r != null && r.toString().contains("avatar_" + id + ".png") && r.isComplete();
        }));
        assertNotNull(avatar.getDrawable());
        assertNotNull(device.find("ivVipTag"));
        device.tap("ivAvatar", null);
        assertTrue(device.show(), device.top() instanceof UserInfoActivity);
    }
}
