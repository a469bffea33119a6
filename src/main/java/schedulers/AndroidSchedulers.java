package schedulers;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import gc.s_2;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {

    /**
     * Nested holder defers creating the main-thread Handler until the holder class is first used.
     */
    private static final class MainThreadHolder {
        static final s_2 scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    private static final s_2 mainThreadScheduler = hc.a_2.d(
            new Callable<s_2>() {
                @Override
                public s_2 call() {
                    return MainThreadHolder.scheduler;
                }
            });

    @SuppressLint("NewApi")
    public static s_2 fromLooper(Looper looper, boolean async) {
        if (looper == null) throw new NullPointerException("looper == null");
        int version = Build.VERSION.SDK_INT;
        // Before API 22 setAsynchronous may be absent, so one throwaway Message is tried and async
        // is dropped on NoSuchMethodError.
        if (async && version < 22) {
            // Probe whether Message.setAsynchronous is available before API 22.
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            // Returns the probe message to the pool.
            message.recycle();
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    /** A {@link s_2} which executes actions on the Android main thread. */
    public static s_2 mainThread() {
        return hc.a_2.e(mainThreadScheduler);
    }
}
