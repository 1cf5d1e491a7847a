package com.example.module_bracelet.hellocharts.model;

/**
 * Defines shape for values.
 */
public enum ValueShape {
    /**
     * Code that switches on this enum needs a case for BITMAP, JSTYLE and JSTYLE_PLUS as well as
     * the basic shapes.
     */
    CIRCLE, SQUARE, BITMAP, JSTYLE, JSTYLE_PLUS
}
