/*
 * Reacts to PageLoader events on behalf of a ReadActivity and updates that activity's views
 * directly. Chapter changes update the category list and the folder title. Chapter loads ask the
 * presenter for content, load the first chapter's link in the web view and reset the seek bar, and
 * onMax then sets the bar's real range. Every callback reads view fields bound on the activity, so
 * it must run while those bindings are in place.
 */
package com.jallavik.pocketbook.activity;

import android.view.Gravity;
import android.view.View;

import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.present.read.ReadContract;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.TxtChapter;

import java.util.List;

   // 内容加载器回调
   class ReadActivityClosure2 implements PageLoader.OnPageChangeListener {
       /**
        * The callbacks read this activity's fields directly, so they depend on those fields being
        * visible within the package.
        */
       final ReadActivity readActivity;
      ReadActivityClosure2(ReadActivity readActivity){
          this.readActivity  = readActivity;
      }


       @Override
       public void onChapterChange(int pos) {
           // The TxtChapter is taken from the category adapter at pos and marked as current there.
           // setError is called only for books that are not local.
           TxtChapter txtChapter = (TxtChapter) readActivity.mCategoryAdapter.getItem(pos);
           readActivity.mCategoryAdapter.setChapter(pos);
           readActivity.tv_dir_name.setText(txtChapter.getTitle());
           if(!readActivity.mCollBook.isLocal()){
               readActivity.setError(txtChapter);
           }

       }

       @Override
       public void onLoadChapter(List<TxtChapter> chapters, int pos) {
           for (TxtChapter chapter:chapters){
               // Each chapter is logged, one log line per chapter.
               MyLog.e("chapter:"+chapter.toString());

           }

           //加载章节内容
           ((ReadContract.Presenter) readActivity.mPresenter).loadChapter(readActivity.mBookId,chapters,readActivity.mCollBook.getSiteid());

           //在侧边目录别加载完成时，执行此操作
           readActivity.mLvCategory.post(()->{
               // post defers the selection until after the ListView's pending layout, so it still
               // applies when the category list has only just been filled.
               readActivity.mLvCategory.setSelection(readActivity.mPageLoader.getChapterPos());
           });


           //进度条控制
           if(readActivity.mPageLoader.getPageStatus()==1||readActivity.mPageLoader.getPageStatus()==3){
               // The bar is disabled only for page status 1 or 3. It is never re-enabled here;
               // onMax does that.
               readActivity.mSbChapterProgress.setEnabled(false);
           }

           // An empty list skips the web view. Otherwise the first chapter's link is loaded, and a
           // null link turns into the text "null" through the string concatenation.
           if(chapters.size()!=0)
           {
               TxtChapter bean = chapters.get(0);
               String url = bean.getLink();
               readActivity.webView.loadUrl(url+"");
           }

           // Each chapter load resets progress to 0 until onMax sets the range.
           readActivity.mSbChapterProgress.setProgress(0);
       }

       @Override
       public void onCategoryFinish(List<TxtChapter> chapters) {
             // The adapter's items are replaced with the full chapter list once the category is
             // ready.
             readActivity.mCategoryAdapter.refreshItems(chapters);
       }

       @Override
       public void onPageCountChange(int count) {
       }

       @Override
       public void onPageChange(int pos) {
       }

       @Override
       public void onError() {
           // The error panel is shown, and the link and url rows are hidden so they don't show
           // next to it.
           readActivity.rl_error.setVisibility(View.VISIBLE);
           readActivity.ll_link.setVisibility(View.GONE);
           readActivity.ll_url.setVisibility(View.GONE);
       }

       @Override
       public void onMax(int currentPos,int MaxPos) {
           readActivity.mSbChapterProgress.setEnabled(true);
           // Both values have one subtracted, which treats them as 1-based positions on a 0-based
           // bar. For example, currentPos 3 and MaxPos 10 give max 9 and progress 2.
           readActivity.mSbChapterProgress.setMax(MaxPos-1);
           readActivity.mSbChapterProgress.setProgress(currentPos-1);

           MyLog.e("Max======="+(MaxPos-1)+"===="+(currentPos-1));
       }

       @Override
       public void noPage() {
           // The banner is refreshed before the right drawer opens.
           readActivity.doRefreshBanner();
           readActivity.mDlSlide.openDrawer(Gravity.RIGHT);
       }
   }
