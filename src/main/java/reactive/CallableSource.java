package reactive;

import gc.k_2;
import gc.l_2;

import java.util.concurrent.Callable;

import jc.b_2;

/**
 * Runs the callable once per subscriber, at subscription time.
 */
public final class CallableSource<T> extends k_2<T> implements Callable<T> {

    final Callable<? extends T> callable;

    public CallableSource(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void c(l_2<? super T> observer) {
        b_2 d = io.reactivex.disposables.a_2.b();
        // The disposable is handed over before the call, so the observer can cancel before the
        // callable runs.
        observer.a(d);
        if (d.e()) {
            return;
        }

        T value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            kc.a_2.b(e);
            // Once disposed, the error is not delivered to the observer.
            if (!d.e()) {
                observer.onError(e);
            } else {
                sc.a_2.s(e);
            }
            return;
        }

        // a null result completes without a value
        if (!d.e()) {
            if(value == null)
            {
                observer.onComplete();
            }
            else observer.onSuccess(value);
        }
    }

    /**
     * A direct call skips the subscription and disposal checks.
     */
    @Override
    public T call() throws Exception {
        return callable.call();
    }
}
