package schedulers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import gc.s_2;

import jc.b_2;

import java.util.concurrent.TimeUnit;

/** Android {@link Handler} backed {@link s_2}. */
final class HandlerScheduler extends s_2 {
    private final Handler handler;
    private final boolean async;

    /**
     * async must be true only where Message.setAsynchronous exists; fromLooper checks this.
     */
    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public s_2.c_2 a() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi") // Async will only be true when the API is available to call.
    @Override
    public b_2 d(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = sc.a_2.v(run);
        HandlerRunnable runnable = new HandlerRunnable(handler, run);
        Message message = Message.obtain(handler, runnable);
        if (async) {
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a 500-microsecond delay posts with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Disposing the returned handle removes this runnable from the handler if it has not run
        // yet.
        return runnable;
    }

    private static final class HandlerWorker extends s_2.c_2 {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi") // Async will only be true when the API is available to call.
        @Override
        public b_2 d(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // After disposal nothing is posted.
            if (disposed) {
                return io.reactivex.disposables.a_2.a();
            }

            run = sc.a_2.v(run);

            HandlerRunnable scheduled = new HandlerRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to c().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return io.reactivex.disposables.a_2.a();
            }

            return scheduled;
        }

        @Override
        public void c() {
            disposed = true;
            // disposed is set before removal so a racing d() sees it and withdraws its own
            // message; the token removes every pending message of this worker in one call.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean e() {
            return disposed;
        }
    }

    private static final class HandlerRunnable implements Runnable, b_2 {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Tracked solely for e().

        HandlerRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Throwables are passed to sc.a_2.s instead of being thrown on the handler's thread.
            try {
                runnable.run();
            } catch (Throwable t) {
                sc.a_2.s(t);
            }
        }

        @Override
        public void c() {
            // Only a pending message is removed; a run already in progress is not stopped.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean e() {
            return disposed;
        }
    }
}
