package com.jallavik.pocketbook.bean.page;

import android.text.TextUtils;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.UpDataBean;
import com.jallavik.pocketbook.bean.gen.BookInfoDao;
import com.jallavik.pocketbook.bean.gen.DaoSession;
import com.jallavik.pocketbook.manager.BookRepository;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

@Entity()
public class BookInfo implements Serializable {
    private static final long serialVersionUID = -2556562381021486557L;
    @Transient
    public String name;             //书名
    @Transient
    public String author = "";             //作者
    @Transient
    public String introl = "";             //简介
    @Transient
    public String img;              //图片
    @Transient
    public String updataTime;       //更新日期
    @Transient
    public String source;           //分类
    @Transient
    public String site;             //网站id
    @Transient
    public String title;            //标题
    @Id(autoincrement = true)
    private Long id;                //如果你指定的字段是 Long 型 (并且名为 "id") 则这个字段会被当做表的主键且这个 ID 字段会自动分配，或者使用 @Id 注解标注以选择一个不同的属性名，或者想使用原生数据类型（即 long）
    public String bookId;
    private String updated;         //书籍更新日期
    private String lastRead;        //最后阅读时间
    private boolean chaptersCount = false; //是否加载过章节list  默认 false 没有 true 有
    private String lastChapter;     //最新章节
    private String cateUrl;
    private String infoUrl;

    @Transient
    private int readCount = 0;  //阅读多少次

    @Transient
    private int chapterCount = 0;     //当前章节

    @Transient
    private String updataSource = ""; //当前源

    @Transient
    private String newChapter = "";//最新章节

    @Transient
    private boolean isUpdate = true;    //是否更新

    @Transient
    private boolean isLocal = false;    //是否是本地书籍

    @Transient
    private boolean isSm = false;

    @Transient
    private boolean isCollected = false;       //是否已收藏

    @Transient
    private boolean isZhuigeng = false; //是否追更新

    @ToMany(referencedJoinProperty = "marterId")
    private List<BookChapterBean> bookChapterList;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BookInfoDao myDao;

    @Generated(hash = 51349084)
    public BookInfo(String name, String author, String introl, String img, String updataTime, String source, String site,
            String title, Long id, String bookId, String updated, String lastRead, boolean chaptersCount, String lastChapter,
            String cateUrl, String infoUrl, int readCount, int chapterCount, String updataSource, String newChapter,
            boolean isUpdate, boolean isLocal, boolean isSm, boolean isCollected, boolean isZhuigeng, String bookMarksList,
            String sortName, Long sortID) {
        this.name = name;
        this.author = author;
        this.introl = introl;
        this.img = img;
        this.updataTime = updataTime;
        this.source = source;
        this.site = site;
        this.title = title;
        this.id = id;
        this.bookId = bookId;
        this.updated = updated;
        this.lastRead = lastRead;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.cateUrl = cateUrl;
        this.infoUrl = infoUrl;
        this.readCount = readCount;
        this.chapterCount = chapterCount;
        this.updataSource = updataSource;
        this.newChapter = newChapter;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isSm = isSm;
        this.isCollected = isCollected;
        this.isZhuigeng = isZhuigeng;
        this.bookMarksList = bookMarksList;
        this.sortName = sortName;
        this.sortID = sortID;
    }

    @Generated(hash = 1497396607)
    public BookInfo() {
    }

    public String getInfoUrl() {
        return this.infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getCateUrl() {
        return this.cateUrl;
    }

    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    public boolean isZhuigeng() {
        return isZhuigeng;
    }

    public void setZhuigeng(boolean zhuigeng) {
        isZhuigeng = zhuigeng;
    }

    public boolean isSm() {
        return isSm;
    }

    public void setSm(boolean sm) {
        isSm = sm;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastRead() {
        return this.lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getUpdated() {
        return this.updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSite() {
        return this.site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdataTime() {
        return this.updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntrol() {
        return this.introl;
    }

    public void setIntrol(String introl) {
        this.introl = introl;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBookChapters(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
        if (bookChapterList == null)
            return;
        for (BookChapterBean bean : this.bookChapterList)
            bean.setBookId(getBookId());
        UpDataBean upDataBean = new UpDataBean();
        upDataBean.setBookName(getName());
        upDataBean.setAuthor(getAuthor());
        upDataBean.setSize(bookChapterList.size());
        upDataBean.setBookId(getBookId());
        if (!bookChapterList.isEmpty())
            upDataBean.setChapterName(bookChapterList.get(bookChapterList.size() - 1).getName());
        upDataBean.setSiteId(getSite());
        BookRepository.getInstance().saveSiteCate(upDataBean);
    }

    public String getNewChapter() {
        return this.newChapter;
    }

    public void setNewChapter(String newChapter) {
        this.newChapter = newChapter;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsSm() {
        return this.isSm;
    }

    public void setIsSm(boolean isSm) {
        this.isSm = isSm;
    }

    public boolean getIsCollected() {
        return this.isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean getIsZhuigeng() {
        return this.isZhuigeng;
    }

    public void setIsZhuigeng(boolean isZhuigeng) {
        this.isZhuigeng = isZhuigeng;
    }

    public void refresh() {
        if (myDao == null)
            throw new DaoException("Entity is detached from DAO context");
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null)
            throw new DaoException("Entity is detached from DAO context");
        myDao.update(this);
    }

    public void delete() {
        if (myDao == null)
            throw new DaoException("Entity is detached from DAO context");
        myDao.delete(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBookChapterList() {
        bookChapterList = null;
    }

    /** Lazily queries the chapter list once and caches it. */
    public List<BookChapterBean> getBookChapterList() {
        if (bookChapterList == null) {
            DaoSession session = this.daoSession;
            if (session == null)
                throw new DaoException("Entity is detached from DAO context");
            List<BookChapterBean> chapters = session.getBookChapterBeanDao()._queryBookInfo_BookChapterList(id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = chapters;
                }
            }
        }
        return bookChapterList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookInfoDao() : null;
    }

    public String getUpdataSource() {
        return this.updataSource;
    }

    public void setUpdataSource(String updataSource) {
        this.updataSource = updataSource;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * 分类名
     */
    private String sortName;
    /**
     * 书分类
     */
    private Long sortID;

    public String getSortName() {
        return this.sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public Long getSortID() {
        return sortID == null ? 1L : sortID;
    }

    public void setSortID(Long sortID) {
        this.sortID = sortID == null ? 1 : sortID;
    }

    private String bookMarksList;//书籍index列表

    public String getBookMarksList() {
        return this.bookMarksList;
    }

    public void setBookMarksList(String bookMarksList) {
        this.bookMarksList = bookMarksList;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getChaptersCount() {
        return this.chaptersCount;
    }

    public void setChaptersCount(boolean chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public boolean isServerBook() {
        return !chaptersCount ? TextUtils.isEmpty(site) : chaptersCount;
    }

    public void setServerBook(boolean serverBook) {
        this.chaptersCount = serverBook;
    }
}
