package com.example.module_bracelet.hellocharts;

import com.example.module_bracelet.hellocharts.model.Viewport;

/**
 * Dummy viewport change listener, implements ViewportChangeListener with empty methods.
 */
public class DummyVieportChangeListener implements ViewportChangeListener {

    /**
     * Viewport updates are ignored; use this where a listener object is required.
     */
    @Override
    public void onViewportChanged(Viewport newViewport) {
        // do nothing
    }

}
