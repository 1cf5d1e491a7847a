/*
 * Contract for animating pie chart rotation between two angles, with cancel, a running check and a
 * start and finish listener.
 */
package com.example.module_bracelet.hellocharts.animation;

public interface PieChartRotationAnimator {

    int FAST_ANIMATION_DURATION = 200;

    void startAnimation(float startRotation, float targetRotation);

    void cancelAnimation();

    boolean isAnimationStarted();

    void setChartAnimationListener(ChartAnimationListener animationListener);
}
