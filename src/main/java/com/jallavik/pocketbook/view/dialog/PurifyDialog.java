/*
 * Edits a purification rule: a text to be replaced with an empty string in a book, stored as a
 * PurifyAndReplace. The field is filled from a stored rule loaded by id, from a selected text, or
 * left blank. Confirm writes the rule with isReplace 1 and isRegular 0, takes the scope from the
 * radio buttons, saves it through BookRepository and calls the host's toAddReplace(). The host is
 * cast to BookChapterActivity when a selection was given and to ChapterPurifyActivity otherwise.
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

public class PurifyDialog extends Dialog {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.rb_five)
    RadioButton rbFive;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.edt_star)
    EditText edtStar;
    @BindView(R.id.edt_end)
    EditText edtEnd;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private Context context;
    /**
     * -1 means no stored rule. showContent treats any id of 0 or more as editing that rule.
     */
    private long id = -1;
    private String mSelectStr;
    private String bookid;
    private PurifyAndReplace purifyAndReplace;

    public PurifyDialog(Context context, String bookid) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookid;
    }

    public PurifyDialog(Context context, String bookid, String mSelectStr) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.bookid = bookid;
        this.mSelectStr = mSelectStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purify);
        ButterKnife.bind(this);

        edtEnd.setVisibility(View.GONE);
        tvHint.setText(context.getString(R.string.purify_regular_hint));
        edtStar.setHint(context.getString(R.string.purify_star_hint));
        // Fills the field from whatever the constructor, setId or setSelect stored before the
        // first show.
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
                String content = edtStar.getText().toString().trim();

                // The text is trimmed first. Any remaining line break (a "\r\n" also contains
                // "\n") is rejected with a toast, and the dialog stays open.
                if (content.contains("\n")||content.contains("\r\n")){
                    ToastUtils.showToast("暂不支持跨段落净化");
                    return;
                }
                close_hideSoftInput();
                // When editing, the loaded rule object is reused and passed back to
                // savePurifyAndReplace. Otherwise a new one is built.
                if(purifyAndReplace==null){
                    purifyAndReplace = new PurifyAndReplace();
                }
                purifyAndReplace.setBookId(bookid);
                purifyAndReplace.setIsReplace(1);
                // A checked rbFive stores 0 and anything else stores 1. showContent reads
                // getIsAll()==1 back as rbAll.
                purifyAndReplace.setIsAll(rbFive.isChecked() ? 0 : 1);
                purifyAndReplace.setContentStr(content);
                purifyAndReplace.setNewContentStr("");
                purifyAndReplace.setIsRegular(0);


                BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
                // Any non-null selection, even an empty one, selects the BookChapterActivity cast.
                // The context must match the chosen type, or the cast throws ClassCastException.
                if (mSelectStr != null) {
                    ((BookChapterActivity) context).toAddReplace();
                } else
                    ((ChapterPurifyActivity) context).toAddReplace();
                dismiss();
                break;
        }
    }

    /**
     * Hides the soft keyboard for the window of the view that currently has focus.
     */
    private void close_hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * setId and setSelect refill the field through showContent, which writes to bound views, so
     * call them only after the dialog has been created.
     */
    public void setId(long id) {
        this.id = id;
        showContent();
    }

    public void setSelect(String mSelectStr) {
        this.mSelectStr = mSelectStr;
        showContent();
    }

    /**
     * Precedence is id first, then a non-empty selection, then blank. Example: setId(5) loads rule
     * 5 and sets its text and scope. If no rule is found, the fields stay as they were and
     * purifyAndReplace is null. The last two branches clear purifyAndReplace so that confirm
     * creates a new rule.
     */
    private void showContent() {
        if(id>=0){
            purifyAndReplace = BookRepository.getInstance().getPurifyAndReplace(id);
            if(purifyAndReplace !=null){
                edtStar.setText(purifyAndReplace.getContentStr());
                if(purifyAndReplace.getIsAll()==1){
                    rbAll.setChecked(true);
                }else {
                    rbFive.setChecked(true);
                }
            }

        }else if(null!=mSelectStr&& !"".equals(mSelectStr)){
            purifyAndReplace=null;
            edtStar.setText(mSelectStr);
        }else{
            purifyAndReplace=null;
            edtStar.setText("");
        }
    }

}
