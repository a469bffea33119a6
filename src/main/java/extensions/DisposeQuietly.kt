package extensions

import io.reactivex.disposables.Disposable

/**
 * Call form of [Disposable.disposeQuietly]: disposes the given disposable unless it is null or
 * already disposed.
 */
fun disposeQuietly(disposable: Disposable?) {
    disposable.disposeQuietly()
}
