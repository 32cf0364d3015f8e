/*
 * Holds a text label and an int img value, each with a plain getter and setter.
 */
package com.belvanor.ccgszjd.Bean;

public class ListBean {
    private String text;
    private int img;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
