/*
 * Collects the server addresses, the signing key and the endpoint names that Donet appends to
 * BASE_URL to build each POST request. The fields are public, static and not final, so any code
 * can reassign them at runtime. Some names share one endpoint: NEWSLIST and XWLIEBIAO, SHOUCANGZX
 * and XWSC, SHOUCANGHD and HDSC, JINGXUAN and QXLIST.
 */
package com.telbenix.chengdu.cdbao.net;

public class Api {

    /**
     * Ends in a slash so an endpoint name joins it directly, e.g. BASE_URL + LOGIN ends in
     * Appapi/login.
     */
    public static String BASE_URL = "https://news.portal.example/Portal/Appapi/";
    public static String HTML_NEWS = "https://news.portal.example/Portal/Apphtml/news_info";
    public static String HTML_ACT = "https://news.portal.example/Portal/Apphtml/activity_info";

    /**
     * Donet hashes this key followed by the current time in seconds to make the sign parameter of
     * every request.
     */
    public static String KEY = "YOUR_SIGN_KEY";

    public static String NEWSLIST = "newsList";// 资讯列表
    public static String NEWSXQ = "getNewsInfo";// 资讯详情

    public static String NEWDZ = "newsDiscussPraise";// 评论点赞资讯

    public static String NEWSPL = "newsDiscussPush";// 资讯评论

    public static String GETCODE= "smsSend";// 发送验证码
    public static String LOGIN = "login";// 登陆
    public static String BANNER = "activityBanner";// 活动banner
    public static String JINGXUAN = "activityChoiceList";// 精选活动列表
    public static String HUODONG = "activityList";// 活动列表

    public static String SHOUCANGZX = "myNewsCollect";// 我的收藏资讯

    public static String SHOUCANGHD = "myActivityCollect";// 我的收藏活动

    public static String XWTYPE = "newsCat";// 资讯分类
    public static String XWSHOUYE = "newsIndex";// 资讯首页

    public static String XWLIEBIAO = "newsList";// 资讯列表
    public static String SOUSUOJIEGOU = "searchResult";// 搜索结果
    public static String SHTYPE = "lifeCat";// 生活分类
    public static String SHSHOUYE = "lifeIndex";// 生活首页
    public static String SHLIST = "lifeList";// 生活列表

    public static String XWSC = "myNewsCollect";// 我的收藏资讯
    public static String HDSC = "myActivityCollect";// 我的收藏活动

    public static String XWPL = "myNewsDiscuss";// 我的评论资讯
    public static String HDPL = "myActivityDiscuss";// 我的评论活动
    public static String QXLIST = "activityChoiceList";// 精选活动列表
    public static String RMSS = "hotSearchKeyword";// 热门搜索
    public static String UPIMG = "editHead";// 修改头像
    public static String NICHENG = "editNickName";// 修改昵称
    public static String JICHUXINXI = "getMemberData"; //获取基本信息
    public static String MYHUODONG = "myActivity"; //我的活动
    public static String DELETESC = "myDelCollection"; //删除收藏
    public static String ZHUANGTI = "special"; //专题
    public static String ZHUANGTInews = "special_news"; //专题资讯
    public static String WXLOGIN = "wxCheckAuth"; //微信登录
    public static String BANGDING = "binding"; //手机号绑定微信号
    public static String HUANBANG = "editBinding"; //更换绑定
    public static String BD = "activityEnrollAttr"; //活动报名属性
    /**
     * Fetched by AdvertisingActivity to get the pages it shows at launch.
     */
    public static String BANNERS = "bannerIndex";
}
