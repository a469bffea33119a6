package app.io

import app.io.c_2
import app.io.u_2
import app.io.x_2

internal class NullSink : u_2 {
    /**
     * Skipping drains source, so callers see the write as completed.
     */
    override fun Z(source: c_2, byteCount: Long) {
        // Eat all the bytes we're given.
        source.skip(byteCount)
    }

    override fun d(): x_2 {
        return x_2.e
    }

    /**
     * Nothing is held, so close and flush have no effect.
     */
    override fun close() {}
    override fun flush() {}
}
