/*
 * A bottom dialog with a checkbox and a 0-100 seek bar for the eye-protection overlay. Each user
 * change is saved to ReadSettingManager first; apply() then reads the saved values back and passes
 * the overlay color and on/off state to the hosting reading activity. getColor maps the strength
 * to a tint whose alpha grows linearly up to MAX_ALPHA.
 */
package com.jallavik.pocketbook.view.read;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.demo.ChapterActivity;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.view.pages.PageLoader;

/**
 * 护眼模式: 开关与强度(0-100)存入 ReadSettingManager, 阅读页在正文上盖一层暖色半透明遮罩,
 * 颜色由 getColor(强度) 计算。
 */
public class HuYanDialog extends Dialog {

    /** 强度100时遮罩的最大不透明度 */
    private static final int MAX_ALPHA = 128;

    /**
     * Used by apply() to pick which activity's overlay method to call.
     */
    private Activity activity;
    CheckBox cb_huyan;
    SeekBar sb_huyan;

    public HuYanDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        this.activity = activity;
    }

    /**
     * 护眼强度(0-100)对应的遮罩颜色, 0 为全透明
     */
    public static int getColor(int huyan) {
        // The input is clamped first, then alpha = level * 128 / 100 in integer math: 50 gives 64,
        // 150 is clamped to 100 and gives 128, and 0 or below gives alpha 0. The RGB part never
        // changes.
        int level = Math.max(0, Math.min(100, huyan));
        return Color.argb(level * MAX_ALPHA / 100, 255, 170, 60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hu_yan);
        setUpWindow();
        cb_huyan = findViewById(R.id.cb_huyan);
        sb_huyan = findViewById(R.id.sb_huyan);
        // The bar's range matches getColor's clamp range, so the saved value always lies inside
        // it.
        sb_huyan.setMax(100);
        // The initial values are filled in before the listeners are attached, so showing the saved
        // state neither writes it back nor calls apply().
        sb_huyan.setProgress(ReadSettingManager.getInstance().getHuYan());
        cb_huyan.setChecked(ReadSettingManager.getInstance().getHuYanIsOpen());
        cb_huyan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ReadSettingManager.getInstance().setHuYanIsOpen(isChecked);
                apply();
            }
        });
        sb_huyan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are saved, so programmatic progress changes never overwrite the
                // stored strength.
                if (fromUser) {
                    ReadSettingManager.getInstance().setHuYan(progress);
                    apply();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 把当前开关与强度交给阅读页
     */
    private void apply() {
        boolean open = ReadSettingManager.getInstance().getHuYanIsOpen();
        int color = getColor(ReadSettingManager.getInstance().getHuYan());
        // Only these three activity types receive the overlay; in any other host the setting is
        // saved but nothing on screen changes. The first two get the color and the flag
        // separately; ChapterActivity gets one color, which is transparent when the overlay is
        // off.
        if (activity instanceof BookChapterActivity) {
            ((BookChapterActivity) activity).setBlue(color, open);
        } else if (activity instanceof BookReadActivity) {
            ((BookReadActivity) activity).setBlue(color, open);
        } else if (activity instanceof ChapterActivity) {
            ((ChapterActivity) activity).setHuYanColor(open ? color : Color.TRANSPARENT);
        }
    }

    private void setUpWindow() {
        Window window = getWindow();
        // Makes the dialog full width and as tall as its content, and anchors it to the bottom of
        // the screen; onCreate calls this right after setContentView.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
