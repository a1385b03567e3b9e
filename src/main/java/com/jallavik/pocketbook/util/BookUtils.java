/*
 * Synchronises the user's bookshelf with remote storage in both directions. updataBook posts a
 * JSON list of books to the /cloud/save endpoint through HttpUtil. updataByLocal turns collected,
 * non-local books, saved websites and purify/replace rules into three JSON files, zips them and
 * uploads the zip to an OSS object keyed by user id. updataByNet downloads that object, writes it
 * to the same local zip path and passes each entry to a parser that saves records into
 * BookRepository. Both directions build or parse source strings of comma-separated entries whose
 * parts are joined by the -JallaVik- separator.
 */
package com.jallavik.pocketbook.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.bean.BookData;
import com.jallavik.pocketbook.bean.BookSource;
import com.jallavik.pocketbook.bean.MyWebsite;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.bean.WebData;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.manager.BookRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class BookUtils {
    /**
     * Progress dialog for updataByNet, kept in a static field so the asynchronous download
     * callback can dismiss it; each call that shows a dialog replaces it, and updataByLocal
     * declares its own local dialog instead.
     */
    static ProgressDialog dialog;

    /**
     * 更新书籍到云端
     *
     * @param websites
     */
    public static void updataBook(List<BookInfo> websites, UpdataBookListener l) {
        // Without a logged-in user nothing is sent and the listener is never called.
        User user = BookRepository.getInstance().getUser();
        if (user == null) {
            return;
        }
        if (websites != null && websites.size() > 0) {
            Gson gson = new Gson();
            // Only the list is copied; its BookInfo objects are the caller's, so clearing chapters
            // below also clears them on the objects the caller holds.
            List<BookInfo> list = new ArrayList<>();
            list.addAll(websites);
            for (BookInfo i : list) {
                i.setBookChapters(null);
            }
            // Chapters are nulled first so the posted JSON carries only book metadata.
            String data = gson.toJson(list);
            Log.e("上传书籍数据", data);
            // The toast shows the server's raw reply text, and the listener fires only from
            // onSuccess.
            HttpUtil.buildStringRequest("/cloud/save")
                    .addParam("key", "updataBooks")
                    .addParam("data", data)
                    .addParam("user_id", user.getUserid()).setCacheMode(1)
                    .callback(new MyNetListener<String>() {
                        @Override
                        public void onSuccess(String response, String headers, boolean fromCache) {
                            ToastUtils.showSingleToast(response);
                            Log.e("上传书籍数据返回值", response);
                            if (l != null) l.onSuccess();
                        }
                    }).postAsync();
        } else {
            // A null or empty list still posts, with an empty string as the data parameter instead
            // of a JSON array.
            HttpUtil.buildStringRequest("/cloud/save")
                    .addParam("key", "updataBooks")
                    .addParam("data", "")
                    .addParam("user_id", user.getUserid()).setCacheMode(1)
                    .callback(new MyNetListener<String>() {
                        @Override
                        public void onSuccess(String response, String headers, boolean fromCache) {
                            ToastUtils.showSingleToast(response);
                            Log.e("上传书籍数据返回值", response);
                            if (l != null) l.onSuccess();
                        }
                    }).postAsync();
        }
    }


    /**
     * 按书源规则从url中提取书号
     *
     * @param ruleRb
     * @param newUrl
     * @return
     */
    public static String getBookId(RuleInfo ruleRb, String newUrl) {
        // Each '|'-separated piece of the rule is tried in order as its own regex; group 1 of the
        // first pattern that finds a match anywhere in the URL is returned, or null if none
        // matches. For example, the rule 'book/(\d+)|id=(\d+)' with a URL containing '/book/123/'
        // returns '123' from the first piece.
        String bookId = null;
        String rd = ruleRb.getGetUrlRule(); //获取url获取书号规则
        String reg[] = rd.split("\\|");
        if (reg != null && reg.length > 0) {
            for (String s : reg) {
                Log.e("书号规则:", s);
                Pattern pattern = Pattern.compile(s);
                Matcher matcher = pattern.matcher(newUrl);
                if (matcher.find()) {
                    // Each rule piece must contain at least one capturing group, or group(1)
                    // throws.
                    bookId = matcher.group(1);
                    Log.e("找到书号:", bookId);
                    return bookId;
                }
            }
        } else {
            // Reached only when split yields an empty array, as for a rule made only of '|'
            // characters; the whole rule is then compiled as one pattern.
            Pattern pattern = Pattern.compile(ruleRb.getGetUrlRule());
            Matcher matcher = pattern.matcher(newUrl);
            if (matcher.find()) {
                bookId = matcher.group(1);
                Log.e("找到书号:", bookId);
            }
        }
        return bookId;
    }

    /**
     * 已登录时读取本地书籍，更新到云端
     *
     * @param c
     * @param isShowDialog 是否显示对话框
     */
    public static void toUpdataByLocal(Context c, boolean isShowDialog) {
        if (BookRepository.getInstance().getUser() != null) {
            updataByLocal(c, isShowDialog);
        }
    }


    /**
     * 读取本地数据，更新到服务器去
     *
     * @param context
     * @param isShowDialog 是否显示对话框
     */
    public static void updataByLocal(Context context, boolean isShowDialog) {
        // Returns before any dialog or file work when no user is logged in.
        if (BookRepository.getInstance().getUser() == null) {
            return;
        }
        Gson gson = new Gson();
        // This local variable shadows the static dialog field, so updataByNet's dialog is not
        // touched here.
        ProgressDialog dialog = null;
        if (isShowDialog) {
            // The sync time is stored under the key 'time' only on calls that show the dialog.
            SharedPreferencesUtil.getInstance().putLong("time", System.currentTimeMillis());
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在同步本地书籍到云收藏...");
            dialog.show();
        }
        List<BookData> bookDataList = new ArrayList<>();
        for (BookInfo bookInfo : BookRepository.getInstance().getBookInfos()) {
            // Only books that are collected and not local files are uploaded.
            if (!bookInfo.getIsLocal() && bookInfo.getIsCollected()) {
                BookData bookData = new BookData();
                List<BookSource> sources = new ArrayList<>();
                bookData.setBookName(bookInfo.getName());
                // Boolean flags are encoded as the strings '1' and '0'; toGetBookData decodes them
                // by comparing with '0'.
                if (bookInfo.getIsZhuigeng()) {
                    bookData.setUpdateMore("1");
                } else {
                    bookData.setUpdateMore("0");
                }
                if (bookInfo.getIsSm()) {
                    bookData.setPrivateStore("1");
                } else {
                    bookData.setPrivateStore("0");
                }
                bookData.setBookIcon(bookInfo.getImg());
                bookData.setAuthor(bookInfo.getAuthor());
                bookData.setIntrol(bookInfo.getIntrol());
                bookData.setTitle(bookInfo.getTitle());
                bookData.setReadPage("0");
                // Counts are sent as strings, and toGetBookData parses them back with
                // Integer.parseInt.
                bookData.setReadChapter("" + bookInfo.getReadCount());
                bookData.setLastChapter("" + bookInfo.getChapterCount());
                bookData.setSortID(bookInfo.getSortID() == null ? 1 : bookInfo.getSortID());
                bookData.setSortName(bookInfo.getSortName() == null ? "默认" : bookInfo.getSortName());
                bookData.setBookMarks(bookInfo.getBookMarksList());
                if (bookInfo.getSource().contains(",")) {
                    String[] s = bookInfo.getSource().split(",");
                    for (String src : s) {
                        BookSource bookSource = new BookSource();
                        // The site part picks a rule. With a rule, the id comes from getBookId on
                        // the URL part; without one, the book name is used as the id and the site
                        // as the name.
                        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(src.split("-JallaVik-")[0]);
                        if (ruleInfo != null) {
                            bookSource.site = ruleInfo.getSite();
                            bookSource.name = ruleInfo.getName();
                            bookSource.bookId = getBookId(ruleInfo, src.split("-JallaVik-")[1]);
                            bookSource.url = src.split("-JallaVik-")[1];
                        } else {
                            bookSource.site = src.split("-JallaVik-")[0];
                            bookSource.name = src.split("-JallaVik-")[0];
                            bookSource.bookId = bookInfo.getName();
                            bookSource.url = src.split("-JallaVik-")[1];
                        }
                        // In the multi-source case, entries whose rule found no id are dropped.
                        if (bookSource.bookId != null) {
                            sources.add(bookSource);
                        }
                    }
                } else {
                    String src = bookInfo.getSource(); //source应该是不为空
                    BookSource bookSource = new BookSource();
                    RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(src.split("-JallaVik-")[0]);
                    if (ruleInfo != null) {
                        bookSource.site = ruleInfo.getSite();
                        bookSource.name = ruleInfo.getName();
                        bookSource.bookId = getBookId(ruleInfo, src.split("-JallaVik-")[1]);
                        bookSource.url = src.split("-JallaVik-")[1];
                    } else {
                        bookSource.site = src.split("-JallaVik-")[0];
                        bookSource.name = src.split("-JallaVik-")[0];
                        bookSource.bookId = bookInfo.getName();
                        bookSource.url = src.split("-JallaVik-")[1];
                    }
                    // The single source is added even when its bookId is null, unlike the comma
                    // branch above.
                    sources.add(bookSource);
                }
                // The first source whose site equals the book's current site supplies the primary
                // site, name and id.
                for (BookSource source : sources) {
                    if (source.site.equals(bookInfo.getSite())) {
                        bookData.setBookSourceSite(source.site);
                        bookData.setBookSourceName(source.name);
                        bookData.setBookId(source.bookId);
                        break;
                    }
                }
                // With no matching source or an empty id, the book's own site and bookId fields
                // are used, and the site doubles as the source name.
                if (bookData.getBookId() == null || bookData.getBookId().equals("")) {
                    bookData.setBookSourceSite(bookInfo.site);
                    bookData.setBookSourceName(bookInfo.site);
                    bookData.setBookId(bookInfo.bookId);
                }
                bookData.setSources(sources);
                Log.e("BookData:", bookData.toString());
                bookDataList.add(bookData);
            }
        }
        //云顶网址处理
        List<WebData> webdatas = new ArrayList<>();
        for (MyWebsite myWebsite : BookRepository.getInstance().getMyWebSite()) {
            WebData webData = new WebData();
            webData.setSitename(myWebsite.getName());
            webData.setUrl(myWebsite.getUrl());
            webdatas.add(webData);
        }
        //替换净化上传
        List<PurifyAndReplace> rs = BookRepository.getInstance().getPurifyAndReplace();


        // All three JSON files sit under Constant.PATH_BOOK; the null check on the books file
        // alone decides whether all three are written.
        File books = FileUtils.getFile(Constant.PATH_BOOK + "bookdata.json");
        File webs = FileUtils.getFile(Constant.PATH_BOOK + "webdata.json");
        File purify = FileUtils.getFile(Constant.PATH_BOOK + "purifyAndReplacedata.json");
        if (books != null) {
            FileUtils.writeFile(books.getAbsolutePath(), gson.toJson(bookDataList));
            FileUtils.writeFile(webs.getAbsolutePath(), gson.toJson(webdatas));
            FileUtils.writeFile(purify.getAbsolutePath(), gson.toJson(rs));
        } else {
            ToastUtils.showSingleToast("文件创建失败");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        try {
            File zipFile = FileUtils.getFile(Constant.PATH_BOOK + "bookdata.zip");
            List<File> files = new ArrayList<>();
            files.add(books);
            files.add(webs);
            files.add(purify);
            ZipUtils.zipFiles(files, zipFile, "book");
            Log.e("path:", "/userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip");
            // The object key userdata/<userid>/bookdata.zip is the same key updataByNet reads, so
            // each upload overwrites the user's previous snapshot.
            PutObjectRequest put = new PutObjectRequest("ndatacloud", "userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip", zipFile.getAbsolutePath());

            // The upload is asynchronous, so the finally block below dismisses the dialog once the
            // request is queued, before either callback runs.
            MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("PutObject", "UploadSuccess");
                    if (isShowDialog) {
                        ToastUtils.showSingleToast("本地更新到云收藏成功");
                    } else {
                        ToastUtils.showSingleToast("操作成功！");
                    }
                }

                // Failures are only logged; the user gets no toast.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * 从云端获取数据 书籍数据，只获取订阅源和部分数据
     */
    public static List<BookInfo> updataByNet(Context context, boolean isShowDialog) {
        if (BookRepository.getInstance().getUser() == null) {
            return null;
        }
        // The dialog goes into the static field so the asynchronous callbacks can dismiss it.
        if (isShowDialog) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在获取云收藏书籍...");
            dialog.show();
        }
        GetObjectRequest get = new GetObjectRequest("ndatacloud", "userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip");
        MyApplication.oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                Log.d("Content-Length", "" + result.getContentLength());

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                InputStream inStream = result.getObjectContent();
                ZipInputStream zipInputStream = new ZipInputStream(inStream);
                // The response stream is saved to the local bookdata.zip first, because ZipFile
                // needs a file; this overwrites the zip left by the last upload.
                File file1 = FileUtils.getFile(Constant.PATH_BOOK + "bookdata.zip");
                inputstreamtofile(inStream, file1);
                try {
                    ZipFile zFile = new ZipFile(file1);
                    Enumeration<? extends ZipEntry> enumeration = zFile.entries();
                    while (enumeration.hasMoreElements()) {
                        ZipEntry entry = enumeration.nextElement();
                        String data = getStrByIns(zFile.getInputStream(entry));
                        // Entries are routed by name: webdata.json and bookdata.json go to their
                        // own parsers, and any other entry goes to the purify/replace parser.
                        if ("webdata.json".equals(entry.getName())) {
                            toGetWebData(data);
                        } else if ("bookdata.json".equals(entry.getName())) {
                            toGetBookData(data);
                        } else {
                            toGetPurifyAndReplaceData(data);
                        }
                    }
                    ToastUtils.showSingleToast("云收藏同步到本地成功");
                    inStream.close();
                    zipInputStream.close();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } finally {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // Always returns null. Downloaded data reaches the app only through the BookRepository
        // saves made in the callback, so callers cannot use the return value.
        return null;
    }

    /*
    * 从服务器获取净化替换数据
    * */
    private static void toGetPurifyAndReplaceData(String data) {
        // Each parsed rule is saved one by one through BookRepository.savePurifyAndReplace.
        Gson gson = new Gson();
        Type type = new TypeToken<List<PurifyAndReplace>>() {
        }.getType();
        List<PurifyAndReplace> books_data = gson.fromJson(data, type);
        for (PurifyAndReplace purifyAndReplace : books_data) {
            BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
        }
    }

    /*
     * 从服务器获取云顶网址数据
     * */
    private static void toGetWebData(String data) {
        // Rebuilds MyWebsite objects from only the name and URL, then saves each one.
        Gson gson = new Gson();
        Type type = new TypeToken<List<WebData>>() {
        }.getType();
        List<WebData> books_data = gson.fromJson(data, type);
        for (WebData bookdata : books_data) {
            MyWebsite myWebsite = new MyWebsite();
            myWebsite.setName(bookdata.getSitename());
            myWebsite.setUrl(bookdata.getUrl());
            BookRepository.getInstance().saveMyWebsite(myWebsite);
        }
    }

    /*
     * 从服务器获取书籍数据
     * */
    private static void toGetBookData(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<BookData>>() {
        }.getType();
        List<BookData> books_data = gson.fromJson(data, type);
        if (books_data != null) {
            for (BookData bookData : books_data) {
                // An existing book with the same name and author is updated in place; otherwise a
                // new BookInfo is filled.
                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(bookData.getBookName(), bookData.getAuthor());
                if (bookInfo == null) {
                    bookInfo = new BookInfo();
                }
                // Rebuilds the local source string as comma-separated entries of three
                // separator-joined parts: site, stored URL and info URL.
                StringBuffer source = new StringBuffer();
                for (BookSource bookSource : bookData.getSources()) {
                    RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(bookSource.site);
                    source.append(bookSource.site + "-JallaVik-" + bookSource.url + "-JallaVik-");
                    if (ruleInfo != null && bookSource.bookId != null) {
                        String sidrule = "";
                        // When the rule's chapter URL uses %sid, sid is the numeric book id
                        // divided by 1000 with integer division, so '123456' gives '123';
                        // otherwise %sid becomes empty. A template '/info/%sid/%id' then yields
                        // '/info/123/123456'.
                        if (ruleInfo.getChapterUrl().contains("%sid")) {
                            sidrule = (Long.valueOf(bookSource.bookId) / 1000) + "";
                        }
                        source.append(ruleInfo.getBookInfoUrl().replaceAll("%sid", sidrule).replaceAll("%id", bookSource.bookId));
                    } else {
                        // Without a rule or an id, the stored URL also serves as the info URL.
                        source.append(bookSource.url);
                    }
                    source.append(",");
                    // The source whose site matches the saved primary site also sets the book's
                    // catalogue URL, id, site and info URL.
                    if (bookSource.site.equals(bookData.getBookSourceSite())) {
                        bookInfo.setCateUrl(bookSource.url);
                        bookInfo.setBookId(bookSource.bookId);
                        bookInfo.setSite(bookSource.site);
                        if (ruleInfo != null && bookSource.bookId != null) {
                            String sidrule = "";
                            if (ruleInfo.getChapterUrl().contains("%sid")) {
                                sidrule = (Long.valueOf(bookSource.bookId) / 1000) + "";
                            }
                            bookInfo.setInfoUrl(ruleInfo.getBookInfoUrl().replaceAll("%sid", sidrule).replaceAll("%id", bookSource.bookId));

                        } else {
                            bookInfo.setInfoUrl(bookSource.url);
                        }
                    }
                }
                //通过云端的数据进行修改和添加
                if (source.lastIndexOf(",") >= 0) {
                    bookInfo.setSource(source.deleteCharAt(source.lastIndexOf(",")).toString());
                }
                // An empty read chapter is treated as 0; lastChapter gets no such default and must
                // parse as an integer.
                if (bookData.getReadChapter().equals("")) {
                    bookData.setReadChapter("0");
                }
                bookInfo.setReadCount(Integer.parseInt(bookData.getReadChapter()));
                bookInfo.setChapterCount(Integer.parseInt(bookData.getLastChapter()));
                // Any value other than '0' counts as true.
                if (bookData.getPrivateStore().equals("0")) {
                    bookInfo.setIsSm(false);
                } else {
                    bookInfo.setIsSm(true);
                }
                if (bookData.getUpdateMore().equals("0")) {
                    bookInfo.setIsZhuigeng(false);
                } else {
                    bookInfo.setIsZhuigeng(true);
                }
                bookInfo.setBookMarksList(bookData.getBookMarks());
                bookInfo.setName(bookData.getBookName());
                bookInfo.setTitle(bookData.getTitle());
                bookInfo.setAuthor(bookData.getAuthor());
                bookInfo.setImg(bookData.getBookIcon());
                bookInfo.setSortName(bookData.getSortName());
                bookInfo.setSortID(bookData.getSortID());
                // Every downloaded book is marked as collected and saved with false as
                // saveBookInfo's second argument.
                bookInfo.setIsCollected(true);
                BookRepository.getInstance().saveBookInfo(bookInfo, false);
            }
        }
    }

    /**
     * 文件流写入本地
     */
    public static void inputstreamtofile(InputStream ins, File file) {
        // Copies the stream into the file in 8 KB chunks. Errors are only printed, and the input
        // stream is left open for the caller.
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取String字符串
     */
    public static String getStrByIns(InputStream in) {
        // Reads the whole stream into memory and decodes it with the platform default charset
        // through ByteArrayOutputStream.toString(). The stream is always closed, and on a read
        // error the empty string is returned.
        String str = "";
        try {
            str = new String();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int len = 0;
            while ((len = in.read(temp)) > 0) {
                baos.write(temp, 0, len);
            }
            str = baos.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Callback for updataBook, invoked only after the server reply arrives through onSuccess.
     */
    public interface UpdataBookListener {
        void onSuccess();
    }

}
