/*
 * Discards every byte written to it, without timeouts or resources to release.
 */
package app.io

import okio.Buffer
import okio.Sink
import okio.Timeout

internal class NullSink : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Eat all the bytes we're given.
        source.skip(byteCount)
    }

    override fun timeout(): Timeout {
        // NONE imposes no deadline, so writes here never time out.
        return Timeout.NONE
    }

    override fun close() {}
    override fun flush() {}
}
