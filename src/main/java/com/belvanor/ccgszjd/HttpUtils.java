package com.belvanor.ccgszjd;

/**
 * 接口地址拼接工具类
 */
public class HttpUtils {
    public static String username = null ;
    public static String password = null ;



    public static String APIUrl = "http://expert-api.example/";

    public static String login(String username, String password) {
        HttpUtils.username = username;
        HttpUtils.password = password;
        String Url = APIUrl + "ExpertLogin.action?userName=" + username +
                "&pwd=" + password;
        return Url;
    }
    public static String getNews() {
        String Url = APIUrl + "NewsInfomation.action";
        return Url;
    }
    public static String getNotice() {
        String Url = APIUrl + "NewsNoticeInfo.action";
        return Url;
    }

    /**
     * 添加群组
     */
    public static String AddImGroups(String groupName, String desc, String owner, String usernames) {
        String Url = APIUrl + "AddImGroup.action?groupName=" + groupName +
                "&desc=" + desc +
                "&owner=" + owner +
                "&usernames=" + usernames;
        return Url;
    }

    /**
     * 添加群组
     */
    public static String AddImGroup(String groupName, String desc, String owner) {
        String Url = APIUrl + "AddImGroup.action?groupName=" + groupName +
                "&desc=" + desc +
                "&owner=" + owner ;
        return Url;
    }

    public static String RemoveUser(String groupId, String username) {
        String Url = APIUrl + "RemoveUser.action?groupId=" + groupId +
                "&username=" + username ;
        return Url;
    }

    public static String GetGroups(String username) {
        String Url = APIUrl + "GetJoinedChat.action?username=" + username ;
        return Url;
    }

    public static String GetUsers(String taxAuthorityId) {
        String Url = APIUrl + "GetExperts.action?taxId=" + taxAuthorityId ;
        return Url;
    }

    public static String GetProjects(String id) {
        String Url = APIUrl + "GetProjectList.action?id=" + id;
        return Url;
    }

    public static String AddProject() {
        String Url = APIUrl + "ProjectImp.action?";
        return Url;
    }

    public static String GetProjectUsers() {
        String Url = APIUrl + "GetTaxMember.action" ;
        return Url;
    }

    public static String GetProInfo(String proId) {
        String Url = APIUrl + "Projectinfo.action?proId=" + proId;
        return Url;
    }

    public static String CompletePro(String proId){
        String Url = APIUrl + "CompleteProject.action?proId=" + proId;
        return Url;
    }

    public static String PostProReply() {
        String Url = APIUrl + "ReplyOrAttach.action?";
        return Url;
    }

    public static String GetProReply(String  proId) {
        String Url = APIUrl + "ProjectReply.action?proId=" + proId;
        return Url;
    }

    public static String GetTax(String expertId, String taxAuthorityid, String tax_type) {
        String Url = APIUrl + "TaxReplyList.action?expertId=" + expertId +
                "&taxAuthorityid=" + taxAuthorityid +
                "&taxType=" +tax_type;
        return Url;
    }

    public static String GetGreenChannel(String expertId, String taxAuthorityid, String gougrade) {
        String Url = APIUrl + "GetChanelReply.action?expertId=" + expertId +
                "&taxAuthorityid=" + taxAuthorityid +
                "&gougrade=" +gougrade;
        return Url;
    }

    /**
     * 获取公司
     */
    public static String GetCompanyList() {
        String Url = APIUrl + "GetCompanyList.action" ;
        return Url;
    }

    /**
     * 获取某公司的专家
     */
    public static String GetCompanyUser(String companyId) {
        String Url = APIUrl + "GetCompanyUser.action?companyId=" + companyId ;
        return Url;
    }

    public static String DownloadProject(int id) {
        String Url = APIUrl + "DownloadProject.action?id=" + id;
        return Url;
    }

    public static String TaxWorkVisitList(String taxAuthorityId){
        String Url = APIUrl + "TaxWorkVisitList.action?taxAuthorityId=" + taxAuthorityId;
        return Url;
    }

    public static String CreateTaxWorkVisit(String taxAuthorityId,String userid){
        String Url = APIUrl + "CreateTaxWorkVisit.action?taxAuthorityId=" + taxAuthorityId + "&userid=" + userid;
        return Url;
    }

    /**
     * 按 imkeys 获取用户
     */
    public static String GetUs(String imkeys){
        String Url = APIUrl + "GetUs.action?imkeys=" + imkeys;
        return Url;
    }

    public static String Changepass(String pwd,String userid){
        String Url = APIUrl + "Changepass.action?pwd=" + pwd + "&type=1&id=" + userid;
        return Url;
    }

    public static String SendMessage(String tel){
        String Url = APIUrl + "SendMessage.action?tel=" + tel;
        return Url;
    }

    public static String GetExpertVersion(){
        String Url = APIUrl + "GetExpertVersion.action";
        return Url;
    }

    public static String GetTaxMember(){
        String Url = APIUrl + "GetTaxMember.action";
        return Url;
    }

    public static String GetTaxMemberL(){
        String Url = APIUrl + "GetTaxMemberL.action";
        return Url;
    }
}
