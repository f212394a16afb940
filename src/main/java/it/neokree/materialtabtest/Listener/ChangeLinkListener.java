/*
 * Article fragments cast their activity to this and pass it the tapped ArticleInfo.
 */
package it.neokree.materialtabtest.Listener;

import it.neokree.materialtabtest.date.ArticleInfo;

/**
 * 改变链接的监听
 */
public  interface ChangeLinkListener {
    public void onLinkChange(ArticleInfo articleInfo);
}
