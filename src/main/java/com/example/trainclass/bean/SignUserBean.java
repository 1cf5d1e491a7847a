/*
 * One user's name and sign-in state as an int, readable only.
 */
package com.example.trainclass.bean;

public class SignUserBean {
    private String UserName;
    private int IsSignIn;

    public String getUserName() {
        return UserName;
    }

    public int getIsSignIn() {
        return IsSignIn;
    }
}
