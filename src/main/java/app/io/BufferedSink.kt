/*
 * Describes a byte sink that is also a WritableByteChannel, adding typed writers for longs, ints,
 * shorts, bytes, UTF-8 text and decimal numbers. buffer() exposes the underlying buffer, and emit
 * and flush push data onward.
 */
package app.io

import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.ByteString
import okio.Sink

interface BufferedSink : Sink, WritableByteChannel {
    abstract fun emit(): BufferedSink?
    abstract fun writeLong(v: Long): BufferedSink?
    abstract fun writeUtf8(string: String?): BufferedSink?
    abstract fun writeDecimalLong(v: Long): BufferedSink?
    abstract fun buffer(): Buffer?
    abstract override fun flush()

    /**
     * Each writer returns a nullable BufferedSink rather than Unit.
     */
    abstract fun write(byteString: ByteString?): BufferedSink?

    abstract fun write(source: ByteArray?): BufferedSink?

    abstract fun write(
        source: ByteArray?,
        offset: Int,
        byteCount: Int
    ): BufferedSink?

    abstract fun writeByte(b: Int): BufferedSink?

    abstract fun writeInt(i: Int): BufferedSink?

    abstract fun writeShort(s: Int): BufferedSink?
}
