package com.example.module_bracelet.hellocharts.animation;

/**
 * Chart animation listener, gives you information about chart animation state.
 */
public interface ChartAnimationListener {

    /**
     * Paired callbacks that mark the start and end of a chart animation.
     */
    void onAnimationStarted();

    void onAnimationFinished();

}
