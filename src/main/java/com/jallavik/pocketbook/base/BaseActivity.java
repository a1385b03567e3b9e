package com.jallavik.pocketbook.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: sets the layout of {@link #getLayoutId()}, binds its views with Butter Knife,
 * sets up the status bar, then calls {@link #onInitView}, {@link #onEvent} and {@link #processLogic} in turn.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;
    private CompositeDisposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the hooks run, so onInitView and setBlack can use it.
        mImmersionBar = ImmersionBar.with(this);
        setContentView(getLayoutId());
        // Must follow setContentView, since the bound views are looked up in the content that was
        // just set.
        mUnbinder = ButterKnife.bind(this);
        mImmersionBar.init();
        // These hooks run once per onCreate, in this order, after the views are bound.
        onInitView(savedInstanceState);
        onEvent();
        processLogic();
    }

    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    protected void processLogic() {
    }

    /** Dark (black) or light status bar text. */
    protected void setBlack(boolean black) {
        mImmersionBar.statusBarDarkFont(black).init();
    }

    /** Keeps a subscription until the screen is destroyed. */
    protected void addDisposable(Disposable disposable) {
        // Created on first use and disposed in onDestroy. A disposable added after that point is
        // disposed at once.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /** Puts the screen's tabs and mode switch back to their day-theme look; screens that have them override it. */
    public void setTabs() {
    }

    /** Closes every screen of the app's task. */
    protected void exitApp() {
        // Finishes this screen and the screens below it in the task.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Releases the status bar set-up and the view bindings after the subscriptions are
        // disposed.
        mImmersionBar.destroy();
        mUnbinder.unbind();
    }
}
