package app.sources

import com.lorranix.ngtv.contracts.SourceContract

/** The single receiver of source events; the sources send none besides the source change itself. */
class SourceCallbacksImpl : SourceContract.SourceCallbacks
