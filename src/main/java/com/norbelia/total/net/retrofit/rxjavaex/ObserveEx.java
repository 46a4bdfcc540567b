/*
 * Observer that registers its subscription in a shared CompositeDisposable, so the owner can
 * dispose pending calls together, and takes it out again when the stream ends. Values from onNext
 * are ignored, and onError prints the stack trace.
 */
package com.norbelia.total.net.retrofit.rxjavaex;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * 绑定观察对象的扩展：订阅时把 Disposable 加入 CompositeDisposable，完成或出错时再将其移除。
 * </p>
 */

public final class ObserveEx<T> implements Observer<T> {


    /**
     * 用来帮助管理观察者的集合
     */
    private CompositeDisposable compositeDisposable;
    private Disposable disposable;

    public ObserveEx(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        this.disposable = d;
        // With a null composite, the subscription is tracked nowhere and the terminal callbacks
        // skip removal.
        if (this.compositeDisposable != null) {
            this.compositeDisposable.add(d);
        }

    }

    public void onNext(T t) {

    }

    private void onCompleteProcess() {
    }


    @Override
    public void onComplete() {
        onCompleteProcess();
        if (this.disposable != null) {
            if (this.compositeDisposable != null) {
                // delete takes the subscription out without disposing it; clearing the field makes
                // a later terminal call do nothing.
                this.compositeDisposable.delete(this.disposable);
                this.compositeDisposable = null;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The trace is printed before any removal, so an error is always printed even when no
        // composite was given.
        e.printStackTrace();
        onErrorProcess(e);
        if (this.disposable != null) {
            if (this.compositeDisposable != null) {
                this.compositeDisposable.delete(this.disposable);
                this.compositeDisposable = null;
            }
        }
    }

    protected final void onErrorProcess(Throwable e) {

    }
}
