/*
 * Top-level server reply with a numeric Type, a Message, and Data kept as an untyped JsonElement,
 * so each caller parses Data into its own shape.
 */
package com.example.module_video.bean;

import com.google.gson.JsonElement;

/**
 * The whole reply: {"Type":1,"Message":"","Data":...}
 */
public class SimpleResult {

    private int Type;
    private String Message;
    private JsonElement Data;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public JsonElement getData() {
        return Data;
    }
}
