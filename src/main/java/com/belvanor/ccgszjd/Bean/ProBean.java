/*
 * A data holder with a getter and a setter for each field. It combines response-level fields (msg,
 * project, joinproject, projectinfo, projectmembers) with fields for a single project: id, name,
 * dates, status, description, company, member name, reply and attachment.
 */
package com.belvanor.ccgszjd.Bean;

public class ProBean {
    private String msg;
    /**
     * These four fields are typed as String, so any nested content they receive stays text until
     * it is parsed separately.
     */
    private String project;
    private String joinproject;
    private String projectinfo;
    private String projectmembers;
    private int id;
    private String proName;
    /**
     * createTime and deadline are strings, so their format is kept as given and no date handling
     * happens here.
     */
    private String createTime;
    /**
     * status is a String, so any code or label is compared as text.
     */
    private String status;
    private String deadline;
    private String description;
    private String companyName;
    private String eRealName;
    private String reply;
    private String name;
    private String attach;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getJoinproject() {
        return joinproject;
    }

    public void setJoinproject(String joinproject) {
        this.joinproject = joinproject;
    }

    public String getProjectinfo() {
        return projectinfo;
    }

    public void setProjectinfo(String projectinfo) {
        this.projectinfo = projectinfo;
    }

    public String getProjectmembers() {
        return projectmembers;
    }

    public void setProjectmembers(String projectmembers) {
        this.projectmembers = projectmembers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String geteRealName() {
        return eRealName;
    }

    public void seteRealName(String eRealName) {
        this.eRealName = eRealName;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
