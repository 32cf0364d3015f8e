/*
 * Builds the server addresses the app calls by appending an action name and its query parameters
 * to APIUrl. Every method returns a plain string and sends no request. ChangePassActivity sends
 * one of these addresses with OkHttpUtils, and AddFragment hands others to NewActivity. Values are
 * joined exactly as given, with no URL encoding, so spaces, & or non-ASCII text in an argument go
 * into the address unchanged. login also records the user name and password in static fields.
 */
package com.belvanor.ccgszjd;

/**
 * 接口地址拼接工具类
 */
public class HttpUtils {
    /**
     * These are set only by login; they stay null until it is called and then keep the last values
     * passed.
     */
    public static String username = null ;
    public static String password = null ;



    /**
     * Every address starts with this value. It ends with "/", so action names are appended with no
     * separator. The field is not final, so changing it changes all later results.
     */
    public static String APIUrl = "http://expert-api.example/";

    public static String login(String username, String password) {
        HttpUtils.username = username;
        HttpUtils.password = password;
        // For example, login("a", "b") returns APIUrl + "ExpertLogin.action?userName=a&pwd=b".
        return APIUrl + "ExpertLogin.action?userName=" + username +
                "&pwd=" + password;
    }
    public static String getNews() {
        return APIUrl + "NewsInfomation.action";
    }
    public static String getNotice() {
        return APIUrl + "NewsNoticeInfo.action";
    }

    /**
     * 添加群组
     */
    public static String AddImGroups(String groupName, String desc, String owner, String usernames) {
        // usernames is appended as one string, so the caller must already have joined any list.
        // AddImGroup builds the same call without this parameter.
        return APIUrl + "AddImGroup.action?groupName=" + groupName +
                "&desc=" + desc +
                "&owner=" + owner +
                "&usernames=" + usernames;
    }

    /**
     * 添加群组
     */
    public static String AddImGroup(String groupName, String desc, String owner) {
        return APIUrl + "AddImGroup.action?groupName=" + groupName +
                "&desc=" + desc +
                "&owner=" + owner ;
    }

    public static String RemoveUser(String groupId, String username) {
        return APIUrl + "RemoveUser.action?groupId=" + groupId +
                "&username=" + username ;
    }

    public static String GetGroups(String username) {
        return APIUrl + "GetJoinedChat.action?username=" + username ;
    }

    public static String GetUsers(String taxAuthorityId) {
        return APIUrl + "GetExperts.action?taxId=" + taxAuthorityId ;
    }

    public static String GetProjects(String id) {
        return APIUrl + "GetProjectList.action?id=" + id;
    }

    public static String AddProject() {
        // The address ends with "?" and has no parameters, so whatever the caller appends starts
        // right after the question mark.
        return APIUrl + "ProjectImp.action?";
    }

    public static String GetProjectUsers() {
        return APIUrl + "GetTaxMember.action" ;
    }

    public static String GetProInfo(String proId) {
        return APIUrl + "Projectinfo.action?proId=" + proId;
    }

    public static String CompletePro(String proId){
        return APIUrl + "CompleteProject.action?proId=" + proId;
    }

    public static String PostProReply() {
        return APIUrl + "ReplyOrAttach.action?";
    }

    public static String GetProReply(String  proId) {
        return APIUrl + "ProjectReply.action?proId=" + proId;
    }

    public static String GetTax(String expertId, String taxAuthorityid, String tax_type) {
        return APIUrl + "TaxReplyList.action?expertId=" + expertId +
                "&taxAuthorityid=" + taxAuthorityid +
                "&taxType=" +tax_type;
    }

    public static String GetGreenChannel(String expertId, String taxAuthorityid, String gougrade) {
        return APIUrl + "GetChanelReply.action?expertId=" + expertId +
                "&taxAuthorityid=" + taxAuthorityid +
                "&gougrade=" +gougrade;
    }

    /**
     * 获取公司
     */
    public static String GetCompanyList() {
        return APIUrl + "GetCompanyList.action" ;
    }

    /**
     * 获取某公司的专家
     */
    public static String GetCompanyUser(String companyId) {
        return APIUrl + "GetCompanyUser.action?companyId=" + companyId ;
    }

    /**
     * The id is an int, so it is written in decimal; for example, 42 gives
     * "DownloadProject.action?id=42".
     */
    public static String DownloadProject(int id) {
        return APIUrl + "DownloadProject.action?id=" + id;
    }

    public static String TaxWorkVisitList(String taxAuthorityId){
        return APIUrl + "TaxWorkVisitList.action?taxAuthorityId=" + taxAuthorityId;
    }

    public static String CreateTaxWorkVisit(String taxAuthorityId,String userid){
        return APIUrl + "CreateTaxWorkVisit.action?taxAuthorityId=" + taxAuthorityId + "&userid=" + userid;
    }

    /**
     * 按 imkeys 获取用户
     */
    public static String GetUs(String imkeys){
        return APIUrl + "GetUs.action?imkeys=" + imkeys;
    }

    public static String Changepass(String pwd,String userid){
        // type is fixed at 1. For example, Changepass("x", "7") returns APIUrl +
        // "Changepass.action?pwd=x&type=1&id=7".
        return APIUrl + "Changepass.action?pwd=" + pwd + "&type=1&id=" + userid;
    }

    public static String SendMessage(String tel){
        return APIUrl + "SendMessage.action?tel=" + tel;
    }

    public static String GetExpertVersion(){
        return APIUrl + "GetExpertVersion.action";
    }

    /**
     * Returns the same address as GetProjectUsers.
     */
    public static String GetTaxMember(){
        return APIUrl + "GetTaxMember.action";
    }

    public static String GetTaxMemberL(){
        return APIUrl + "GetTaxMemberL.action";
    }
}
