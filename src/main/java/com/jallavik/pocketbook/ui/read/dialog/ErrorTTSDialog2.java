/*
 * A two-button prompt that hands both choices back to the reading activity: one starts reading
 * aloud and the other opens the text-to-speech settings.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.BookReadActivity;

/**
 * 系统语音说明(书城阅读页): "继续"直接开始朗读(toStartSpeek), "设置"打开系统TTS设置(toTtsSettings)。
 */
public class ErrorTTSDialog2 extends Dialog {

    /**
     * Typed as BookReadActivity because both actions are methods of that class.
     */
    private BookReadActivity context;

    public ErrorTTSDialog2(BookReadActivity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_tts);
        // The view with id cancel is the continue button, so its click starts speech.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.toStartSpeek();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.toTtsSettings();
            }
        });
    }
}
