// Stand-in for Minecraft's PacketByteBuf (class_2540): a netty ByteBuf wrapper with the game's encodings.
// Var-ints, strings, identifiers, NBT and item stacks are added to the plain ByteBuf calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.util.ByteProcessor;
import java.io.IOException;
import java.io.InputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class class_2540 extends ByteBuf {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) { this.parent = parent; }

    public ByteBufAllocator alloc() { return parent.alloc(); }
    public int arrayOffset() { return parent.arrayOffset(); }
    public byte[] array() { return parent.array(); }
    public ByteBuf asReadOnly() { return parent.asReadOnly(); }
    public int bytesBefore(byte a) { return parent.bytesBefore(a); }
    public int bytesBefore(int a, byte b) { return parent.bytesBefore(a, b); }
    public int bytesBefore(int a, int b, byte c) { return parent.bytesBefore(a, b, c); }
    public int capacity() { return parent.capacity(); }
    public ByteBuf capacity(int a) { parent.capacity(a); return this; }
    public ByteBuf clear() { parent.clear(); return this; }
    public int compareTo(ByteBuf a) { return parent.compareTo(a); }
    public ByteBuf copy() { return parent.copy(); }
    public ByteBuf copy(int a, int b) { return parent.copy(a, b); }
    public ByteBuf discardReadBytes() { parent.discardReadBytes(); return this; }
    public ByteBuf discardSomeReadBytes() { parent.discardSomeReadBytes(); return this; }
    public ByteBuf duplicate() { return parent.duplicate(); }
    public int ensureWritable(int a, boolean b) { return parent.ensureWritable(a, b); }
    public ByteBuf ensureWritable(int a) { parent.ensureWritable(a); return this; }
    public boolean equals(Object a) { return parent.equals(a); }
    public int forEachByteDesc(int a, int b, ByteProcessor c) { return parent.forEachByteDesc(a, b, c); }
    public int forEachByteDesc(ByteProcessor a) { return parent.forEachByteDesc(a); }
    public int forEachByte(int a, int b, ByteProcessor c) { return parent.forEachByte(a, b, c); }
    public int forEachByte(ByteProcessor a) { return parent.forEachByte(a); }
    public boolean getBoolean(int a) { return parent.getBoolean(a); }
    public byte getByte(int a) { return parent.getByte(a); }
    public ByteBuf getBytes(int a, byte[] b, int c, int d) { parent.getBytes(a, b, c, d); return this; }
    public ByteBuf getBytes(int a, byte[] b) { parent.getBytes(a, b); return this; }
    public ByteBuf getBytes(int a, ByteBuf b, int c, int d) { parent.getBytes(a, b, c, d); return this; }
    public ByteBuf getBytes(int a, ByteBuf b, int c) { parent.getBytes(a, b, c); return this; }
    public ByteBuf getBytes(int a, ByteBuf b) { parent.getBytes(a, b); return this; }
    public ByteBuf getBytes(int a, OutputStream b, int c) throws IOException { parent.getBytes(a, b, c); return this; }
    public ByteBuf getBytes(int a, ByteBuffer b) { parent.getBytes(a, b); return this; }
    public int getBytes(int a, FileChannel b, long c, int d) throws IOException { return parent.getBytes(a, b, c, d); }
    public int getBytes(int a, GatheringByteChannel b, int c) throws IOException { return parent.getBytes(a, b, c); }
    public CharSequence getCharSequence(int a, int b, Charset c) { return parent.getCharSequence(a, b, c); }
    public char getChar(int a) { return parent.getChar(a); }
    public double getDouble(int a) { return parent.getDouble(a); }
    public float getFloat(int a) { return parent.getFloat(a); }
    public int getIntLE(int a) { return parent.getIntLE(a); }
    public int getInt(int a) { return parent.getInt(a); }
    public long getLongLE(int a) { return parent.getLongLE(a); }
    public long getLong(int a) { return parent.getLong(a); }
    public int getMediumLE(int a) { return parent.getMediumLE(a); }
    public int getMedium(int a) { return parent.getMedium(a); }
    public short getShortLE(int a) { return parent.getShortLE(a); }
    public short getShort(int a) { return parent.getShort(a); }
    public short getUnsignedByte(int a) { return parent.getUnsignedByte(a); }
    public long getUnsignedIntLE(int a) { return parent.getUnsignedIntLE(a); }
    public long getUnsignedInt(int a) { return parent.getUnsignedInt(a); }
    public int getUnsignedMediumLE(int a) { return parent.getUnsignedMediumLE(a); }
    public int getUnsignedMedium(int a) { return parent.getUnsignedMedium(a); }
    public int getUnsignedShortLE(int a) { return parent.getUnsignedShortLE(a); }
    public int getUnsignedShort(int a) { return parent.getUnsignedShort(a); }
    public boolean hasArray() { return parent.hasArray(); }
    public boolean hasMemoryAddress() { return parent.hasMemoryAddress(); }
    public int hashCode() { return parent.hashCode(); }
    public int indexOf(int a, int b, byte c) { return parent.indexOf(a, b, c); }
    public ByteBuffer internalNioBuffer(int a, int b) { return parent.internalNioBuffer(a, b); }
    public boolean isDirect() { return parent.isDirect(); }
    public boolean isReadOnly() { return parent.isReadOnly(); }
    public boolean isReadable() { return parent.isReadable(); }
    public boolean isReadable(int a) { return parent.isReadable(a); }
    public boolean isWritable() { return parent.isWritable(); }
    public boolean isWritable(int a) { return parent.isWritable(a); }
    public ByteBuf markReaderIndex() { parent.markReaderIndex(); return this; }
    public ByteBuf markWriterIndex() { parent.markWriterIndex(); return this; }
    public int maxCapacity() { return parent.maxCapacity(); }
    public int maxWritableBytes() { return parent.maxWritableBytes(); }
    public long memoryAddress() { return parent.memoryAddress(); }
    public int nioBufferCount() { return parent.nioBufferCount(); }
    public ByteBuffer nioBuffer() { return parent.nioBuffer(); }
    public ByteBuffer nioBuffer(int a, int b) { return parent.nioBuffer(a, b); }
    public ByteBuffer[] nioBuffers() { return parent.nioBuffers(); }
    public ByteBuffer[] nioBuffers(int a, int b) { return parent.nioBuffers(a, b); }
    public ByteOrder order() { return parent.order(); }
    public ByteBuf order(ByteOrder a) { return parent.order(a); }
    public boolean readBoolean() { return parent.readBoolean(); }
    public byte readByte() { return parent.readByte(); }
    public ByteBuf readBytes(byte[] a, int b, int c) { parent.readBytes(a, b, c); return this; }
    public ByteBuf readBytes(byte[] a) { parent.readBytes(a); return this; }
    public ByteBuf readBytes(ByteBuf a, int b, int c) { parent.readBytes(a, b, c); return this; }
    public ByteBuf readBytes(ByteBuf a, int b) { parent.readBytes(a, b); return this; }
    public ByteBuf readBytes(ByteBuf a) { parent.readBytes(a); return this; }
    public ByteBuf readBytes(OutputStream a, int b) throws IOException { parent.readBytes(a, b); return this; }
    public ByteBuf readBytes(ByteBuffer a) { parent.readBytes(a); return this; }
    public int readBytes(FileChannel a, long b, int c) throws IOException { return parent.readBytes(a, b, c); }
    public ByteBuf readBytes(int a) { return parent.readBytes(a); }
    public int readBytes(GatheringByteChannel a, int b) throws IOException { return parent.readBytes(a, b); }
    public CharSequence readCharSequence(int a, Charset b) { return parent.readCharSequence(a, b); }
    public char readChar() { return parent.readChar(); }
    public double readDouble() { return parent.readDouble(); }
    public float readFloat() { return parent.readFloat(); }
    public int readIntLE() { return parent.readIntLE(); }
    public int readInt() { return parent.readInt(); }
    public long readLongLE() { return parent.readLongLE(); }
    public long readLong() { return parent.readLong(); }
    public int readMediumLE() { return parent.readMediumLE(); }
    public int readMedium() { return parent.readMedium(); }
    public ByteBuf readRetainedSlice(int a) { return parent.readRetainedSlice(a); }
    public short readShortLE() { return parent.readShortLE(); }
    public short readShort() { return parent.readShort(); }
    public ByteBuf readSlice(int a) { return parent.readSlice(a); }
    public short readUnsignedByte() { return parent.readUnsignedByte(); }
    public long readUnsignedIntLE() { return parent.readUnsignedIntLE(); }
    public long readUnsignedInt() { return parent.readUnsignedInt(); }
    public int readUnsignedMediumLE() { return parent.readUnsignedMediumLE(); }
    public int readUnsignedMedium() { return parent.readUnsignedMedium(); }
    public int readUnsignedShortLE() { return parent.readUnsignedShortLE(); }
    public int readUnsignedShort() { return parent.readUnsignedShort(); }
    public int readableBytes() { return parent.readableBytes(); }
    public int readerIndex() { return parent.readerIndex(); }
    public ByteBuf readerIndex(int a) { parent.readerIndex(a); return this; }
    public int refCnt() { return parent.refCnt(); }
    public boolean release() { return parent.release(); }
    public boolean release(int a) { return parent.release(a); }
    public ByteBuf resetReaderIndex() { parent.resetReaderIndex(); return this; }
    public ByteBuf resetWriterIndex() { parent.resetWriterIndex(); return this; }
    public ByteBuf retain() { parent.retain(); return this; }
    public ByteBuf retain(int a) { parent.retain(a); return this; }
    public ByteBuf retainedDuplicate() { return parent.retainedDuplicate(); }
    public ByteBuf retainedSlice() { return parent.retainedSlice(); }
    public ByteBuf retainedSlice(int a, int b) { return parent.retainedSlice(a, b); }
    public ByteBuf setBoolean(int a, boolean b) { parent.setBoolean(a, b); return this; }
    public ByteBuf setByte(int a, int b) { parent.setByte(a, b); return this; }
    public ByteBuf setBytes(int a, byte[] b, int c, int d) { parent.setBytes(a, b, c, d); return this; }
    public ByteBuf setBytes(int a, byte[] b) { parent.setBytes(a, b); return this; }
    public ByteBuf setBytes(int a, ByteBuf b, int c, int d) { parent.setBytes(a, b, c, d); return this; }
    public ByteBuf setBytes(int a, ByteBuf b, int c) { parent.setBytes(a, b, c); return this; }
    public ByteBuf setBytes(int a, ByteBuf b) { parent.setBytes(a, b); return this; }
    public int setBytes(int a, InputStream b, int c) throws IOException { return parent.setBytes(a, b, c); }
    public ByteBuf setBytes(int a, ByteBuffer b) { parent.setBytes(a, b); return this; }
    public int setBytes(int a, FileChannel b, long c, int d) throws IOException { return parent.setBytes(a, b, c, d); }
    public int setBytes(int a, ScatteringByteChannel b, int c) throws IOException { return parent.setBytes(a, b, c); }
    public int setCharSequence(int a, CharSequence b, Charset c) { return parent.setCharSequence(a, b, c); }
    public ByteBuf setChar(int a, int b) { parent.setChar(a, b); return this; }
    public ByteBuf setDouble(int a, double b) { parent.setDouble(a, b); return this; }
    public ByteBuf setFloat(int a, float b) { parent.setFloat(a, b); return this; }
    public ByteBuf setIndex(int a, int b) { parent.setIndex(a, b); return this; }
    public ByteBuf setIntLE(int a, int b) { parent.setIntLE(a, b); return this; }
    public ByteBuf setInt(int a, int b) { parent.setInt(a, b); return this; }
    public ByteBuf setLongLE(int a, long b) { parent.setLongLE(a, b); return this; }
    public ByteBuf setLong(int a, long b) { parent.setLong(a, b); return this; }
    public ByteBuf setMediumLE(int a, int b) { parent.setMediumLE(a, b); return this; }
    public ByteBuf setMedium(int a, int b) { parent.setMedium(a, b); return this; }
    public ByteBuf setShortLE(int a, int b) { parent.setShortLE(a, b); return this; }
    public ByteBuf setShort(int a, int b) { parent.setShort(a, b); return this; }
    public ByteBuf setZero(int a, int b) { parent.setZero(a, b); return this; }
    public ByteBuf skipBytes(int a) { parent.skipBytes(a); return this; }
    public ByteBuf slice() { return parent.slice(); }
    public ByteBuf slice(int a, int b) { return parent.slice(a, b); }
    public String toString() { return parent.toString(); }
    public String toString(Charset a) { return parent.toString(a); }
    public String toString(int a, int b, Charset c) { return parent.toString(a, b, c); }
    public ByteBuf touch() { parent.touch(); return this; }
    public ByteBuf touch(Object a) { parent.touch(a); return this; }
    public ByteBuf unwrap() { return parent.unwrap(); }
    public int writableBytes() { return parent.writableBytes(); }
    public ByteBuf writeBoolean(boolean a) { parent.writeBoolean(a); return this; }
    public ByteBuf writeByte(int a) { parent.writeByte(a); return this; }
    public ByteBuf writeBytes(byte[] a, int b, int c) { parent.writeBytes(a, b, c); return this; }
    public ByteBuf writeBytes(byte[] a) { parent.writeBytes(a); return this; }
    public ByteBuf writeBytes(ByteBuf a, int b, int c) { parent.writeBytes(a, b, c); return this; }
    public ByteBuf writeBytes(ByteBuf a, int b) { parent.writeBytes(a, b); return this; }
    public ByteBuf writeBytes(ByteBuf a) { parent.writeBytes(a); return this; }
    public int writeBytes(InputStream a, int b) throws IOException { return parent.writeBytes(a, b); }
    public ByteBuf writeBytes(ByteBuffer a) { parent.writeBytes(a); return this; }
    public int writeBytes(FileChannel a, long b, int c) throws IOException { return parent.writeBytes(a, b, c); }
    public int writeBytes(ScatteringByteChannel a, int b) throws IOException { return parent.writeBytes(a, b); }
    public int writeCharSequence(CharSequence a, Charset b) { return parent.writeCharSequence(a, b); }
    public ByteBuf writeChar(int a) { parent.writeChar(a); return this; }
    public ByteBuf writeDouble(double a) { parent.writeDouble(a); return this; }
    public ByteBuf writeFloat(float a) { parent.writeFloat(a); return this; }
    public ByteBuf writeIntLE(int a) { parent.writeIntLE(a); return this; }
    public ByteBuf writeInt(int a) { parent.writeInt(a); return this; }
    public ByteBuf writeLongLE(long a) { parent.writeLongLE(a); return this; }
    public ByteBuf writeLong(long a) { parent.writeLong(a); return this; }
    public ByteBuf writeMediumLE(int a) { parent.writeMediumLE(a); return this; }
    public ByteBuf writeMedium(int a) { parent.writeMedium(a); return this; }
    public ByteBuf writeShortLE(int a) { parent.writeShortLE(a); return this; }
    public ByteBuf writeShort(int a) { parent.writeShort(a); return this; }
    public ByteBuf writeZero(int a) { parent.writeZero(a); return this; }
    public int writerIndex() { return parent.writerIndex(); }
    public ByteBuf writerIndex(int a) { parent.writerIndex(a); return this; }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            parent.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = parent.readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    /**
     * Writes a string of any length; Minecraft's writeString throws an EncoderException once the
     * string passes 32767 characters or its UTF-8 bytes pass three times that.
     */
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /**
     * Takes the var-int length as given, with no upper bound; Minecraft's readString rejects
     * lengths over 32767 characters (or their UTF-8 byte bound) with a DecoderException.
     */
    public String method_19772() {
        byte[] bytes = new byte[method_10816()];
        parent.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }
    public class_2960 method_10810() { return new class_2960(method_19772()); }

    // A type byte (0 for null, 10 for a compound) followed by the binary compound.
    public class_2540 method_10794(class_2487 nbt) {
        try {
            DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(parent));
            out.writeByte(nbt == null ? 0 : 10);
            if (nbt != null) nbt.method_10713(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * Reads with no size limit, whereas Minecraft reads network NBT through a size tracker that
     * fails past 2 MiB.
     */
    public class_2487 method_10798() {
        try {
            DataInputStream in = new DataInputStream(new ByteBufInputStream(parent));
            byte type = in.readByte();
            return type == 0 ? null : (class_2487) class_2487.read(type, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Presence flag, then the item's registry id, the count and the NBT.
    public class_2540 method_10793(class_1799 stack) {
        if (stack.method_7960()) {
            parent.writeBoolean(false);
            return this;
        }
        parent.writeBoolean(true);
        // The item goes out as its identifier string, while Minecraft writes the item's raw
        // registry id as a var-int, so these bytes do not match the game's; Minecraft also sends
        // the stack's NBT only for damageable items or items that sync NBT, and a null compound
        // otherwise.
        method_10812(class_7923.field_41178.method_10221(stack.method_7909()));
        parent.writeByte(stack.method_7947());
        return method_10794(stack.method_7969());
    }

    public class_1799 method_10819() {
        if (!parent.readBoolean()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_10223(method_10810());
        class_1799 stack = new class_1799(item, parent.readByte());
        stack.method_7980(method_10798());
        return stack;
    }
}
