package com.example.module.common.http.callback;

import com.example.module.common.http.HttpInfo;

/**
 * Progress and answer of one uploaded file; override what is needed.
 */
public abstract class ProgressCallback {

    /** On the main thread, as the file goes out. */
    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
    }

    /** On the main thread, once the server answered. */
    public void onResponseMain(String filePath, HttpInfo info) {
    }

    /** On the request's own thread, once the server answered. */
    public void onResponseSync(String filePath, HttpInfo info) {
    }
}
