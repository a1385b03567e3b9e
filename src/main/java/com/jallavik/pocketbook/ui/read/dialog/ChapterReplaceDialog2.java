/*
 * Dialog for entering a find-and-replace rule on a book's text and saving it through
 * BookRepository. On creation, and whenever setSelect supplies new text, showContent fills the two
 * fields. Selected text comes first; otherwise a stored rule is loaded when an id was set;
 * otherwise both fields are cleared. Confirm hides the keyboard, rejects find text with line
 * breaks, saves the rule, tells BookReadActivity through toAddReplace and closes.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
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
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.util.ToastUtils;

import org.simple.eventbus.EventBus;

public class ChapterReplaceDialog2 extends Dialog {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancel)
    TextView cancel;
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
    /**
     * -1 means no stored rule. setId must be called before the dialog is first shown, or the
     * showContent call in onCreate will not load the rule.
     */
    private long id = -1;
    private BookReadActivity context;
    private String bookid;
    private String mSelectStr;

    public ChapterReplaceDialog2(BookReadActivity context, String bookid, String s) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookid;
        this.mSelectStr = s;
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
                dismiss();
                break;
            case R.id.confirm:
                close_hideSoftInput();
                String content = edtContent.getText().toString().trim();
                String newContent = edtNewContent.getText().toString().trim();
                // Any line break in the find text stops the save and shows a toast; empty find
                // text is not rejected and is saved as is.
                if(content.contains("\n") || content.contains("\r\n")){
                    ToastUtils.showToast("暂不支持跨段落替换");
                    return;
                }

                // Reuses the rule that showContent loaded when editing, or else starts a new one;
                // the field lives on across confirms on this instance.
                if (purifyAndReplace == null) {
                    purifyAndReplace = new PurifyAndReplace();
                }
                purifyAndReplace.setBookId(bookid);

                purifyAndReplace.setIsReplace(0);
                // Set to 0 when rbFive is checked and 1 otherwise, so rbAll itself is never read.
                purifyAndReplace.setIsAll(rbFive.isChecked() ? 0 : 1);

                purifyAndReplace.setContentStr(content);
                purifyAndReplace.setNewContentStr(newContent);

                // This dialog always writes 0 for both isReplace and isRegular.
                purifyAndReplace.setIsRegular(0);
                BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
                context.toAddReplace();
                dismiss();
                break;
        }
    }

    public void setId(long id){
        this.id = id;
    }

    private void close_hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and the window token comes from whichever
        // view currently has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    /**
     * Must be called only after the dialog has been created, since showContent writes into the
     * bound edit texts.
     */
    public void setSelect(String s) {
        mSelectStr = s;
        showContent();
    }

    private PurifyAndReplace purifyAndReplace;

    private void showContent() {
        // Non-empty selected text wins over a stored id and clears the replacement field; an empty
        // string counts as no selection.
        if (mSelectStr != null && !"".equals(mSelectStr)) {
            edtContent.setText(mSelectStr);
            edtNewContent.setText("");
        } else {
            if (id >= 0){
                purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
                // If no record is found, the fields keep whatever they held before.
                if (purifyAndReplace != null){
                    edtContent.setText(purifyAndReplace.getContentStr());
                    edtNewContent.setText(purifyAndReplace.getNewContentStr());
                }
            }else {
                edtContent.setText("");
                edtNewContent.setText("");
            }
        }
    }
}
