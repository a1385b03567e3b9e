/*
 * Gives two ways forward when speech playback fails: cancel calls the activity's toStartSpeek, and
 * confirm calls toTtsSettings.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.demo.BookChapterActivity;

/**
 * TTS播放失败跳转系统的TTS设置
 */

public class ErrorTTSDialog extends Dialog {
    private BookChapterActivity context;

    public ErrorTTSDialog(BookChapterActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_tts);
        // Binding here attaches the click handler to the cancel and confirm views of
        // dialog_error_tts; no fields are bound.
        ButterKnife.bind(this);
    }

    /**
     * Neither branch calls dismiss here.
     */
    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel://继续
                context.toStartSpeek();
                break;
            case R.id.confirm://跳转
                context.toTtsSettings();
                break;
        }
    }
}
