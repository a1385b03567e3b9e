package com.jallavik.pocketbook.bean;

import com.jallavik.pocketbook.bean.gen.BookDao;
import com.jallavik.pocketbook.bean.gen.DaoSession;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class Book implements Serializable {
    /**
     * 是否是收藏
     */
    @Property(nameInDb = "IS_COLLECT")
    public boolean isCollect = false;
    @Property(nameInDb = "OID")
    public int oid = 0;


    @Id @Property(nameInDb = "NOVELS_ID") public String id;
    @Property(nameInDb = "AUTHOR_NAME") public String name;
    @Property(nameInDb = "CATEGORY_ID") public String category_id;
    @Property(nameInDb = "LAST_ID") public String last_id;
    @Property(nameInDb = "SOURCE_ID") public String siteid;
    @Property(nameInDb = "NOVEL_NAME") public String novel_name;
    @Property(nameInDb = "NOVEL_COVER") public String novel_cover;
    @Property(nameInDb = "LAST_TIME") public String last_time;
    @Property(nameInDb = "LAST_NAME") public String last_name;
    @Property(nameInDb = "INITIAL") public String initial;

    @Transient
    public Novel novel;
    @Transient
    public Author author;
    @Transient
    public Category category;
    @Transient
    public Last last;
    @Transient
    public Source source;
    @Property(nameInDb = "IS_FROM_SD")
    public boolean isFromSD = false;
    @Property(nameInDb = "TITLE")
    public String title;
    @Property(nameInDb = "TIME")
    public String time= System.currentTimeMillis()+"";
    //默认isUpdate是false
    @Property(nameInDb = "IS_UPDATE")
    private boolean isUpdate = false;
    @Property(nameInDb = "IS_LOCAL")
    private boolean isLocal = false;
    @Property(nameInDb = "IS_SM")
    private boolean isSm = false;
    @Property(nameInDb = "IS_YF")
    private boolean isYf = false;

    @Property(nameInDb = "LAST_READ")
    private String lastRead;
    @Property(nameInDb = "CHAPTERS")
    private int chaptersCount;
    @Property(nameInDb = "LAST_CHAPTER")
    private String lastChapter;

    @ToMany(joinProperties = {
            @JoinProperty(name = "id", referencedName = "bookId")
    })
    private List<BookChapterBean> bookChapterList;
    public Book() {
    }

    public Book(String id, String name, String category_id, String last_id, String siteid, String novel_name, String novel_cover, String last_time, String last_name, Novel novel, Author author, Category category, Last last, Source source, boolean isFromSD, String title, String time, List<BookChapterBean> bookChapterList, boolean isUpdate, boolean isLocal, String lastRead, int chaptersCount, String lastChapter, String source__resolvedKey, String last__resolvedKey, String category__resolvedKey, String author__resolvedKey, String novel__resolvedKey, BookDao myDao, DaoSession daoSession) {
        this.id = id;
        this.name = name;
        this.category_id = category_id;
        this.last_id = last_id;
        this.siteid = siteid;
        this.novel_name = novel_name;
        this.novel_cover = novel_cover;
        this.last_time = last_time;
        this.last_name = last_name;
        this.novel = novel;
        this.author = author;
        this.category = category;
        this.last = last;
        this.source = source;
        this.isFromSD = isFromSD;
        this.title = title;
        this.time = time;
        this.bookChapterList = bookChapterList;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.lastRead = lastRead;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.source__resolvedKey = source__resolvedKey;
        this.last__resolvedKey = last__resolvedKey;
        this.category__resolvedKey = category__resolvedKey;
        this.author__resolvedKey = author__resolvedKey;
        this.novel__resolvedKey = novel__resolvedKey;
        this.myDao = myDao;
        this.daoSession = daoSession;
    }

    public Book(String id, String name, String category_id, String last_id, String siteid, String novel_name, String novel_cover, String last_time, String last_name, String initial, boolean isCollect, int oid, boolean isFromSD, String title, String time, boolean isUpdate, boolean isLocal, boolean isSm, boolean isYf, String lastRead, int chaptersCount, String lastChapter) {
        this.id = id;
        this.name = name;
        this.category_id = category_id;
        this.last_id = last_id;
        this.siteid = siteid;
        this.novel_name = novel_name;
        this.novel_cover = novel_cover;
        this.last_time = last_time;
        this.last_name = last_name;
        this.initial = initial;
        this.isCollect = isCollect;
        this.oid = oid;
        this.isFromSD = isFromSD;
        this.title = title;
        this.time = time;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isSm = isSm;
        this.isYf = isYf;
        this.lastRead = lastRead;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 589273137)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookDao() : null;
    }
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsFromSD() {
        return isFromSD;
    }

    public void setIsFromSD(boolean isFromSD) {
        this.isFromSD = isFromSD;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getNovel_cover() {
        return novel_cover;
    }

    public void setNovel_cover(String novel_cover) {
        this.novel_cover = novel_cover;
    }

    public String getNovel_name() {
        return novel_name;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public void setBookChapterList(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
        //自动设置bookId
        for (BookChapterBean bean : bookChapterList) {
            bean.setBookId(getId());
        }
    }

    @Generated(hash = 421779574)
    private transient String source__resolvedKey;
    @Generated(hash = 1992498745)
    private transient String last__resolvedKey;
    @Generated(hash = 1834618819)
    private transient String category__resolvedKey;



    @Generated(hash = 1385387517)
    private transient String author__resolvedKey;

    @Generated(hash = 2069295156)
    private transient String novel__resolvedKey;

    @Keep
    @Generated(hash = 570252636)
    private transient BookDao myDao;

    @Generated(hash = 380791957)
    private transient DaoSession daoSession;
    public List<BookChapterBean> getBookChapterList() {
        if (bookChapterList == null) {
            final DaoSession ss = this.daoSession;
            if (ss == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<BookChapterBean> newBEs = ss.getBookChapterBeanDao()._queryBook_BookChapterList(id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = newBEs;
                }
            }
        }
        return bookChapterList;
    }
    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

public String getLastChapter() {
    return lastChapter;
}

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public synchronized void resetBookChapterList() {
        this.bookChapterList = null;
    }


    @Override
    public String toString() {
        return "Book{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", category_id='" + category_id + '\'' +
                ", last_id='" + last_id + '\'' +
                ", siteid='" + siteid + '\'' +
                ", novel_name='" + novel_name + '\'' +
                ", novel_cover='" + novel_cover + '\'' +
                ", last_time='" + last_time + '\'' +
                ", last_name='" + last_name + '\'' +
                ", initial='" + initial + '\'' +
                ", isCollect=" + isCollect +
                ", novel=" + novel +
                ", author=" + author +
                ", category=" + category +
                ", last=" + last +
                ", source=" + source +
                ", isFromSD=" + isFromSD +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", bookChapterList=" + bookChapterList +
                ", isUpdate=" + isUpdate +
                ", isLocal=" + isLocal +
                ", isSm=" + isSm +
                ", isYf=" + isYf +
                ", lastRead='" + lastRead + '\'' +
                ", chaptersCount=" + chaptersCount +
                ", lastChapter='" + lastChapter + '\'' +
                ", source__resolvedKey='" + source__resolvedKey + '\'' +
                ", last__resolvedKey='" + last__resolvedKey + '\'' +
                ", category__resolvedKey='" + category__resolvedKey + '\'' +
                ", author__resolvedKey='" + author__resolvedKey + '\'' +
                ", novel__resolvedKey='" + novel__resolvedKey + '\'' +
                ", myDao=" + myDao +
                ", daoSession=" + daoSession +
                '}';
    }

    public boolean getIsSm() {
        return isSm;
    }

    public void setIsSm(boolean isSm) {
        this.isSm = isSm;
    }



    public boolean getIsYf() {
        return isYf;
    }

    public void setIsYf(boolean isYf) {
        this.isYf = isYf;
    }
    public boolean getIsCollect() {
        return this.isCollect;
    }
    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getInitial() {
        return this.initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getOid() {
        return this.oid;
    }


    public void setOid(int oid) {
        this.oid = oid;
    }
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Generated(hash = 1339629332)
    public void setSource(@NotNull Source source) {
        synchronized (this) {
            this.source = source;
            siteid =source == null ? null : source.getSiteid();
            source__resolvedKey = siteid;
        }
    }

    /** To-one relationship, resolved on first access. */

    @Generated(hash = 1488669036)
    @NotNull
    public Source getSource() {
        final String __key = this.siteid;
        if (source__resolvedKey == null || source__resolvedKey != __key) {
            final DaoSession ss = this.daoSession;
            if (ss == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Source sourceNew = ss.getSourceDao().load(__key);
            synchronized (this) {
                source = sourceNew;
                source__resolvedKey = __key;
            }
        }
        return source;
    }

    @Generated(hash = 1278413807)
    public void setLast(@NotNull Last last) {
        synchronized (this) {
            this.last = last;
            last_id = last == null ? null : last.getId();
            last__resolvedKey = last_id;
        }
    }

    /** To-one relationship, resolved on first access. */

    @Generated(hash = 717331346)
    @NotNull
    public Last getLast() {
        final String __key = this.last_id;
        if (last__resolvedKey == null || last__resolvedKey != __key) {
            final DaoSession ss = this.daoSession;
            if (ss == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Last lastNew = ss.getLastDao().load(__key);
            synchronized (this) {
                last = lastNew;
                last__resolvedKey = __key;
            }
        }
        return last;
    }

    @Generated(hash = 482321081)
    public void setCategory(@NotNull Category category) {
        synchronized (this) {
            this.category = category;
            category_id = category == null ? null : category.getId();
            category__resolvedKey = category_id;
        }
    }

    /** To-one relationship, resolved on first access. */

    @Generated(hash = 756764544)
    @NotNull
    public Category getCategory() {
        final String __key = this.category_id;
        if (category__resolvedKey == null || category__resolvedKey != __key) {
            final DaoSession ss = this.daoSession;
            if (ss == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Category categoryNew = ss.getCategoryDao().load(__key);
            synchronized (this) {
                category = categoryNew;
                category__resolvedKey = __key;
            }
        }
        return category;
    }

    @Generated(hash = 1030006692)
    public void setAuthor(@NotNull Author author) {
        synchronized (this) {
            this.author = author;
            name = author == null ? null : author.getName();
            author__resolvedKey = name;
        }
    }

    /** To-one relationship, resolved on first access. */

    @Generated(hash = 1703378839)
    @NotNull
    public Author getAuthor() {
        final String __key = this.name;
        if (author__resolvedKey == null || author__resolvedKey != __key) {
            final DaoSession ss = this.daoSession;
            if (ss == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Author authorNew = ss.getAuthorDao().load(__key);
            synchronized (this) {
                author = authorNew;
                author__resolvedKey = __key;
            }
        }
        return author;
    }

    @Generated(hash = 81157032)
    public void setNovel(@NotNull Novel novel) {
        synchronized (this) {
            this.novel = novel;
            id = novel == null ? null : novel.getId();
            novel__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */

    @Generated(hash = 582013742)
    @NotNull
    public Novel getNovel() {
        final String __key = this.id;
        if (novel__resolvedKey == null || novel__resolvedKey != __key) {
            final DaoSession ss = this.daoSession;
            if (ss == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Novel novelNew = ss.getNovelDao().load(__key);
            synchronized (this) {
                novel = novelNew;
                novel__resolvedKey = __key;
            }
        }
        return novel;
    }
}
