package it.neokree.materialtabtest.util;

/**
 * url 常量
 */
public class UrlDate {
    //热点
    public static String hotImageUrl = "http://content.example/pages/hot.html";
    //生活
    public static String lifeImageUrl = "http://content.example/pages/download.html";
    //破解板块
    public static  String pojiebanImageUrl =  "http://content.example/pages/other.html";
    //理财
    public static  String lieImageUrl =  "http://content.example/pages/financial.html";
    //任务活动
    public static  String renwuHuiyuan =  "https://content.example/site/home.html";
}
