/*
 * Holds msg and experts as strings, together with an imkey and a realName, each behind a plain
 * getter and setter.
 */
package com.belvanor.ccgszjd.Bean;

public class GroupBean {
    private String msg;
    private String experts;
    private String imkey;
    private String realName;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExperts() {
        return experts;
    }

    public void setExperts(String experts) {
        this.experts = experts;
    }

    public String getImkey() {
        return imkey;
    }

    public void setImkey(String imkey) {
        this.imkey = imkey;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
