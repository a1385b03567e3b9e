/*
 * Creates or edits a plain-text replace rule for a book. showContent fills the old-text field, the
 * new-text field and the scope radio from the rule with the current id, or clears them when id is
 * negative. Confirm writes a PurifyAndReplace with isRegular 0 through BookRepository, then calls
 * toAddReplace on ChapterPurifyActivity. The dialog registers itself on the default EventBus in
 * onCreate. setId reloads the fields and, like showContent, needs the views that onCreate binds.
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
import com.jallavik.pocketbook.activity.ChapterPurifyActivity;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;

import org.simple.eventbus.EventBus;

public class ReplaceDialog extends Dialog {
    @BindView(R.id.rb_five)
    RadioButton rbFive;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_new_content)
    EditText edtNewContent;

    /**
     * -1 means a new rule; any value of 0 or more is looked up in BookRepository.
     */
    private long id = -1;

    /**
     * Kept between showContent and confirm, so an existing rule is updated in place rather than
     * duplicated.
     */
    private PurifyAndReplace purifyAndReplace;

    private ChapterPurifyActivity context;
    private String bookid;

    public ReplaceDialog(ChapterPurifyActivity context, String bookid) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookid;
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
                // Hides the keyboard before closing; this relies on some view in the dialog having
                // focus.
                close_hideSoftInput();
                dismiss();
                break;
            case R.id.confirm:
                String content = edtContent.getText().toString().trim();
                // Multi-line search text is rejected with a toast, and here the dialog stays open
                // because dismiss is only in the success branch.
                if (content.contains("\n") || content.contains("\r\n")) {
                    ToastUtils.showToast("暂不支持跨段落替换");
                } else {
                    close_hideSoftInput();
                    // The replacement is trimmed; an empty replacement is saved as an empty
                    // string.
                    String newContent = edtNewContent.getText().toString().trim();
                    if (purifyAndReplace == null) {
                        purifyAndReplace = new PurifyAndReplace();
                    }
                    purifyAndReplace.setBookId(bookid);
                    // isReplace 0 together with isRegular 0 marks a literal replacement, unlike
                    // the purify rules, which are saved with isReplace 1 and isRegular 1.
                    purifyAndReplace.setIsReplace(0);
                    // rbFive checked maps to isAll 0 and anything else to 1, matching showContent.
                    purifyAndReplace.setIsAll(rbFive.isChecked() ? 0 : 1);
                    purifyAndReplace.setContentStr(content);
                    purifyAndReplace.setNewContentStr(newContent);
                    purifyAndReplace.setIsRegular(0);//是否正则表达式 0 不是 1是
                    BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
                    // The host is notified only after the save has been made.
                    context.toAddReplace();
                    dismiss();
                }
                break;
        }
    }


    public void setId(long id) {
        this.id = id;
        showContent();
    }

    /**
     * A non-negative id loads that rule. If the lookup returns null, the fields keep their current
     * text and purifyAndReplace is null, so confirm creates a new record. A negative id clears
     * both fields and the cached rule.
     */
    private void showContent() {
        if (id >= 0) {
            purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
            if (purifyAndReplace != null) {
                edtContent.setText(purifyAndReplace.getContentStr());
                edtNewContent.setText(purifyAndReplace.getNewContentStr());
                if (purifyAndReplace.getIsAll() == 1) {
                    rbAll.setChecked(true);
                } else {
                    rbFive.setChecked(true);
                }
            }
        } else {
            purifyAndReplace = null;
            edtContent.setText("");
            edtNewContent.setText("");
        }

    }


    /**
     * getCurrentFocus() returns null when nothing in the dialog has focus, and the call then
     * throws NullPointerException.
     */
    private void close_hideSoftInput() {//隐藏软键
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ReplaceDialog.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
