/*
 * Shows a screen for a book with no chapters, without a presenter. Tapping the source label
 * returns result code 300 to the caller and closes the screen. Results coming back to this screen
 * are ignored.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.demo.BookChapterActivity;

public class NoChapterActivity extends BaseGodMvpActivity {

    @BindView(R.id.tv_source2)
    TextView tv_source;

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_chapter;
    }

    @Override
    protected void onEvent() {
        tv_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoChapterActivity.this, BookChapterActivity.class);
                // The caller tells this outcome apart by the code 300 in its onActivityResult; the
                // intent is passed back as the result data.
                setResult(300, intent);
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
    }
}
