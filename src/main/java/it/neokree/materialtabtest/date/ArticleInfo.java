/*
 * Serializable value that holds an article's id, text, picture URL and open link as public fields,
 * with getters and setters over the same fields.
 */
package it.neokree.materialtabtest.date;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
    /**
     * HotArticleFragment fills openUri from the JSON key openUrl; all four fields can be read
     * directly or through the accessors.
     */
    public String id, articleText, picUrl, openUri;


    public ArticleInfo(String id, String articleText, String picUrl, String openUri) {
        this.id = id;
        this.articleText = articleText;
        this.picUrl = picUrl;
        this.openUri = openUri;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleText() {
        return articleText;
    }

    public void setArticleText(String articleText) {
        this.articleText = articleText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOpenUri() {
        return openUri;
    }

    public void setOpenUri(String openUri) {
        this.openUri = openUri;
    }
}
