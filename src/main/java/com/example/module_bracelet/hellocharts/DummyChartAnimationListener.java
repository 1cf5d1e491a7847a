package com.example.module_bracelet.hellocharts;

import com.example.module_bracelet.hellocharts.animation.ChartAnimationListener;

/**
 * Dummy chart animation listener, implements ChartAnimationListener with empty methods.
 *
 */
public class DummyChartAnimationListener implements ChartAnimationListener {

    /**
     * Both callbacks ignore events, so this can be passed wherever a listener must not be null.
     */
    @Override
    public void onAnimationStarted() {

    }

    @Override
    public void onAnimationFinished() {

    }

}
