/*
 * Shows the activity_synth layout and looks up its control buttons, help button, input field and
 * text view into protected fields that subclasses use.
 */
package com.jallavik.pocketbook.demo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

/**
 * 父类基础activity，主要供子类继承继承重写使用
 */

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    protected Button mSpeak;
    protected Button mPause;
    protected Button mResume;
    protected Button mStop;
    protected Button mSynthesize;
    protected Button mBatchSpeak;
    protected Button mLoadModel;
    protected Button[] buttons;
    protected Button mHelp;
    protected EditText mInput;
    protected TextView mShowText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synth);
        initialView();

    }

    private void initialView() {
        mSpeak = (Button) this.findViewById(R.id.speak);
        mPause = (Button) this.findViewById(R.id.pause);
        mResume = (Button) this.findViewById(R.id.resume);
        mStop = (Button) this.findViewById(R.id.stop);
        mSynthesize = (Button) this.findViewById(R.id.synthesize);
        mBatchSpeak = (Button) this.findViewById(R.id.batchSpeak);
        mLoadModel = (Button) this.findViewById(R.id.loadModel);
        // Groups the seven control buttons, without mHelp, so that a subclass can handle them
        // together.
        buttons = new Button[]{mSpeak, mPause, mResume, mStop, mSynthesize, mBatchSpeak, mLoadModel};

        mHelp = (Button) this.findViewById(R.id.help);

        mInput = (EditText) this.findViewById(R.id.input);
        mShowText = (TextView) this.findViewById(R.id.showText);
        // Lets mShowText scroll once its text grows past the view's height.
        mShowText.setMovementMethod(new ScrollingMovementMethod());
    }


}
