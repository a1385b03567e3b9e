/*
 * A bottom dialog for the text-to-speech sleep timer. Each of the four time options passes a
 * duration in seconds to BookReadActivity.toSetTimer, and the close option calls tostopTimer.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.BookReadActivity;

public class TtsTimerSettingDialog2 extends Dialog {

    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.tv_30)
    TextView tv30;
    @BindView(R.id.tv_60)
    TextView tv60;
    @BindView(R.id.tv_90)
    TextView tv90;
    @BindView(R.id.tv_closed)
    TextView tvClosed;
    /**
     * Typed as BookReadActivity because the click handler calls its timer methods.
     */
    private BookReadActivity content;

    public TtsTimerSettingDialog2(@NonNull BookReadActivity context) {
        super(context, R.style.ShapreDialog);
        this.content = context;
    }

    /**
     * Pins the dialog to the bottom of the screen at full width, with height fitted to its
     * content.
     */
    private void setUpWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tts_timer_setting);
        // Binding must follow setContentView, since the bound views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        setUpWindow();
    }

    @OnClick({R.id.tv_15, R.id.tv_30, R.id.tv_60, R.id.tv_90, R.id.tv_closed})
    public void onViewClicked(View view) {
        // Durations are given in seconds, for example tv_30 sends 30 * 60 = 1800.
        switch (view.getId()) {
            case R.id.tv_15:
                //15分钟
                content.toSetTimer(15 * 60);
                break;
            case R.id.tv_30:
                //30分钟
                content.toSetTimer(30 * 60);
                break;
            case R.id.tv_60:
                //60分钟
                content.toSetTimer(60 * 60);
                break;
            case R.id.tv_90:
                //90分钟
                content.toSetTimer(90 * 60);
                break;
            case R.id.tv_closed:
                content.tostopTimer();
                break;
        }
    }
}
