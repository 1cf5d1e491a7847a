/*
 * Holds the four string values from the "Data" object of the party-date reply: name, party date,
 * group name and image path. It is Serializable so ECardActivity can receive it through the
 * "CheckPartyDateBean" intent extra.
 */
package com.example.module.main.anniversary;

import java.io.Serializable;

public class CheckPartyDateBean implements Serializable {

    private String Name;
    private String PartyDate;
    private String GroupName;
    private String Img;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPartyDate() {
        return PartyDate;
    }

    public void setPartyDate(String PartyDate) {
        this.PartyDate = PartyDate;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }
}
