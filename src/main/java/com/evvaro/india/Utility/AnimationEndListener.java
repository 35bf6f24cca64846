/*
 * Supplies empty start and repeat callbacks so that subclasses need only implement onAnimationEnd,
 * which stays abstract.
 */
package com.evvaro.india.Utility;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        // intentionally left empty
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // intentionally left empty
    }
}
