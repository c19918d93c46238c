/*
 * Holds the app's shared constants and builds request URLs by joining strings: each static method
 * puts a base host field (openurl, madataurl, sousuoyu, BuyOder, Trade, shareurl or an SSO
 * address) in front of a path and a query made from its arguments. Arguments are appended as
 * given, except where HttpUtils.encodeParam or the UTF-8 URLEncoder step in
 * getProductInfoImageAndText wraps them. Methods that take a HashMap hand the pairs to baseGetUrl,
 * which adds them after a prefix ending in '?'. The host fields are non-final statics, so
 * assigning one at runtime changes every URL built from it after that.
 */
package com.zaldara.utils;

import android.text.TextUtils;

import com.zaldara.httpmanage.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

/**
 * 常量类
 */
@SuppressWarnings("ALL")
public class Constant {

    /**
     * Compile-time constants are copied into every class that reads them, so after changing one,
     * those classes must be recompiled too.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";
    public static final String reportId = "YOUR_REPORT_ID";

    /**
     * Distinct int constants; any code that compares or switches on them depends on the four
     * values staying different.
     */
    public static final int APPID = 893;
    public static final int PCID = 892;
    public static final int WXID = 891;
    public static final int SYSID = 894;
    /**
     * Intent action strings; a broadcast reaches a receiver only when both use exactly the same
     * text.
     */
    public static final String ONCLICLMSG = "com.zaldara.messageclick";
    public static final String GETMESSAGE = "com.hczw.messagebrod";
    // 应用内广播须持有的签名级权限，其他应用发不进来
    public static final String MESSAGE_PERMISSION = "com.zaldara.permission.MESSAGE";
    /**
     * Action strings for fragment back, choice and activity-back events, matched as exact text
     * like the ones above.
     */
    public static final String FRAGABACK = "com.zaldara.frback";
    public static final String FRAGCHOICE = "com.zaldara.chocie";
    public static final String FRAGACTIVITYBACK = "com.zaldara.acback";
    public static final String PICTYPEU = "u";
    public static final String PICTYPEH = "h";
    /**
     * Plain-text level values; any comparison against them is case-sensitive.
     */
    public static final String PICKINDL = "low";
    public static final String PICKINDM = "mid";
    public static final String PICKINDH = "high";
    //采购二级页外接地址
    public static final String MAINURL = "http://openapi.m.tradeportal.example/mobile/build/purchase/index.html";

    /**
     * Because this is a final false constant, code guarded by if (Constant.TEST) is left out at
     * compile time.
     */
    public static final boolean TEST = false;
    public static String COOKIESSOUSER = "HC360.SSOUser";
    public static String COOKIESSOSecurityUser = "HC360.SecurityUser";

    /**
     * Url_Mobile ends in '?', so LogUrl appends its pairs directly. UrlHttps has no trailing
     * slash, so getResetPass starts its path with '/'.
     */
    public static String Url = "https://sso.tradeportal.example/ssologin?";
    public static String Url_Mobile = "https://sso.tradeportal.example/mobilelogin?";
    public static String UrlHttps = "https://sso.tradeportal.example";

    /*SSO地址*/
    public static String ssoUrl = "http://sso.tradeportal.example";

    /*API地址*/
    public static String openurl = "http://openapi.m.tradeportal.example/openapi";

    /**
     * Base for most push, web, update and order-message endpoints. It has no trailing slash, so
     * each caller starts its path with '/'. getIndustyCustom, getSpecial and postImageList write
     * this host literally, so reassigning the field does not change them.
     */
    public static String madataurl = "http://madata.tradeportal.example";

    public static String sousuoyuhost =  "http://192.168.245.19";

    /*搜索语地址*/
    public static String sousuoyu = "http://z.tradeportal.example";

    /**
     * Read by getProductShare and getCompanayShare, where it becomes part of a String.format
     * pattern, so its value must not contain '%'.
     */
    public static String shareurl = "http://app.tradeportal.example";

    //签名
    public static String security = "YOUR_SIGN_SECRET";

    /**
     * Ends with '/', so getProductInfoBuy appends "trademobile/..." with no slash of its own.
     */
    public static String Trade = "http://trade.m.tradeportal.example/";
    /**
     * Holds the same text as madataurl but is a separate field, so the four purchase methods at
     * the end follow this one, not madataurl.
     */
    public static String BuyOder = "http://madata.tradeportal.example";
    public static boolean needVerify = false;

    public static final String SSOKEY = "YOUR_SSO_KEY";
    //登录sso
    public static final String LogUrl(String loginId, String Passwd, String ValidKey, String ctoken) {
        // Builds the JSON-type mobile login query with source=2 and callback=callback fixed. For
        // example, LogUrl("a","b","k","t") gives Url_Mobile +
        // "LoginType=json&source=2&LoginID=a&Passwd=b&callback=callback&ValidKey=k&ctoken=t".
        return Url_Mobile +"LoginType=json&"+ "source=2&" + "LoginID=" + loginId + "&" + "Passwd=" + Passwd + "&" + "callback" + "=callback&" + "ValidKey=" + ValidKey + "&ctoken=" + ctoken;

    }
    //消息批量发送
    public static final String getSendMessageResult(String imid, String msg,String type,String rosterid,String kind,String msgid,String bcid) {
        // Only msg goes through HttpUtils.encodeParam; the other six values are appended as given,
        // in the order shown.
        return madataurl + "/wxservice/m/set/send?imid=" +imid+ "&msg=" + HttpUtils.encodeParam(msg)+"&type="+type+"&rosterid="+rosterid+"&kind="+kind+"&msgid="+msgid+"&bcid="+bcid;
    }
    //获取固定大小头像图片
    public static final String getHeadPic(String userid, String op, String kind) {
        // The op argument is sent under the query name type.
        return "http://www.im.tradeportal.example/iws/m/get/jpg?userid=" + userid + "&type=" + op + "&kind=" + kind;
    }
    //设备注册绑定
    public static final String getBindPush(String imid, String userid, String channelid,String appid,String os
            ,String type, String token,  String mainind, String area) {
        // Writes nine parameters in a fixed order; each value is appended as given.
        return madataurl + "/mobilepush/m/bind?imid=" + imid + "&userid=" + userid
                + "&channelid=" + channelid+"&appid="+appid+"&os="+os+"&type="+type+"&token="+
                token+"&mainind="+mainind+"&area="+ area;
    }
    //获取消息列表
    public static final String getMessagelist(String imid, String active) {
        // The active argument is sent as type. getMessagelistSys calls the same endpoint but
        // leaves out imid.
        return madataurl + "/mobilepush/m/get/msg?imid=" + imid + "&type=" + active;
    }
    //获取系统消息
    public static final String getMessagelistSys(String type) {
        return madataurl + "/mobilepush/m/get/msg?type=" + type;
    }
    //约面详情获取
    public static final String getMakeAnppointment(String id, String data) {
        // id fills the callback parameter and data fills username; the URL ends with a trailing
        // '&'.
        return openurl + "/v1/template/makeAnppointment?callback=" + id + "&username=" + data+ "&";
    }

    //获取地址
    public static final String getAddressResult(String uid) {
        return openurl + "/v1/logistics/delivery/getlist?uid=" + uid;
    }
    /*
    添加地址
     */
    public static final String postAddressResult() {
        // Takes no arguments and returns the bare collection path.
        return openurl + "/v1/logistics/delivery";
    }
     /*
         修改地址
     */

    public static final String putAddressResult(String deliveryid) {
        // putAddressResult and deletAddressResult return identical strings for the same id.
        return openurl + "/v1/logistics/delivery/" + deliveryid;
    }
     /*
         删除地址
     */

    public static final String deletAddressResult(String deliveryid) {
        return openurl + "/v1/logistics/delivery/" + deliveryid;
    }
     /*
         获取收藏数据
     */

    public static final String getProductListResult(String username, String page, String pageSize) {
        // Page numbers arrive as strings; pageSize is sent under the lowercase name pagesize.
        return openurl + "/v1/favorites2/product/getlist?username=" + username + "&page=" + page + "&pagesize=" + pageSize;
    }
     /*
         获取收藏供应商数据
     */

    public static final String getCompductListResult(String username, String page, String pageSize) {
        return openurl + "/v1/favorites2/shop/getlist?username=" + username + "&page=" + page + "&pagesize=" + pageSize;
    }
     /*
         获取删除收藏数据
     */

    public static final String deletFavoritesListResult(String key) {
        return openurl + "/v1/favorites2/" + key;
    }
     /*
         获取信息
     */
    public static final String getUserData(String key) {
        return openurl + "/v1/user/" + key;
    }
     /*
         上传头像
     */

    public static final String postUserHeadImg(String key) {
        return madataurl + "/mobileweb/m/set/userheadimg?userid=" + key;
    }
     /*
        设置用户昵称
     */

    public static final String getUserNickName(String key, String nickname, String op) {
        // When op is "1", nickname is included; for any other op it is left out. op must not be
        // null, because op.equals would throw. For example, ("5","x","2") gives
        // ".../usernickname?userid=5&op=2".
        return op.equals("1") ? madataurl + "/mobileweb/m/op/usernickname?userid=" + key + "&nickname=" + nickname + "&op=" + op : madataurl + "/mobileweb/m/op/usernickname?userid=" + key + "&op=" + op;
    }
     /*
        获取LoginProxy sign
     */

    public static final String getSsoSignUrl(String key) {
        return "http://sso.tradeportal.example/ticket4im?UserID=" + key;
    }

     /*
        ssoLoginUrl
     */

    public static final String getSsoUrl(String ticket,String url) {
        // Overload that adds ReturnURL; url is appended as given after the sign.
        return "http://sso.tradeportal.example/LoginProxy?sign=" + ticket + "&ReturnURL="+url;
    }
    public static final String getSsoUrl(String ticket) {
        return "http://sso.tradeportal.example/LoginProxy?sign=" + ticket;
    }
     /*
        getWebComp
     */

    public static final String getWebComp(String ticket) {
        return "http://" + ticket+".wx.tradeportal.example/";
    }
         /*
        getWebPro
     */

    public static final String getWebPro(String ticket,String productid) {
        // Same subdomain rule as getWebComp, then "/shop/<productid>.html".
        return "http://" + ticket+".wx.tradeportal.example/shop/"+productid+".html";
    }

    /*
      getPriceDataResult
   */
    public static final String getPriceDataResult(String data) {
        // Only the i parameter varies; every other query value is fixed text.
        return "http://s.tradeportal.example/getmmtlast.cgi?t=1&c=供应信息&i=" + data + "&g=0.01&l=999999&security=1";
    }
    /*
  FeedBack提交反馈
*/
    public static final String postFeedBackResult() {
        return "http://nps.tradeportal.example/nps/sgst/collection.html";
    }
    /*
      订单消息
   */
    public static final String getOrdermessage(String userid, String type) {
        return madataurl + "/mobilepush/m/get/ordermessage?userid=" + userid + "&type=" + type;
    }
      /*
      删除订单消息
   */
    public static final String getOrdermessageCancel(String orderid) {
        return madataurl + "/mobilepush/m/del/ordermessage?orderid=" + orderid;
    }
    /*
      message num
   */
    public static final String getMessageNum(String userid) {
        return madataurl + "/mobilepush/m/get/msgnum?imid=" + userid;
    }
    /*
     订单
   */
    public static final String Getfrontendsource(String key, String value) {
        return "file:///android_asset/todeveloper/purchase/orderlist.html?id=" + key+"&username="+value;
    }
    /*
     退出
   */
    public static final String GetLogoutWeb() {
        // Ends with '?', so callers can append a query.
        return "http://sso.tradeportal.example/logout.jsp?";
    }
    /*
     采购首页
   */
    public static final String getMainUrl(String value) {
        // Local asset page; value is passed as the location parameter.
        return "file:///android_asset/todeveloper/purchase/index.html?location=" + value;
    }
    /*
    根据手机号换取UserId
     */
    public static final String getMuserId(String tel) {
        return madataurl + "/mobileweb/m/exchange/phone?phone=" + tel;
    }

    /*
    版本检查
     */
    public static final String getVersion(String deviceId, String system, String cur_version) {
        // cur_version is sent under the name version.
        return madataurl + "/mobileupdate/app/version/check?deviceId=" + deviceId + "&system=" + system + "&version=" + cur_version;
    }

     /*
     广告图片
     */
    public static final String getAd(String type, String mainind, String area) {
        // The names shift: mainind is sent as kind and area as mainind, so arguments must be given
        // in this order to land where the server reads them.
        return madataurl + "/mobileweb/m/get/Ad?type=" + type + "&kind=" + mainind + "&mainind=" + area;
    }

    /*
     getmmtlast
     */
    public static final String getmmtlast(String z, String c, String e, String i, String v, String w) {
        // Writes the six arguments into same-named query keys, in order, under the /cgi-bin/ path.
        return sousuoyu + "/cgi-bin/getmmtlast.cgi?z=" + z + "&c=" + c+"&e="+e+"&i="+i+"&v="+v+"&w="+w;
    }

    public static final String getSearchUrl(HashMap<String,String> param) {
        // Uses the path without /cgi-bin/, like getSearchTyptList; getSearchStoreList uses the
        // /cgi-bin/ path.
        return baseGetUrl(sousuoyu+"/getmmtlast.cgi?",param);
    }
    /*
     *公司简介公司信息
     */
    public static final String getCompnayInfo(String id){
        return "http://detail.b2b.tradeportal.example/detail/turbine/template/moblie,vmoblie,getcompany_introduction.html?username="+id;
    }
    /*
     *公司简介公司信息
     */
    public static final String getTheCompnayInfo(String id){
        return openurl+"/v1/company/getInfo/"+id;
    }
    /*
     *公司主营
     */
    public static final String getCompnayClassInfo(String id){
        return "http://detail.b2b.tradeportal.example/detail/turbine/template/moblie,vmoblie,getclassification.html?username="+id;
    }
    /*
     *商品详情
     */
    public static final String getProductInfo(String id){
        return openurl+"/v1/productDetail/getProductDetail/"+id;
    }
    /*
     *商品列表公司
     */
    public static final String getClassProList(String username,String page,String pagesize,String seriesid){
        return "http://detail.b2b.tradeportal.example/detail/turbine/template/moblie,vmoblie,getProduct_categories.html?" +
                "username="+username+"&page="+page+"&pagesize="+pagesize+"&seriesid="+seriesid;
    }
    /*
     *商品详情相关
     */
    public static final String getSameProduct(String bcid,HashMap<String,String> param){
        // bcid goes into the path, then '?' is added so baseGetUrl can append the pairs.
        return baseGetUrl(openurl+"/v1/productDetail/getSameProduct/"+bcid+"?",param);
    }
    /*
     *拼接url
     */
    public static final String baseGetUrl(String url,HashMap<String,String> param) {
        // param must not be null, because keySet() would throw. The pairs come out in HashMap
        // iteration order, not insertion order, so callers must not depend on query order.
        Set<String> keys = param.keySet();
        if (keys != null) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(url);
            // False until the first pair is written, so '&' goes before every pair except the
            // first.
            boolean isFrist = false;
            for (String key : keys) {
                if (isFrist) {
                    stringBuffer.append("&");
                }
                isFrist = true;
                // Keys are written as given; only values pass through HttpUtils.encodeParam. For
                // example, prefix "x?" with {a=1, b=2} gives "x?a=1&b=2" or "x?b=2&a=1". With an
                // empty map the prefix is returned unchanged, trailing '?' included.
                stringBuffer.append(String.format("%s=%s", key, HttpUtils.encodeParam(param.get(key))));
            }
            url = stringBuffer.toString();
        }
        return url;
    }
    /*
     *分类子项
     */
    public static final String getClassifySub(String id){
        return openurl+"/v1/supermarket/getSupermarketItems/"+id;
    }
    /*
     *商品列表搜索
     */
    public static final String getSearchStoreList(HashMap<String,String> param){
        return baseGetUrl(sousuoyu+"/cgi-bin/getmmtlast.cgi?",param);
    }
    /*
     *商品类别列表搜索
     */
    public static String getSearchTyptList(HashMap<String, String> hashMap) {
        return baseGetUrl(sousuoyu+"/getmmtlast.cgi?",hashMap);
    }
    /*
     *添加是收藏
     */
    public static String getAddCollectUrl(String username,String infoid) {
        // infotype is fixed at 0 here; getSaveCompnay lets the caller choose it.
        return openurl+"/v1/favorites2?infotype=0&username="+username+"&infoid="+infoid;
    }
    /*
     *立即购买下单地址
     */
    public static String getProductInfoBuy(String bcid, String count, String skuid) {
        // bcid, count and skuid are written inside the productsJson text between escaped quotes;
        // every other field of that JSON is fixed.
        String result = Trade+"trademobile/transaction/order_confirm.html?productsJson={\"source\":\"0\",\"type\":\"1\",\"info\":[{" +
                "\"bcid\":\""+bcid+"\",\"count\":\""+count+"\",\"expired\":\"false\",\"frozenUser\":\"false\",\"itDelete\":" +
                "\"false\",\"itself\":\"false\",\"minordernum\":\"21\",\"sellerUserID\":\"0\",\"short\":\"false\",\"tradeinfo\":" +
                "\"true\",\"skuid\":\""+skuid+"\"}]}";
        return result;
    }
    /*
     *获取商品，基本信息，图文详情
     */
    public static String getProductInfoImageAndText(String username,String bcid) {
        String base = madataurl+"/mobileweb/mobile/page?detail=";
        // This whole address is carried as the value of the detail parameter of base.
        String detail = "http://detail.b2b.tradeportal.example/detail/turbine/template/moblie,supply_info.html?bcid="+bcid+"&username="+username+"&introMore=introMorePc";
        try {
            // Encoding turns the inner ?, & and = into %3F, %26 and %3D. Without it,
            // "bcid=1&username=u" would split into separate parameters of base. UTF-8 is a charset
            // every Java platform must support, so the catch is not reached in practice; if it
            // were, the unencoded detail would be used.
            detail = URLEncoder.encode(detail,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base+detail;
    }
    /*
     * 微信购买加载
     */
    public static String getPackageSign(String body,String totalFee, String flowNumber) {
        return madataurl+"/mobileservice/mobile/get/wxAppPayinfo?body="+body+"&totalfee="+totalFee+"&flownumber="+flowNumber;
    }
    /*
     * 收藏公司
     */
    public static String getSaveCompnay(String opt,String uid,String bcompid) {
        // opt becomes infotype, so one method covers several favorite kinds.
        return openurl+"/v1/favorites2?infotype="+opt+"&username="+uid+"&infoid="+bcompid;
    }
    /*
     * 公司二维码
     */
    public static String getCompic(String bcompid) {
        // Asks an external QR image service to encode the app share link. The uid and fixed fields
        // inside text are joined by commas, not '&'.
        return "http://qr.liantu.com/api.php?text=http://app.tradeportal.example/m.html?uid="+bcompid+",a=AA,orderSource=cgtshare";
    }
    /*
     * 分享商品
     */
    public static String getProductShare(String pid,String uid) {
        // pid, uid and the fixed fields are joined by commas inside one query value.
        return String.format(shareurl+"/m.html?pid=%s,uid=%s,a=AA,orderSource=cgtshare",pid,uid);
    }
    /*
     * 分享公司
     */
    public static String getCompanayShare(String uid) {
        return String.format(shareurl+"/m.html?uid=%s,a=AA,orderSource=cgtshare",uid);
    }
    /*
* 商品管理上架商品列表
*/
    public static String getProductManageSale(String uid,String key,String stype,String page,String pagesize) {
        // Fills the five %s in order: uid, key as title, stype as sortType, page, pagesize. Unlike
        // getProductManageOverdue, it also adds orderSource=cgtshare.
        return String.format(openurl+"/v1/sellerSupply/getOnsaleProduct/%s?title=%s&sortType=%s&page=%s&pagesize=%s&orderSource=cgtshare",uid,key,stype,page,pagesize);
    }
    /*
  * 商品管理下架
  */
    public static String getProductManageOverdue(String uid,String key,String stype,String page,String pagesize) {
        return  String.format(openurl+"/v1/sellerSupply/getOverdueProduct/%s?title=%s&sortType=%s&page=%s&pagesize=%s",uid,key,stype,page,pagesize);
    }
    /*
 * 分享好友
 */
    public static String getShere(String uid,String bcids) {
        // bcids is sent as bcids here, while getShereSave sends it as bcid.
        return  String.format(madataurl+"/mobileweb/mobile/app/getshare?userid=%s&bcids=%s&orderSource=cgtshare",uid,bcids);
    }
    /*
* ver2fenxiang
*/
    public static String getShereSave(String uid,String bcids) {
        return  String.format(madataurl+"/mobileweb/mobile/app/saveshare?userid=%s&bcid=%s&orderSource=cgtshare",uid,bcids);
    }
    /*
* chanceid
*/
    public static String getRepeat(String chanceid) {
        return  String.format(openurl+"/v1/sellerSupply/chanceRepeated/%s",chanceid);
    }
    /*
* onekey
*/
    public static String getRepeat(String chanceid,String type,String bcid,String ibusiness,String title) {
        // The pattern has three %s filled by chanceid, type (as way) and ibusiness (as businType).
        // String.format ignores the extra fourth argument, so title appears only through the sort
        // step below.
        String base =  String.format(openurl+"/v1/sellerSupply/chanceRepeated/%s?way=%s&businType=%s",chanceid,type,ibusiness,title);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the parameter out. For
        // example, ("7","a","","b","") gives ".../chanceRepeated/7?way=a&businType=b".
        if (!TextUtils.isEmpty(bcid)) {
            base = base+"&bcid="+bcid;
        }
        if (!TextUtils.isEmpty(title)) {
            base = base+"&sort="+title;
        }
        return  base;
    }
    /*
    * deDelect
    */
    public static String getDelect(String chanceid) {
        return  String.format(openurl+"/v1/sellerSupply/deleteChance/%s",chanceid);
    }
    /*
* deDelect
*/
    public static String getDelect(String chanceid,String type,String grade,String ibusiness) {
        // Mapping is by position: type goes to pwd, grade to bcid, and ibusiness to type.
        return  String.format(openurl+"/v1/sellerSupply/deleteChance/%s?pwd=%s&bcid=%s&type=%s",chanceid,type,grade,ibusiness);
    }
    /*
     * getOnekeyRepeated
     */
    public static String getOnekeyRepeated(String id){
        return openurl+"/v1/sellerSupply/getOnekeyRepeated/"+id;
    }
    /*
     * 校验用户
     */
    public static String getTesting(String username,String mp,String type){
        // The type argument is sent as mpcode.
        return openurl+"/v1/buy/checkuser?username="+username+"&mp="+mp+"&mpcode="+type;
    }
    /*
     * sendMessage
     */
    public static String getSendSms(String username){
        return openurl+"/v1/user/sendMessage?phonenum="+username;
    }
    /*
     * sendMessage2
     */
    public static String getSendSmsForgetPass(String un){
        // Uses the SSO host, not openurl, and asks for a callback=callback wrapper.
        return ssoUrl+"/captcha/send?mobile="+un+"&callback=callback";
    }
    /*
     * 注册
     */
    public static String getRegisting(String name,String coman,String paw,String phone,String code,String payCode){
        // contacts is always sent empty. The others map as name to companyname, coman to username,
        // paw to password, phone to mp, code to mpcode, and payCode to paypassword.
        return openurl+"/v1/buy/VendorReg?contacts=&"+"companyname="+name+"&username="+coman+"&password="+paw+"&mp="+phone+"&mpcode="+code+"&paypassword="+payCode;
    }
    /*
     * resetPasswd2
     */
    public static String getResetPass(String mobile,String pwd,String oldPas){
       // oldPas is sent as the code parameter.
       return  UrlHttps+"/pwd/reset?pwd="+pwd+"&mobile="+mobile+"&code="+oldPas+"&callback=callback";
    }
    /*
     * shopData
     */
    public static String getShopData(String uid){
        return  openurl+"/v1/sellerSupply/myshop/"+uid;
    }
    /*
     * 搜索推荐
     */
    public static String getSearchReCommend(String key){
        // key goes through HttpUtils.encodeParam, so spaces and symbols in search text stay inside
        // k.
        return  madataurl+"/mobileweb/mobile/insertsearch?k="+HttpUtils.encodeParam(key);
    }
        /*
     * 同步离线收藏
     */
    public static String getSyncCollect(){
        return  openurl+"/v1/favorites2/addOffLine";
    }
    /*
        数据拼接
     */
    public static final String getIndustyCustom(HashMap<String,String> param){
        // The host is written literally here, so it does not follow changes to madataurl.
        return baseGetUrl("http://madata.tradeportal.example/mobileweb/mobile/mainindInfo?",param);
    }
    /*
       数据拼接
    */
    public static final String getSpecial(HashMap<String,String> param){
        return baseGetUrl("http://madata.tradeportal.example/mobileweb/get/mobile/otherAdInfo?",param);
    }
    /*
     * 上传图片
     */
    public static final String postImageList(String threadid){
        // The host is written literally, like getIndustyCustom and getSpecial.
        return "http://madata.tradeportal.example/mobileo2o/o2o/uploadImg?threadid="+threadid;
    }
    /*
     * 发布采购信息
     */
    public static final String postBuyInfo(){
        return  BuyOder+"/mobileo2o/o2o/uploadUserPurchase";
    }

    public static final String getBuyServerList(HashMap<String,String> param){
        // Adds the caller's filter pairs through baseGetUrl, in HashMap iteration order.
        return  baseGetUrl(BuyOder+"/mobileo2o/o2o/queryUserPurchaseList?",param);
    }

    public static final String getQueryUserReadyList(HashMap<String,String> param){
        return  baseGetUrl(BuyOder+"/mobileo2o/o2o/queryUserReadyList?",param);
    }

    /**
     * Takes no arguments; returns only the delete path on the BuyOder host.
     */
    public static final String postDeletBuyServerList(){
        return  BuyOder+"/mobileo2o/o2o/delUserPurchase";
    }


}
