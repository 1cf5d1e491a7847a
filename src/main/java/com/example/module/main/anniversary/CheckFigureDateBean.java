package com.example.module.main.anniversary;

/**
 * The historical figure whose birthday is today.
 */
public class CheckFigureDateBean {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
