/*
 * Callback receiving the chart viewport each time it changes.
 */
package com.example.module_bracelet.hellocharts;

import com.example.module_bracelet.hellocharts.model.Viewport;

/**
 * Viewport modification listener.
 */
public interface ViewportChangeListener {

    void onViewportChanged(Viewport newViewport);

}
