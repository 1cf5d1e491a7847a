/*
 * Contract for animating the chart from one viewport to another, with cancel, a running check and
 * a listener for start and finish.
 */
package com.example.module_bracelet.hellocharts.animation;

import com.example.module_bracelet.hellocharts.model.Viewport;

public interface ChartViewportAnimator {

    int FAST_ANIMATION_DURATION = 300;

    void startAnimation(Viewport startViewport, Viewport targetViewport);

    void cancelAnimation();

    boolean isAnimationStarted();

    void setChartAnimationListener(ChartAnimationListener animationListener);
}
