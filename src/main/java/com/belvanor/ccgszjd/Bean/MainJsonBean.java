/*
 * Captures only the msg field.
 */
package com.belvanor.ccgszjd.Bean;

public class MainJsonBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
