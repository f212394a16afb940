/*
 * Builds and opens a share dialog for one article. showShare initialises the share SDK, then fills
 * a share object with the article URL as title link, shared link and site link, and uses the
 * message as both text and comment. It also sets a fixed title, site name and image URL, and
 * attaches a result listener before showing the dialog.
 */
package it.neokree.materialtabtest.util;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

public class ShareArticle {

    public static void showShare(final Context context , String articalUrl , String shareMessage) {
            // The SDK is initialised on each call, before the share object is built.
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // title标题
            oks.setTitle("分享");
            // titleUrl是标题的网络链接
            oks.setTitleUrl(articalUrl);
            // text是分享文本
            oks.setText(shareMessage);
            // imageUrl是图片的网络路径
            oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
            oks.setUrl(articalUrl);
            // comment是我对这条分享的评论
            oks.setComment(shareMessage);
            // site是分享此内容的网站名称
            oks.setSite("谣言过滤器");
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(articalUrl);

            // 分享的操作结果回调
            oks.setCallback(new PlatformActionListener() {

                // Each callback only prints and logs a status under one tag; no outcome reaches
                // the caller, since showShare returns void.
                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    System.out.println("分享失败");
                    Log.d("分享测试","分享失败");
                }

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    System.out.println("分享成功");
                    Log.d("分享测试","分享成功");
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    System.out.println("分享取消");
                    Log.d("分享测试","分享取消");
                }
            });


         // 启动分享GUI
            oks.show(context);
        }

}
