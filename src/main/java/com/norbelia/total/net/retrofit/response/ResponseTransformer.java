/*
 * Turns an Observable of envelopes into an Observable of payloads. Upstream failures are first
 * mapped to an error by CustomException.handleException. Each delivered envelope is then checked
 * with RestApiAdapter.isSuccessCode, which either emits the data or calls handlerErrorCode and
 * emits an ApiException.
 */
package com.norbelia.total.net.retrofit.response;

import com.norbelia.total.net.retrofit.RestApiAdapter;
import com.norbelia.total.net.retrofit.exception.ApiException;
import com.norbelia.total.net.retrofit.exception.CustomException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

public final class ResponseTransformer {

    public static final ResponseTransformer INSTANCE = new ResponseTransformer();

    private ResponseTransformer() {
    }

    /**
     * 处理服务器错误结果
     */
    public final <T> ObservableTransformer<Response<T>, T> handleResult() {
        return upstream -> {
            Intrinsics.checkNotNullParameter(upstream, "upstream");
            // onErrorResumeNext sits upstream of flatMap, so only transport and parse errors go
            // through handleException; ApiExceptions raised by ResponseFunction reach subscribers
            // unchanged.
            return upstream.onErrorResumeNext(new ErrorResumeFunction<>())
                    .flatMap(new ResponseFunction<>());
        };
    }

    private static final class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {

        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");

            return Observable.error(CustomException.INSTANCE.handleException(throwable));
        }
    }

    private static final class ResponseFunction<T> implements Function<Response<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(Response<T> response) {
            Intrinsics.checkNotNullParameter(response, "response");

            ObservableSource<T> result;
            final int code = response.getCode();
            final String message = response.getMsg();

            if (RestApiAdapter.INSTANCE.isSuccessCode(code)) {
                // A success envelope with no data gets a plain Object, because Observable.just
                // rejects null.
                if (response.getData() == null) {
                    T instance = (T) new Object();
                    response.setData(instance);
                }
                result = Observable.just(response.getData());
            } else {
                // handlerErrorCode runs before the error is emitted; for example, code 500 with
                // msg "fail" yields the text "code=500 message=fail" plus the raw message.
                RestApiAdapter.INSTANCE.handlerErrorCode(code);
                result = Observable.error(new ApiException(code, "code=" + code + " message=" + message, message));
            }
            // 返回的结果是被观察者
            return result;
        }
    }
}
