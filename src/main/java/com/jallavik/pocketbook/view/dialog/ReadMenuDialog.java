/*
 * Bottom-anchored menu for the Book passed to showDialog. One entry opens BookInfoActivity for the
 * book's id unless MyApplication.getcontains flags the book's name; the other opens ShareDialog.
 * Both entries close this menu afterwards. The listeners read the book field, so showDialog must
 * supply it before any tap.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.demo.BookInfoActivity;
import com.jallavik.pocketbook.util.ToastUtils;

public class ReadMenuDialog extends Dialog {

    Activity context;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;

    Book book;

    public ReadMenuDialog(Activity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }
    /**
     * Stretches the window to full width, sizes its height to the content and pins it to the
     * bottom edge; called from onCreate after the content is set.
     */
    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; //此处可以设置dialog显示的位置
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_menu);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
    }

    private void initListener() {
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A flagged name shows a toast instead of opening the detail page. book must have
                // been set by showDialog, or getName() throws.
                if (MyApplication.getcontains(book.getName())) {
                    ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                } else {
                    Intent intent = new Intent(context, BookInfoActivity.class);
                    // The detail page receives the book id under the "novelid" extra.
                    intent.putExtra("novelid", book.getId());
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareDialog(context).show();
                dismiss();
            }
        });
    }

    /**
     * Stores the book before show(), so the listeners see it; on the first show, onCreate runs and
     * binds the views.
     */
    public void showDialog(Book book) {
        this.book = book;
        show();
    }
}
