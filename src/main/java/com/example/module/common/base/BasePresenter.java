/*
 * Presenter contract with one no-argument method, start().
 */
package com.example.module.common.base;

public interface BasePresenter {
    void start();
}
