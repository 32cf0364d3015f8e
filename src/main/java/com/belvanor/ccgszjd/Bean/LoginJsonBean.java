/*
 * A plain holder for a msg string, the text fields expertUpdate, url, name and content, and two
 * int fields, version and forced.
 */
package com.belvanor.ccgszjd.Bean;

public class LoginJsonBean {
    private String msg;
    private String expertUpdate;
    private String url;
    private int version;
    private String name;
    private String content;
    /**
     * forced is an int, not a boolean, so any flag is kept as a number and reads 0 until set.
     */
    private int forced;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExpertUpdate() {
        return expertUpdate;
    }

    public void setExpertUpdate(String expertUpdate) {
        this.expertUpdate = expertUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }
}
