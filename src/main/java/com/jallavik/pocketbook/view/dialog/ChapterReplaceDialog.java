/*
 * Edits a text replacement rule for a book, saves it through BookRepository, and then tells the
 * owning BookChapterActivity through toAddReplace. showContent fills the two fields from the first
 * source that applies: the selected text if it is non-empty, else the stored rule for id if id is
 * 0 or more, else blanks. It runs in onCreate after binding, and setSelect runs it again, so
 * setSelect needs the dialog to have been created. Confirm refuses originals that span lines;
 * otherwise it writes the rule with isReplace and isRegular set to 0.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 替换规则添加替换的Dialog
 */

public class ChapterReplaceDialog extends Dialog {
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_new_content)
    EditText edtNewContent;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_five)
    RadioButton rbFive;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    private BookChapterActivity context;
    private String bookid;
    /**
     * -1 means no stored rule. setId does not reload the fields; only a later showContent does.
     */
    private long id = -1;
    /**
     * Loaded by showContent when editing by id, and confirm then reuses that object; otherwise
     * confirm creates a new one the first time.
     */
    private PurifyAndReplace purifyAndReplace;
    private String mSelectStr;

    public ChapterReplaceDialog(BookChapterActivity context, String bookID, String select) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookID;
        this.mSelectStr = select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_replace);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        showContent();
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                close_hideSoftInput();
                this.dismiss();
                break;
            case R.id.confirm:
                close_hideSoftInput();
                String SS = edtContent.getText().toString().trim();
                String SSNex = edtNewContent.getText().toString().trim();
                // Original text that holds a line break is refused with a toast, and the dialog
                // stays open for editing.
                if (SS.contains("\n") || SS.contains("\r\n")) {
                    ToastUtils.showToast("暂不支持跨段落替换");
                } else {
                    if (purifyAndReplace == null) {
                        purifyAndReplace = new PurifyAndReplace();
                    }
                    purifyAndReplace.setBookId(bookid);
                    purifyAndReplace.setIsReplace(0);
                    // isAll is 1 unless the five option is checked, so with neither radio button
                    // checked the rule applies to all.
                    purifyAndReplace.setIsAll(!rbFive.isChecked() ? 1 : 0);
                    purifyAndReplace.setContentStr(SS);
                    purifyAndReplace.setNewContentStr(SSNex);
                    purifyAndReplace.setIsRegular(0);
                    BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
                    context.toAddReplace();
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Hides the keyboard through the window token of the focused view, before the dialog is
     * dismissed.
     */
    private void close_hideSoftInput() {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setSelect(String select) {
        this.mSelectStr = select;
        showContent();
    }

    private void showContent() {
        // Selected text wins over id: when both are set, the fields show the selection with a
        // blank replacement.
        if (mSelectStr != null && !"".equals(mSelectStr)) {
            edtContent.setText(mSelectStr);
            edtNewContent.setText("");
        } else if (id >= 0) {
            purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
            if (purifyAndReplace != null) {
                edtContent.setText(purifyAndReplace.getContentStr());
                edtNewContent.setText(purifyAndReplace.getNewContentStr());
            }
        } else {
            edtContent.setText("");
            edtNewContent.setText("");
        }
    }

}
