/*
 * Shows the chapter catalogue of one book in a list. onCreate reads the book from the "book"
 * intent extra, and parserCateList finds the rule whose name equals the book's source, builds the
 * catalogue URL and fetches it on a background thread. Results come back to the main thread
 * through mHandler: message 1 replaces the list contents and refreshes the adapter, 2 shows a
 * parse-failure toast and closes the progress dialog, and 3 closes the dialog. The list field is
 * shared by the adapter and the handler, and only the handler changes it.
 */
package com.jallavik.pocketbook.demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.bean.page.CateBean;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.contant.GloData;
import com.jallavik.pocketbook.interfaces.HtmlInterFace;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.view.dialog.BookProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class CateListActivity extends AppCompatActivity {

    BookInfo book;
    ListView lv_data;
    /**
     * Backing list handed to the adapter in onCreate; message 1 refills this same instance in
     * place.
     */
    List<BookChapterBean> list = new ArrayList<>();
    CateListAdapter adapter;
    BookProgressDialog dialog;

    /**
     * A Handler made without a Looper argument binds to the thread that creates it, here the main
     * thread building the activity, so the view and adapter calls in handleMessage run on the UI
     * thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://目录获取成功
                    // Clears before adding, so a second result replaces the catalogue instead of
                    // appending to it.
                    list.clear();
                    List<BookChapterBean> books = (List<BookChapterBean>)msg.obj;
                    list.addAll(books);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    Toast.makeText(CateListActivity.this,"解析失败",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                case 3:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_list);
        lv_data = (ListView)findViewById(R.id.lv_data);
        adapter = new CateListAdapter(list,this);
        lv_data.setAdapter(adapter);

        // The book must be present in the extra, because parserCateList reads its source and
        // bookId.
        book = (BookInfo) getIntent().getSerializableExtra("book");
        dialog = new BookProgressDialog(this,"正在获取目录,请稍候...");
        parserCateList();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CateBean bean = (CateBean) adapter.getItem(position);
                Intent intent = new Intent(CateListActivity.this,BookChapterActivity.class);
                intent.putExtra("cate",bean);
                startActivity(intent);
            }
        });



    }

    private void parserCateList() {
        String urlStr = "";
        RuleInfo finalRuleInfo = null;
        // Takes the first rule whose name equals book.source and fills "%id" with the bookId, e.g.
        // chapter URL "/b/%id/" and bookId "123" give "/b/123/". If no rule matches, urlStr stays
        // empty and the rule stays null, and both are still passed on.
        for (RuleInfo ruleInfo : GloData.getRules()) {
            if (ruleInfo.getName().equals(book.source)) {
                urlStr = ruleInfo.getChapterUrl().replace("%id", book.bookId);
                finalRuleInfo = ruleInfo;
                break;
            }
        }

        dialog.show();

        // Fresh locals are needed because the anonymous thread can only capture effectively final
        // variables, and the loop above reassigns the originals.
        RuleInfo finalRuleInfo1 = finalRuleInfo;
        String finalUrlStr = urlStr;
        new Thread(){
            public void run() {
                // Callbacks are relayed as messages and never touch views directly, since they may
                // run off the main thread; error(String) and dissmiss send nothing.
                HttpClientUtil.showCatalog(book, finalRuleInfo1, finalUrlStr, new HtmlInterFace<List<BookChapterBean>>() {
                    @Override
                    public void sucesuess(List<BookChapterBean> result) {
                        Message message = new Message();
                        message.what=1;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void error() {
                        mHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                // Sent once showCatalog returns, whatever callback fired, so the progress dialog
                // is closed on every path through the thread.
                mHandler.sendEmptyMessage(3);
            };
        }.start();

    }

}
