/*
 * Holds one saved article row; only the id can change after construction, which lets the DAO write
 * back the key SQLite assigns on insert.
 */
package com.example.greendao;

/**
 * Entity mapped to table "NOTE": one collected article.
 */
public class Note {

    private Long id;
    private String articleId;
    private String articleText;
    private String picUrl;
    private String openUri;

    /**
     * id is null for a row not yet inserted.
     */
    public Note(Long id, String articleId, String articleText, String picUrl, String openUri) {
        this.id = id;
        this.articleId = articleId;
        this.articleText = articleText;
        this.picUrl = picUrl;
        this.openUri = openUri;
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by NoteDao after an insert and when it rereads a row's key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleText() {
        return articleText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getOpenUri() {
        return openUri;
    }

}
