/*
 * Downloads a book's chapters on background threads, fetching each chapter page with Jsoup and
 * saving the extracted text through BookRepository. getDownloaderInfos must run first: it either
 * splits the chapter list into per-thread ranges and saves them through SqliteDao, or loads saved
 * ranges and sums their size and completed counts. download() then starts one DownloadThread per
 * loaded range. The shared state field controls the threads: each one loops only while state is
 * DOWNLOADING, so setPause and setStop end them after the current chapter, and a failed fetch sets
 * PAUSE for all of them. Progress goes to the Handler as message what=1 carrying the book id and a
 * one-based chapter count, while init and the private download method do the same extraction
 * synchronously and post a DownBean on EventBus for each chapter.
 */
package com.jallavik.pocketbook.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.DownBean;
import com.jallavik.pocketbook.bean.DownloadInfo;
import com.jallavik.pocketbook.bean.DownloaderInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;
import com.jallavik.pocketbook.util.WebUrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Downloader {
    /**
     * State constants for the shared state field. Only DOWNLOADING lets DownloadThread loops
     * continue, and download() refuses to start new threads only while state is DOWNLOADING.
     */
    private static final int INIT=1;
    private static final int DOWNLOADING=2;
    private static final int PAUSE=3;
    private static final int STOP=4;
    /**
     * Per-thread chapter ranges. This stays null until getDownloaderInfos builds or loads them,
     * and download() does nothing while it is null.
     */
    private List<DownloadInfo> infos;

    /**
     * Written through the setters and by worker threads, since a failed fetch sets PAUSE, and read
     * by every DownloadThread loop condition.
     */
    private int state=INIT;//初始状态

    private String id;
    private String fileName;
    /**
     * Holds the book's chapter count, not a byte size. It is set whenever the chapter list is
     * read.
     */
    private int fileSize;
    private Context context;
    private Handler mHandler;
    private SqliteDao dao;
    private int threadCount;
    public Downloader(String id,int threadCount,Context context,Handler mHandler){
        this.id=id;
        // The book must already be in BookRepository, because its name is read here once.
        this.fileName= BookRepository.getInstance().getCollBook(id).getNovel_name();
        this.threadCount=threadCount;
        this.context=context;
        this.mHandler=mHandler;
        dao=new SqliteDao(context);
    }
    /**
     * 获取下载信息
     * @return
     */
    public DownloaderInfo getDownloaderInfos(){
        int compeleteSize=0;
        // isFirstDownload returns dao.isHasDownloadInfos(id), so this branch runs when that call
        // reports true.
        if (isFirstDownload(id)){
            Book collBook = BookRepository.getInstance().getCollBook(id);
            List<BookChapterBean> bookChapterList = collBook.getBookChapterList();
            fileSize=bookChapterList.size();
            //初始化数据库数据
            if (fileSize>0){
                // Uses integer division. With 10 chapters and 3 threads, range is 3, which gives
                // 0–2, 3–5 and a last thread taking 6–9. A threadCount of zero throws
                // ArithmeticException. With more threads than chapters, range is 0, so the first
                // threadCount-1 ranges are [0,-1] and the last range covers every chapter.
                int range=fileSize/threadCount;
                Log.e("test>>","每个线程下载的大小："+range);
                infos=new ArrayList<>();
                for (int i=0;i<threadCount-1;i++){//charpter num
                    DownloadInfo info=new DownloadInfo(i,i*range,(i+1)*range-1,0,id);
                    Log.e("test>>","线程<"+i+">下载的大小："+i*range+"---"+((i+1)*range-1));
                    infos.add(info);
                }
                // The last range ends at fileSize-1, so chapters left over by the division are
                // still assigned.
                DownloadInfo info = new DownloadInfo(threadCount - 1, (threadCount - 1) * range, fileSize - 1, 0, id);
                Log.e("test>>","线程<"+(threadCount-1)+">下载的大小："+(threadCount-1)*range+"---"+(fileSize-1));
                infos.add(info);
                // With zero chapters nothing is saved and infos keeps its previous value, so
                // download() may have nothing to start.
                dao.saveDownloadInfos(infos);
            }
            // The completed count is always 0 on this branch.
            return new DownloaderInfo(fileSize,compeleteSize,id);
        }else {
            //得到下载信息的集合
            infos = dao.getDownloadInfos(id);
           int size=0;
            for (DownloadInfo info : infos) {
                // End positions are inclusive, hence the +1: a range of [6,9] counts 4 chapters.
                size+=info.getEndPos()-info.getStartPos()+1;
                compeleteSize+=info.getCompeleteSize();

            }
            // The size is summed from the stored ranges, not re-read from the chapter list.
            return new DownloaderInfo(size,compeleteSize,id);
        }
    }
    /**
     * Downloads every uncached chapter one after another on the calling thread, unlike download().
     * It never checks state, so setPause has no effect here.
     */
    private void init() {
        Book collBook = BookRepository.getInstance().getCollBook(id);
        List<BookChapterBean> bookChapterList = collBook.getBookChapterList();

        fileSize=bookChapterList.size();
        for (int i=0;i<bookChapterList.size();i++){
            // Chapters that are already cached are skipped without posting a DownBean.
            boolean cached = BookManager.isChapterCached(id, bookChapterList.get(i).getName(), collBook.getSiteid());
                    if (!cached){
                        BookChapterBean bookChapterBean = bookChapterList.get(i);
                        // The int result (1 saved, 0 on IOException) is ignored, so the DownBean
                        // below is stored and posted whatever the fetch outcome.
                        download(bookChapterBean.getUrl(), id, bookChapterBean.getName());

                   // Records chapter index i and the chapter total. greenDAO's insertOrReplace
                   // overwrites an existing row with the same key.
                   DownBean downBean=new DownBean(id,collBook.getNovel_name(),collBook.getSiteid(),0,i,bookChapterList.size(),0);
                        BookRepository.getInstance().getmSession()
                                .getDownBeanDao().insertOrReplaceInTx(downBean);
                        EventBus.getDefault().post(downBean);
                    }

        }
    }

    /**
     * 开始下载
     */
    public void download(){
        if (infos!=null){

            // Prevents a second set of threads for the same book. PAUSE, STOP and INIT all allow a
            // restart without calling reset.
            if (DOWNLOADING==state){
                return;
            }
            // Set before the threads start, because each loop exits at once unless state is
            // DOWNLOADING.
            state=DOWNLOADING;
            MyLog.e("info============="+ infos.size());
            for (DownloadInfo  info:infos){
                new DownloadThread(info.getThreadId(),info.getStartPos(),info.getEndPos(),
                        info.getCompeleteSize(),info.getId()).start();

            }
        }
    }

    /**
     * 判断是否是第一次下载
     * @return
     */
    private boolean isFirstDownload(String bookId){
        return dao.isHasDownloadInfos(bookId);

    }
    /**
     * 判断是否正在下载
     * @return
     */
    public boolean isDownloading(){
        return state==DOWNLOADING;
    }
    /**
     * 判断是是否在暂停
     * @return
     */
    public boolean isPause(){
        return state==PAUSE;
    }
    /**
     * 设置暂停
     */
    public void setPause(){
        // Threads see this only at their next loop check, so the chapter currently being fetched
        // still completes and is saved.
        state=PAUSE;

    }

    /**
     * 设置结束
     */
    public void setStop(){
        // Has the same effect on running threads as setPause.
        state=STOP;
    }
    /**
     * 删除数据库中的数据
     */
    public void delete(String id) {
         // Removes stored rows for the id parameter, which need not match this downloader's own
         // id.
         dao.delete(id);
    }

    /**
     * 重置下载状态
     */
    public void reset() {
        state=INIT;
    }
    /**
     * Worker that walks the book's chapter list, fetching uncached chapters and reporting progress
     * after each one.
     */
    private class DownloadThread extends Thread{
        private int threadId;
        private  int startPos;
        private  int endPos;
        private  int completeSize;

        Book book;
        List<BookChapterBean> bookChapterList;
        private String id;
        /**
         * The book and its chapter list are read once here, on the thread that creates the worker.
         */
        public DownloadThread(int threadId,int startPos,int endPos,
                              int completeSize,String id){
            this.threadId=threadId;
            this.startPos=startPos;
            this.endPos=endPos;
            this.completeSize=completeSize;
            this.id=id;
            book = BookRepository.getInstance().getCollBook(id);
            bookChapterList = book.getBookChapterList();

        }
        @Override
        public void run() {
            // Resumes from the completed count stored for the book via dao.query(id), not from
            // startPos, and continues to the end of the chapter list.
            int completeSize1 = dao.query(id).getCompleteSize();
            // Stops at the end of the list, or as soon as a caller or any worker changes state
            // away from DOWNLOADING.
            while (completeSize1<bookChapterList.size()&&DOWNLOADING==state){
                boolean cached = BookManager.isChapterCached(id, bookChapterList.get(completeSize1).getName(), book.getSiteid());
                MyLog.e(cached+"==========="+id+"=="+book.getSiteid()+bookChapterList.get(completeSize1).getName());
                if(!cached){
                    if (!downLoad(completeSize1,bookChapterList.get(completeSize1).getUrl(),
                            bookChapterList.get(completeSize1).getName(), book.getSiteid())){
                        // Pausing the whole downloader also stops the other threads at their next
                        // check. The break skips updateFileState, so this chapter is not marked.
                        state=PAUSE;
                        break;
                    }
                    // Progress is recorded only for chapters actually fetched here.
                    dao.updataDownloadInfos(threadId,completeSize1,this.id);
                }
                // The chapter is marked with flag 1 whether it was fetched or already cached.
                dao.updateFileState(completeSize1+"",1,id);
                MyLog.e("======="+completeSize1+"===="+fileSize);

                Message message=Message.obtain();
                message.what=1;
                message.obj=id;
                // arg1 is a one-based count, so finishing index 0 reports 1.
                message.arg1=completeSize1+1;
                // sendMessage queues the message to the Handler's looper thread, not to this
                // worker.
                mHandler.sendMessage(message);
              completeSize1++;

            }

        }

        /**
         * 下载章节
         * @param pos
         * @param url
         * @param chapter
         * @return 是否下载成功
         */
        public  boolean downLoad(int pos,String url, String chapter, String siteid) {
            // Result holder: 1 means saved, 0 means an IOException occurred, and -1 means neither
            // has happened yet.
            final int[] i = {-1};
            try {

                // Uses a 6-second timeout, with the user-agent string taken from
                // WebUrlUtil.getUrl().
                Document document = Jsoup
                        .connect(url)
                        .timeout(6000)
                        .userAgent(WebUrlUtil.getUrl()).get();
                if (document!=null){
                    String content="";

                    // Picks the chapter body as the text of a large element. Any div text over 500
                    // characters replaces the current pick if it is longer than 70% of it. Jsoup
                    // text() of a div includes nested text, and nested divs come later in document
                    // order. So a 1,000-character wrapper is replaced by an 800-character inner
                    // div (800 > 700), narrowing toward the innermost large block.
                    Elements contens = document.select("div");
                    for (int k=0;k<contens.size();k++){//利用相应的距离推算出合适的章节范围的区间
                        String str=contens.get(k).text();
                        if (str.length()>500){
                            if (str.length()>0.7*content.length()){
                                content=str;
                            }
                        }
                    }

                    // Falls back to span elements, then tr elements, only when no div gave 500
                    // characters.
                    if (content.length()<500){
                        contens=document.select("span");
                        for (int k=0;k<contens.size();k++){
                            String str=contens.get(k).text();
                            if (str.length()>500){
                                if (str.length()>0.7*content.length()){
                                    content=str;
                                }
                            }
                        }

                    }
                    if (content.length()<500){
                        contens=document.select("tr");
                        for (int k=0;k<contens.size();k++){
                            String str=contens.get(k).text();
                            if (str.length()>500){
                                if (str.length()>0.7*content.length()){
                                    content=str;
                                }
                            }
                        }

                    }
                    if (content.contains("。")){
                        // Limit -1 keeps trailing empty pieces, so text ending in "。" yields an
                        // empty last piece, which is dropped below.
                        String[] ll=content.split("。", -1);
                        content="";
                        for (int i1=0;i1<ll.length-1;i1++){
                            content+=ll[i1]+"。";
                        }
                        // A trailing fragment after the last "。" is kept only if it holds another
                        // ending mark: "A。B。C" becomes "A。B。" unless C contains one. The bitwise |
                        // evaluates every contains call.
                        if(ll[ll.length-1].contains("？")|ll[ll.length-1].contains("！")
                                |ll[ll.length-1].contains("…")|ll[ll.length-1].contains(".")
                                |ll[ll.length-1].contains("”")){
                            content+=ll[ll.length-1];
                        }
                    }//不完整的句子去掉

                    // Spaces become line breaks. replace collapses each pair only once, so three
                    // newlines leave two and empty lines can remain.
                    String[] arr=content.replace(" ","\n").replace("\n\n","\n").split("\n");
                    int start=0;//标记开始
                    int end=arr.length-1;//标记结束
                    String contentEnd="";//内容结束
                    for (int a=0;a<arr.length;a++){//处理好开始和结束的位置标记
                        // Only lines in the first 20% are checked for navigation text. The last
                        // match there wins, and the body starts after it.
                        if (a<0.2*arr.length&&(arr[a].contains("目录")|arr[a].contains("下一章")|arr[a].contains("下一页"))){//开头部分出现有
                            start=a+1;
                        }
                        if (a>0.8*arr.length&&end==arr.length-1&&(arr[a].contains("目录")|arr[a].contains("上一章")|arr[a].contains("上一页"))){
                            end=a-1;
                        }
                    }
                    for (int a=start;a<end+1;a++){//处理内容最开始部分的正文,一般标题会在2行之内
                        if (a>start+2&&a<end-4){
                            contentEnd+=arr[a]+"\n";
                        }else if (!arr[a].contains("章节")&&!arr[a].contains("举报")
                                &&!arr[a].contains("收藏")&&!arr[a].contains("推荐")
                                &&!arr[a].contains("本站")&&!arr[a].contains("书评")
                                &&!arr[a].contains("作者")&&!arr[a].contains("书签")
                                &&!arr[a].contains("阅读")&&!arr[a].contains("www")){//去除可能阻碍正文提取的无关句子
                            contentEnd+=arr[a]+"\n";
                        }
                    }
                    String[] sczd=contentEnd.split("\n");//已经处理章节名之间的空行
                    int jjjjtt=-1;//处理最开始部分不必要的部分
                    for (int l=0;l<sczd.length;l++){
                        // | binds tighter than &&, so this reads jjjjtt==-1 && (any mark). It
                        // selects the first line holding sentence punctuation.
                        if (jjjjtt==-1&&sczd[l].contains("。")|sczd[l].contains("？")|sczd[l].contains("！")
                                |sczd[l].contains("……")|sczd[l].contains("“")|sczd[l].contains("—")
                                |sczd[l].contains(".")|sczd[l].contains("!")){//第一句话
                            jjjjtt=l;
                        }
                    }
                    if (jjjjtt==-1){//没找到第一句话就投机取巧了
                        jjjjtt=0;
                    }
                    String result="";
                    // Output begins at that line, and everything above it, such as a title, is
                    // dropped.
                    for (int l=jjjjtt;l<sczd.length;l++){
                        result+=sczd[l]+"\n";
                    }

                    MyLog.e("下载存储中2..."+chapter);
                    // Here id is the DownloadThread field, which shadows the outer Downloader.id.
                    BookRepository.getInstance().saveChapter(id,chapter,result,siteid);
                    i[0] =1;//下载成功

                }
            } catch (IOException e) {
                e.printStackTrace();
                // Only IOException is caught. Any other exception leaves this method and ends the
                // thread's run.
                i[0] =0;
            }
            //等待下载结果
            while (i[0] ==-1){
                // Sleeps 350 ms per check while the result is still -1.
                try {
                    Thread.sleep(350);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Only a completed save reports success.
            return i[0] == 1;
        }

    }


    /**
     * Runs the same scraping and cleanup as DownloadThread.downLoad, but on the caller's thread.
     * It uses a fixed "Mozilla/5.0" user agent and takes the site id from the stored book. Returns
     * 1 after saving or 0 on IOException.
     */
    private int download(String url,String f_id,String chapter_name){
        final int [] i={-1};
        //通过Jsoup进行数据的解析操作
        try {
            Book coll = BookRepository.getInstance()
                    .getCollBook(f_id);//获取书籍信息

            Document document = Jsoup
                    .connect(url)
                    .timeout(6000)
                    .userAgent("Mozilla/5.0").get();
            if (document!=null){
                String content="";

                Elements contens = document.select("div");
                for (int k=0;k<contens.size();k++){//利用相应的距离推算出合适的章节范围的区间
                    String str=contens.get(k).text();
                    if (str.length()>500){
                        if (str.length()>0.7*content.length()){
                            content=str;
                        }
                    }
                }

                if (content.length()<500){
                    contens=document.select("span");
                    for (int k=0;k<contens.size();k++){
                        String str=contens.get(k).text();
                        if (str.length()>500){
                            if (str.length()>0.7*content.length()){
                                content=str;
                            }
                        }
                    }

                }
                if (content.length()<500){
                    contens=document.select("tr");
                    for (int k=0;k<contens.size();k++){
                        String str=contens.get(k).text();
                        if (str.length()>500){
                            if (str.length()>0.7*content.length()){
                                content=str;
                            }
                        }
                    }

                }
                if (content.contains("。")){
                    String[] ll=content.split("。", -1);
                    content="";
                    for (int i1=0;i1<ll.length-1;i1++){
                        content+=ll[i1]+"。";
                    }
                    if(ll[ll.length-1].contains("？")|ll[ll.length-1].contains("！")
                            |ll[ll.length-1].contains("…")|ll[ll.length-1].contains(".")
                            |ll[ll.length-1].contains("”")){
                        content+=ll[ll.length-1];
                    }
                }//不完整的句子去掉

                String[] arr=content.replace(" ","\n").replace("\n\n","\n").split("\n");
                int start=0;//标记开始
                int end=arr.length-1;//标记结束
                String contentEnd="";//内容结束
                for (int a=0;a<arr.length;a++){//处理好开始和结束的位置标记
                    if (a<0.2*arr.length&&(arr[a].contains("目录")|arr[a].contains("下一章")|arr[a].contains("下一页"))){//开头部分出现有
                        start=a+1;
                    }
                    if (a>0.8*arr.length&&end==arr.length-1&&(arr[a].contains("目录")|arr[a].contains("上一章")|arr[a].contains("上一页"))){
                        end=a-1;
                    }
                }
                for (int a=start;a<end+1;a++){//处理内容最开始部分的正文,一般标题会在2行之内
                    if (a>start+2&&a<end-4){
                        contentEnd+=arr[a]+"\n";
                    }else if (!arr[a].contains("章节")&&!arr[a].contains("举报")
                            &&!arr[a].contains("收藏")&&!arr[a].contains("推荐")
                            &&!arr[a].contains("本站")&&!arr[a].contains("书评")
                            &&!arr[a].contains("作者")&&!arr[a].contains("书签")
                            &&!arr[a].contains("阅读")&&!arr[a].contains("www")){//去除可能阻碍正文提取的无关句子
                        contentEnd+=arr[a]+"\n";
                    }
                }
                String[] sczd=contentEnd.split("\n");//已经处理章节名之间的空行
                int jjjjtt=-1;//处理最开始部分不必要的部分
                for (int l=0;l<sczd.length;l++){
                    if (jjjjtt==-1&&sczd[l].contains("。")|sczd[l].contains("？")|sczd[l].contains("！")
                            |sczd[l].contains("……")|sczd[l].contains("“")|sczd[l].contains("—")
                            |sczd[l].contains(".")|sczd[l].contains("!")){//第一句话
                        jjjjtt=l;
                    }
                }
                if (jjjjtt==-1){//没找到第一句话就投机取巧了
                    jjjjtt=0;
                }
                String result="";
                for (int l=jjjjtt;l<sczd.length;l++){
                    result+=sczd[l]+"\n";
                }

                MyLog.e("下载存储中1..."+chapter_name);
                // Saved under f_id with the book's own site id.
                BookRepository.getInstance().saveChapter(f_id,chapter_name,result,coll.getSiteid());
                i[0] =1;//下载成功

            }

        } catch (IOException e) {
            e.printStackTrace();
            i[0] =0;
        }
        //等待下载结果
        while (i[0] ==-1){
            try {
                Thread.sleep(350);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Returns 1 or 0 as set above.
        return i[0];
    }
}
