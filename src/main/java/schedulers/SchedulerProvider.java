package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that presenters, interactors and repositories observe and subscribe on.
 * AppModule provides the app's one instance; tests may hand in their own.
 */
public interface SchedulerProvider {

    Scheduler mainThread();

    Scheduler io();

    default Scheduler ui() {
        return mainThread();
    }

    default Scheduler main() {
        return mainThread();
    }

    default Scheduler backgroundThread() {
        return io();
    }

    default Scheduler background() {
        return io();
    }

    default Scheduler ioThread() {
        return io();
    }

    default Scheduler computation() {
        return Schedulers.computation();
    }

    default Scheduler single() {
        return Schedulers.single();
    }
}
