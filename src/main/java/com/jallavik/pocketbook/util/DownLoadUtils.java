/*
 * Fetches book chapters for offline reading. downLoad blocks while it fetches one chapter page
 * with Jsoup, turns the body into plain text and stores it through BookRepository under the book
 * id, chapter name and site id. loadCategory requests a book's chapter list asynchronously and
 * attaches it to the book held by BookRepository. When a network is connected, it then starts
 * Download2Service with the book id: at once for network type 1, or only after the user confirms a
 * TipDialog for any other type.
 */
package com.jallavik.pocketbook.util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.hss01248.net.config.GlobalConfig;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.ChapterInfoBean;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.service.Download2Service;
import com.jallavik.pocketbook.util.download.NetworkUtil;
import com.jallavik.pocketbook.view.TipDialog;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class DownLoadUtils {

    /**
     * Runs on the calling thread, and Jsoup's get() can block for up to the 10-second timeout, so
     * callers must be off the main thread. On an IOException the stack trace is printed and
     * nothing is saved, and the caller gets no signal.
     */
    public static void downLoad(String bookId,String chapterName,String url,String siteId) {

        try {
            Document doc = Jsoup.connect(url)
                    .userAgent(GlobalConfig.get().getUserAgent())
                    .timeout(10000)
                    .get();
            Element content = doc.body();
            // toString() still holds the markup. delHTMLTag and then Html.fromHtml reduce it to
            // plain text, so HTML entities are decoded before the text is stored as the chapter
            // body.
            String htmlStr = content.toString();
            htmlStr = HtmlUtils.delHTMLTag(htmlStr);
            Spanned spanned = Html.fromHtml(htmlStr);

            ChapterInfoBean chapterInfoBean = new ChapterInfoBean();
            chapterInfoBean.setTitle(chapterName);
            chapterInfoBean.setBody(spanned.toString());
            MyLog.e("缓存章节:"+bookId+"==="+chapterName);
            // The repository gets the plain-text body together with bookId, chapterName and
            // siteId, so the same chapter name under another site id is passed as a separate save.
            BookRepository.getInstance().saveChapter(bookId, chapterName, chapterInfoBean.getBody(),siteId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadCategory(Context context,String novelid,String siteId) {

        HttpUtil.buildJsonRequest("/novel/dir.json", BookChapterBean.class)
                .addParam("novelid", novelid)
                .addParam("siteid", siteId)
                .callback(new MyNetListener<BookChapterBean>() {
                    // Left empty: a single-object reply does nothing. Only an array reply through
                    // onSuccessArr stores chapters or starts a download.
                    @Override
                    public void onSuccess(BookChapterBean responseFromServer, String msg, boolean respFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<BookChapterBean> responseFromServer, String msg, boolean respFromCache) {

                        // The list is set on the repository's book object before the service
                        // starts. The intent below carries only the book id and the
                        // "startDownload" flag.
                        BookRepository.getInstance().getCollBook(novelid).setBookChapterList(responseFromServer);
                        NetworkUtil networkUtil = new NetworkUtil(MyApplication.getContext());
                        // Without a connection the chapter list is still stored, but no toast,
                        // dialog or service start follows.
                        if (networkUtil.isNetworkConnected()) {
                            // Type 1 starts the service right away. Every other connected type
                            // goes through the confirmation dialog, which warns that the operation
                            // uses mobile data.
                            if (networkUtil.getNetworkType() == 1) {
                                ToastUtils.showSingleToast("正在后台缓存章节...");
                                Intent intent = new Intent();
                                intent.setClass(context, Download2Service.class);
                                intent.putExtra("bookId", novelid);
                                intent.putExtra("flag", "startDownload");
                                context.startService(intent);
                            } else {
                                TipDialog tipDialog = new TipDialog(context, "该操作将会消耗流量，您当前是数据网络，建议您在WiFi下使用，土豪请随意");
                                tipDialog.show();
                                tipDialog.tv_sure.setText("继续操作");
                                // Replaces the confirm button's click handler so that confirming
                                // builds the same intent as the direct path, with the same bookId
                                // and flag extras, and then closes the dialog. Without a click the
                                // service never starts.
                                tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ToastUtils.showSingleToast("正在后台缓存章节...");
                                        Intent intent = new Intent();
                                        intent.setClass(context, Download2Service.class);
                                        intent.putExtra("bookId", novelid);
                                        intent.putExtra("flag", "startDownload");
                                        context.startService(intent);
                                        tipDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                })
                .getAsync();
    }
}
