/*
 * Gathers one data-access object for each of the app's persistent entity types into a session that
 * shares a single database connection. The constructor copies each type's template configuration
 * out of the supplied map and gives the copy an identity scope of the requested kind. It then
 * builds the DAO around that copy and this session, and registers the DAO under its entity class
 * so the base class can route generic calls by class. The per-type configs are the shared state:
 * the DAOs cache through them, and clear() empties every cache in one pass.
 */
package com.jallavik.pocketbook.bean.gen;

import com.jallavik.pocketbook.bean.Author;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.BookData;
import com.jallavik.pocketbook.bean.BookMarks;
import com.jallavik.pocketbook.bean.BookRecordBean;
import com.jallavik.pocketbook.bean.Category;
import com.jallavik.pocketbook.bean.Data;
import com.jallavik.pocketbook.bean.DownBean;
import com.jallavik.pocketbook.bean.KeyWord;
import com.jallavik.pocketbook.bean.Last;
import com.jallavik.pocketbook.bean.Lock;
import com.jallavik.pocketbook.bean.MyWebsite;
import com.jallavik.pocketbook.bean.Novel;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.bean.Source;
import com.jallavik.pocketbook.bean.UpDataBean;
import com.jallavik.pocketbook.bean.Url;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.Rule;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.bean.support.Look;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Every getter returns a final field set in the constructor, so repeated calls give the same DAO
 * instance for the life of the session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the template configs, one per entity type. Each holds this session's
     * identity scope, which is why clear() works through these fields rather than through the
     * DAOs.
     */
    private final DaoConfig purifyAndReplaceDaoConfig;
    private final DaoConfig upDataBeanDaoConfig;
    private final DaoConfig novelDaoConfig;
    private final DaoConfig bookInfoDaoConfig;
    private final DaoConfig ruleInfoDaoConfig;
    private final DaoConfig ruleDaoConfig;
    private final DaoConfig lastDaoConfig;
    private final DaoConfig downBeanDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig urlDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig bookMarksDaoConfig;
    private final DaoConfig bookDataDaoConfig;
    private final DaoConfig authorDaoConfig;
    private final DaoConfig dataDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig lookDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;
    private final DaoConfig bookDaoConfig;
    private final DaoConfig sourceDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig lockDaoConfig;
    private final DaoConfig myWebsiteDaoConfig;
    private final DaoConfig keyWordDaoConfig;

    /**
     * Each is built from the matching config above and handed this session in its constructor,
     * then registered under its entity class.
     */
    private final PurifyAndReplaceDao purifyAndReplaceDao;
    private final UpDataBeanDao upDataBeanDao;
    private final NovelDao novelDao;
    private final BookInfoDao bookInfoDao;
    private final RuleInfoDao ruleInfoDao;
    private final RuleDao ruleDao;
    private final LastDao lastDao;
    private final DownBeanDao downBeanDao;
    private final CategoryDao categoryDao;
    private final UrlDao urlDao;
    private final UserDao userDao;
    private final BookMarksDao bookMarksDao;
    private final BookDataDao bookDataDao;
    private final AuthorDao authorDao;
    private final DataDao dataDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final LookDao lookDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final BookDao bookDao;
    private final SourceDao sourceDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final LockDao lockDao;
    private final MyWebsiteDao myWebsiteDao;
    private final KeyWordDao keyWordDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below. A missing one makes get
     * return null, and the clone call then throws NullPointerException before any DAO exists. type
     * sets how entities are cached and is applied the same way to every table.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base class keeps db as the connection shared by every DAO of this session.
        super(db);

        // Cloning leaves the map's config untouched, so initIdentityScope attaches a fresh cache
        // to this session's copy only. Two sessions built from the same map therefore never share
        // cached entities.
        purifyAndReplaceDaoConfig = daoConfigMap.get(PurifyAndReplaceDao.class).clone();
        purifyAndReplaceDaoConfig.initIdentityScope(type);

        upDataBeanDaoConfig = daoConfigMap.get(UpDataBeanDao.class).clone();
        upDataBeanDaoConfig.initIdentityScope(type);

        novelDaoConfig = daoConfigMap.get(NovelDao.class).clone();
        novelDaoConfig.initIdentityScope(type);

        bookInfoDaoConfig = daoConfigMap.get(BookInfoDao.class).clone();
        bookInfoDaoConfig.initIdentityScope(type);

        ruleInfoDaoConfig = daoConfigMap.get(RuleInfoDao.class).clone();
        ruleInfoDaoConfig.initIdentityScope(type);

        ruleDaoConfig = daoConfigMap.get(RuleDao.class).clone();
        ruleDaoConfig.initIdentityScope(type);

        lastDaoConfig = daoConfigMap.get(LastDao.class).clone();
        lastDaoConfig.initIdentityScope(type);

        downBeanDaoConfig = daoConfigMap.get(DownBeanDao.class).clone();
        downBeanDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        urlDaoConfig = daoConfigMap.get(UrlDao.class).clone();
        urlDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        bookMarksDaoConfig = daoConfigMap.get(BookMarksDao.class).clone();
        bookMarksDaoConfig.initIdentityScope(type);

        bookDataDaoConfig = daoConfigMap.get(BookDataDao.class).clone();
        bookDataDaoConfig.initIdentityScope(type);

        authorDaoConfig = daoConfigMap.get(AuthorDao.class).clone();
        authorDaoConfig.initIdentityScope(type);

        dataDaoConfig = daoConfigMap.get(DataDao.class).clone();
        dataDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        lookDaoConfig = daoConfigMap.get(LookDao.class).clone();
        lookDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        sourceDaoConfig = daoConfigMap.get(SourceDao.class).clone();
        sourceDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        lockDaoConfig = daoConfigMap.get(LockDao.class).clone();
        lockDaoConfig.initIdentityScope(type);

        myWebsiteDaoConfig = daoConfigMap.get(MyWebsiteDao.class).clone();
        myWebsiteDaoConfig.initIdentityScope(type);

        keyWordDaoConfig = daoConfigMap.get(KeyWordDao.class).clone();
        keyWordDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is initialised, because each DAO takes its
        // config's identity scope when it is constructed. Building a DAO before initIdentityScope
        // would leave that DAO without the cache.
        purifyAndReplaceDao = new PurifyAndReplaceDao(purifyAndReplaceDaoConfig, this);
        upDataBeanDao = new UpDataBeanDao(upDataBeanDaoConfig, this);
        novelDao = new NovelDao(novelDaoConfig, this);
        bookInfoDao = new BookInfoDao(bookInfoDaoConfig, this);
        ruleInfoDao = new RuleInfoDao(ruleInfoDaoConfig, this);
        ruleDao = new RuleDao(ruleDaoConfig, this);
        lastDao = new LastDao(lastDaoConfig, this);
        downBeanDao = new DownBeanDao(downBeanDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        urlDao = new UrlDao(urlDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        bookMarksDao = new BookMarksDao(bookMarksDaoConfig, this);
        bookDataDao = new BookDataDao(bookDataDaoConfig, this);
        authorDao = new AuthorDao(authorDaoConfig, this);
        dataDao = new DataDao(dataDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        lookDao = new LookDao(lookDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);
        bookDao = new BookDao(bookDaoConfig, this);
        sourceDao = new SourceDao(sourceDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        lockDao = new LockDao(lockDaoConfig, this);
        myWebsiteDao = new MyWebsiteDao(myWebsiteDaoConfig, this);
        keyWordDao = new KeyWordDao(keyWordDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session. That mapping is how
        // class-keyed calls such as insert(entity) or load(Class, key) find the right table, so an
        // entity class missing here cannot be used through those calls.
        registerDao(PurifyAndReplace.class, purifyAndReplaceDao);
        registerDao(UpDataBean.class, upDataBeanDao);
        registerDao(Novel.class, novelDao);
        registerDao(BookInfo.class, bookInfoDao);
        registerDao(RuleInfo.class, ruleInfoDao);
        registerDao(Rule.class, ruleDao);
        registerDao(Last.class, lastDao);
        registerDao(DownBean.class, downBeanDao);
        registerDao(Category.class, categoryDao);
        registerDao(Url.class, urlDao);
        registerDao(User.class, userDao);
        registerDao(BookMarks.class, bookMarksDao);
        registerDao(BookData.class, bookDataDao);
        registerDao(Author.class, authorDao);
        registerDao(Data.class, dataDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(Look.class, lookDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(Book.class, bookDao);
        registerDao(Source.class, sourceDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(Lock.class, lockDao);
        registerDao(MyWebsite.class, myWebsiteDao);
        // Each entity type appears in matching order in four places: config copy, DAO
        // construction, registration and clear(). A type left out of clear() would keep stale
        // cached entities after a session-wide clear.
        registerDao(KeyWord.class, keyWordDao);
    }
    
    /**
     * Empties the entity cache of every table so later loads build new objects from the database
     * instead of returning instances cached earlier; rows themselves are not touched. Objects
     * fetched before the call remain usable but are no longer the ones a fresh query hands back.
     */
    public void clear() {
        purifyAndReplaceDaoConfig.clearIdentityScope();
        upDataBeanDaoConfig.clearIdentityScope();
        novelDaoConfig.clearIdentityScope();
        bookInfoDaoConfig.clearIdentityScope();
        ruleInfoDaoConfig.clearIdentityScope();
        ruleDaoConfig.clearIdentityScope();
        lastDaoConfig.clearIdentityScope();
        downBeanDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        urlDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        bookMarksDaoConfig.clearIdentityScope();
        bookDataDaoConfig.clearIdentityScope();
        authorDaoConfig.clearIdentityScope();
        dataDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        lookDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
        bookDaoConfig.clearIdentityScope();
        sourceDaoConfig.clearIdentityScope();
        bookChapterBeanDaoConfig.clearIdentityScope();
        lockDaoConfig.clearIdentityScope();
        myWebsiteDaoConfig.clearIdentityScope();
        keyWordDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; this getter and the ones below do no work of
     * their own.
     */
    public PurifyAndReplaceDao getPurifyAndReplaceDao() {
        return purifyAndReplaceDao;
    }

    public UpDataBeanDao getUpDataBeanDao() {
        return upDataBeanDao;
    }

    public NovelDao getNovelDao() {
        return novelDao;
    }

    public BookInfoDao getBookInfoDao() {
        return bookInfoDao;
    }

    public RuleInfoDao getRuleInfoDao() {
        return ruleInfoDao;
    }

    public RuleDao getRuleDao() {
        return ruleDao;
    }

    public LastDao getLastDao() {
        return lastDao;
    }

    public DownBeanDao getDownBeanDao() {
        return downBeanDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public UrlDao getUrlDao() {
        return urlDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public BookMarksDao getBookMarksDao() {
        return bookMarksDao;
    }

    public BookDataDao getBookDataDao() {
        return bookDataDao;
    }

    public AuthorDao getAuthorDao() {
        return authorDao;
    }

    public DataDao getDataDao() {
        return dataDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public LookDao getLookDao() {
        return lookDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public SourceDao getSourceDao() {
        return sourceDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public LockDao getLockDao() {
        return lockDao;
    }

    public MyWebsiteDao getMyWebsiteDao() {
        return myWebsiteDao;
    }

    public KeyWordDao getKeyWordDao() {
        return keyWordDao;
    }



}
