/*
 * Stores sex 2, shows SexDialogFragment directly over the account screen, and checks that the
 * woman row is marked and the man mark is not shown. Tapping the man row moves the mark.
 * Confirming hands 1 to the callback and closes the dialog.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrarex.wxmap.dialog.SexDialogFragment;
import com.gcwl.common.utlis.UserMKHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J33: the sex picker preselects the stored choice and returns the new one. */
public class AccountSexTest extends AccountCase {
    @Test
    public void preselectsAndReturnsTheChoice() {
        toAccountScreen();
        UserMKHelper.INSTANCE.put("APP_USER_SEX", 2); // the stored choice: 女
        // The callback records every result, with -1 for a cancel, so the final check can tell a
        // choice, a cancel and no call at all apart.
        List<Integer> chosen = new ArrayList<>();
        SexDialogFragment picker = new SexDialogFragment();
        picker.setCallback(new SexDialogFragment.Callback() {
            @Override
            public void onSexSelected(int sex) {
                chosen.add(sex);
            }

            @Override
            public void onCancel() {
                chosen.add(-1);
            }
        });
        // Nothing in the app opens the picker (see the closing note), so it is shown over the account screen.
        picker.show(((FragmentActivity) device.top()).getSupportFragmentManager(), "SexDialogFragment");
        device.settle();
        assertEquals(View.VISIBLE, device.find("ivSelWoman").getVisibility());
        assertNull(device.find("ivSelMan"));

        device.tap("rlMan", null);
        assertNull(device.find("ivSelWoman"));
        device.tap("tvConfirm", null);
        assertEquals(List.of(1), chosen);
        assertNull(device.find("rlMan"));
    }
}
