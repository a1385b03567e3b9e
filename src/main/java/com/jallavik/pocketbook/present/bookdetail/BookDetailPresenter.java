/*
 * Issues the book detail screen's network requests through HttpUtil and passes each parsed result
 * to the BookDetailView given at construction. Every request runs asynchronously and reports back
 * only through its MyNetListener callbacks, so view methods are called later, or not at all on
 * failure. List replies go through onSuccessArr. Where the single-object onSuccess override is
 * empty, such a reply reaches the view through nothing. Adding a book also records it in
 * BookRepository once the server accepts it.
 */
package com.jallavik.pocketbook.present.bookdetail;

import com.hss01248.net.base.BasePresent;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.SearchSource;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.manager.BookRepository;

import java.util.List;

public class BookDetailPresenter extends BasePresent {
    /**
     * Receives every result. It is held for the presenter's whole life and is not cleared here.
     */
    private BookDetailView mView;

    public BookDetailPresenter(BookDetailView mView) {
        this.mView = mView;
    }

    //获取书籍信息
    public void getBookInfo(String id) {
        // Fetches one book by id. The fromCache flag is passed on unchanged to showBookInfo.
        HttpUtil.buildJsonRequest("/novel/multi.json", Book.class)
                .addParam("novelids", id).setCacheMode(5)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book response, String url, boolean fromCache) {
                        mView.showBookInfo(response,fromCache);
                    }

                    @Override
                    public void onError(String msg) {
                        // Only this request hides the loading view on error. The error handlers of
                        // the other requests call just the base handler.
                        super.onError(msg);
                        mView.cancleLoadView();
                    }
                }).getAsync();
    }

    //展示相似的书籍
    public void showSame(String name,String size){
        // Looks up books similar to the given name, sending size as the num parameter.
        HttpUtil.buildJsonRequest("/novel/similar.json", Book.class)
                .addParam("novelname", name).addParam("num",size).setCacheMode(5)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccessArr(List<Book> response, String url, boolean fromCache) {
                        mView.showSameBook(response);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onSuccess(Book response, String url, boolean fromCache) {

                    }

                }).getAsync();
    }

    //获取来源
    public void showSource(String id) {
        HttpUtil.buildJsonRequest("/chapter/same.json", SourceBean.class)
                .addParam("novelid", id).setCacheMode(5)
                .callback(new MyNetListener<SourceBean>() {
                    @Override
                    public void onSuccessArr(List<SourceBean> response, String url, boolean fromCache) {
                        mView.showSource(response);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty reply gets its own view call, while an error only reaches the
                        // base handler.
                        mView.showSourceEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onSuccess(SourceBean response, String url, boolean fromCache) {

                    }
                }).getAsync();
    }

    //获取搜索引擎

    public void getSearchMethod() {
        // Takes no parameters; the search source list comes back through onSuccessArr.
        HttpUtil.buildJsonRequest("/so.php", SearchSource.class)
                .setCacheMode(5)
                .callback(new MyNetListener<SearchSource>() {

                    @Override
                    public void onSuccess(SearchSource response, String url, boolean fromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<SearchSource> response, String url, boolean fromCache) {
                        mView.showSearch(response);
                    }

                    @Override
                    public void onEmpty() {
                        // Shares showSourceEmpty with showSource, so both empty cases arrive at
                        // the view as the same call.
                        mView.showSourceEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }).getAsync();
    }

    //添加书籍
    public void addBook(final Book item){
        // Needs a logged-in user, because the user id is read from BookRepository while the
        // request is built. This request uses cache mode 1 rather than the 5 used by the lookups
        // above.
        HttpUtil.buildStringRequest("/mark/update.json")
                .addParam("novelid",item.getId()).addParam("siteid",item.getSiteid())
                .addParam("userid", BookRepository.getInstance().getUser().getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    // The book is saved to the local collection only after the server reports
                    // success, so a failed request leaves local state unchanged.
                    @Override
                    public void onSuccess(String response, String url, boolean fromCache) {
                        //添加成功
                        BookRepository.getInstance()
                                .saveCollBooks(item);
                    }
                }).getAsync();
    }

    //移除书籍
    public void removeBook(final String id){
        // Removes by id on the server only. The success handler leaves the local collection as it
        // is.
        HttpUtil.buildStringRequest("/mark/remove.json")
                .addParam("novelids",id)
                .addParam("userid", BookRepository.getInstance().getUser().getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String url, boolean fromCache) {
                        //删除成功
                    }
                }).getAsync();
    }
}
