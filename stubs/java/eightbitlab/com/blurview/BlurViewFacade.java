// Stand-in for Dimezis' BlurView library (eightbitlab.com.blurview.BlurViewFacade), which is not
// served from Maven Central: what BlurView.f(root) returns. The names are the app's obfuscated
// ones: d(Drawable) sets the frame-clear drawable, f(float) the blur radius.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade d(Drawable frameClearDrawable);

    BlurViewFacade f(float radius);
}
