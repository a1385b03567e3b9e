/*
 * Runs a two-step gesture setup. The first pattern of at least four points is held in firstIndexs,
 * and the second must match it exactly. The matched point order is joined into a comma-separated
 * string and stored through BookRepository as a Lock. Any mismatch clears firstIndexs, so the user
 * starts over from the first draw. With type 0 the screen then opens SmBookActivity; with any
 * other type it only closes.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.Lock;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.lock.CustomLockView;

import java.util.Arrays;

/**
 * 设置私密区手势密码：绘制两次一致后保存。extra "type" 0 设置后进入私密区，1 只设置
 */
public class SetLockActivity extends BaseGodMvpActivity {

    ImageView iv_back;
    TextView tv_title;
    TextView tvWarn;
    CustomLockView cl;

    /**
     * Taken from the "type" extra in onInitView; it defaults to 0 when the extra is absent.
     */
    int type = 0;
    /** 第一次绘制的点序 */
    int[] firstIndexs;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the pattern checks run in the lock view's completion listener.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvWarn = (TextView) findViewById(R.id.tvWarn);
        cl = (CustomLockView) findViewById(R.id.cl);

        tv_title.setText("设置密码");
        iv_back.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        tvWarn.setText("请绘制解锁图案，至少连接4个点");
        cl.setStatus(0);
        cl.setShow(true);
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
                if (firstIndexs == null) {
                    // A short first pattern is rejected without being stored, so firstIndexs stays
                    // null and the next draw again counts as the first.
                    if (mIndexs.length < 4) {
                        tvWarn.setText("至少连接4个点，请重新绘制");
                        tvWarn.setTextColor(getResources().getColor(R.color.red));
                        return;
                    }
                    firstIndexs = mIndexs;
                    tvWarn.setText("请再次绘制解锁图案");
                    return;
                }
                // Arrays.equals needs the same length and the same points in the same order:
                // {0,1,2,5} matches only {0,1,2,5}, not {0,1,5,2}.
                if (!Arrays.equals(firstIndexs, mIndexs)) {
                    firstIndexs = null;
                    tvWarn.setText("与上次绘制不一致，请重新绘制");
                    tvWarn.setTextColor(getResources().getColor(R.color.red));
                    return;
                }
                // Builds the stored key; for example, {0,4,8,5} becomes "0,4,8,5".
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < mIndexs.length; i++) {
                    if (i > 0) {
                        key.append(",");
                    }
                    key.append(mIndexs[i]);
                }
                BookRepository.getInstance().saveLock(new Lock(null, key.toString()));
                ToastUtils.showSingleToast("密码设置成功");
                if (type == 0) {
                    startActivity(new Intent(SetLockActivity.this, SmBookActivity.class));
                }
                finish();
            }

            @Override
            public void onError() {
            }
        });
    }
}
