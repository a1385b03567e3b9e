/*
 * Checks a drawn unlock pattern against the key stored in the repository's lock record. getPwd
 * turns the comma-separated key into an index array that is handed to CustomLockView, which calls
 * back onComplete or onError. The "type" extra chooses what happens on success: 0 opens
 * SmBookActivity, and any other value calls setCheck on the static MyFragment instance. The
 * activity finishes in both cases.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.fragment.MyFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.lock.CustomLockView;

/**
 * 验证密码
 */
public class LockActivity extends BaseGodMvpActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvWarn)
    TextView tvWarn;
    @BindView(R.id.cl)
    CustomLockView cl;

    /**
     * Expected pattern indices, parsed from the stored key and given to the lock view.
     */
    int[] mIndexs;
    /**
     * 0 by default and when the extra is missing, which leads to the SmBookActivity branch on
     * success.
     */
    int type = 0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("验证密码");
        iv_back.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type",0);
        mIndexs = getPwd(BookRepository.getInstance().getLock().getKey());
        cl.setmIndexs(mIndexs);
        cl.setErrorTimes(4);//设置4次错误
        cl.setStatus(1);
        cl.setShow(false);//关闭线条
    }

    /**
     * Splits on commas, so "0,1,2" gives {0,1,2}. A key with one part, such as "5", gives a
     * one-element array left at {0}, because the loop runs only for more than one part. A null key
     * gives an empty array. A non-numeric part throws NumberFormatException from Integer.valueOf.
     */
    public int[] getPwd(String pass){
        if(pass != null){
            String[] keys = pass.split(",");
            int[] mIndexs = new int[keys.length];
            if(keys.length > 1){
                for(int i=0;i < keys.length;i++){
                    mIndexs[i] = Integer.valueOf(keys[i]);
                }
            }
            return mIndexs;
        }else {
            return new int[]{};
        }
    }

    @Override
    protected void onEvent() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cl.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(int[] mIndexs) {
                ToastUtils.showSingleToast("密码正确");
                tvWarn.setText("密码正确");
                if (type == 0){
                    Intent intent = new Intent(LockActivity.this,SmBookActivity.class);
                    startActivity(intent);
                }else {
                    // The static fragment reference can be null when that fragment is not alive;
                    // the check avoids calling setCheck on null.
                    if (MyFragment.myFragment != null) {
                        MyFragment.myFragment.setCheck();
                    }
                }
                finish();
            }

            @Override
            public void onError() {
                // The warning is updated only while the view still reports remaining attempts
                // above zero. After that, the last message stays on screen.
                if(cl.getErrorTimes() > 0){
                    tvWarn.setText("密码错误，还可以再输入" + cl.getErrorTimes() + "次");
                    tvWarn.setTextColor(getResources().getColor(R.color.red));
                }
            }
        });
    }
}
