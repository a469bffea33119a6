/*
 * Supplies RxJava schedulers that post work to Android Handlers, either on the main thread or on a
 * given Looper. The main-thread scheduler is created lazily through a holder class and passes
 * through RxAndroidPlugins hooks both at initialization and on every mainThread call.
 */
package schedulers;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {

    /**
     * The holder class is loaded, and its Handler built, only when it is first read.
     */
    private static final class MainThreadHolder {
        static final Scheduler scheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    /**
     * initMainThreadScheduler lets an installed hook replace the default before the holder is
     * touched.
     */
    private static final Scheduler mainThreadScheduler = RxAndroidPlugins.initMainThreadScheduler(
            new Callable<Scheduler>() {
                @Override
                public Scheduler call() {
                    return MainThreadHolder.scheduler;
                }
            });

    @SuppressLint("NewApi")
    public static Scheduler fromLooper(Looper looper, boolean async) {
        if (looper == null) throw new NullPointerException("looper == null");
        int version = Build.VERSION.SDK_INT;
        // setAsynchronous is public only from API 22. Below that, a failing call throws
        // NoSuchMethodError and async falls back to false. The probe message is recycled in either
        // case.
        if (async && version < 22) {
            // Probe whether Message.setAsynchronous is available before API 22.
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            message.recycle();
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    /** A {@link Scheduler} which executes actions on the Android main thread. */
    public static Scheduler mainThread() {
        // Applies any runtime hook on each call, so the scheduler can be swapped after class
        // initialization.
        return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
    }
}
