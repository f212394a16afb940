/*
 * Wraps NoteDao for the saved-articles list: it adds a row, reads all rows, mirrors them into
 * ArticleInfo objects and deletes a row by its _id.
 */
package it.neokree.materialtabtest.util;

import android.content.Context;

import com.example.greendao.DaoMaster;
import com.example.greendao.Note;
import com.example.greendao.NoteDao;

import it.neokree.materialtabtest.date.ArticleInfo;

import java.util.List;

/**
 * 收藏数据库的操作类
 */
public class DBHelper {
    private NoteDao noteDao;

    public DBHelper(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, Constants.DB_NAME, null);
        // getWritableDatabase creates the table on first use and, through DevOpenHelper, rebuilds
        // it on an upgrade. Each DBHelper opens its own helper on the same file named by
        // Constants.DB_NAME.
        noteDao = new DaoMaster(helper.getWritableDatabase()).newSession().getNoteDao();
    }

    //添加收藏
    public void addNote(String id, String articleText, String picUrl, String openUri) {
        // A null id lets SQLite assign the next _id, which NoteDao then stores in the Note.
        noteDao.insert(new Note(null, id, articleText, picUrl, openUri));
    }

    //查询所有收藏的原始数据
    public List<Note> quertNoteOriginal() {
        return noteDao.loadAll();
    }

    /**
     * Reloads notes from the database and fills articleInfos with the same rows in the same order.
     */
    public List<ArticleInfo> quertNote(List<Note> notes, List<ArticleInfo> articleInfos) {
        // Both lists are cleared and refilled in loadAll order, so index i means the same row in
        // each, and notes.get(i).getId() is the key deleteNote needs for row i.
        notes.clear();
        notes.addAll(quertNoteOriginal());
        articleInfos.clear();
        for (Note note : notes) {
            articleInfos.add(new ArticleInfo(note.getArticleId(), note.getArticleText(), note.getPicUrl(), note.getOpenUri()));
        }
        return articleInfos;
    }

    //按行号删除收藏
    public void deleteNote(Long rowId) {
        // A key that matches no row deletes nothing.
        noteDao.deleteByKey(rowId);
    }
}
