/*
 * Fetches web pages for a novel-reading app and turns them into book, chapter-list and
 * chapter-text beans, either through per-site regex rules (RuleInfo, FenleiBean.RulesBean) or
 * through generic HTML heuristics over jsoup documents. The rule-driven methods fetch a page and
 * decode it with the rule's charset, falling back to utf-8 when it is blank or "auto". They cut
 * the text into blocks with an outer pattern, run field patterns inside each block, and report
 * results through an HtmlInterFace callback, calling error() when nothing matched or an exception
 * escaped. The heuristic methods collect anchors, filter them with getOriginList, keep the largest
 * same-directory group with intelList and drop repeated URLs. Most network methods block the
 * caller; showCatalog and getCatalogList instead report from an OkHttp worker thread or a new
 * Thread.
 */
package com.jallavik.pocketbook.util;

import android.text.Html;
import android.util.Log;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.FenleiBean;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.UrlInfo;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.Rule;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.demo.SearchBean;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.interfaces.HtmlInterFaceList;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.view.BookChapterView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 解析处理
 */

public class HttpClientUtil {

    /**
     * Shared client for showCatalog only, built on its first call with 10 s connect and 5 s read
     * timeouts and reused afterwards; every other OkHttp method here builds its own client per
     * call.
     */
    static OkHttpClient client;
    static int num;

    /**
     * 获取搜索内容
     * @param ri    获取到的对应站点的规则
     * @param url   url
     * @param htmlInterFaceList 接口文件
     */
    public static void search(final RuleInfo ri, final String url, final HtmlInterFace htmlInterFaceList) {
        // execute() below blocks until the whole response arrives, so on Android this must run off
        // the main thread; results are pushed to the callback one BookInfo at a time while
        // parsing, not as a batch.
        try {
            // Each call builds a fresh client, so nothing is pooled between searches; the connect
            // timeout is twice the read timeout.
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()//
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)//
                    .readTimeout(5000, TimeUnit.MILLISECONDS)//
                    .build();
            final Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 Safari/537.36")
                    .build();
            Response response = null;
            response = mOkHttpClient.newCall(request).execute();

            // A blank, null or "auto" search charset falls back to utf-8, so a site that serves
            // GBK needs its charset set explicitly in the rule or the text will be misdecoded.
            if (response != null) {
                String charset = ri.getSearchCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }
                String html = new String(response.body().bytes(), charset);

                // The search rule's matches are the result blocks; each match starts a new
                // BookInfo whose source is the rule's site, and the field patterns below run only
                // inside that block.
                Pattern p = Pattern.compile(ri.getSearchRule());//划分块 ---自动适应
                Matcher m = p.matcher(html);
                while (m.find()) {
                    BookInfo bi = new BookInfo();
                    bi.source = ri.getSite();
                    // Rules may be written as two alternatives with one capturing group each;
                    // whichever group took part in the match supplies the block text, e.g. for
                    // "<li>(.*?)</li>|<dd>(.*?)</dd>" a dd block comes from group 2.
                    String all = m.group(1);
                    if (all == null) {
                        all = m.group(2);
                    }
                    // Line breaks are removed so that field patterns using "." (which does not
                    // cross line terminators by default) can match text that spanned several lines
                    // in the page.
                    all = all.replaceAll("\r|\n", "");

                    Pattern p_sid = Pattern.compile(ri.getSearchBookId());
                    Matcher m_sid = p_sid.matcher(all);
                    Log.e("============小说书号规则", ri.getSearchBookId());
                    // Each field loop keeps overwriting the bean, so when a field pattern matches
                    // more than once in a block the last match wins.
                    while (m_sid.find()) {
                        String mSid = m_sid.group(1);
                        if (mSid == null) {
                            mSid = m_sid.group(2);
                        }
                        bi.setBookId(mSid);
                        Log.e("============小说书号", mSid);
                    }

                    Pattern p_i = Pattern.compile(ri.getSearchImg());
                    Matcher m_i = p_i.matcher(all);
                    Log.e("============小说封面规则", ri.getSearchImg());
                    while (m_i.find()) {
                        String mI = m_i.group(1);
                        if (mI == null) {
                            mI = m_i.group(2);
                        }
                        // The tag regex's class [.[^<]] is the union of '.' and every non-'<'
                        // char, so it removes each "<...>" run; e.g. "<a href=x>Name</a>" becomes
                        // "Name".
                        mI = mI.replaceAll("<[.[^<]]*>", "");
                        // Because "\\s*" matches any whitespace run, this strips every space
                        // inside the value too, e.g. "Two Words" becomes "TwoWords".
                        mI = mI.replaceAll("\\s*|\t|\n", "");
                        if (!mI.startsWith("http:") && !mI.startsWith("https:"))
                            mI = "http:/" + mI;
                        bi.setImg(mI);
                        Log.e("============小说封面", mI);
                    }

                    Pattern p_a = Pattern.compile(ri.getSearchBookName());
                    Matcher m_a = p_a.matcher(all);
                    Log.e("============小说名字规则", ri.getSearchBookName());
                    while (m_a.find()) {
                        String mA = m_a.group(1);
                        if (mA == null) {
                            mA = m_a.group(2);
                        }
                        mA = mA.replaceAll("<[.[^<]]*>", "");
                        mA = mA.replaceAll("\\s*|\t|\n", "");
                        // The content-replace rule is a list of regexes separated by '&'; each one
                        // is deleted from the value in turn, otherwise the whole string is used as
                        // one regex.
                        String replace = ri.getContentReplace();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mA = mA.replaceAll(anArray, "");
                            }
                        } else {
                            mA = mA.replaceAll(replace, "");
                        }

                        bi.setName(mA);
                        Log.e("============小说名字", mA);
                    }

                    Pattern p_ut = Pattern.compile(ri.getSearchAuthor());
                    Log.e("============小说作者规则", ri.getSearchAuthor());
                    Matcher m_ut = p_ut.matcher(all);
                    while (m_ut.find()) {
                        String mUt = m_ut.group(1);
                        if (mUt == null) {
                            mUt = m_ut.group(2);
                        }
                        mUt = mUt.replaceAll("<[.[^<]]*>", "");
                        mUt = mUt.replaceAll("\\s*|\t|\n", "");
                        mUt = mUt.replaceAll("\r|\n", "");
                        String replace = ri.getContentReplace();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mUt = mUt.replaceAll(anArray, "");
                            }
                        } else {
                            mUt = mUt.replaceAll(replace, "");
                        }
                        bi.setAuthor(mUt);
                        Log.e("============作者", mUt);
                        bi.setAuthor(mUt);
                    }

                    Pattern p_jj = Pattern.compile(ri.getSearchIntro());
                    Log.e("============小说简介规则", ri.getSearchIntro());
                    Matcher m_jj = p_jj.matcher(all);
                    while (m_jj.find()) {
                        String mJj = m_jj.group(1);
                        if (mJj == null) {
                            mJj = m_jj.group(2);
                        }
                        mJj = mJj.replaceAll("<[.[^<]]*>", "");
                        mJj = mJj.replaceAll("\\s*|\t|\n", "");
                        mJj = HtmlUtils.getHtml(mJj);
                        String replace = ri.getContentReplace();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mJj = mJj.replaceAll(anArray, "");
                            }
                        } else {
                            mJj = mJj.replaceAll(replace, "");
                        }
                        bi.introl = mJj;
                        Log.e("============简介", mJj);
                    }
                    // A block only reaches the callback when a book id was found; blocks without
                    // an id are dropped silently.
                    if (bi.bookId == null || bi.bookId.equals("")) {
                    } else {
                        htmlInterFaceList.sucesuess(bi);
                    }
                }
            }
        } catch (Exception e) {
            // One exception ends the whole search with a single error(); blocks already delivered
            // through sucesuess stay delivered.
            htmlInterFaceList.error();
            e.printStackTrace();
        }
    }

    /**
     * 获取章节目录
     *
     * @param ri                - 源规则
     * @param url               - 目录地址
     * @param htmlinterfaceList - 接口数据
     */
    public static void getCatalog(final BookInfo bookInfo, final RuleInfo ri, final String url, final HtmlInterFace htmlinterfaceList) {
        // Loads a catalog page synchronously and reports each parsed chapter through
        // sucesuess(BookChapterBean); the book id in bookInfo is filled from the url before
        // chapters are built, because byHtml and byJson read it.
        try {
            Log.e("**********开始->目录:", System.currentTimeMillis() + "--->源:--->" + ri.getName());
            final URL urls;
            urls = new URL(url);
            // Uses HttpURLConnection instead of OkHttp; getResponseCode() below is what actually
            // sends the request.
            final HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
            String mozillaUa = "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)";
            conn.setRequestProperty("User-Agent", mozillaUa);
            conn.setRequestMethod("GET");
            int time = 10000;
            conn.setConnectTimeout(time);
            conn.setReadTimeout(5000);

            int code = conn.getResponseCode();
            Log.e("====================url", url);
            Log.e("===================rule", ri.getChapterRule());
            // Only status 200 is parsed; any other code ends in a single error() without reading
            // the body.
            if (code == 200) {
                Log.e("**********连接上:", System.currentTimeMillis() + "========目录编码:" + ri.getChapterCharset());
                InputStream inStream = conn.getInputStream();
                String charset = ri.getChapterCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }
                // The body bytes from StreamTool.readInputStream are decoded with the chapter
                // charset, again defaulting to utf-8.
                String html = new String(StreamTool.readInputStream(inStream), charset);
                Log.e("**********转为源码文字:", "" + System.currentTimeMillis());
                String chapterRule = ri.getChapterRule();//正则
                String str_bookid;
                // The url rule may hold alternatives joined by '|'; each alternative is compiled
                // alone and tried against the url (not the page), and the first one that matches
                // sets the book id, e.g. with "book/(\\d+)|info_(\\d+)" the url ".../info_88.html"
                // yields "88".
                String[] url_rule_array = ri.getGetUrlRule().split("\\|");
                if (url_rule_array != null && url_rule_array.length > 0) {//多规则
                    boolean url_state = false;
                    for (String s : url_rule_array) {
                        Log.e("书号规则:", s);
                        Pattern p_sid = Pattern.compile(s);
                        Matcher m_sid = p_sid.matcher(url);
                        if (m_sid.find()) {
                            Log.e("找到书号:", m_sid.group(1));
                            str_bookid = m_sid.group(1);
                            bookInfo.setBookId(str_bookid);
                            url_state = true;
                        }
                        if (url_state) break;
                    }
                } else {//单规则
                    Pattern p_sid = Pattern.compile(ri.getGetUrlRule());
                    Matcher m_sid = p_sid.matcher(url);
                    if (m_sid.find()) {
                        Log.e("找到书号:", m_sid.group(1));
                        str_bookid = m_sid.group(1);
                        bookInfo.setBookId(str_bookid);
                    }
                }

                boolean isget = false;
                // Two-level matching: the chapter rule's group 1 is a catalog region, and the
                // chapter-item pattern then finds each chapter inside that region.
                Pattern p = Pattern.compile(chapterRule);//段落正则
                Matcher m = p.matcher(html);
                while (m.find()) {
                    String mm = m.group(1);
                    mm.replaceAll(" ", "");
                    Pattern p_cha = Pattern.compile(ri.getChapterItem());//具体章节正则
                    Matcher m_cha = p_cha.matcher(mm);
                    while (m_cha.find()) {
                        BookChapterBean bi = new BookChapterBean();
                        bi.setSiteid(ri.getSite());
                        // chapterType "html" parses items as markup via byHtml; any other value
                        // goes through byJson.
                        if (ri.getChapterType().equals("html"))
                            byHtml(m_cha, ri, bi, bookInfo);
                        else
                            byJson(bookInfo, m_cha, ri, bi);

                        // Only chapters with a non-empty name and cid are delivered, yet isget is
                        // set for every item match, so error() below fires only when no item
                        // matched at all.
                        if (bi.getName() != null && !bi.getName().equals("") && !bi.getCid().equals(""))
                            htmlinterfaceList.sucesuess(bi);
                        isget = true;
                    }
                }
                if (!isget) htmlinterfaceList.error();
            } else {
                htmlinterfaceList.error();
            }
        } catch (Exception e) {
           // Exceptions after some chapters were delivered still end in error(), so the callback
           // can see both.
           e.printStackTrace();
            htmlinterfaceList.error();
        }
    }

    /**
     * Asynchronous version of getCatalog: it returns at once, and the callback receives one
     * List<BookChapterBean> per catalog region, with errors reported as error(site) instead of
     * error().
     */
    public static void showCatalog(final BookInfo bookInfo, final RuleInfo ri, final String url, final HtmlInterFace htmlinterfaceList) {
        try {
            if (client == null) {
                client = new OkHttpClient().newBuilder()//
                        .connectTimeout(10000, TimeUnit.MILLISECONDS)//
                        .readTimeout(5000, TimeUnit.MILLISECONDS)//
                        .build();
            }
            Log.e("**********开始->目录:", System.currentTimeMillis() + "--->源:--->" + ri.getName());
            String mozillaUa = "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)";
            final Request request = new Request.Builder().url(url).addHeader("User-Agent", mozillaUa).build();
            // enqueue() runs the callbacks on an OkHttp worker thread, so HtmlInterFace
            // implementations must switch threads before touching views.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    htmlinterfaceList.error(ri.getSite());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        Log.e("**********连接上:", System.currentTimeMillis() + "========目录编码:" + ri.getChapterCharset());
                        String charset = ri.getChapterCharset();
                        if (charset == null || charset.equals("") || charset.equals("auto"))
                            charset = "utf-8";
                        String html = new String(response.body().bytes(), charset);
                        Log.e("**********转为源码文字:", "" + System.currentTimeMillis());
                        String chapterRule = ri.getChapterRule();//正则
                        boolean isget = false;
                        String str_bookid;
                        String[] url_rule_array = ri.getGetUrlRule().split("\\|");
                        if (url_rule_array != null && url_rule_array.length > 0) {//多规则
                            boolean url_state = false;
                            for (String s : url_rule_array) {
                                Log.e("书号规则:", s);
                                Pattern p_sid = Pattern.compile(s);
                                Matcher m_sid = p_sid.matcher(url);
                                if (m_sid.find()) {
                                    Log.e("找到书号:", m_sid.group(1));
                                    str_bookid = m_sid.group(1);
                                    bookInfo.setBookId(str_bookid);
                                    url_state = true;
                                }
                                if (url_state) break;
                            }
                        } else {//单规则
                            Pattern p_sid = Pattern.compile(ri.getGetUrlRule());
                            Matcher m_sid = p_sid.matcher(url);
                            if (m_sid.find()) {
                                Log.e("找到书号:", m_sid.group(1));
                                str_bookid = m_sid.group(1);
                                bookInfo.setBookId(str_bookid);
                            }
                        }


                        Pattern p = Pattern.compile(chapterRule);//段落正则
                        Matcher m = p.matcher(html);
                        while (m.find()) {
                            String mm = m.group(1);
                            mm.replaceAll(" ", "");
                            Pattern p_cha = Pattern.compile(ri.getChapterItem());//具体章节正则
                            Matcher m_cha = p_cha.matcher(mm);
                            // A new list per catalog region means one sucesuess call per region,
                            // and a region whose items were all filtered out still produces an
                            // empty list.
                            List<BookChapterBean> chapterList = new ArrayList();
                            while (m_cha.find()) {
                                BookChapterBean bi = new BookChapterBean();
                                bi.setSiteid(ri.getSite());
                                if (ri.getChapterType().equals("html"))
                                    byHtml(m_cha, ri, bi, bookInfo);
                                else
                                    byJson(bookInfo, m_cha, ri, bi);


                                if (bi.getName() != null && !bi.getName().equals("") && !bi.getCid().equals(""))
                                    chapterList.add(bi);
                                isget = true;
                            }
                            htmlinterfaceList.sucesuess(chapterList);
                        }

                        // isget is set by any item match, so error(site) here means no region
                        // contained a matching item.
                        if (!isget) htmlinterfaceList.error(ri.getSite());
                    } else {
                        htmlinterfaceList.error(ri.getSite());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The try covers only building and enqueueing the request; exceptions thrown later
            // inside onResponse never reach this catch.
            htmlinterfaceList.error(ri.getSite());
        }
    }

    /**
     * Fills a chapter bean from a JSON-like item using three patterns packed into the chapter-id
     * rule and separated by '&': index 0 captures the chapter id, 1 the chapter name and 2 the VIP
     * field; when the rule has no '&' the bean is left with only its site id, so callers filter it
     * out for having no name.
     */
    private static void byJson(BookInfo bookInfo, Matcher m_cha, RuleInfo ri, BookChapterBean bi) {
        try {
            String url_id = ri.getChapterId();
            if (url_id.contains("&")) {
                String url_caid;
                String schapter;
                String[] ids = url_id.split("&");//分割规则，正则的时候需要注意
                //解析章节id
                Pattern p_caid = Pattern.compile(ids[0]);
                // All three patterns run over the whole item match (group 0), and each loop keeps
                // its last match.
                Matcher m_caid = p_caid.matcher(m_cha.group(0));
                while (m_caid.find()) {
                    url_caid = m_caid.group(1);
                    bi.cid = url_caid;
                }
                //书名
                bi.setBookName(bookInfo.getName());
                //作者
                bi.setBookAuthor(bookInfo.getAuthor());
                //书号
                bi.setBookId(bookInfo.bookId);
                //中间规则
                if (ri.getChapterUrl().contains("%sid")) {
                    int bid = Integer.parseInt(bookInfo.bookId);
                    int sid = bid / 1000;
                    schapter = "" + sid;
                } else {
                    schapter = "";
                }
                // The chapter url is built from the content-url template by substituting %sid, %id
                // (book id) and %cid (this chapter's id).
                String contetUrl = ri.getContentUrl();
                contetUrl = contetUrl.replace("%sid", schapter);
                contetUrl = contetUrl.replace("%id", bookInfo.bookId);
                contetUrl = contetUrl.replace("%cid", bi.getCid());
                bi.setUrl(contetUrl);//章节url

                Pattern p_vip = Pattern.compile(ids[2]);
                Matcher m_vip = p_vip.matcher(m_cha.group(0));
                while (m_vip.find()) {
                    // VIP is true only when the captured value equals the rule's VIP value
                    // exactly.
                    boolean b_vip = m_vip.group(1).equals(ri.getVip());
                    if (b_vip) bi.isVip = true;
                    else bi.isVip = false;

                }
                //名字解析
                Pattern p_chaname = Pattern.compile(ids[1]);
                Matcher m_chaname = p_chaname.matcher(m_cha.group(0));
                while (m_chaname.find()) {
                    String chaname = m_chaname.group(1);
                    bi.setName(chaname);
                }
            }
        } catch (Exception e) {
            // Errors only print; the bean keeps whatever fields were set before the failure, e.g.
            // a rule with fewer than three '&' parts fails before the name is set and the chapter
            // is filtered out.
            e.printStackTrace();
        }
    }

    /**
     * Fills a chapter bean from one HTML item: the chapter id is the last path segment of the
     * chapter-id capture with ".html" removed, e.g. "/12_345/678.html" gives "678", and the item's
     * visible text becomes the chapter name.
     */
    public static void byHtml(Matcher m_cha, RuleInfo ri, BookChapterBean bi, BookInfo bookInfo) {
        try {

            Pattern p_caid = Pattern.compile(ri.getChapterId());
            Matcher m_caid = p_caid.matcher(m_cha.group());
            String url_caid = "";
            // The last capture wins; with no match url_caid stays "", splitting gives one empty
            // segment and the cid becomes "", which makes callers drop the chapter.
            while (m_caid.find()) {
                url_caid = m_caid.group(1);
            }
            String[] cid_sp = url_caid.split("/");
            String schapter = "";
            String cid = cid_sp[cid_sp.length - 1].replace(".html", "");
            bi.cid = cid;
            bi.setBookName(bookInfo.getName());
            bi.setBookAuthor(bookInfo.getAuthor());

            bi.setBookId(bookInfo.bookId);
            // %sid is computed when either the chapter-url or the content-url template contains
            // it, e.g. book id "4567" gives "4"; otherwise it is replaced with "".
            if (ri.getChapterUrl().contains("%sid")) {
                int bid = Integer.parseInt(bookInfo.bookId);
                int sid = bid / 1000;
                schapter = "" + sid;
            } else {
                if (ri.getContentUrl().contains("%sid")) {
                    int bid = Integer.parseInt(bookInfo.bookId);
                    int sid = bid / 1000;
                    schapter = "" + sid;
                } else {
                    schapter = "";
                }
            }
            String contetUrl = ri.getContentUrl();
            contetUrl = contetUrl.replace("%sid", schapter);
            // %id takes the book id copied from bookInfo just above, so bookInfo must already hold
            // the id captured from the catalog url.
            contetUrl = contetUrl.replace("%id", bi.getBookId());
            contetUrl = contetUrl.replace("%cid", cid);
            bi.setUrl(contetUrl);//章节url

            // Html.fromHtml turns the item markup into plain text before the VIP marker text is
            // removed; a null VIP value concatenates to the text "null", which is what gets
            // removed then.
            String chaname = Html.fromHtml(m_cha.group(0)).toString().replace(ri.getVip() + "", "");
            // With a blank or null VIP marker every chapter is free; otherwise a chapter is VIP
            // when its raw markup contains the marker.
            if (!(ri.getVip() == null || ri.getVip().equals(""))) {
                if (m_cha.group(0).contains(ri.getVip())) {
                    bi.isVip = true;
                } else {
                    bi.isVip = false;
                }
            } else {
                bi.isVip = false;
            }

            bi.setName(chaname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取章节内容
     * @param ri                正则字典
     * @param url               目录链接
     * @param htmlInterFaceList 接口
     */
    public static void chapter(final RuleInfo ri, final String url, final HtmlInterFace htmlInterFaceList) {
        // Loads one chapter page synchronously and reports its text; execute() blocks, so this
        // must run off the main thread.
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()//
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)//
                    .readTimeout(5000, TimeUnit.MILLISECONDS)//
                    .build();
            Log.e("**********开始->正文:", System.currentTimeMillis() + "--->源:--->" + ri.getName());
            final Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
                    .build();
            Response response = mOkHttpClient.newCall(request).execute();
            if (response != null) {
                String charset = ri.getContentCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }
                String html = new String(response.body().bytes(), charset);
                Log.e("**********转为源码文字:", "" + System.currentTimeMillis());
                boolean isget = false;
                // Each content-rule match produces its own sucesuess call, so a page where the
                // rule matches twice yields two text pieces in page order.
                Pattern p = Pattern.compile(ri.getContentRule());//段落正则
                Matcher m = p.matcher(html);
                while (m.find()) {
                    String all = m.group(1);
                    // The '&'-separated replace rules are applied to the raw match before
                    // HtmlUtils.getHtml converts it.
                    String replace = ri.getContentReplace();
                    if (replace.contains("&")) {
                        String[] array = replace.split("&");
                        for (String anArray : array) {
                            all = all.replaceAll(anArray, "");
                        }
                    } else all = all.replaceAll(replace, "");
                    isget = true;
                    Log.e("**********正文解析成功:", "" + System.currentTimeMillis());
                    htmlInterFaceList.sucesuess(HtmlUtils.getHtml(all));
                }
                if (!isget) htmlInterFaceList.error();
            } else {
                htmlInterFaceList.error();
            }
        } catch (Exception e) {
            e.printStackTrace();
            htmlInterFaceList.error();
        }
    }

    /**
     * Returns the first double-quoted href value found in url, else the first single-quoted one,
     * else null, e.g. "<a href=\"/b/1.html\">" gives "/b/1.html"; the result comes from url alone,
     * and each while acts as an if because it returns on the first find.
     */
    public static String match(String url, String domain, String result) {


        Pattern stati = Pattern.compile("href=\"(.*?)\"");
        Matcher matcher = stati.matcher(url);
        while (matcher.find()) {
            return matcher.group(1);
        }


        Pattern stat = Pattern.compile("href='(.*?)'");
        Matcher matche = stat.matcher(url);
        while (matche.find()) {
            return matche.group(1);
        }

        return null;
    }

    /**
     * Reads a book detail page synchronously and fills bookInfo, creating one when it is null;
     * each block matched by the book-info rule updates the same object in place and triggers one
     * sucesuess(bookInfo).
     */
    public static void getInfo(final RuleInfo ri, final String url, BookInfo bookInfo, final HtmlInterFace htmlInterFaceList) {
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()//
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)//
                    .readTimeout(5000, TimeUnit.MILLISECONDS)//
                    .build();
            Log.e("**********开始->信息:", System.currentTimeMillis() + "--->源:--->" + ri.getName());
            final Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
                    .build();
            Response response = mOkHttpClient.newCall(request).execute();
            if (response != null) {
                // The detail page is decoded with the content charset, not a separate info
                // charset.
                String charset = ri.getContentCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }
                String html = new String(response.body().bytes(), charset);
                Log.e("**********转为源码文字:", System.currentTimeMillis() + html);
                boolean isget = false;
                Pattern p = Pattern.compile(ri.getBookInfoRule());//段落正则
                Matcher m = p.matcher(html);
                while (m.find()) {
                    isget = true;
                    // A bean created here takes the rule's name as its source, whereas search()
                    // stores the rule's site.
                    if (bookInfo == null) {
                        bookInfo = new BookInfo();
                        bookInfo.source = ri.getName();
                    }
                    String all = m.group(1);
                    // A blank image rule clears the image to ""; otherwise the last match wins.
                    if (ri.getImg() != null && !ri.getImg().equals("")) {
                        Pattern p_i = Pattern.compile(ri.getImg());
                        Matcher m_i = p_i.matcher(all);
                        Log.e("============小说封面规则", ri.getImg());
                        while (m_i.find()) {
                            String mI = m_i.group(1);
                            if (!mI.startsWith("http:") && !mI.startsWith("https:")) mI = "http:" + mI;
                            bookInfo.setImg(mI);
                            Log.e("============小说封面", mI);
                        }
                    } else {
                        bookInfo.setImg("");
                    }

                    String str_bookid;
                    // The book id comes from the page url, not the block; when none of the '|'
                    // alternatives matches, error() is sent and the block loop stops, and since
                    // isget is already true no second error() follows.
                    String[] url_rule_array = ri.getGetUrlRule().split("\\|");
                    if (url_rule_array != null && url_rule_array.length > 0) {//多规则
                        boolean url_state = false;
                        for (String s : url_rule_array) {
                            Log.e("书号规则:", s);
                            Pattern p_sid = Pattern.compile(s);
                            Matcher m_sid = p_sid.matcher(url);
                            if (m_sid.find()) {
                                Log.e("找到书号:", m_sid.group(1));
                                str_bookid = m_sid.group(1);
                                bookInfo.setBookId(str_bookid);
                                url_state = true;
                            }
                            if (url_state) break;
                        }
                        if (!url_state) {
                            htmlInterFaceList.error();
                            break;
                        }
                    } else {//单规则
                        Pattern p_sid = Pattern.compile(ri.getGetUrlRule());
                        Matcher m_sid = p_sid.matcher(url);
                        if (m_sid.find()) {
                            Log.e("找到书号:", m_sid.group(1));
                            str_bookid = m_sid.group(1);
                            bookInfo.setBookId(str_bookid);
                        }
                    }
                    Pattern p_a = Pattern.compile(ri.getBookName());
                    Matcher m_a = p_a.matcher(all);
                    Log.e("============小说名字规则", ri.getBookName());
                    while (m_a.find()) {
                        String mA = m_a.group(1);
                        // Whitespace is stripped both before and after removing tags, and the
                        // '&'-separated replace rules run last.
                        mA = mA.replaceAll("\\s*|\t|\n", "");
                        mA = mA.replaceAll("<[.[^<]]*>", "");
                        mA = mA.replaceAll("\\s*|\t|\n", "");
                        String replace = ri.getContentReplace();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mA = mA.replaceAll(anArray, "");
                            }
                        } else {
                            mA = mA.replaceAll(replace, "");
                        }
                        bookInfo.setName(mA);
                        Log.e("============小说名字", mA);
                    }
                    Pattern p_ut = Pattern.compile(ri.getAuthor());
                    Log.e("============小说作者规则", ri.getAuthor());
                    Matcher m_ut = p_ut.matcher(all);
                    while (m_ut.find()) {
                        // Besides tags and whitespace, the author value loses the label 作者
                        // (author) in its listed forms before the replace rules run.
                        String mUt = m_ut.group(1);//获取出来结果可能是一个带链接的作者
                        mUt = mUt.replaceAll("<[.[^<]]*>", "");
                        mUt = mUt.replaceAll("\\s*|\t|\n", "");
                        mUt = mUt.replaceAll("作者：", "");
                        mUt = mUt.replaceAll("作者", "");
                        mUt = mUt.replaceAll("作者:", "");

                        String replace = ri.getContentReplace();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mUt = mUt.replaceAll(anArray, "");
                            }
                        } else {
                            mUt = mUt.replaceAll(replace, "");
                        }
                        bookInfo.setAuthor(mUt);
                        Log.e("============作者", mUt);
                        bookInfo.setAuthor(mUt);
                    }

                    Pattern p_jj = Pattern.compile(ri.getIntro());
                    Log.e("============小说简介规则", ri.getIntro());
                    Matcher m_jj = p_jj.matcher(all);
                    while (m_jj.find()) {
                        // The intro loses its 简介 (intro) label, and HtmlUtils.getHtml runs after
                        // the replace rules here, the reverse of the order used in search().
                        String mJj = m_jj.group(1).toString();
                        mJj = mJj.replaceAll("<[.[^<]]*>", "");
                        mJj = mJj.replaceAll("\\s*|\t|\n", "");
                        mJj = mJj.replaceAll("简介：", "");
                        mJj = mJj.replaceAll("简介:", "");
                        String replace = ri.getContentReplace();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mJj = mJj.replaceAll(anArray, "");
                            }
                        } else {
                            mJj = mJj.replaceAll(replace, "");
                        }
                        bookInfo.introl = HtmlUtils.getHtml(mJj);
                        Log.e("============简介", mJj);
                    }

                    // Only the first update-time match is used, and only tags are stripped from
                    // it, so its spacing is kept.
                    Pattern p_time = Pattern.compile(ri.getUpdateTime());
                    Log.e("============更新规则", ri.getUpdateTime());
                    Matcher m_time = p_time.matcher(all);
                    if (m_time.find()) {
                        String mTime = m_time.group(1);
                        mTime = mTime.replaceAll("<[.[^<]]*>", "");
                        bookInfo.updataTime = mTime;
                        Log.e("============更新时间", mTime);
                    }
                    htmlInterFaceList.sucesuess(bookInfo);
                }
                // error() here means the book-info rule matched no block in the page.
                if (!isget) htmlInterFaceList.error();
            } else {
                htmlInterFaceList.error();
            }
        } catch (Exception e) {
           e.printStackTrace();
            htmlInterFaceList.error();
        }
    }


    public static void getSearch(final String url, final HtmlInterFace htmlInterFaceList) {

        try {
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()//
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)//
                    .readTimeout(5000, TimeUnit.MILLISECONDS)//
                    .build();
            Log.e("**********开始->搜索:", System.currentTimeMillis() + "--->链接:--->" + url);
            final Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
                    .build();
            Response response = mOkHttpClient.newCall(request).execute();
            if (response != null) {
                // string() decodes with the charset the response declares, UTF-8 when none is
                // given, unlike the rule methods, which use the rule's charset.
                String html = response.body().string();
                Log.e("**********转为源码文字:", "" + System.currentTimeMillis());

                if (url.contains("www.baidu.com")) {
                    Pattern p = Pattern.compile("<div class=\"result c-container \".*?>([\\s\\S]*?)</div></div>");//划分块 ---自动适应
                    Matcher m = p.matcher(html);
                    while (m.find()) {
                        String all = m.group(1);

                    }
                } else if (url.contains("m.360.com")) {

                }


            }
        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    /**
     * Parses a search-engine result page into SearchBean entries; it returns null when the page
     * could not be fetched or held no result elements, and otherwise a list that can be empty once
     * the filters below drop everything.
     */
    public static List<SearchBean> execute(String qry, String url, String bandomain) {
        Log.e("==============url:", url);

        List<SearchBean> mlist = new ArrayList<SearchBean>();
        Document doc = null;
        try {
            Log.d("ssss------>", WebUrlUtil.getUrl());
            // The fetch uses a 1 s timeout; a failure only prints and leaves doc null, which leads
            // to the null return.
            doc = Jsoup.connect(url).timeout(1000).userAgent(WebUrlUtil.getUrl()).get();

        } catch (IOException e) {
            e.printStackTrace();

        }

        if (doc != null) {
            Elements liElemets = null;
            // Baidu pages use elements carrying both .result and .c-container; any other url is
            // read as the 360 search layout with class "res-list".
            if (url.contains("www.baidu.com"))
                liElemets = doc.select(".result").select(".c-container");
            else liElemets = doc.getElementsByAttributeValue("class", "res-list");

            if (liElemets.size() > 0) {
                for (int i = 0; i < liElemets.size(); i++) {

                    boolean isNovel = true;

                    String novelUrl = "";
                    String title = "";
                    String subUrl = "";
                    String content = "";
                    String authorInfo = "";
                    String imgUrl = "";

                    if (url.contains("www.baidu.com")) {
                        // Each field is read in its own try, so a missing element stops reading
                        // the remaining fields of that group and leaves them "", which the empty
                        // checks below then reject.
                        try {
                            novelUrl = liElemets.get(i).select("a").first().attr("href");
                            title = liElemets.get(i).select("a").first().text().replaceAll("<[.[^<]]*>", "");
                            subUrl = liElemets.get(i).getElementsByAttributeValue("class", "c-showurl").first().text();
                            content = liElemets.get(i).select(".c-abstract").first().text().replaceAll("<[.[^<]]*>", "");
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (liElemets.get(i).select(".c-gap-bottom-small") != null && liElemets.get(i).select(".c-gap-bottom-small").first() != null) {
                                authorInfo = liElemets.get(i).select(".c-gap-bottom-small").first().text();
                            } else {
                                authorInfo = "";
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        // When the author line contains 作者 (author), content is rebuilt as lines:
                        // the author text up to 更新时间 (update time), then the abstract, then a line
                        // starting 最新章节 (latest chapter), adding "unknown" for that label when it
                        // is missing.
                        if (authorInfo.contains("作者")) {
                            authorInfo = "作者" + authorInfo.split("作者")[1].replace(Jsoup.parse("&nbsp;").text(), "");
                            if (!content.contains("最新章节："))
                                content = content + "最新章节：未知";
                            content = authorInfo.split("更新时间")[0] + "\n" + content.replace("最新章节：", "\n最新章节：");

                        } else {
                            // Without an author line the result is marked as not a novel and
                            // filled with "unknown" author and latest-chapter lines.
                            authorInfo = "作者：未知";
                            content = authorInfo + "\n" + content + "\n最新章节：未知";
                            isNovel = false;
                        }
                    } else {
                        try {
                            liElemets.get(i);
                            // The data-url attribute is preferred over href for the link, and the
                            // cover image comes from the img element's data-isrc attribute.
                            String tempUrl = liElemets.get(i).select("a").first().attr("data-url");
                            String tempUrl2 = liElemets.get(i).select("a").first().attr("href");
                            if (liElemets.get(i).select("img") != null && liElemets.get(i).select("img").first() != null) {
                                imgUrl = liElemets.get(i).select("img").first().attr("data-isrc");
                            }
                            if ("".equals(tempUrl)) {
                                novelUrl = tempUrl2;
                            } else {
                                novelUrl = tempUrl;
                            }
                            title = liElemets.get(i).select("a").first().text();
                            try {
                                // The display url is the cite text before the first '>' with "..."
                                // removed, falling back to the link itself when that is empty.
                                subUrl = liElemets.get(i).select("cite").first().text().replace("...", "").split(">")[0];
                                if ("".equals(subUrl)) {
                                    subUrl = novelUrl;
                                }
                                content = liElemets.get(i).select(".res-desc").first().text();
                                authorInfo = liElemets.get(i).select(".info").first().text();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }catch (NullPointerException e){
                          e.printStackTrace();
                        }

                        // Only entries whose info text contains 开始阅读 (start reading) count as
                        // novels; the author is the text before 状态 (status) or 类型 (type) with
                        // spaces removed, and colons become full-width.
                        if (!"".equals(authorInfo) && authorInfo.contains("开始阅读")) {
                            String author = authorInfo.replace("开始阅读", "").split("状态")[0].split("类型")[0].replace(" ", "");
                            content = content.replace("最新章节", "\n最新章节").split("更新时间")[0];
                            content = (author + "\n" + content).replace(" ", "").replace(":", "：");
                        } else {
                            isNovel = false;
                        }
                    }
                    if ("".equals(novelUrl)) continue;
                    if ("".equals(title)) continue;
                    if ("".equals(subUrl)) continue;
                    if ("".equals(content)) continue;

                    // The title is cut at the first separator of any listed kind, e.g.
                    // "《ABC》最新章节_Site" becomes "《ABC》最新章节"; noise words are then removed (here 最新
                    // and 章节, unless the query contains them) and the book-title brackets dropped,
                    // leaving "ABC".
                    String cleanTitle = title.split("_")[0].split("-")[0].split("—")[0].split(",")[0].split(" ")[0].split("/")[0].split("\\|")[0].split("\\(")[0].split("（")[0];
                    String[] pingbi = {"在线", "阅读", "最新", "章节", "列表", "全文", "无弹窗", "txt", "TXT", "免费", "未删节", "合集", "目录", "小说", "广告"};
                    for (int j = 0; j < pingbi.length; j++) {
                        if (!qry.contains(pingbi[j]))
                            cleanTitle = cleanTitle.replace(pingbi[j], "");
                    }


                    String book_title = cleanTitle.replace("《", "").replace("》", "");
                    String book_subUrl = subUrl.replace("http://", "").replace("https://", "");
                    String book_authorInfo = content.replace("，", "，").replace("。", "，").replace(",", "，")
                            .replace(".", "，").replace("T", "t").replace("X", "x")
                            .replace("，，", "...").replace(".，", ".");
                    String[] infoarray = book_authorInfo.split("\n");

                    // With bandomain given, a result is kept only when its cleaned title contains
                    // the query and its display url contains bandomain.
                    if (bandomain != null) {
                        if (!book_title.contains(qry) || !book_subUrl.contains(bandomain)) {
                            continue;
                        }
                    }

                    if (book_title.contains("漫画")) continue;
                    if (book_title.contains("下载")) continue;
                    if (book_title.equals("")) continue;

                    // Results not recognised as novels survive only when their link still points
                    // at baidu.com.
                    if (!novelUrl.contains("baidu.com") && !isNovel) continue;

                    String book_author = infoarray[0].replace("作者：", "");
                    // Fewer than three lines means the author/description/latest-chapter layout
                    // built above is incomplete, so the entry is skipped.
                    if ("".equals(novelUrl) || "".equals(book_title) || "".equals(book_subUrl) || infoarray.length < 3)
                        continue;

                    String book_authorInfoMatch = infoarray[1];
                    SearchBean mSearchBean = new SearchBean();
                    mSearchBean.setUrl(novelUrl);
                    mSearchBean.setTitle(book_title);
                    mSearchBean.setImgUrl(imgUrl);
                    mSearchBean.setSuTit(title);
                    Log.e("title", book_title);
                    mSearchBean.setSuburl(book_subUrl);
                    mSearchBean.setContent(book_authorInfoMatch);
                    mSearchBean.setAuthrol("作者：" + "未知");
                    // The source joins the display url and the link with a fixed separator;
                    // getDetailSources later searches this string for the engine hosts.
                    mSearchBean.setSource(book_subUrl + "-JallaVik-" + novelUrl);
                    mSearchBean.setRec(false);
                    mSearchBean.setNovel(isNovel);
                    // The single stored Rule may hold blocked domains as a comma-separated list; a
                    // result whose display url contains any entry, e.g. "a.com" from
                    // "a.com,b.net", is not added.
                    Rule mRule = (Rule) BookRepository.getInstance().getmSession().getRuleDao().queryBuilder().unique();
                    boolean haveRule = mRule != null && mRule.bandomain != null;
                    boolean isBanSite = false;
                    if (haveRule) {
                        if (mRule.bandomain.contains(",")) {
                            String[] split = mRule.bandomain.split(",");
                            for (String s : split) {
                                boolean contains = mSearchBean.getSuburl().contains(s);
                                if (contains) {
                                    isBanSite = true;
                                    break;
                                }
                            }
                        } else {
                            isBanSite = mSearchBean.getSuburl().contains(mRule.bandomain);
                        }
                    }
                    if (!isBanSite) {
                        mlist.add(mSearchBean);
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }


        return mlist;
    }

    /**
     * qry here is a catalog url, not search text: a non-http url leaves doc null and yields an
     * empty list, while a fetch failure returns null, so callers can tell the two apart.
     */
    public static ArrayList<BookChapterBean> execute(String qry, boolean isauto, boolean isConfused, int threadMode, String bookId, String bookName, String bookAuthor) {

        Document doc = null;
        try {
            Log.e("全网搜索URL:", qry);
            if (qry.startsWith("http://") || qry.startsWith("https://")) {
                doc = Jsoup.connect(qry).timeout(10000).userAgent(WebUrlUtil.getUrl()).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return getCatalog(doc, isauto, isConfused, threadMode, bookId, bookName, bookAuthor);
    }

    /**
     * 解析连接中的内容
     */
    private static ArrayList<BookChapterBean> getCatalog(Document doc, boolean isauto, boolean isConfused, int threadMode, String bookId, String bookName, String bookAuthor) {
        // Builds a chapter list from a catalog document by picking the anchors to use, turning
        // them into beans and removing repeated urls; any exception is swallowed and whatever list
        // exists at that point is returned.
        ArrayList<BookChapterBean> mlist = new ArrayList<>();
        ArrayList<BookChapterBean> list = new ArrayList<BookChapterBean>();
        if (doc != null) {
            try {
                if (doc.select("div") == null) return list;
                Elements aElemets = null;//最中的a元素
                // In modes 0 and 1 the anchors come from one div: starting with the first div's
                // anchors, any later div whose anchor count exceeds 70% of the current choice
                // replaces it, e.g. a div with 80 anchors replaces one with 100.
                if (threadMode == 0 || threadMode == 1) {
                    /*选择最合适的方式*/
                    Elements divE = doc.select("div");
                    if (divE.size() > 0) {
                        aElemets = divE.get(0).select("a");
                    }
                    int index = 0;
                    while (true) {
                        if (divE.size() <= 0 || index >= divE.size()) {

                            break;
                        }
                        Elements as = divE.get(index).select("a");
                        if (aElemets != null && as.size() > aElemets.size() * 0.7) {
                            aElemets = as;
                        }
                        index++;
                    }
                    /*选择合适的方式 完成*/
                    if (aElemets != null && aElemets.size() < 20) {
                        threadMode = 2;//仅仅获取所有的a标签
                    }
                }


                // Mode 2 uses all anchors and mode 1 the chosen div's anchors, both cut down by
                // intelList; mode 0 keeps the chosen div's anchors unfiltered.
                if (threadMode == 2) {//暴力模式
                    Elements alls = doc.select("a");//仅仅获取所有的a标签
                    mlist = getOriginList(alls, bookId, bookName, bookAuthor);
                    mlist = intelList(mlist);//智能修正
                } else if (threadMode == 1) {
                    mlist = getOriginList(aElemets, bookId, bookName, bookAuthor);
                    mlist = intelList(mlist);//智能修正
                } else {
                    mlist = getOriginList(aElemets, bookId, bookName, bookAuthor);
                }

                // Walking from the end, an earlier entry with the same url is removed and the
                // shifted item is checked again, so each url keeps only its last occurrence, e.g.
                // urls [A,B,A,A] become [B,A].
                for (int i = mlist.size() - 1; i > 0; i--) {
                    boolean isRepeat = false;
                    for (int j = 0; !isRepeat && j < i; j++) {
                        if (mlist.get(i).getUrl().equals(mlist.get(j).getUrl())) {
                            mlist.remove(j);
                            isRepeat = true;
                        }
                    }
                }


                if (isauto) {
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.get(i).setName(mlist.get(i).getName());
                    }
                }

                if (mlist.size() > 0)
                    Log.e("通用规则解析目录完成===", mlist.size() + mlist.get(0).getName());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mlist;
    }

    /**
     * 获取所有a标签下的内容和url
     */
    private static ArrayList<BookChapterBean> getOriginList(Elements chapters, String bookId, String bookName, String bookAuthor) {
        // attr("abs:href") resolves the link against the document's base uri and gives "" when it
        // cannot; links with fragments, javascript or the other listed url parts are skipped, and
        // the book name argument is stored as each bean's site id.
        ArrayList<BookChapterBean> mlist = new ArrayList<BookChapterBean>();
        for (int i = 0; i < chapters.size(); i++) {
            String url = chapters.get(i).attr("abs:href");
            String chaName = chapters.get(i).text();
            if (url.contains("#")) continue;
            if (url.contains("javascript")) continue;
            if (url.contains("ooter")) continue;
            if (url.contains("index")) continue;
            if (url.contains("/txt.html")) continue;
            BookChapterBean item = new BookChapterBean();
            item.setUrl(url);
            item.setBookId(bookId);
            item.setSiteid(bookName);
            item.setBookAuthor(bookAuthor);
            item.setName(chaName);
            mlist.add(item);
        }
        return mlist;
    }

    /**
     * 按路径结构筛选出数量最多的一组链接
     */
    private static ArrayList<BookChapterBean> intelList(List<BookChapterBean> temps) {
        // Keeps the largest group of links that share the same directory path, working in chunks
        // of 100: a count below 200 gives one chunk, and the last chunk also takes every remaining
        // item, e.g. 250 links give chunks 0-99 and 100-249, 150 links one chunk of 150.
        ArrayList<BookChapterBean> mlist = new ArrayList<BookChapterBean>();
        int count = 1;

        if (temps.size() / 100 > 1) count = temps.size() / 100;

        for (int t = 0; t < count; t++) {
            int offset = 100 * t;

            List<BookChapterBean> temp = new ArrayList<BookChapterBean>();
            List<Integer> pathInt = new ArrayList<Integer>();
            List<int[]> lujing = new ArrayList<int[]>();
            //每次取100个
            for (int i = offset; i < 100 + offset && i < temps.size(); i++) {
                temp.add(temps.get(i));
            }

            if (t == temps.size() / 100 - 1) {
                for (int i = 100 + offset; i < temps.size(); i++) {
                    temp.add(temps.get(i));
                }
            }

            Map<String, Integer> biMap = new HashMap<>();
            int geshu = 0;//存储单元格历史记录
            for (int i = 0; i < temp.size(); i++) {
                String[] ss = temp.get(i).getUrl().split("/");
                int pathI = 0;//当前单元记录
                for (int k = 0; k < ss.length - 1; k++) {
                    if (biMap.get(ss[k]) == null) {
                        biMap.put(ss[k], geshu);
                        geshu++;
                    }
                    pathI = pathI * 10 + biMap.get(ss[k]);
                }
                pathInt.add(pathI);

            }

            // For item i this lists every j ≤ i with the same key, so the last member of a group
            // lists the whole group in ascending order; the list always contains i itself, so the
            // split never yields an empty entry.
            for (int i = 0; i < pathInt.size(); i++) {
                String chongfulocation = "";
                for (int j = 0; j < pathInt.size(); j++) {
                    boolean biggerThen = pathInt.get(i).equals(pathInt.get(j)) && i < j;
                    if (!biggerThen && pathInt.get(i).equals(pathInt.get(j))) {
                        chongfulocation = chongfulocation + j + ",";
                    }
                }
                String[] locations = chongfulocation.split(",");
                int[] l = new int[locations.length];
                for (int i1 = 0; i1 < locations.length; i1++) {
                    l[i1] = Integer.parseInt(locations[i1]);

                }
                lujing.add(l);
            }
            // The strict comparison picks the first longest list, so between groups of equal size
            // the one whose last member comes first wins, and its items are added in page order.
            int le = 0;
            int p = 0;
            for (int i = 0; i < lujing.size(); i++) {
                if (lujing.get(i).length > le) {
                    le = lujing.get(i).length;
                    p = i;
                }
            }
            if (lujing.size() != 0) {
                for (int k : lujing.get(p)) {

                    mlist.add(temp.get(k));
                }
            }

        }
        return mlist;
    }

    /**
     * 章节目录排序
     */
    public static ArrayList<BookChapterBean> sortList(ArrayList<BookChapterBean> chapter) {

        // The list is handed to SortList and the same reference is returned.
        new SortList().sortList(chapter);
        return chapter;
    }

    /**
     * 检查是否加入源
     */
    public static UrlInfo check(String url) {
        // Finds the first loaded rule whose url is a substring of the given url and builds the
        // book-info and catalog urls from it; null or empty input, or no rule that also yields a
        // book id, returns null.
        if (url == null || url.equals("")) return null;
        BookRepository instance = BookRepository.getInstance();
        List<RuleInfo> rules = instance.getRules();
        for (RuleInfo rule : rules) {
            Log.e("rule", rule.getUrl());
            if (url.contains(rule.getUrl())) {
                Log.e("找到规则库:", url + "===" + rule.getName());

                String[] urls = rule.getGetUrlRule().split("\\|");

                String str_bookid = "";
                // Unlike the other methods, the whole url rule is used here as one pattern rather
                // than split on '|'; a rule whose pattern finds no id is passed over for the next
                // rule.
                Pattern p_sid = Pattern.compile(rule.getGetUrlRule());
                Matcher m_sid = p_sid.matcher(url);
                if (m_sid.find()) {
                    Log.e("找到书号:", m_sid.group(1));
                    str_bookid = m_sid.group(1);
                }
                if (str_bookid.equals("")) continue;
                if (str_bookid.equals("")) return null;

                String schapter;
                // %sid is the book id divided by 1000, e.g. "98765" gives "98"; there is no catch
                // here, so a non-numeric id throws NumberFormatException out of check when the
                // catalog template uses %sid.
                if (rule.getChapterUrl().contains("%sid")) {
                    int bid = Integer.parseInt(str_bookid);
                    int sid = bid / 1000;
                    schapter = sid + "";
                } else {
                    schapter = "";
                }

                String chapterurl = rule.getChapterUrl();
                chapterurl = chapterurl.replace("%sid", schapter);
                chapterurl = chapterurl.replace("%id", str_bookid);

                String infourl = rule.getBookInfoUrl();
                infourl = infourl.replace("%sid", schapter);
                infourl = infourl.replace("%id", str_bookid);
                UrlInfo ui = new UrlInfo();
                ui.setName(rule.getName());
                ui.setSite(rule.getSite());
                ui.setBookinfourl(infourl);
                ui.setChapterurl(chapterurl);
                ui.setIsAuto(rule.getIsAuto());
                return ui;
            }
        }
        return null;
    }

    /**
     * Parses a catalog through the rule registered for site; site must match a loaded rule,
     * otherwise ri stays null and the first call on it throws.
     */
    private static ArrayList<BookChapterBean> parserCateList(final String site, final String link, String bookName, String bookAuthor) {
        Log.e("=====规则库解析目录", site + "====" + link);
        final ArrayList<BookChapterBean> mlist = new ArrayList<BookChapterBean>();
        RuleInfo info = null;
        for (RuleInfo mInfo : BookRepository.getInstance().getRules()) {
            if (mInfo.getSite().equals(site)) {
                info = mInfo;
                break;
            }
        }

        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(bookName);
        bookInfo.setAuthor(bookAuthor);


        RuleInfo ri = info;
        String str_bookid;
        String[] url_rule_array = ri.getGetUrlRule().split("\\|");
        if (url_rule_array != null && url_rule_array.length > 0) {//多规则
            boolean url_state = false;
            for (String s : url_rule_array) {
                Log.e("书号规则:", s);
                Pattern p_sid = Pattern.compile(s);
                Matcher m_sid = p_sid.matcher(link);
                if (m_sid.find()) {
                    Log.e("找到书号:", m_sid.group(1));
                    str_bookid = m_sid.group(1);
                    bookInfo.setBookId(str_bookid);
                    url_state = true;
                }
                if (url_state) break;
            }
        } else {//单规则
            Pattern p_sid = Pattern.compile(ri.getGetUrlRule());
            Matcher m_sid = p_sid.matcher(link);
            if (m_sid.find()) {
                Log.e("找到书号:", m_sid.group(1));
                str_bookid = m_sid.group(1);
                bookInfo.setBookId(str_bookid);
            }
        }
        // getCatalog runs synchronously on this thread, so every sucesuess call has added to mlist
        // before the method returns; errors are ignored and just leave the list empty or partial.
        getCatalog(bookInfo, info, link, new HtmlInterFace<BookChapterBean>() {


            @Override
            public void sucesuess(BookChapterBean bookChapter) {

                mlist.add(bookChapter);
            }

            @Override
            public void error(String site) {
            }

            @Override
            public void error() {
            }

            @Override
            public void dissmiss() {

            }
        });
        Log.e("规则库解析完成===", mlist.size() + "");
        return mlist;
    }

    /**
     * Extracts chapter text from an arbitrary page by picking the longest text block and trimming
     * navigation around it; a non-http url or a failed fetch returns "".
     */
    public static String getContent(String url) {

        Log.e("=====通用规则解析正文", "====" + url);
        String res = "";
        Document doc = null;
        try {
            if (url.startsWith("http")) {
                doc = Jsoup.connect(url).timeout(6000).userAgent(WebUrlUtil.getUrl()).get();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc != null) {
            Elements divE = doc.select("div");
            // A block replaces the current pick when it is over 500 chars and over 70% of the
            // current pick's length, so a later, somewhat shorter block can still win, e.g. 800
            // chars replaces 1000.
            for (int i = 0; i < divE.size(); i++) {
                String d = divE.get(i).text();
                if (d.length() > 500 && d.length() > res.length() * 0.7) {
                    res = d;
                }
            }
            // span elements and then tr elements are scanned only while no block of at least 500
            // chars has been found.
            if (res.length() < 500) {
                divE = doc.select("span");
                for (int i = 0; i < divE.size(); i++) {
                    String d = divE.get(i).text();
                    if (d.length() > 500 && d.length() > res.length() * 0.7) {
                        res = d;
                    }
                }
            }

            if (res.length() < 500) {
                divE = doc.select("tr");
                for (int i = 0; i < divE.size(); i++) {
                    String d = divE.get(i).text();
                    if (d.length() > 500 && d.length() > res.length() * 0.7) {
                        res = d;
                    }
                }
            }
            if (res.contains("。")) {

                // The text is cut after its last "。", and the trailing piece is kept only when it
                // contains ？, ！, …, "." or ”, e.g. "A。B。more" becomes "A。B。".
                String[] temp = res.split("。", -1);
                res = "";
                for (int i = 0; i < temp.length - 1; i++) {
                    res = res + temp[i] + "。";
                }
                if (temp[temp.length - 1].contains("？") | temp[temp.length - 1].contains("！") | temp[temp.length - 1].contains("…") | temp[temp.length - 1].contains(".") | temp[temp.length - 1].contains("”")) {
                    res = res + temp[temp.length - 1];

                }
            }

            String body = "";
            // Spaces become line breaks, so each space-separated run is treated as a line in the
            // trimming below.
            String[] tempres = res.replace(" ", "\n").replace("\n\n", "\n").split("\n");
            int start = 0;
            int end = tempres.length - 1;
            // A navigation word (目录 catalog, 下一章 next chapter, 下一页 next page) in the first 20% of
            // lines moves start past its line, the last such line winning; in the last 20% the
            // first line with 目录, 上一章 or 上一页 sets end just before it.
            for (int i = 0; i < tempres.length; i++) {
                if (i < tempres.length * 0.2 && tempres[i].contains("目录") | tempres[i].contains("下一章") | tempres[i].contains("下一页")) {
                    start = i + 1;
                }
                if (i > tempres.length * 0.8 && end == tempres.length - 1 && tempres[i].contains("目录") | tempres[i].contains("上一章") | tempres[i].contains("上一页")) {
                    end = i - 1;
                }
            }
            // Lines from start+3 to end-5 are kept as they are; the first three and last five
            // lines of the range are dropped when they contain boilerplate words such as 章节
            // (chapter), 举报 (report), 收藏 (favourite), 作者 (author) or "www".
            for (int i = start; i < end + 1; i++) {
                if (i > start + 2 && i < end - 4) {
                    body = body + tempres[i] + "\n";
                } else {
                    String itemis = tempres[i];
                    if (!itemis.contains("章节") && !itemis.contains("举报") && !itemis.contains("收藏") &&
                            !itemis.contains("推荐") && !itemis.contains("本站") && !itemis.contains("书评") &&
                            !itemis.contains("作者") && !itemis.contains("书签") && !itemis.contains("阅读") &&
                            !itemis.contains("www")) {
                        body = body + tempres[i] + "\n";
                    }
                }
            }
            tempres = body.split("\n");
            int bodyStart = -1;
            for (int i = 0; i < tempres.length; i++) {
                // Lines before the first line containing sentence punctuation are dropped; when no
                // line has any, everything is kept.
                if (bodyStart == -1 && tempres[i].contains("。") | tempres[i].contains("？") | tempres[i].contains("！") | tempres[i].contains("……") | tempres[i].contains("“") | tempres[i].contains("—") | tempres[i].contains(".") | tempres[i].contains("!")) {
                    bodyStart = i;
                }
            }
            if (bodyStart == -1) bodyStart = 0;

            body = "";
            for (int i = bodyStart; i < tempres.length; i++) {
                body = body + tempres[i] + "\n";
            }
            res = body;

            Log.e("=====通用规则解析正文", "====完成");
            // When trimming removed everything, the text of all divs is concatenated as a last
            // resort.
            if ("".equals(res)) {
                divE = doc.select("div");
                for (int i = 0; i < divE.size(); i++) {
                    res = res + divE.get(i).text();
                }
            }

        }
        return res;
    }

    /**
     * Fetches one fixed catalog page, decodes it as gb2312 through StreamTool and logs the elapsed
     * whole seconds with the page text; nothing is returned and errors only print.
     */
    public static void getCateList() {
        try {
            long time = System.currentTimeMillis();
            Log.e("=======開始", time + "");
            URL url = new URL("http://www.booktxt.net/1_1439/");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            String mozillaUa = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 Safari/537.36";
            conn.setRequestProperty("User-Agent", mozillaUa);
            conn.setRequestMethod("GET");
            int time2 = 10000;
            conn.setConnectTimeout(time2);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() == 200) {
                InputStream inStream = conn.getInputStream();
                String html = StreamTool.decodeStream(inStream, "gb2312");
                long end = System.currentTimeMillis();
                Log.e("=======", (end - time) / 1000 + "===" + html);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //自主分类 的搜索
    public static void fenleiSearch(final FenleiBean.RulesBean rulesBean, final String url, final HtmlInterFaceList htmlInterFaceList) {
        // Works like search but for a category rule: the page is always decoded as utf-8, books
        // with an id are collected into one list delivered once (possibly empty), and error() is
        // called only when an exception escapes.
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()//
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)//
                    .readTimeout(5000, TimeUnit.MILLISECONDS)//
                    .build();
            final Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 Safari/537.36")
                    .build();
            Response response = null;
            response = mOkHttpClient.newCall(request).execute();

            if (response != null) {
                String html = new String(response.body().bytes(), "utf-8");

                Pattern p = Pattern.compile(rulesBean.getFenleirule());//划分块 ---自动适应
                Matcher m = p.matcher(html);
                List<BookInfo> bookInfoList = new ArrayList<BookInfo>();
                while (m.find()) {
                    BookInfo bi = new BookInfo();
                    bi.source = rulesBean.getSource();
                    String all = m.group(1);
                    if (all == null) {
                        all = m.group(2);
                    }
                    all = all.replaceAll("\r|\n", "");

                    Pattern p_sid = Pattern.compile(rulesBean.getFbookid());
                    Matcher m_sid = p_sid.matcher(all);
                    Log.e("============小说书号规则", rulesBean.getFbookid());
                    while (m_sid.find()) {
                        String mSid = m_sid.group(1);
                        if (mSid == null) {
                            mSid = m_sid.group(2);
                        }
                        bi.setBookId(mSid);
                        Log.e("============小说书号", mSid);
                    }

                    Pattern p_i = Pattern.compile(rulesBean.getFpic());
                    Matcher m_i = p_i.matcher(all);
                    Log.e("============小说封面规则", rulesBean.getFpic());
                    while (m_i.find()) {
                        String mI = m_i.group(1);
                        if (mI == null) {
                            mI = m_i.group(2);
                        }
                        mI = mI.replaceAll("<[.[^<]]*>", "");
                        mI = mI.replaceAll("\\s*|\t|\n", "");
                        if (!mI.startsWith("http:") && !mI.startsWith("https:"))
                            mI = "http:/" + mI;
                        bi.setImg(mI);
                        Log.e("============小说封面", mI);
                    }

                    Pattern p_a = Pattern.compile(rulesBean.getFbookname());
                    Matcher m_a = p_a.matcher(all);
                    Log.e("============小说名字规则", rulesBean.getFbookname());
                    while (m_a.find()) {
                        String mA = m_a.group(1);
                        if (mA == null) {
                            mA = m_a.group(2);
                        }
                        mA = mA.replaceAll("<[.[^<]]*>", "");
                        mA = mA.replaceAll("\\s*|\t|\n", "");
                        // getFjieshao supplies both the '&'-separated removal list for name,
                        // author and intro and the intro pattern itself.
                        String replace = rulesBean.getFjieshao();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mA = mA.replaceAll(anArray, "");
                            }
                        } else {
                            mA = mA.replaceAll(replace, "");
                        }

                        bi.setName(mA);
                        Log.e("============小说名字", mA);
                    }

                    Pattern p_ut = Pattern.compile(rulesBean.getFauthor());
                    Log.e("============小说作者规则", rulesBean.getFauthor());
                    Matcher m_ut = p_ut.matcher(all);
                    while (m_ut.find()) {
                        String mUt = m_ut.group(1);
                        if (mUt == null) {
                            mUt = m_ut.group(2);
                        }
                        mUt = mUt.replaceAll("<[.[^<]]*>", "");
                        mUt = mUt.replaceAll("\\s*|\t|\n", "");
                        mUt = mUt.replaceAll("\r|\n", "");
                        String replace = rulesBean.getFjieshao();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mUt = mUt.replaceAll(anArray, "");
                            }
                        } else {
                            mUt = mUt.replaceAll(replace, "");
                        }
                        bi.setAuthor(mUt);
                        Log.e("============作者", mUt);
                        bi.setAuthor(mUt);
                    }

                    Pattern p_jj = Pattern.compile(rulesBean.getFjieshao());
                    Log.e("============小说简介规则", rulesBean.getFjieshao());
                    Matcher m_jj = p_jj.matcher(all);
                    while (m_jj.find()) {
                        String mJj = m_jj.group(1);
                        if (mJj == null) {
                            mJj = m_jj.group(2);
                        }
                        mJj = mJj.replaceAll("<[.[^<]]*>", "");
                        mJj = mJj.replaceAll("\\s*|\t|\n", "");
                        mJj = HtmlUtils.getHtml(mJj);
                        String replace = rulesBean.getFjieshao();
                        if (replace.contains("&")) {
                            String[] array = replace.split("&");
                            for (String anArray : array) {
                                mJj = mJj.replaceAll(anArray, "");
                            }
                        } else {
                            mJj = mJj.replaceAll(replace, "");
                        }
                        bi.introl = mJj;
                        Log.e("============简介", mJj);
                    }
                    if (bi.bookId == null || bi.bookId.equals("")) {
                    } else {
                        bookInfoList.add(bi);

                    }
                }
                htmlInterFaceList.sucesuess(bookInfoList);
            }
        } catch (Exception e) {
            htmlInterFaceList.error();
            e.printStackTrace();
        }
    }


    //获取小说目录
    public static List<BookChapterBean> getBookChapter(SearchBean searchBean) {
        // Builds a chapter list for a search result from every anchor on its page, cut down by
        // intelList and de-duplicated keeping the last occurrence; the display url becomes each
        // chapter's site id, and null means the 2 s fetch failed.
        List<BookChapterBean> mlist = new ArrayList<BookChapterBean>();
        List<BookChapterBean> list = new ArrayList<BookChapterBean>();
        Document doc = null;
        try {
            doc = Jsoup.connect(searchBean.getUrl()).timeout(2000).userAgent(WebUrlUtil.getUrl()).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc != null) {
            Elements alls = doc.select("a");
            mlist = getOriginList(alls, "", searchBean.getSuburl(), searchBean.getAuthrol());
            mlist = intelList(mlist);//暴力模式修正
            for (int i = mlist.size() - 1; i > 0; i--) {
                boolean isRepeat = false;
                for (int j = 0; !isRepeat && j < i; j++) {
                    if (mlist.get(i).getUrl().equals(mlist.get(j).getUrl())) {
                        mlist.remove(j);
                        isRepeat = true;
                    }
                }
            }
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).setName(mlist.get(i).getName());
            }
        } else {
            return null;
        }
        return mlist;
    }


    //筛选出来小说目录
    //筛选出来没有目录的地址
    public static List<SearchBean> getDetailSources(List<SearchBean> searchBeanList, int num) {
        // Probes entry num of the list in place: a reachable page gets its final url after
        // redirects, its chapter list, its size and its newest chapter name, while a failure is
        // marked with size -1.
        ArrayList<BookChapterBean> mlist = new ArrayList<BookChapterBean>();
        ArrayList<BookChapterBean> list = new ArrayList<BookChapterBean>();

        SearchBean searchBean = searchBeanList.get(num);

        if (!searchBean.getUrl().startsWith("http://") && !searchBean.getUrl().startsWith("https://")) {
            searchBean.setSize(-1);
        } else {
            Document doc = null;
            try {
                Connection.Response response = Jsoup.connect(searchBean.getUrl())
                        .timeout(2000).userAgent(WebUrlUtil.getUrl()).followRedirects(true)
                        .execute();
                doc = response.parse();
                // baseUri() is the url after redirects, so the entry's url is replaced with the
                // page that was actually parsed.
                searchBean.setUrl(doc.baseUri());
            } catch (IOException e) {
                e.printStackTrace();
                searchBean.setSize(-1);
                searchBeanList.set(num, searchBean);
                // On fetch failure the entry is stored with size -1 and the list returned at once,
                // skipping the removal step below.
                return searchBeanList;
            }
            list = new ArrayList<BookChapterBean>();
            try {
                if (doc == null || doc.select("div") == null) {
                    searchBean.setSize(-1);
                } else {
                    Elements alls = doc.select("a");
                    mlist = getOriginList(alls, "", searchBean.getSuburl(), searchBean.getAuthrol());

                    mlist = intelList(mlist);//暴力模式修正
                    for (int i = mlist.size() - 1; i > 0; i--) {
                        boolean isRepeat = false;
                        for (int j = 0; !isRepeat && j < i; j++) {
                            if (mlist.get(i).getUrl().equals(mlist.get(j).getUrl())) {
                                mlist.remove(j);
                                isRepeat = true;
                            }
                        }
                    }
                    list = mlist;
                }


                if (list == null || list.size() <= 0) {
                    searchBean.setSize(-1);
                } else {
                    // The newest chapter is taken as the last entry of the de-duplicated list.
                    searchBean.setNewChapter(list.get(list.size() - 1).getName());
                    searchBean.setBookChapterBeanList(list);
                    searchBean.setSize(list.size());
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
        // Results whose source came from Baidu or 360 search and got no chapters are removed
        // instead of marked, so the list shrinks and index num then points at the next entry.
        boolean vertor = searchBean.getSource().contains("www.baidu.com") || searchBean.getSource().contains("www.so.com");
        if (vertor && searchBean.getSize() == -1) {
            searchBeanList.remove(searchBean);
        } else {
            searchBeanList.set(num, searchBean);
        }

        return searchBeanList;
    }

    /**
     * Like getDetailSources but for SourceInfo: no redirect following or url update, no
     * de-duplication, the entry is always written back at num, and an empty or failed page is
     * marked with size -1.
     */
    public static List<SourceInfo> getSources(List<SourceInfo> sourceInfoList, int num) {
        List<BookChapterBean> mlist = new ArrayList<BookChapterBean>();
        List<BookChapterBean> list = new ArrayList<BookChapterBean>();

        SourceInfo sourceInfo = sourceInfoList.get(num);

        if (!sourceInfo.getUrl().startsWith("http://") && !sourceInfo.getUrl().startsWith("https://")) {
            sourceInfo.setSize(-1);
        } else {
            Document doc = null;
            try {
                doc = Jsoup.connect(sourceInfo.getUrl()).timeout(2000).userAgent(WebUrlUtil.getUrl()).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            list = new ArrayList<BookChapterBean>();
            try {
                if (doc == null || doc.select("div") == null) {
                } else {
                    Elements alls = doc.select("a");
                    mlist = getOriginList(alls, sourceInfo.getBookId(), sourceInfo.getName(), sourceInfo.getAuthorl());
                    mlist = intelList(mlist);//暴力模式修正
                    if (mlist.size() > 0)
                        Log.e("通用规则解析目录完成===", mlist.size() + mlist.get(0).getName());

                    list = mlist;
                }


                if (list == null || list.size() <= 0) {
                    sourceInfo.setSize(-1);
                } else {
                    sourceInfo.setChapter(list.get(list.size() - 1).getName());
                    sourceInfo.setSize(list.size());
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
        sourceInfoList.set(num, sourceInfo);

        return sourceInfoList;
    }

    /**
     * Runs the fetch and generic catalog parse on a new Thread, so mView receives sucesuess or
     * error on that thread; a non-http url is rejected right away on the caller's thread.
     */
    private static void getCatalogList(final String url, final boolean auto_chapter, final boolean isConfused, final int mod, final String name, final String siteid, final String author, final BookChapterView mView) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            mView.error(siteid);
        } else {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Document doc = Jsoup.connect(url).timeout(6000).userAgent(WebUrlUtil.getUrl()).get();
                        // Arguments land by position, so each chapter's book id is set from name
                        // and its site id from siteid.
                        List<BookChapterBean> lists = getCatalog(doc, auto_chapter, isConfused, mod, name, siteid, author);
                        if (lists == null || lists.size() == 0)
                            mView.error(siteid);
                        else mView.sucesuess(lists, name, author);
                    } catch (IOException e) {
                        mView.error(siteid);
                    }
                }
            }.start();
        }
    }

    /**
     * Variant of getSources that follows redirects and marks every failure, including any -1 left
     * from earlier, with size -99; each chapter's site id and author are both set to the resolved
     * url.
     */
    public static List<SourceInfo> getSourceInfoSources(List<SourceInfo> sourceInfoList, int num) {
        List<BookChapterBean> mlist = new ArrayList<BookChapterBean>();
        List<BookChapterBean> list = new ArrayList<BookChapterBean>();

        SourceInfo sourceInfo = sourceInfoList.get(num);
        if (!sourceInfo.getUrl().startsWith("http://") && !sourceInfo.getUrl().startsWith("https://")) {
            sourceInfo.setSize(-99);
        } else {
            Document doc = null;
            try {
                Connection.Response response = Jsoup.connect(sourceInfo.getUrl())
                        .timeout(2000).userAgent(WebUrlUtil.getUrl()).followRedirects(true)
                        .execute();
                doc = response.parse();
                sourceInfo.setUrl(doc.baseUri());
            } catch (IOException e) {
                e.printStackTrace();
            }
            list = new ArrayList<>();
            try {
                if (doc == null || doc.select("div") == null) {
                    sourceInfo.setSize(-99);
                    sourceInfoList.set(num, sourceInfo);
                    return sourceInfoList;
                } else {
                    Elements alls = doc.select("a");
                    mlist = getOriginList(alls, "", sourceInfo.getUrl(), sourceInfo.getUrl());
                    mlist = intelList(mlist);//暴力模式修正
                    list = mlist;
                }


                if (list == null || list.size() <= 0) {
                    sourceInfo.setSize(-99);
                } else {
                    sourceInfo.setChapter(list.get(list.size() - 1).getName());
                    sourceInfo.setSize(list.size());
                }
            } catch (Exception e) {
                sourceInfo.setSize(-99);
                e.printStackTrace();
            }
        }
        if (sourceInfo.getSize() == -1)
            sourceInfo.setSize(-99);

        sourceInfoList.set(num, sourceInfo);

        return sourceInfoList;
    }

    /**
     * A null url is reported as error(siteId); the mod argument is not passed on, and the catalog
     * is always parsed in mode 2, which scans every anchor on the page.
     */
    public static void getBookChapterList(final String url, final boolean auto_chapter, final boolean isConfused, final int mod, final String name, final String siteId, final String mAuthor, final BookChapterView mView) {
        if (url == null) {
            mView.error(siteId);
            return;
        }
        getCatalogList(url, auto_chapter, isConfused, 2, name, siteId, mAuthor, mView);
    }
}
