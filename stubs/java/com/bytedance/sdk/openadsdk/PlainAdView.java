// Stand-in helper for the Pangle (CSJ) ad SDK: the plain view that takes the place of an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class PlainAdView {
    private PlainAdView() {}

    static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        return view;
    }
}
