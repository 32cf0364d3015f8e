/*
 * A data holder with a getter and a setter for each field. It mixes response-level fields (msg,
 * companys, users) with company and contact fields (id, companyName, location, imkey, realName,
 * phoneOffice, sex) in one class.
 */
package com.belvanor.ccgszjd.Bean;

public class CompanyBean {
    private String msg;
    /**
     * companys and users are typed as String, so whatever is placed there stays text until it is
     * parsed separately.
     */
    private String companys;
    private String users;
    /**
     * As a primitive, id reads 0 until set.
     */
    private int id;
    private String companyName;
    private String location;
    private String imkey;
    private String realName;
    private String phoneOffice;
    private String sex;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCompanys() {
        return companys;
    }

    public void setCompanys(String companys) {
        this.companys = companys;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getPhoneOffice() {
        return phoneOffice;
    }

    public void setPhoneOffice(String phoneOffice) {
        this.phoneOffice = phoneOffice;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
