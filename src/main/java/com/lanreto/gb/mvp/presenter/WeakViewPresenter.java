/*
 * Holds the view only through a WeakReference and collects RxJava subscriptions in one shared
 * CompositeDisposable. start runs the onStart hook; destroy disposes every collected subscription,
 * then clears a still-live reference.
 */
package com.lanreto.gb.mvp.presenter;

import androidx.annotation.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import java.lang.ref.WeakReference;
import app.view.BaseView2;

public class WeakViewPresenter<V extends BaseView2> implements PresenterContract {

    public CompositeDisposable disposables = new CompositeDisposable();

    protected WeakReference<V> viewRef;

    public WeakViewPresenter(@NonNull WeakReference<V> view) {
        viewRef = view;
    }

    @Override
    public void start() {
        onStart();
    }

    @Override
    public void destroy() {
        // After this call, anything added to disposables is disposed at once.
        disposables.dispose();
        // drop the view reference so the view can be collected
        if (viewRef.get() != null) {
            viewRef.clear();
        }
    }

    protected void onStart() {
    }
}
