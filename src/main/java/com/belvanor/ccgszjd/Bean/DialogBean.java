/*
 * Row model for DialogAdapter. The adapter shows eRealName as the row text and uses color as the
 * row's background resource id; id and check are also carried.
 */
package com.belvanor.ccgszjd.Bean;

public class DialogBean {
    private String eRealName;
    private int id;
    private boolean check;
    private int color;

    public String geteRealName() {
        return eRealName;
    }

    public void seteRealName(String eRealName) {
        this.eRealName = eRealName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
