/*
 * Maybe that runs a Callable on each subscription and then emits its result, completes empty on
 * null, or signals the thrown error. It hands the observer a fresh disposable first and checks it
 * both before calling and before emitting, so a subscriber that disposes early receives nothing.
 */
package reactive;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallableSource<T> extends Maybe<T> implements Callable<T> {

    final Callable<? extends T> callable;

    public CallableSource(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        // Disposing inside onSubscribe skips the callable entirely, so its side effects never run.
        if (d.isDisposed()) {
            return;
        }

        T value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            // Fatal errors are rethrown instead of delivered; other errors go to the observer, or
            // to the global RxJavaPlugins handler when the subscriber has already disposed and can
            // no longer receive them.
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }

        // a null result completes without a value
        if (!d.isDisposed()) {
            if(value == null)
            {
                observer.onComplete();
            }
            else observer.onSuccess(value);
        }
    }

    @Override
    public T call() throws Exception {
        // Calls the callable directly, with no disposal checks and no null mapping, so a null
        // result is returned as null and exceptions propagate to the caller.
        return callable.call();
    }
}
