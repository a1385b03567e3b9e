/*
 * Edits or creates a regular-expression purify rule for a book. showContent fills the start and
 * end fields from one of three sources: the stored PurifyAndReplace with the current id, the
 * start/end text passed in, or blank fields. On confirm the rule is written through BookRepository
 * and toAddReplace is called on the hosting activity. The id, starStr and endStr fields are shared
 * state that showContent reads when onCreate runs and again after setId or setContent. Because
 * showContent touches the bound views, setId and setContent must only be called once the dialog
 * has been created and ButterKnife has bound them.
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
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;

public class PurifyRegularDialog extends Dialog {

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
    @BindView(R.id.edt_star)
    EditText edtStar;
    @BindView(R.id.edt_end)
    EditText edtEnd;
    @BindView(R.id.tv_hint)
    TextView tvHint;


    /**
     * -1 means there is no stored rule; any value of 0 or more makes showContent load that rule
     * from BookRepository.
     */
    private long id = -1;
    /**
     * Prefilled start text; when it and endStr are both non-null and id is negative, showContent
     * copies them into the fields.
     */
    private String starStr;
    private String endStr;
    private String bookid;

    /**
     * The rule being edited. Confirm reuses it, so a loaded rule is updated in place; when it is
     * null a new one is created.
     */
    private PurifyAndReplace purifyAndReplace;

    private Context context;

    /**
     * Leaves starStr null, so confirm hands off to ChapterPurifyActivity unless setContent later
     * supplies text.
     */
    public PurifyRegularDialog(Context context, String bookid) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookid;
    }

    /**
     * A non-null starStr here makes confirm cast the context to BookChapterActivity.
     */
    public PurifyRegularDialog(Context context, String bookid, String starStr, String endStr) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookid;
        this.starStr = starStr;
        this.endStr = endStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purify);
        ButterKnife.bind(this);
        // Forces the end field to be visible; the rule saved on confirm stores both start and end
        // text.
        edtEnd.setVisibility(View.VISIBLE);
        tvHint.setText(context.getString(R.string.purify_hint));
        edtStar.setHint(context.getString(R.string.purify_regular_star_hint));
        showContent();
    }


    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                String starStr = edtStar.getText().toString().trim();
                String endStr = edtEnd.getText().toString().trim();
                // Start or end text containing a line break is rejected with a toast. The dismiss
                // after this if/else still runs, so the dialog closes either way.
                if (starStr.contains("\n") || starStr.contains("\r\n") || endStr.contains("\n") || endStr.contains("\r\n")) {
                    ToastUtils.showToast("暂不支持跨段落净化");
                } else {
                    close_hideSoftInput();
                    if (purifyAndReplace == null) {
                        purifyAndReplace = new PurifyAndReplace();
                    }
                    purifyAndReplace.setBookId(bookid);
                    purifyAndReplace.setIsReplace(1);
                    // rbFive checked stores isAll 0 and any other state stores 1; showContent maps
                    // the value back the same way.
                    purifyAndReplace.setIsAll(rbFive.isChecked() ? 0 : 1);
                    // Regex purify rules are stored with an empty replacement string.
                    purifyAndReplace.setNewContentStr("");
                    purifyAndReplace.setIsRegular(1);//是否正则表达式 0 不是 1是
                    purifyAndReplace.setStarStr(starStr);
                    purifyAndReplace.setEndStr(endStr);
                    BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
                    // The host is chosen by the prefilled field this.starStr and the local endStr,
                    // which trim() never leaves null. In effect, prefilled start text routes to
                    // BookChapterActivity and everything else to ChapterPurifyActivity. A context
                    // of any other type throws ClassCastException.
                    if (this.starStr != null && endStr != null) {
                        ((BookChapterActivity) context).toAddReplace();
                    } else {
                        ((ChapterPurifyActivity) context).toAddReplace();
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * getCurrentFocus() returns null when no view in the dialog has focus, and this line then
     * throws NullPointerException.
     */
    private void close_hideSoftInput() {//隐藏软键
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PurifyRegularDialog.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Selects a stored rule and refreshes the fields; the dialog must already have been created.
     */
    public void setId(long id) {
        this.id = id;
        showContent();
    }

    /**
     * Replaces the prefilled text and refreshes the fields; the dialog must already have been
     * created.
     */
    public void setContent(String starStr, String endStr) {
        this.starStr = starStr;
        this.endStr = endStr;
        showContent();
    }


    /**
     * A non-negative id takes priority, then prefilled text if both strings are non-null,
     * otherwise a blank start field. If the id finds no rule, purifyAndReplace becomes null and
     * the fields keep their old text, so confirm saves a new record. The blank branch clears only
     * edtStar.
     */
    private void showContent() {
        if (id >= 0) {
            purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
            if (purifyAndReplace != null) {
                edtStar.setText(purifyAndReplace.getStarStr());
                edtEnd.setText(purifyAndReplace.getEndStr());
                if (purifyAndReplace.getIsAll() == 1) {
                    rbAll.setChecked(true);
                } else {
                    rbFive.setChecked(true);
                }
            }
        } else if (this.starStr != null && endStr != null) {
            purifyAndReplace = null;
            edtStar.setText(this.starStr);
            edtEnd.setText(this.endStr);
        } else {
            purifyAndReplace = null;
            edtStar.setText("");
        }

    }
}
