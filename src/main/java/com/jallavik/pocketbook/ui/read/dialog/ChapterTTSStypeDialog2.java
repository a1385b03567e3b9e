/*
 * A bottom sheet for choosing the reading voice: its content is set, its window sized, then each
 * of three text views gets a click listener. Both voice choices close the sheet and then tell the
 * reading activity which voice to use; cancel only closes it.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.BookReadActivity;

/**
 * 听书方式: 系统语音(TextToSpeech) 或 讯飞语音, 选择后交给 BookReadActivity.setIsBaiduTTS
 * (true 为讯飞)。
 */
public class ChapterTTSStypeDialog2 extends Dialog {

    /**
     * Looked up in onCreate, so they are null until the dialog is first shown.
     */
    TextView tv_system, tv_xf, tv_cancel;
    private BookReadActivity context;

    public ChapterTTSStypeDialog2(BookReadActivity context) {
        // The style applies to the window; setUpWindow then overrides its size and gravity.
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before the lookups below, which would find nothing otherwise.
        setContentView(R.layout.dialog_chapter_tts_stype);
        setUpWindow();
        tv_system = findViewById(R.id.tv_system);
        tv_xf = findViewById(R.id.tv_xf);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the choice is applied after the sheet starts closing.
                dismiss();
                context.setIsBaiduTTS(false);
            }
        });
        tv_xf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.setIsBaiduTTS(true);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width with content height, pinned to the bottom edge.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
