package com.example.module_news.listener;

/**
 * What every news callback has besides its own methods: an error code (401 when the login expired).
 */
public interface BaseInterface {
    void onLoadError(int code);
}
