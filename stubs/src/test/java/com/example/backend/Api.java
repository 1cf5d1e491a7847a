package com.example.backend;

/**
 * Stand-in for the college's servers: one part of the app's endpoints. Backend.PARTS names each
 * implementation ("Main" is MainApi) and Backend calls register once at start.
 */
public interface Api {
    void register(Backend b);
}
