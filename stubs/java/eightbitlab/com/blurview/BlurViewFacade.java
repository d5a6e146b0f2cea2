// Stand-in for Dimezis' BlurView library (eightbitlab.com.blurview.BlurViewFacade), which is not
// served from Maven Central: what BlurView.setupWith(root) returns.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
