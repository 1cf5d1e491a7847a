/*
 * A grade with an Id and a Name, readable only through getters.
 */
package com.example.module.main.bean;

/**
 * One grade of Data.GroupInfoList.
 */
public class GetDegreeBean {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
