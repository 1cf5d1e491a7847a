/*
 * Result callback: a typed value on success, otherwise a code and a message.
 */
package com.example.module.common.base;

public interface InfoCallback<T> {
    void onSuccess(T info);

    void onError(int code, String message);
}
