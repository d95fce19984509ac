/*
 * Builds one repeating scale animation on a background image and posts its start to run after
 * layout. release cancels both the posted start and a running animation and resets the scale.
 * animateGuidelines calls release first, so a second call replaces the pulse rather than stacking
 * a new one on it.
 */
package ujc.junkcleaner.app.config;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Space;

/**
 * Makes a page's background pulse between its two guideline spaces, without end, until release:
 * it shrinks towards the middle of the two guidelines and grows back, so it never leaves them. One
 * controller serves one page.
 */
public class CoolingViewController {
    private static final long PULSE_DURATION_MS = 1500;
    private static final float PULSE_SCALE = 0.9f;
    private ObjectAnimator animator;
    private Runnable pendingStart;

    /**
     * Starts once the views are laid out, when the guidelines have their places.
     */
    public void animateGuidelines(Space top, Space bottom, ImageView background) {
        release(background);
        pendingStart = () -> {
            pendingStart = null;
            // The midpoint from the top guideline's top edge to the bottom guideline's bottom
            // edge. For example, a top at 100 and a bottom at 500 with height 20 give 310.
            float middle = (top.getY() + bottom.getY() + bottom.getHeight()) / 2f;
            background.setPivotX(background.getWidth() / 2f);
            // Pivot values are measured from the view's own top edge, hence the subtraction. With
            // the background's top at 50, the pivot sits 260 down.
            background.setPivotY(middle - background.getTop());
            animator = ObjectAnimator.ofPropertyValuesHolder(background,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, PULSE_SCALE),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, PULSE_SCALE));
            animator.setDuration(PULSE_DURATION_MS);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // REVERSE with INFINITE scales from 1 to 0.9 in 1.5 s and back in 1.5 s, over and
            // over.
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        };
        background.post(pendingStart);
    }

    /**
     * Stops the pulse and gives the background its full size back.
     */
    public void release(ImageView background) {
        if (pendingStart != null) {
            background.removeCallbacks(pendingStart);
            pendingStart = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        background.setScaleX(1f);
        background.setScaleY(1f);
    }
}
