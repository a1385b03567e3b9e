/*
 * Stores and reads the app's local data through one shared greenDAO session. This covers books,
 * book info rows, chapter lists, reading records, the user, the lock, keywords, rules, update
 * markers, custom sources and purify/replace entries, plus chapter text files on disk. A lazily
 * created singleton holds the session and the Book DAO. Calls run synchronously on the caller's
 * thread, except the async chapter save and the two Single-returning chapter queries, which query
 * only when subscribed. Several lookups swallow query exceptions and return null, so "not found"
 * and "failed" look the same to callers. Most deletions remove the row first and then the folder
 * under Constant.PATH_DATA named by that row's key.
 */
package com.jallavik.pocketbook.manager;

import android.content.Context;

import com.alibaba.fastjson.util.IOUtils;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.BookData;
import com.jallavik.pocketbook.bean.BookRecordBean;
import com.jallavik.pocketbook.bean.DownBean;
import com.jallavik.pocketbook.bean.KeyWord;
import com.jallavik.pocketbook.bean.Lock;
import com.jallavik.pocketbook.bean.MyWebsite;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.bean.UpDataBean;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.bean.gen.BookChapterBeanDao;
import com.jallavik.pocketbook.bean.gen.BookDao;
import com.jallavik.pocketbook.bean.gen.BookDataDao;
import com.jallavik.pocketbook.bean.gen.BookInfoDao;
import com.jallavik.pocketbook.bean.gen.BookRecordBeanDao;
import com.jallavik.pocketbook.bean.gen.DaoDbHelper;
import com.jallavik.pocketbook.bean.gen.DaoSession;
import com.jallavik.pocketbook.bean.gen.DownBeanDao;
import com.jallavik.pocketbook.bean.gen.LookDao;
import com.jallavik.pocketbook.bean.gen.MyWebsiteDao;
import com.jallavik.pocketbook.bean.gen.PurifyAndReplaceDao;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.gen.RuleInfoDao;
import com.jallavik.pocketbook.bean.gen.UpDataBeanDao;
import com.jallavik.pocketbook.bean.gen.UserDao;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.bean.support.Look;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.util.BookManager;
import com.jallavik.pocketbook.util.BookUtils;
import com.jallavik.pocketbook.util.FileUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Single entry point to the local database; obtain it through getInstance, since the constructor
 * is private.
 */
public class BookRepository {
    private static final String TAG = "BookRepository";
    /**
     * Session taken once from DaoDbHelper; every other DAO is fetched from it on each call.
     */
    private DaoSession mSession;
    private BookDao mBookDao;
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile BookRepository sInstance;

    private BookRepository() {
        // DaoDbHelper must already be able to hand out a session when the first getInstance call
        // happens.
        mSession = DaoDbHelper.getInstance().getSession();
        mBookDao = mSession.getBookDao();
    }

    public static BookRepository getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 删除数据
     *
     * @param id
     */
    public void deleteBook(String id) {
        // Deletes the Book row by its string key, then the folder PATH_DATA + id; chapter and
        // download rows are left as they are.
        mBookDao.deleteByKey(id);
        //删除文件
        FileUtils.deleteFile(Constant.PATH_DATA + id);
    }

    /**
     * Same steps on the BookInfo table with a Long key; for key 42 the folder removed is PATH_DATA
     * + "42".
     */
    public void deleteBook2(Long id) {
        mSession.getBookInfoDao().deleteByKey(id);
        //删除文件
        FileUtils.deleteFile(Constant.PATH_DATA + id);
    }

    /**
     * 根据名字和作者删除
     *
     * @param name
     * @param author
     */
    public void deleteBook(String name, String author) {
        // getBookInfo returns null both when no row matches and when the query throws, and either
        // case makes this whole method a no-op.
        BookInfo bookInfo = getBookInfo(name, author);
        if (bookInfo != null) {
            // The row is deleted first, but the in-memory object still gives its id for the folder
            // path and for the download key below.
            mSession.getBookInfoDao().delete(bookInfo);
            //删除文件
            FileUtils.deleteFile(Constant.PATH_DATA + bookInfo.getId());
            //删除章节
            if (!bookInfo.getIsLocal()) {
                if (bookInfo.getBookId() != null) {
                    List<BookChapterBean> bookChaptersInRxs = getBookChaptersInRxs(bookInfo.getBookId(), bookInfo.getSite());
                    mSession.getBookChapterBeanDao().deleteInTx(bookChaptersInRxs);
                }
            }
            //删除下载
            mSession.getDownloadTaskBeanDao().deleteByKey(bookInfo.getId() + "");
        }
    }

    /**
     * Looks the book up by bookId instead of name and author. Its chapter delete has no site
     * filter, so chapters for that bookId on every site are removed.
     */
    public void deleteBookById(String bookId) {
        BookInfo bookInfo = getBookInfoByBookId(bookId);
        if (bookInfo != null) {
            mSession.getBookInfoDao().delete(bookInfo);
            //删除文件
            FileUtils.deleteFile(Constant.PATH_DATA + bookInfo.getId());
            //删除章节
            if (!bookInfo.getIsLocal()) {
                if (bookInfo.getBookId() != null) {
                    List<BookChapterBean> bookChaptersInRxs = getBookChaptersInRxs(bookInfo.getBookId());
                    mSession.getBookChapterBeanDao().deleteInTx(bookChaptersInRxs);
                }
            }
            //删除下载
            mSession.getDownloadTaskBeanDao().deleteByKey(bookInfo.getId() + "");
        }
    }

    /**
     * 存储章节到数据库
     *
     * @param beans
     */
    public void saveBookChaptersWithAsync(List<BookChapterBean> beans) {
        // Runs on greenDAO's async session, so the caller returns at once and no completion or
        // error comes back. Rows with an existing key are replaced, not added twice.
        mSession.startAsyncSession().runInTx(() -> mSession.getBookChapterBeanDao().insertOrReplaceInTx(beans));
    }

    /**
     * 存储章节内容到文件
     */
    public void saveChapterInfo(String name, String author, String chapterId, String content) {
        // The stored BookInfo row supplies the id and site that form the folder; without a row
        // nothing is written.
        BookInfo bookInfo = BookRepository.getInstance().getBookInfo(name, author);
        if (bookInfo == null) {
            return;
        }
        File file;
        // Books flagged IsSm get a dot before the folder name: for id 7 and site "s" the folder is
        // ".7/s" instead of "7/s", and the file inside is named by chapterId.
        if (bookInfo.getIsSm()) {
            file = BookManager.getBookFile("." + bookInfo.getId() + File.separator + bookInfo.getSite(), chapterId);
        } else {
            file = BookManager.getBookFile(bookInfo.getId() + File.separator + bookInfo.getSite(), chapterId);
        }
        BufferedWriter bw = null;
        try {
            // FileWriter replaces any earlier content of the file. An IOException is only printed,
            // so the caller cannot tell that a save failed.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(content);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bw);
        }
    }

    /**
     * 存储章节内容到文件
     */
    public void saveChapterInfo(String bookId, String chapterId, String content) {
        // Same steps as the name/author variant, except the site folder level is the bookId
        // argument rather than the row's site field.
        BookInfo bookInfo = BookRepository.getInstance().getBookInfoByBookId(bookId);
        if (bookInfo == null) {
            return;
        }
        File file;
        if (bookInfo.getIsSm()) {
            file = BookManager.getBookFile("." + bookInfo.getId() + File.separator + bookId, chapterId);
        } else {
            file = BookManager.getBookFile(bookInfo.getId() + File.separator + bookId, chapterId);
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(content);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bw);
        }
    }

    /**
     * 存储章节内容到文件（按书号与站点，见 BookManager.isChapterCached(bookId, chapterName, siteId)）
     */
    public void saveChapter(String bookId, String chapterName, String content, String siteId) {
        // No BookInfo lookup and no dot prefix here: the path is bookId/siteId/chapterName, e.g.
        // "12/3/Chapter 1" under BookManager's root.
        FileUtils.writeFile(BookManager.getBookFile(bookId + File.separator + siteId, chapterName).getAbsolutePath(), content);
    }

    public void saveTip() {
        // Writes a fixed notice text to a file named ".html" inside the "tip" folder of the cache
        // path, overwriting it on each call.
        File file = FileUtils.getFile(Constant.BOOK_CACHE_PATH + "tip" + File.separator + ".html");
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            String tip = "口袋搜书温馨提示:当前页面为第三方链接，正在以净化模式运行，如果您发现该链接侵犯了您的版权，请通过“权利人保护指引”联系我们，我们会第一时间屏蔽，谢谢！";
            bw.write(tip);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bw);
        }
    }

    /**
     * 获取阅读记录
     *
     * @param bookId
     * @return
     */
    public BookRecordBean getBookRecord(String bookId) {
        // greenDAO's unique() returns null when nothing matches and throws if more than one record
        // has this bookId; the exception is not caught here. saveBookInfo passes the BookInfo row
        // id as a string.
        return mSession.getBookRecordBeanDao().queryBuilder().where(BookRecordBeanDao.Properties.BookId.eq(bookId)).unique();
    }

    /**
     * 存储阅读记录
     *
     * @param mBookRecordBean
     */
    public void saveBookRecord(BookRecordBean mBookRecordBean) {
        // Replaces any stored record with the same primary key.
        mSession.getBookRecordBeanDao().insertOrReplace(mBookRecordBean);
    }


    /**
     * 存储收藏书籍
     *
     * @param book
     */
    public void saveCollBooks(Book book) {
        if (book != null) {
            // Stamps the current epoch milliseconds, as a string, before writing, so every save
            // refreshes the book's time.
            book.setTime(System.currentTimeMillis() + "");
            mBookDao.insertOrReplaceInTx(book);
        }
    }

    /**
     * 保存书籍
     *
     * @param bookInfo
     * @param isRefresh 是否刷新
     */
    public void saveBookInfo(BookInfo bookInfo, boolean isRefresh) {
        // Merge step: a row already stored under the same name and author receives the incoming
        // source fields, and that row, with its id, is saved in place of the argument. Saving a
        // book again therefore updates it rather than adding a second row.
        BookInfo bookInfo1 = null;
        try {
            bookInfo1 = getBookInfo(bookInfo.getName(), bookInfo.getAuthor());
        } catch (Exception e) {

        }
        if (bookInfo1 != null) {
            bookInfo1.setBookId(bookInfo.bookId);
            bookInfo1.setSite(bookInfo.site);
            bookInfo1.setIsCollected(bookInfo.getIsCollected());
            bookInfo1.setIsZhuigeng(bookInfo.getIsZhuigeng());
            bookInfo1.setIsSm(bookInfo.getIsSm());
            bookInfo1.setIsUpdate(bookInfo.getIsUpdate());
            bookInfo1.setSource(bookInfo.getSource());
            bookInfo1.setCateUrl(bookInfo.getCateUrl());
            bookInfo1.setInfoUrl(bookInfo.getInfoUrl());
            // From here bookInfo is the stored row, so fields not copied above keep their stored
            // values.
            bookInfo = bookInfo1;
        }
        try {
            // The chapter count comes from chapters stored for bookId plus site; with none stored,
            // the previous count is kept.
            List<BookChapterBean> bookChapters = BookRepository.getInstance().getBookChaptersInRxs(bookInfo.getBookId(), bookInfo.getSite());
            if (bookChapters != null && bookChapters.size() > 0) {
                bookInfo.setChapterCount(bookChapters.size());
            }
            // Latest chapter name: the update marker for this name and author wins, else the last
            // stored chapter, else a fixed placeholder text.
            UpDataBean bean = BookRepository.getInstance().getUpdataBean(bookInfo.getName(), bookInfo.getAuthor());
            if (bean != null) {
                bookInfo.setNewChapter(bean.getChapterName());
            } else if (bookChapters != null && bookChapters.size() > 0) {
                bookInfo.setNewChapter(bookChapters.get(bookChapters.size() - 1).getName());
            } else {
                bookInfo.setNewChapter("暂无");
            }
            if (bookInfo.getId() != null) {
                // The reading record is keyed by the row id as a string. ReadCount is the chapter
                // index plus one, so a record at chapter 4 gives 5.
                BookRecordBean record = BookRepository.getInstance().getBookRecord(bookInfo.getId() + "");
                if (record != null) {
                    bookInfo.setReadCount(record.getChapter() + 1);
                }
            }
        } catch (Exception e) {

        }

        // Any exception in the steps above is swallowed, so the row is still saved with whatever
        // fields were already set.
        mSession.getBookInfoDao().insertOrReplace(bookInfo);
        // The shelf screen is refreshed only when asked and when its static instance exists.
        if (isRefresh && BookFragment.bookFragment != null && BookFragment.bookFragment != null) {
            BookFragment.bookFragment.onBookRefresh(true);
        }

    }

    /**
     * Deletes the row by key, then its folder, and only then calls BookUtils.toUpdataByLocal with
     * false.
     */
    public void deleteBookInfo(Context context, Long bookId) {
        mSession.getBookInfoDao().deleteByKeyInTx(bookId);
        //删除文件
        FileUtils.deleteFile(Constant.PATH_DATA + bookId);
        BookUtils.toUpdataByLocal(context, false);
    }

    /**
     * 存储收藏书籍
     *
     * @param book
     */
    public void saveCollBook2(Book book) {
        // Same steps as saveCollBooks(Book): skip null, stamp the time, then insert or replace.
        if (book != null) {
            book.setTime(System.currentTimeMillis() + "");
            mBookDao.insertOrReplaceInTx(book);
        }
    }


    /**
     * 存储浏览书籍
     */
    public void saveLookBooks(Look book) {
        if (book != null) {
            // Null is ignored; a stored entry with the same key is replaced.
            mSession.getLookDao().insertOrReplaceInTx(book);
        }
    }


    /**
     * 存储收藏书籍
     *
     * @param books
     */
    public void saveCollBooks(List<Book> books) {
        // Unlike the single-book save, no time is stamped here.
        mBookDao.insertOrReplaceInTx(books);
    }


    /**
     * 存储BookInfo
     *
     * @param books
     */
    public void saveBookInfos(List<BookInfo> books) {
        mSession.getBookInfoDao().insertOrReplaceInTx(books);
    }


    /**
     * 获取Book表内的所有数据
     *
     * @return
     */
    public List<Book> getCollBooks() {
        // Books are returned with the greatest Last_time first.
        return mBookDao.queryBuilder().orderDesc(BookDao.Properties.Last_time).list();
    }

    /**
     * 查询浏览书籍
     *
     * @return
     */
    public List<Look> getLookBooks() {
        // Browsed books are returned most recent Time first.
        return mSession.getLookDao().queryBuilder().orderDesc(LookDao.Properties.Time).list();
    }

    /**
     * 获取Books表内指定的数据
     *
     * @param id
     * @return
     */
    public Book getCollBook(String id) {
        // unique() throws if more than one row has this id, and this call does not catch it.
        return mBookDao.queryBuilder().where(BookDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Any exception, including greenDAO's when unique() finds several rows with this name and
     * author, is swallowed and gives null.
     */
    public BookInfo getBookInfo(String name, String author) {
        BookInfo bookInfos = null;
        try {
            bookInfos = (BookInfo) mSession.getBookInfoDao().queryBuilder().where(BookInfoDao.Properties.Name.eq(name), BookInfoDao.Properties.Author.eq(author))
                    .unique();
        } catch (Exception e) {

        }
        return bookInfos;
    }

    /**
     * Same swallow-to-null rule as the name/author lookup, matching on bookId.
     */
    public BookInfo getBookInfoByBookId(String bookId) {
        BookInfo bookInfos = null;
        try {
            bookInfos = (BookInfo) mSession.getBookInfoDao().queryBuilder().where(BookInfoDao.Properties.BookId.eq(bookId))
                    .unique();
        } catch (Exception e) {

        }
        return bookInfos;
    }

    /**
     * 获取BookInfo表内指定的数据
     *
     * @param bookId
     * @return
     */
    public BookInfo getBookInfo(Long bookId) {
        // Lookup by row id; it is not wrapped, so a query exception reaches the caller.
        return (BookInfo) mSession.getBookInfoDao().queryBuilder().where(BookInfoDao.Properties.Id.eq(bookId))
                .unique();
    }

    /**
     * 获取BookInfo表内的所有数据
     *
     * @return
     */
    public List<BookInfo> getBookInfos() {
        QueryBuilder<BookInfo> bookQueryBuilder = mSession.getBookInfoDao().queryBuilder();
        // The sort comes from the update-method setting: 0 is last read descending, 1 is update
        // time descending, 2 is table order. Any other value returns the empty list created below.
        int type = ReadSettingManager.getInstance().getUpdataMethod();
        List<BookInfo> infoList = new ArrayList<>();
        switch (type) {
            case 0:
                infoList = bookQueryBuilder.orderDesc(BookInfoDao.Properties.LastRead).list();
                break;
            case 1:
                infoList = bookQueryBuilder.orderDesc(BookInfoDao.Properties.UpdataTime).list();
                break;
            case 2:
                infoList = bookQueryBuilder.list();
                break;
        }
        return infoList;
    }

    /**
     * Exposes the cached Book DAO for queries this class does not offer.
     */
    public BookDao getmBookDao() {
        return mBookDao;
    }

    /**
     * Exposes the shared session; writes made through it skip the merge logic in this class.
     */
    public DaoSession getmSession() {
        return mSession;
    }

    /**
     * Copies the nested novel and last values into Book's own fields, changing and returning the
     * same object. novel must be non-null; without last, both last fields become empty strings.
     */
    public static Book coverBook(Book remote) {
        remote.id = remote.novel.getId();
        remote.novel_name = remote.novel.getName();
        remote.novel_cover = remote.novel.getCover();
        if (remote.last != null) {
            remote.last_time = remote.last.time;
            remote.last_name = remote.last.name;
        } else {
            remote.last_time = "";
            remote.last_name = "";
        }
        return remote;
    }

    /**
     * 从数据库获取一本书籍的所有章节
     *
     * @param bookId
     * @return
     */
    public Single<List<BookChapterBean>> getBookChaptersInRx(String bookId, String siteid) {
        // The query runs on each subscription, on whatever thread subscribes, and emits an empty
        // list when nothing matches.
        return Single.create(new SingleOnSubscribe<List<BookChapterBean>>() {
            @Override
            public void subscribe(SingleEmitter<List<BookChapterBean>> emitter) throws Exception {
                List<BookChapterBean> beans = mSession.getBookChapterBeanDao().queryBuilder()
                        .where(BookChapterBeanDao.Properties.BookId.eq(bookId), BookChapterBeanDao.Properties.Siteid.eq(siteid)).list();
                emitter.onSuccess(beans);
            }
        });
    }

    /**
     * 从数据库获取一本书籍的所有章节
     *
     * @param bookId
     * @return
     */
    public Single<List<BookChapterBean>> getBookChaptersInRx(String bookId) {
        // No site filter: emits chapters for this bookId from every site.
        return Single.create(new SingleOnSubscribe<List<BookChapterBean>>() {
            @Override
            public void subscribe(SingleEmitter<List<BookChapterBean>> emitter) throws Exception {
                List<BookChapterBean> beans = mSession.getBookChapterBeanDao().queryBuilder()
                        .where(BookChapterBeanDao.Properties.BookId.eq(bookId)).list();
                emitter.onSuccess(beans);
            }
        });
    }


    /**
     * 从数据库获取一本书籍的所有章节
     *
     * @param bookId
     * @return
     */
    public List<BookChapterBean> getBookChaptersInRxs(String bookId, String siteid) {
        // Synchronous form, used by the delete methods and saveBookInfo, filtered by bookId and
        // site.
        return mSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId), BookChapterBeanDao.Properties.Siteid.eq(siteid)).list();
    }

    /**
     * 从数据库获取一本书籍的所有章节
     *
     * @param bookId
     * @return
     */
    public List<BookChapterBean> getBookChaptersInRxs(String bookId) {
        // Synchronous form without a site filter.
        return mSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId)).list();
    }

    public void saveUser(User user) {
        // The existence check matches on userid, but greenDAO's update matches on the passed
        // user's own primary key. The argument must therefore carry the stored row's key for the
        // update to reach it.
        User user1 = mSession.getUserDao().queryBuilder().where(UserDao.Properties.Userid.eq(user.getUserid())).unique();
        if (user1 != null) {
            mSession.getUserDao().update(user);
        } else {
            mSession.getUserDao().insertOrReplace(user);
        }
    }

    public User getUser() {
        // Treats the table as holding one user; unique() throws if several rows exist.
        return mSession.getUserDao().queryBuilder().unique();
    }

    public void clearUser() {
        mSession.getUserDao().deleteAll();
    }

    public void saveLock(Lock lock) {
        // Lock is likewise kept as a single row read back with unique().
        mSession.getLockDao().insertOrReplace(lock);
    }

    public Lock getLock() {
        return mSession.getLockDao().queryBuilder().unique();
    }

    public void clearLock() {
        mSession.getLockDao().deleteAll();
    }

    public void updataKeyWord(List<String> keyWordList) {
        List<KeyWord> list = new ArrayList<>();
        // Each string becomes a KeyWord. Rows with a matching key are replaced, and stored
        // keywords missing from the list are not removed.
        for (String s : keyWordList) {
            list.add(new KeyWord(s));
        }
        mSession.getKeyWordDao().insertOrReplaceInTx(list);
    }

    public List<KeyWord> getKeyWords() {
        return mSession.getKeyWordDao().queryBuilder().list();
    }

    /**
     * 获取下载信息
     *
     * @param id
     * @return
     */
    public DownBean getDown(String id) {
        // Download info is matched on NovelId; unique() throws if several rows share it.
        return mSession.getDownBeanDao().queryBuilder().where(DownBeanDao.Properties.NovelId.eq(id)).unique();
    }


    public void updataRule(List<RuleInfo> ruleInfoList) {
        // All rules are written in one transaction, and rows with an existing key are replaced.
        mSession.getRuleInfoDao().insertOrReplaceInTx(ruleInfoList);
    }

    public List<RuleInfo> getRules() {
        return mSession.getRuleInfoDao().queryBuilder().list();
    }

    public RuleInfo getRuleInfo(String url) {
        // Expects at most one rule per site value.
        return mSession.getRuleInfoDao().queryBuilder().where(RuleInfoDao.Properties.Site.eq(url)).unique();
    }

    public void saveSiteCate(UpDataBean updataBean) {
        // Looks up by bookId first, then falls back to name and author. When a marker is found,
        // only chapter name and size are copied onto it, and the stored marker is saved in place
        // of the argument.
        UpDataBean bean = getUpdataBean(updataBean.getBookId());
        if (bean == null) {
            bean = getUpdataBean(updataBean.getBookName(), updataBean.getAuthor());
        }
        if (bean != null) {
            bean.setChapterName(updataBean.getChapterName());
            bean.setSize(updataBean.getSize());
            updataBean = bean;
        }
        mSession.getUpDataBeanDao().insertOrReplace(updataBean);
    }

    public UpDataBean getUpdataBean(String bookName, String author) {
        UpDataBean bean = null;
        try {
            // Exceptions, such as several rows matching, are swallowed and give null.
            bean = (UpDataBean) mSession.getUpDataBeanDao().queryBuilder().where(UpDataBeanDao.Properties.BookName.eq(bookName), UpDataBeanDao.Properties.Author.eq(author))
                    .unique();
        } catch (Exception e) {

        }
        return bean;
    }

    public UpDataBean getUpdataBean(String bookId) {
        UpDataBean bean = null;
        try {
            // Same swallow-to-null rule, matching on bookId.
            bean = (UpDataBean) mSession.getUpDataBeanDao().queryBuilder().where(UpDataBeanDao.Properties.BookId.eq(bookId))
                    .unique();
        } catch (Exception e) {

        }
        return bean;
    }

    /**
     * 存储书籍更新数据
     *
     * @param bookData
     */
    public void saveBookData(BookData bookData, boolean isRefresh) {
        // Same merge pattern as saveBookInfo, but every listed field is overwritten. The session's
        // insertOrReplace picks the DAO from the object's class.
        BookData bookData1 = null;
        try {
            bookData1 = getBookData(bookData.getBookName(), bookData.getAuthor());
        } catch (Exception e) {

        }
        if (bookData1 != null) {
            bookData1.setBookId(bookData.getBookId());
            bookData1.setBookIcon(bookData.getBookIcon());
            bookData1.setBookSourceSite(bookData.getBookSourceSite());
            bookData1.setBookSourceName(bookData.getBookSourceName());
            bookData1.setSources(bookData.getSources());
            bookData1.setAuthor(bookData.getAuthor());
            bookData1.setBookName(bookData.getBookName());
            bookData1.setBookStore(bookData.getBookStore());
            bookData1.setLastChapter(bookData.getLastChapter());
            bookData1.setPrivateStore(bookData.getPrivateStore());
            bookData1.setReadChapter(bookData.getReadChapter());
            bookData1.setReadPage(bookData.getReadPage());
            bookData1.setUpdateMore(bookData.getUpdateMore());
            bookData = bookData1;
        }
        mSession.insertOrReplace(bookData);
        // Refresh happens only on request and when the shelf fragment instance exists.
        if (isRefresh && BookFragment.bookFragment != null && BookFragment.bookFragment != null) {
            BookFragment.bookFragment.onBookRefresh(true);
        }
    }

    /**
     * 获取存储的更新数据
     *
     * @return
     */
    public List<BookData> getBookDatas() {
        // Loads every stored BookData row with no ordering applied.
        return mSession.loadAll(BookData.class);
    }

    public BookData getBookData(String bookName, String author) {
        BookData bookData = null;
        try {
            // Any query exception is swallowed, so the caller gets null.
            bookData = (BookData) mSession.getBookDataDao().queryBuilder().where(BookDataDao.Properties.BookName.eq(bookName), BookDataDao.Properties.Author.eq(author)).unique();

        } catch (Exception e) {

        }
        return bookData;
    }

    /**
     * 获取自定义书源
     *
     * @return
     */
    public List<MyWebsite> getMyWebSite() {
        return mSession.getMyWebsiteDao().queryBuilder().list();
    }

    /**
     * 存储自定义书源
     *
     * @param myWebsite
     */
    public void saveMyWebsite(MyWebsite myWebsite) {
        // Existence is tested by name and url, while update matches on the argument's primary key.
        MyWebsite myWebsite1 = mSession.getMyWebsiteDao().queryBuilder().where(MyWebsiteDao.Properties.Name.eq(myWebsite.name), MyWebsiteDao.Properties.Url.eq(myWebsite.url)).unique();
        if (myWebsite1 != null) {
            mSession.getMyWebsiteDao().update(myWebsite);
        } else {
            mSession.getMyWebsiteDao().insertOrReplace(myWebsite);
        }
    }

    public void deleteMyWebsite(String name, String url) {
        // No match leaves the table and files untouched. Otherwise the row goes first, then the
        // folder under PATH_DATA named by its id.
        MyWebsite myWebsite = getMyWebSite(name, url);
        if (myWebsite != null) {
            mSession.getMyWebsiteDao().delete(myWebsite);
            FileUtils.deleteFile(Constant.PATH_DATA + myWebsite.getId());
        }
    }

    /**
     * 获取自定义书源根据名字和链接
     *
     * @param name
     * @param url
     * @return
     */
    public MyWebsite getMyWebSite(String name, String url) {
        MyWebsite myWebsite = null;
        try {
            // Exceptions are swallowed and give null.
            myWebsite = (MyWebsite) mSession.getMyWebsiteDao().queryBuilder().where(MyWebsiteDao.Properties.Name.eq(name), MyWebsiteDao.Properties.Url.eq(url))
                    .unique();
        } catch (Exception e) {

        }
        return myWebsite;
    }

    /**
     * 获取净化替换
     *
     * @return
     */
    public List<PurifyAndReplace> getPurifyAndReplace(String bookId, boolean isAll, int isReplace) {
        List<PurifyAndReplace> list = new ArrayList<>();
        // With isAll, only global entries (IsAll = 1) are returned and bookId is ignored.
        // Otherwise only this book's entries with IsAll = 0 are returned. Both branches also
        // filter on isReplace.
        return isAll ? mSession.getPurifyAndReplaceDao().queryBuilder().where(PurifyAndReplaceDao.Properties.IsAll.eq(1), PurifyAndReplaceDao.Properties.IsReplace.eq(isReplace)).list() :
                mSession.getPurifyAndReplaceDao().queryBuilder().where(PurifyAndReplaceDao.Properties.BookId.eq(bookId), PurifyAndReplaceDao.Properties.IsAll.eq(0), PurifyAndReplaceDao.Properties.IsReplace.eq(isReplace)).list();
    }

    /**
     * 删除净化替换
     *
     * @param id
     */
    public void delPurifyAndReplace(long id) {
        // An unknown id makes this a no-op.
        PurifyAndReplace purifyAndReplace = getPurifyAndReplace(id);
        if (purifyAndReplace != null) {
            mSession.getPurifyAndReplaceDao().delete(purifyAndReplace);
        }
    }

    /**
     * 获取净化替换
     *
     * @param id
     * @return
     */
    public PurifyAndReplace getPurifyAndReplace(long id) {
        // unique() throws if several entries share the id.
        return mSession.getPurifyAndReplaceDao().queryBuilder().where(PurifyAndReplaceDao.Properties.Id.eq(id)).unique();
    }


    /**
     * 获取所有净化替换
     *
     * @return
     */
    public List<PurifyAndReplace> getPurifyAndReplace() {
        // Returns all entries, global and per-book, without filtering.
        return mSession.getPurifyAndReplaceDao().queryBuilder().list();
    }

    /**
     * 获取指定获取所有净化替换
     *
     * @return
     */
    public List<PurifyAndReplace> getPurifyAndReplace(String bookId) {
        List<PurifyAndReplace> purifyAndReplaceList = new ArrayList<>();
        // A null bookId returns an empty list without querying.
        if (bookId != null) {
            purifyAndReplaceList = mSession.getPurifyAndReplaceDao().queryBuilder().where(PurifyAndReplaceDao.Properties.BookId.eq(bookId)).list();
        }
        return purifyAndReplaceList;
    }

    /**
     * 保存净化替换
     *
     * @param purifyAndReplace
     */
    public void savePurifyAndReplace(PurifyAndReplace purifyAndReplace) {
        PurifyAndReplace purifyAndReplace1 = null;
        // An entry without an id is always inserted. With an id, it is updated if that row exists,
        // else inserted or replaced.
        if (purifyAndReplace.getId() != null) {
            purifyAndReplace1 = mSession.getPurifyAndReplaceDao().queryBuilder().where(PurifyAndReplaceDao.Properties.Id.eq(purifyAndReplace.getId())).unique();
        }
        if (purifyAndReplace1 != null) {
            mSession.getPurifyAndReplaceDao().update(purifyAndReplace);
        } else {
            mSession.getPurifyAndReplaceDao().insertOrReplace(purifyAndReplace);
        }
    }

    /**
     * 保存目录索引数据
     *
     * @param bookInfo
     */
    public void saveBookMarks(BookInfo bookInfo) {
        // Plain update: the BookInfo must already have a stored key, and every column is written
        // from the object.
        mSession.getBookInfoDao().update(bookInfo);
    }
}
