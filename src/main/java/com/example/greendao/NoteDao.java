/*
 * Maps Note objects to the NOTE table. Static methods create and drop the table, and the overrides
 * tell greenDAO's AbstractDao how to bind a Note to a statement, how to read a Note or its key
 * from a cursor row, and how to store the row id SQLite assigns. The column order set by the
 * Properties ordinals is followed by the CREATE statement, the binding indices and the cursor
 * offsets alike.
 */
package com.example.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTE".
 */
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position: readEntity reads it at cursor offset + ordinal,
         * and bindValues binds it at index ordinal + 1. The true flag marks _id as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property ArticleText = new Property(2, String.class, "articleText", false, "ARTICLE_TEXT");
        public final static Property PicUrl = new Property(3, String.class, "picUrl", false, "PIC_URL");
        public final static Property OpenUri = new Property(4, String.class, "openUri", false, "OPEN_URI");
    };

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement reads CREATE TABLE IF NOT EXISTS "NOTE" (...) and does
        // nothing when the table is present; without it, an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_ID\" TEXT," + // 1: articleId
                "\"ARTICLE_TEXT\" TEXT," + // 2: articleText
                "\"PIC_URL\" TEXT," + // 3: picUrl
                "\"OPEN_URI\" TEXT);"); // 4: openUri
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Note entity) {
        // bindNullable skips null fields, so only this clear makes such a slot NULL rather than a
        // value left from an earlier binding.
        stmt.clearBindings();
        // SQLite parameters count from 1, so column ordinal 0 (_id) goes to index 1. A null id
        // leaves the slot NULL, and the AUTOINCREMENT key assigns one on insert.
        bindNullable(stmt, 1, entity.getId());
        bindNullable(stmt, 2, entity.getArticleId());
        bindNullable(stmt, 3, entity.getArticleText());
        bindNullable(stmt, 4, entity.getPicUrl());
        bindNullable(stmt, 5, entity.getOpenUri());
    }

    /**
     * Binds a Long as an integer and any other non-null value as a String; a non-null value of
     * another type fails the String cast with ClassCastException.
     */
    private static void bindNullable(SQLiteStatement stmt, int index, Object value) {
        if (value instanceof Long) {
            stmt.bindLong(index, (Long) value);
        } else if (value != null) {
            stmt.bindString(index, (String) value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first because Cursor leaves getLong on a NULL value
        // implementation-defined, so a missing key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 0 ARTICLE_ID
        // comes from column 1 and OPEN_URI from column 4. Each NULL becomes a null field.
        return new Note( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleText
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // openUri
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Only the key is copied into the existing object, since Note has no setters for its other
        // fields.
        entity.setId(readKey(cursor, offset));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Note entity, long rowId) {
        // Writes the row id SQLite returned into the entity, so a Note passed to insert holds its
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
        // A null entity yields a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
