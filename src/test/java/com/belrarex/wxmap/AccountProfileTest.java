/*
 * Checks the account screen against the uid that toAccountScreen returns: the id label and default
 * nickname built from it, unbound WeChat, the version label, no logout or cancel, and the avatar
 * URL handed to Glide. It then changes the nickname on the backend while the notices screen is on
 * top. Coming back must show the new nickname.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.NoticeListActivity;
import com.belrarex.wxmap.activity.UserInfoActivity;

import org.junit.Test;

/** J25: the account screen shows the logged-in user's id, nickname, avatar, WeChat state and version, and refreshes on return. */
public class AccountProfileTest extends AccountCase {
    @Test
    public void showsTheUserAndRefreshesOnReturn() {
        int uid = toAccountScreen();
        assertTrue(device.show(), device.waitFor(5000, () -> ("ID " + uid).equals(text("tvUserId"))));
        assertEquals("用户" + uid, text("tvNick"));
        assertEquals("未绑定", text("wxbd"));
        assertEquals("v1.0.0", text("tvVersion"));
        assertNull(device.find("tvLogout"));
        assertNull(device.find("tvZhuxiao"));
        // The avatar asked of the image loader is the server's (the loader reaches no network here).
        Object avatar = device.find("ivAvatar").getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(avatar), String.valueOf(avatar).contains("[model=https://api.example/static/img/avatar_" + uid + ".png,"));

        device.tap("llXxtz", null);
        assertTrue(device.top() instanceof NoticeListActivity);
        device.backend.setNickname(uid, "卫星迷");
        device.back();
        assertTrue(device.top() instanceof UserInfoActivity);
        assertTrue(device.show(), device.waitFor(5000, () -> "卫星迷".equals(text("tvNick"))));
    }
}
