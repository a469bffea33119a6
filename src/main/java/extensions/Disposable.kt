package extensions

import io.reactivex.disposables.Disposable

fun Disposable?.disposeQuietly() {
    if (this == null) return
    // dispose() is reached only for a non-null receiver whose isDisposed() returns false.
    if (isNotNull() && !isDisposed()) dispose()
}
