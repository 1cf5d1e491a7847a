package com.example.module.common.http.callback;

import com.example.module.common.http.HttpInfo;

import java.io.IOException;

/**
 * The answer to a request, called on the main thread.
 */
public interface Callback {
    void onSuccess(HttpInfo info) throws IOException, Exception;

    void onFailure(HttpInfo info) throws IOException;
}
