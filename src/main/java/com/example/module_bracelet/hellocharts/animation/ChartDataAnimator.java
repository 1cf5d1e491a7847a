/*
 * Contract for animating chart data over a given duration, reporting start and finish to a
 * listener.
 */
package com.example.module_bracelet.hellocharts.animation;

public interface ChartDataAnimator {

    long DEFAULT_ANIMATION_DURATION = 500;

    void startAnimation(long duration);

    void cancelAnimation();

    boolean isAnimationStarted();

    void setChartAnimationListener(ChartAnimationListener animationListener);

}
