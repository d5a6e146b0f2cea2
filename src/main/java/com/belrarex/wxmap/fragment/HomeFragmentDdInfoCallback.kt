/*
 * A fishing info dialog callback whose confirm action does nothing.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.dialog.FishingInfoDialogFragment

internal class HomeFragmentDdInfoCallback : FishingInfoDialogFragment.Callback {

    override fun onConfirm() {
    }
}
