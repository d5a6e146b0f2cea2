// Stand-in for the AMap navi SDK's AMapNaviView: a plain FrameLayout (no rendering, no native code).
// It keeps the options and listener the app sets, shows as text the route AMapNavi is running (on
// resume), and has the view's own exit button (id closeButton), which tells the listener
// onNaviCancel().
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPath;

import java.util.Locale;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;

    private final TextView routeText;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        routeText = new TextView(context);
        routeText.setId(android.R.id.text1);
        addView(routeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button exit = new Button(context);
        exit.setId(android.R.id.closeButton);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> {
            if (listener != null) listener.onNaviCancel();
        });
        addView(exit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void onCreate(Bundle savedInstanceState) {}

    /**
     * Unlike AMapNaviView, which draws the guided map, this only writes the selected route's label
     * and length (e.g. 12345 m as 12.35公里), or empty text when nothing is being navigated.
     */
    public void onResume() {
        AMapNavi navi = AMapNavi.getInstance(getContext());
        AMapNaviPathGroup group = navi.isNavigating() ? navi.getNaviPathGroup() : null;
        NaviPath path = group == null ? null : group.getNaviPaths().get(group.getSelectedIndex());
        routeText.setText(path == null ? "" : String.format(Locale.ROOT, "导航中：%s %.2f公里",
                path.getAmapNaviPath().getLabels(), path.getAllLength() / 1000.0));
    }

    public void onPause() {}

    public void onDestroy() {}

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.viewOptions = options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /** The listener set by the app (a test can call e.g. onNaviCancel() as the exit button would). */
    public AMapNaviViewListener getAMapNaviViewListener() {
        return listener;
    }
}
