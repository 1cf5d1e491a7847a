package com.example.module_ebook.bean;

/**
 * One e-book of the list: its name and cover image.
 */
public class BookInfo {
    private String Name;
    private String Img;

    public String getName() {
        return Name;
    }

    public String getImg() {
        return Img;
    }
}
