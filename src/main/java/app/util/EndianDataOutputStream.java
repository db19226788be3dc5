/*
 * Writes shorts and ints one byte at a time through an inner stream, in a byte order chosen at
 * construction. The one-argument constructor writes straight to the given stream in big-endian
 * order. The two-argument constructor wraps the stream in a DataOutputStream and uses the given
 * order.
 */
package app.util;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

// Stream allowing choice of byte order
public final class EndianDataOutputStream extends FilterOutputStream {
    public final int mode;
    public final OutputStream dataOut;
    public ByteOrder byteOrder;

    public EndianDataOutputStream(OutputStream stream) {
        super(stream);
        mode = 0;
        dataOut = stream;
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public EndianDataOutputStream(OutputStream stream, ByteOrder order) {
        super(stream);
        mode = 1;
        dataOut = new DataOutputStream(stream);
        byteOrder = order;
    }

    /**
     * Little-endian writes the low byte first, so 0x1234 goes out as 0x34 then 0x12. Big-endian
     * writes 0x12 then 0x34.
     */
    public final void writeShort(short s) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            dataOut.write(s & 255);
            dataOut.write((s >>> 8) & 255);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            dataOut.write((s >>> 8) & 255);
            dataOut.write(s & 255);
        }
    }

    public final void writeInt(int i2) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            dataOut.write(i2 & 255);
            dataOut.write((i2 >>> 8) & 255);
            dataOut.write((i2 >>> 16) & 255);
            dataOut.write((i2 >>> 24) & 255);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            dataOut.write((i2 >>> 24) & 255);
            dataOut.write((i2 >>> 16) & 255);
            dataOut.write((i2 >>> 8) & 255);
            dataOut.write(i2 & 255);
        }
    }

    /**
     * Only values over 65535 are rejected. The cast then keeps the low 16 bits, so 65535 writes
     * 0xFF 0xFF.
     */
    public void writeUnsignedShort(int i2) throws IOException {
        if (i2 > 65535) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
        }
        writeShort((short) i2);
    }

    public void writeByte(int i2) throws IOException {
        dataOut.write(i2);
    }

    /**
     * The upper bound is 2^32 - 1. The value 4294967295 casts to the int -1 and writes four 0xFF
     * bytes.
     */
    public void writeUnsignedInt(long j) throws IOException {
        if (j > 4294967295L) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
        }
        writeInt((int) j);
    }

    /**
     * Array writes go to the inner stream directly. write(int) is not overridden, so it goes
     * through FilterOutputStream's own stream.
     */
    @Override
    public final void write(byte[] b) throws IOException {
        dataOut.write(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        dataOut.write(b, off, len);
    }
}
