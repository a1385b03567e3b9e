/*
 * Stores and loads RuleInfo objects as rows of the SQLite table RULE_INFO through greenDAO's
 * AbstractDao, using the NAME text column as the primary key. createTable and dropTable manage the
 * schema. The Properties ordinals fix each column's position, and three places rely on it: the
 * CREATE statement, the bind methods (parameter index = ordinal + 1) and the cursor readers
 * (column = offset + ordinal). On writes the base class calls bindValues to fill a prepared
 * statement. On reads it calls readKey or readEntity with the offset where this table's columns
 * begin in the cursor. Adding or moving a column therefore means editing Properties, createTable,
 * both bindValues overloads and both readEntity methods at the same position.
 */
package com.jallavik.pocketbook.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jallavik.pocketbook.bean.page.RuleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RULE_INFO".
*/
public class RuleInfoDao extends AbstractDao<RuleInfo, String> {

    /**
     * Used as the table name by the greenDAO base class and by queries, but createTable and
     * dropTable spell the same name literally inside quoted SQL, so a rename has to change those
     * strings as well.
     */
    public static final String TABLENAME = "RULE_INFO";

    /**
     * Properties of entity RuleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, entity field name, primary-key flag and column
         * name. The ordinal is the column's position in the table and in a cursor row, so Version
         * at ordinal 0 is read at offset + 0 and bound at parameter index 1.
         */
        public final static Property Version = new Property(0, String.class, "version", false, "VERSION");
        public final static Property Site = new Property(1, String.class, "site", false, "SITE");
        /**
         * Name is the only property flagged as primary key, matching the NAME TEXT PRIMARY KEY NOT
         * NULL column and the String key type of this DAO; readKey, getKey, hasKey and
         * updateKeyAfterInsert all use this field.
         */
        public final static Property Name = new Property(2, String.class, "name", true, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Charset = new Property(4, String.class, "charset", false, "CHARSET");
        public final static Property Notes = new Property(5, String.class, "notes", false, "NOTES");
        public final static Property Isoriginal = new Property(6, String.class, "isoriginal", false, "ISORIGINAL");
        public final static Property IsAuto = new Property(7, String.class, "isAuto", false, "IS_AUTO");
        public final static Property Juhe = new Property(8, String.class, "juhe", false, "JUHE");
        public final static Property Hot = new Property(9, String.class, "hot", false, "HOT");
        public final static Property GetUrlRule = new Property(10, String.class, "getUrlRule", false, "GET_URL_RULE");
        public final static Property BookInfoUrl = new Property(11, String.class, "bookInfoUrl", false, "BOOK_INFO_URL");
        public final static Property BookInfoRule = new Property(12, String.class, "bookInfoRule", false, "BOOK_INFO_RULE");
        public final static Property BookName = new Property(13, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Author = new Property(14, String.class, "author", false, "AUTHOR");
        public final static Property Intro = new Property(15, String.class, "intro", false, "INTRO");
        public final static Property Img = new Property(16, String.class, "img", false, "IMG");
        public final static Property UpdateTime = new Property(17, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property NewestChapter = new Property(18, String.class, "newestChapter", false, "NEWEST_CHAPTER");
        public final static Property ChapterUrl = new Property(19, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property ChapterRule = new Property(20, String.class, "chapterRule", false, "CHAPTER_RULE");
        public final static Property ChapterItem = new Property(21, String.class, "chapterItem", false, "CHAPTER_ITEM");
        public final static Property ChapterId = new Property(22, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ContentUrl = new Property(23, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property ContentRule = new Property(24, String.class, "contentRule", false, "CONTENT_RULE");
        public final static Property ContentReplace = new Property(25, String.class, "contentReplace", false, "CONTENT_REPLACE");
        public final static Property Vip = new Property(26, String.class, "vip", false, "VIP");
        public final static Property SearchUrl = new Property(27, String.class, "searchUrl", false, "SEARCH_URL");
        public final static Property SearchCharset = new Property(28, String.class, "searchCharset", false, "SEARCH_CHARSET");
        public final static Property SearchRule = new Property(29, String.class, "searchRule", false, "SEARCH_RULE");
        public final static Property SearchBookId = new Property(30, String.class, "searchBookId", false, "SEARCH_BOOK_ID");
        public final static Property SearchBookName = new Property(31, String.class, "searchBookName", false, "SEARCH_BOOK_NAME");
        public final static Property SearchAuthor = new Property(32, String.class, "searchAuthor", false, "SEARCH_AUTHOR");
        public final static Property SearchImg = new Property(33, String.class, "searchImg", false, "SEARCH_IMG");
        public final static Property SearchIntro = new Property(34, String.class, "searchIntro", false, "SEARCH_INTRO");
        public final static Property Time = new Property(35, String.class, "time", false, "TIME");
        public final static Property ChapterType = new Property(36, String.class, "chapterType", false, "CHAPTER_TYPE");
        /**
         * IsCheck is the only boolean property; SQLite has no boolean type, so it is kept in an
         * INTEGER NOT NULL column as 1 or 0 and converted in the bind and read methods.
         */
        public final static Property IsCheck = new Property(37, boolean.class, "isCheck", false, "IS_CHECK");
        /**
         * IsTop is a primitive int in an INTEGER NOT NULL column; unlike the String columns it is
         * bound on every write, so rows written here never hold NULL in it.
         */
        public final static Property IsTop = new Property(38, int.class, "isTop", false, "IS_TOP");
        /**
         * Ordinals 39 to 44 follow the two integer columns, so these properties bind at parameter
         * indexes 40 to 45 and are read at offset + 39 to offset + 44.
         */
        public final static Property BookInfoCharset = new Property(39, String.class, "bookInfoCharset", false, "BOOK_INFO_CHARSET");
        public final static Property BookInfoType = new Property(40, String.class, "bookInfoType", false, "BOOK_INFO_TYPE");
        public final static Property ChapterCharset = new Property(41, String.class, "chapterCharset", false, "CHAPTER_CHARSET");
        public final static Property ContentCharset = new Property(42, String.class, "contentCharset", false, "CONTENT_CHARSET");
        public final static Property ContentType = new Property(43, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property SearchType = new Property(44, String.class, "searchType", false, "SEARCH_TYPE");
    }


    /**
     * Builds the DAO from its DaoConfig only, without a DaoSession; the config carries the table
     * metadata and database the base class works on.
     */
    public RuleInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the owning DaoSession to the base class.
     */
    public RuleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the CREATE INDEX below, so with ifNotExists true rerunning
        // on an existing schema creates neither table nor index and does not fail; with false a
        // second call makes SQLite throw because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the positional reads in
        // readEntity. Only NAME, IS_CHECK and IS_TOP are NOT NULL; every other TEXT column accepts
        // NULL. An ascending index on VERSION follows, so lookups filtered or sorted by that
        // column can use it.
        db.execSQL("CREATE TABLE " + constraint + "\"RULE_INFO\" (" + //
                "\"VERSION\" TEXT," + // 0: version
                "\"SITE\" TEXT," + // 1: site
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 2: name
                "\"URL\" TEXT," + // 3: url
                "\"CHARSET\" TEXT," + // 4: charset
                "\"NOTES\" TEXT," + // 5: notes
                "\"ISORIGINAL\" TEXT," + // 6: isoriginal
                "\"IS_AUTO\" TEXT," + // 7: isAuto
                "\"JUHE\" TEXT," + // 8: juhe
                "\"HOT\" TEXT," + // 9: hot
                "\"GET_URL_RULE\" TEXT," + // 10: getUrlRule
                "\"BOOK_INFO_URL\" TEXT," + // 11: bookInfoUrl
                "\"BOOK_INFO_RULE\" TEXT," + // 12: bookInfoRule
                "\"BOOK_NAME\" TEXT," + // 13: bookName
                "\"AUTHOR\" TEXT," + // 14: author
                "\"INTRO\" TEXT," + // 15: intro
                "\"IMG\" TEXT," + // 16: img
                "\"UPDATE_TIME\" TEXT," + // 17: updateTime
                "\"NEWEST_CHAPTER\" TEXT," + // 18: newestChapter
                "\"CHAPTER_URL\" TEXT," + // 19: chapterUrl
                "\"CHAPTER_RULE\" TEXT," + // 20: chapterRule
                "\"CHAPTER_ITEM\" TEXT," + // 21: chapterItem
                "\"CHAPTER_ID\" TEXT," + // 22: chapterId
                "\"CONTENT_URL\" TEXT," + // 23: contentUrl
                "\"CONTENT_RULE\" TEXT," + // 24: contentRule
                "\"CONTENT_REPLACE\" TEXT," + // 25: contentReplace
                "\"VIP\" TEXT," + // 26: vip
                "\"SEARCH_URL\" TEXT," + // 27: searchUrl
                "\"SEARCH_CHARSET\" TEXT," + // 28: searchCharset
                "\"SEARCH_RULE\" TEXT," + // 29: searchRule
                "\"SEARCH_BOOK_ID\" TEXT," + // 30: searchBookId
                "\"SEARCH_BOOK_NAME\" TEXT," + // 31: searchBookName
                "\"SEARCH_AUTHOR\" TEXT," + // 32: searchAuthor
                "\"SEARCH_IMG\" TEXT," + // 33: searchImg
                "\"SEARCH_INTRO\" TEXT," + // 34: searchIntro
                "\"TIME\" TEXT," + // 35: time
                "\"CHAPTER_TYPE\" TEXT," + // 36: chapterType
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 37: isCheck
                "\"IS_TOP\" INTEGER NOT NULL ," + // 38: isTop
                "\"BOOK_INFO_CHARSET\" TEXT," + // 39: bookInfoCharset
                "\"BOOK_INFO_TYPE\" TEXT," + // 40: bookInfoType
                "\"CHAPTER_CHARSET\" TEXT," + // 41: chapterCharset
                "\"CONTENT_CHARSET\" TEXT," + // 42: contentCharset
                "\"CONTENT_TYPE\" TEXT," + // 43: contentType
                "\"SEARCH_TYPE\" TEXT);"); // 44: searchType
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_RULE_INFO_VERSION ON RULE_INFO" +
                " (\"VERSION\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error; SQLite
        // removes the VERSION index together with the table, so no separate DROP INDEX is issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RULE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity using 1-based parameter indexes equal to Property
     * ordinal + 1, for example Version (ordinal 0) at index 1 and Name (ordinal 2) at index 3. The
     * order has to match the column order of the statement the base class prepares from the
     * table's columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RuleInfo entity) {
        // Statements are reused across calls, so the previous entity's values are cleared first; a
        // null field then just skips its bind, and the unbound parameter is written as SQL NULL.
        stmt.clearBindings();
 
        // Each String field follows the same pattern: read it through the getter and bind it only
        // when non-null, otherwise leave the parameter NULL.
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(1, version);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(2, site);
        }
 
        // A null name leaves index 3 unbound, which the NOT NULL primary key on NAME rejects on
        // insert. A second row with an existing name also conflicts with the key.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(5, charset);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(6, notes);
        }
 
        String isoriginal = entity.getIsoriginal();
        if (isoriginal != null) {
            stmt.bindString(7, isoriginal);
        }
 
        String isAuto = entity.getIsAuto();
        if (isAuto != null) {
            stmt.bindString(8, isAuto);
        }
 
        String juhe = entity.getJuhe();
        if (juhe != null) {
            stmt.bindString(9, juhe);
        }
 
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(10, hot);
        }
 
        String getUrlRule = entity.getGetUrlRule();
        if (getUrlRule != null) {
            stmt.bindString(11, getUrlRule);
        }
 
        String bookInfoUrl = entity.getBookInfoUrl();
        if (bookInfoUrl != null) {
            stmt.bindString(12, bookInfoUrl);
        }
 
        String bookInfoRule = entity.getBookInfoRule();
        if (bookInfoRule != null) {
            stmt.bindString(13, bookInfoRule);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(14, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(15, author);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(16, intro);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(17, img);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(18, updateTime);
        }
 
        String newestChapter = entity.getNewestChapter();
        if (newestChapter != null) {
            stmt.bindString(19, newestChapter);
        }
 
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(20, chapterUrl);
        }
 
        String chapterRule = entity.getChapterRule();
        if (chapterRule != null) {
            stmt.bindString(21, chapterRule);
        }
 
        String chapterItem = entity.getChapterItem();
        if (chapterItem != null) {
            stmt.bindString(22, chapterItem);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(23, chapterId);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(24, contentUrl);
        }
 
        String contentRule = entity.getContentRule();
        if (contentRule != null) {
            stmt.bindString(25, contentRule);
        }
 
        String contentReplace = entity.getContentReplace();
        if (contentReplace != null) {
            stmt.bindString(26, contentReplace);
        }
 
        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(27, vip);
        }
 
        String searchUrl = entity.getSearchUrl();
        if (searchUrl != null) {
            stmt.bindString(28, searchUrl);
        }
 
        String searchCharset = entity.getSearchCharset();
        if (searchCharset != null) {
            stmt.bindString(29, searchCharset);
        }
 
        String searchRule = entity.getSearchRule();
        if (searchRule != null) {
            stmt.bindString(30, searchRule);
        }
 
        String searchBookId = entity.getSearchBookId();
        if (searchBookId != null) {
            stmt.bindString(31, searchBookId);
        }
 
        String searchBookName = entity.getSearchBookName();
        if (searchBookName != null) {
            stmt.bindString(32, searchBookName);
        }
 
        String searchAuthor = entity.getSearchAuthor();
        if (searchAuthor != null) {
            stmt.bindString(33, searchAuthor);
        }
 
        String searchImg = entity.getSearchImg();
        if (searchImg != null) {
            stmt.bindString(34, searchImg);
        }
 
        String searchIntro = entity.getSearchIntro();
        if (searchIntro != null) {
            stmt.bindString(35, searchIntro);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(36, time);
        }
 
        String chapterType = entity.getChapterType();
        if (chapterType != null) {
            stmt.bindString(37, chapterType);
        }
        // true binds 1L and false binds 0L. This bind and the next sit between indexes 37 and 40
        // because IS_CHECK and IS_TOP are the table's 38th and 39th columns.
        stmt.bindLong(38, entity.getIsCheck() ? 1L: 0L);
        // The isTop value is bound as a long with no null check, matching the NOT NULL column.
        stmt.bindLong(39, entity.getIsTop());
 
        String bookInfoCharset = entity.getBookInfoCharset();
        if (bookInfoCharset != null) {
            stmt.bindString(40, bookInfoCharset);
        }
 
        String bookInfoType = entity.getBookInfoType();
        if (bookInfoType != null) {
            stmt.bindString(41, bookInfoType);
        }
 
        String chapterCharset = entity.getChapterCharset();
        if (chapterCharset != null) {
            stmt.bindString(42, chapterCharset);
        }
 
        String contentCharset = entity.getContentCharset();
        if (contentCharset != null) {
            stmt.bindString(43, contentCharset);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(44, contentType);
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(45, searchType);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the base
     * class declares both, so the two bodies must stay index-for-index identical or rows written
     * through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RuleInfo entity) {
        // As in the other overload, clearing first keeps values from the previous entity out of
        // parameters this entity leaves null.
        stmt.clearBindings();
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(1, version);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(2, site);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(5, charset);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(6, notes);
        }
 
        String isoriginal = entity.getIsoriginal();
        if (isoriginal != null) {
            stmt.bindString(7, isoriginal);
        }
 
        String isAuto = entity.getIsAuto();
        if (isAuto != null) {
            stmt.bindString(8, isAuto);
        }
 
        String juhe = entity.getJuhe();
        if (juhe != null) {
            stmt.bindString(9, juhe);
        }
 
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(10, hot);
        }
 
        String getUrlRule = entity.getGetUrlRule();
        if (getUrlRule != null) {
            stmt.bindString(11, getUrlRule);
        }
 
        String bookInfoUrl = entity.getBookInfoUrl();
        if (bookInfoUrl != null) {
            stmt.bindString(12, bookInfoUrl);
        }
 
        String bookInfoRule = entity.getBookInfoRule();
        if (bookInfoRule != null) {
            stmt.bindString(13, bookInfoRule);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(14, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(15, author);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(16, intro);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(17, img);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(18, updateTime);
        }
 
        String newestChapter = entity.getNewestChapter();
        if (newestChapter != null) {
            stmt.bindString(19, newestChapter);
        }
 
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(20, chapterUrl);
        }
 
        String chapterRule = entity.getChapterRule();
        if (chapterRule != null) {
            stmt.bindString(21, chapterRule);
        }
 
        String chapterItem = entity.getChapterItem();
        if (chapterItem != null) {
            stmt.bindString(22, chapterItem);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(23, chapterId);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(24, contentUrl);
        }
 
        String contentRule = entity.getContentRule();
        if (contentRule != null) {
            stmt.bindString(25, contentRule);
        }
 
        String contentReplace = entity.getContentReplace();
        if (contentReplace != null) {
            stmt.bindString(26, contentReplace);
        }
 
        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(27, vip);
        }
 
        String searchUrl = entity.getSearchUrl();
        if (searchUrl != null) {
            stmt.bindString(28, searchUrl);
        }
 
        String searchCharset = entity.getSearchCharset();
        if (searchCharset != null) {
            stmt.bindString(29, searchCharset);
        }
 
        String searchRule = entity.getSearchRule();
        if (searchRule != null) {
            stmt.bindString(30, searchRule);
        }
 
        String searchBookId = entity.getSearchBookId();
        if (searchBookId != null) {
            stmt.bindString(31, searchBookId);
        }
 
        String searchBookName = entity.getSearchBookName();
        if (searchBookName != null) {
            stmt.bindString(32, searchBookName);
        }
 
        String searchAuthor = entity.getSearchAuthor();
        if (searchAuthor != null) {
            stmt.bindString(33, searchAuthor);
        }
 
        String searchImg = entity.getSearchImg();
        if (searchImg != null) {
            stmt.bindString(34, searchImg);
        }
 
        String searchIntro = entity.getSearchIntro();
        if (searchIntro != null) {
            stmt.bindString(35, searchIntro);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(36, time);
        }
 
        String chapterType = entity.getChapterType();
        if (chapterType != null) {
            stmt.bindString(37, chapterType);
        }
        // Identical to the conversion at the same spot in the other overload: true becomes 1 and
        // false 0, at parameter 38.
        stmt.bindLong(38, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(39, entity.getIsTop());
 
        String bookInfoCharset = entity.getBookInfoCharset();
        if (bookInfoCharset != null) {
            stmt.bindString(40, bookInfoCharset);
        }
 
        String bookInfoType = entity.getBookInfoType();
        if (bookInfoType != null) {
            stmt.bindString(41, bookInfoType);
        }
 
        String chapterCharset = entity.getChapterCharset();
        if (chapterCharset != null) {
            stmt.bindString(42, chapterCharset);
        }
 
        String contentCharset = entity.getContentCharset();
        if (contentCharset != null) {
            stmt.bindString(43, contentCharset);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(44, contentType);
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(45, searchType);
        }
    }

    /**
     * Reads only the primary key from a row without building the entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // NAME sits at ordinal 2, so with offset 0 it is column 2, and in a joined cursor where
        // this table's columns start at offset 10 it is column 12. A NULL cell yields a null key.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public RuleInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row by passing the columns positionally to the RuleInfo
        // constructor, so argument order must match both that constructor's parameters and the
        // column ordinals. Each nullable String column is checked with isNull and mapped to null.
        // IS_CHECK is read as a short, where any non-zero value means true (1 gives true, 0 gives
        // false), and IS_TOP is read with getInt.
        RuleInfo entity = new RuleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // version
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // site
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // charset
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // notes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isoriginal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isAuto
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // juhe
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hot
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // getUrlRule
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bookInfoUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bookInfoRule
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bookName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // author
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // intro
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // img
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updateTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // newestChapter
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // chapterUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // chapterRule
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // chapterItem
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // chapterId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // contentUrl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // contentRule
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // contentReplace
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // vip
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // searchUrl
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // searchCharset
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // searchRule
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // searchBookId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // searchBookName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // searchAuthor
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // searchImg
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // searchIntro
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // time
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // chapterType
            cursor.getShort(offset + 37) != 0, // isCheck
            cursor.getInt(offset + 38), // isTop
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // bookInfoCharset
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // bookInfoType
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // chapterCharset
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // contentCharset
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // contentType
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // searchType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RuleInfo entity, int offset) {
        // Refreshes an existing instance in place using the same column layout as the
        // constructor-based readEntity, so the two readers must change together; every field is
        // overwritten, with null for NULL cells.
        entity.setVersion(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSite(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The key field is overwritten as well, so after reading a row whose NAME differs from the
        // entity's current name, getKey returns the row's name.
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCharset(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsoriginal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsAuto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJuhe(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHot(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGetUrlRule(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBookInfoUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBookInfoRule(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBookName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIntro(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNewestChapter(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setChapterUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setChapterRule(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChapterItem(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setChapterId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setContentUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setContentRule(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setContentReplace(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVip(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSearchUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSearchCharset(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSearchRule(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSearchBookId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSearchBookName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSearchAuthor(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setSearchImg(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSearchIntro(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setChapterType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Any non-zero stored value reads as true, so a row holding 2 comes back true and is
        // written back as 1 by bindValues.
        entity.setIsCheck(cursor.getShort(offset + 37) != 0);
        entity.setIsTop(cursor.getInt(offset + 38));
        entity.setBookInfoCharset(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBookInfoType(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setChapterCharset(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setContentCharset(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setContentType(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSearchType(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RuleInfo entity, long rowId) {
        // The SQLite row id is ignored because the key is the NAME text column and not a rowid
        // alias; the key after insert is simply the name the entity already carried.
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RuleInfo entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RuleInfo entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null entity; an
        // entity whose name is null counts as having no key.
        return entity.getName() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and refreshes for entities of this type.
        return true;
    }
    
}
