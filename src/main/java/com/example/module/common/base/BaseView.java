/*
 * View contract that receives its presenter of type T.
 */
package com.example.module.common.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
