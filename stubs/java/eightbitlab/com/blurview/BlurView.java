// Stand-in for Dimezis' BlurView library (eightbitlab.com.blurview.BlurView), which is not served
// from Maven Central. No real blur: once set up with setupWith(root) it draws
// the frame-clear drawable behind its children and a translucent white veil over them, stronger
// for a larger radius.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private float radius = 16f;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** setupWith(root): starts "blurring" what lies under this view in root. */
    public BlurViewFacade setupWith(ViewGroup root) {
        rootView = root;
        invalidate();
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
                frameClearDrawable = drawable;
                invalidate();
                return this;
            }

            @Override
            public BlurViewFacade setBlurRadius(float r) {
                radius = r;
                invalidate();
                return this;
            }
        };
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (rootView == null) {
            super.dispatchDraw(canvas);
            return;
        }
        if (frameClearDrawable != null) {
            // The drawable is usually the window's own background: draw it at this view's size,
            // then give it back its bounds.
            Rect saved = frameClearDrawable.copyBounds();
            frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
            frameClearDrawable.draw(canvas);
            frameClearDrawable.setBounds(saved);
        }
        super.dispatchDraw(canvas);
        // From about 40% opacity at radius 1 to 80% at radius 25 and above.
        float strength = Math.max(1f, Math.min(radius, 25f));
        int alpha = Math.round(102 + (strength - 1f) * (204 - 102) / 24f);
        // Unlike the library, which paints a blurred copy of the root's content behind the
        // children, nothing is blurred here, and this veil is drawn after the children, so it
        // tints them too.
        canvas.drawColor(Color.argb(alpha, 255, 255, 255));
    }
}
