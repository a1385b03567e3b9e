/*
 * Feedback form: the user enters text, an optional phone number and a category chosen from a
 * spinner, and submits them through CallBackPresenter. Text passed in the "content" extra
 * pre-fills the form. The presenter reports back through callback, which always shows its message
 * and closes the screen only on the success string. The presenter is created in onInitView and
 * released in onDestroy.
 */
package com.jallavik.pocketbook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.wrapper.MyLog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.present.callback.CallBackPresenter;
import com.jallavik.pocketbook.present.callback.CallBackView;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.Arrays;
import java.util.LinkedList;

public class CallBackActivity extends BaseGodMvpActivity implements CallBackView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    String content;
    /**
     * Created directly in onInitView rather than through createPresenter, which returns null.
     */
    CallBackPresenter mPresenter;
    @BindView(R.id.nice_spinner)
    MaterialSpinner niceSpinner;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_back;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mPresenter = new CallBackPresenter(this);
        content = getIntent().getStringExtra("content");
        if (content != null) {
            et_content.setText(content);
        }
        tv_title.setText("意见反馈");
        iv_back.setVisibility(View.VISIBLE);
        // The order of this list defines the category index that is sent on submit; index 0 is the
        // first entry.
        LinkedList<String> data = new LinkedList<>(Arrays.asList("意见建议", "净化问题", "版权问题", "其他原因", "收藏网址章节错乱、丢失", "色情、敏感问题", "广告、或非法信息"));
        niceSpinner.setItems(data);
        niceSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {


                // Selection only logs the index; submit reads getSelectedIndex() itself instead of
                // keeping this value.
                MyLog.e("position:" + position + "======" + niceSpinner.getSelectedIndex());

            }
        });
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs non-empty content; the phone field may be empty. The category
                // is sent as its index converted to a string, for example "2" for the third entry.
                if (et_content.getText().toString().length() > 0)
                    mPresenter.submit(et_content.getText().toString(), et_mobile.getText().toString(),niceSpinner.getSelectedIndex()+"");
                else
                    ToastUtils.showSingleToast("请填写反馈内容");
            }
        });

    }

    @Override
    public void callback(String desc) {
        ToastUtils.showSingleToast(desc);
        // Only an exact match with the success text closes the screen; any other message leaves
        // the form filled in for another try.
        if (desc.equals("成功"))
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference after the base teardown.
        mPresenter = null;
    }

}
