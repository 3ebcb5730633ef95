/*
 * Gives every activity a shared startup and teardown. onCreate sets the layout from getLayoutId,
 * makes the status bar light, lets the subclass build its views in initView2 and then starts the
 * presenter. onDestroy destroys and drops the presenter and disposes the shared subscriptions. As
 * a BaseView2 it answers network start and end by showing and dismissing the single LoadingDialog.
 */
package com.lanreto.gb.mvp.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.view.BaseView2;

import com.lanreto.gb.mvp.presenter.WeakViewPresenter;
import com.lanreto.gb.mvp.view.dialog.LoadingDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类 <br>
 * 对所有Activity进行统一的初始化
 */
public abstract class BaseActivity<P extends WeakViewPresenter> extends AppCompatActivity
        implements BaseView2 {

    /**
     * Has to be set no later than initView2, since onCreate calls start on it right after that
     * method returns.
     */
    protected P presenter;
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());//设置Contentview
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Runs after setContentView so the subclass can look up views in the inflated layout.
        initView2();

        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        presenter = null;
        disposables.dispose();
    }

    /**
     * 当网络请求开始
     */
    @Override
    public void onNetWorkStart() {
        LoadingDialog.getInstance().show(this);
    }

    /**
     * 当网络请求结束
     */
    @Override
    public void onNetWorkEnd() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onNetResult(String msg) {

    }

    protected abstract int getLayoutId();

    protected abstract void initView2();
}
