/*
 * The base observer that presenters subclass for each request.
 */
package com.lanreto.networklib.rx;

import android.widget.Toast;

import com.lanreto.networklib.NetWorkLib;
import com.lanreto.networklib.exception.HandleException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observes one request for a presenter: the subscription joins the presenter's disposables, a
 * result goes to onNext, which hands it to onSuccess and then onResult (override the one you need),
 * an error is shown to the user as HandleException words it, and onFinal runs at the end either way.
 */
public class ErrorHandleSubscriber<T> implements Observer<T> {

  private final CompositeDisposable disposables;

  public ErrorHandleSubscriber(CompositeDisposable disposables) {
    this.disposables = disposables;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // Because the subscription joins the presenter's set, clearing that set cancels the request. A
    // cancelled request reaches neither onError nor onComplete, so onFinal does not run.
    disposables.add(d);
  }

  @Override
  public void onNext(T t) {
    onSuccess(t);
  }

  public void onSuccess(T t) {
    // An override of onSuccess that skips the super call also skips onResult.
    onResult(t);
  }

  public void onResult(T t) {
  }

  @Override
  public void onError(Throwable e) {
    // HandleException may return null, and then no toast is shown. A toast also needs NetWorkLib's
    // application to be set.
    String message = HandleException.handleResponseError(e);
    if (message != null && NetWorkLib.getApplication() != null) {
      Toast.makeText(NetWorkLib.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
    // RxJava ends a stream with either onError or onComplete, never both, so onFinal runs once per
    // finished request.
    onFinal();
  }

  @Override
  public void onComplete() {
    onFinal();
  }

  public void onFinal() {
  }
}
