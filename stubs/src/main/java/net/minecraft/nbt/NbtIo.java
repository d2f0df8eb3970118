// Stand-in for Minecraft 1.20.1's NbtIo (not the real class): reads and writes gzipped NBT files in the
// standard binary format, so level.dat files open in any NBT reader.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private static final byte END = 0, BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6,
            BYTE_ARRAY = 7, STRING = 8, LIST = 9, COMPOUND = 10, INT_ARRAY = 11, LONG_ARRAY = 12;

    private NbtIo() {}

    public static CompoundTag m_128937_(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            if (in.readByte() != COMPOUND) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            return (CompoundTag) read(in, COMPOUND);
        }
    }

    public static void m_128944_(CompoundTag tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(COMPOUND);
            out.writeUTF("");
            write(out, tag);
        }
    }

    /**
     * Nesting has no depth limit here; Minecraft's reader throws on compounds or lists nested more
     * than 512 deep.
     */
    private static Object read(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case BYTE: return in.readByte();
            case SHORT: return in.readShort();
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case FLOAT: return in.readFloat();
            case DOUBLE: return in.readDouble();
            case BYTE_ARRAY: { byte[] a = new byte[in.readInt()]; in.readFully(a); return a; }
            case STRING: return in.readUTF();
            case LIST: {
                byte elementType = in.readByte();
                int size = in.readInt();
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < size; i++) items.add(read(in, elementType));
                return new ListTag(elementType, items);
            }
            case COMPOUND: {
                CompoundTag tag = new CompoundTag();
                for (byte t = in.readByte(); t != END; t = in.readByte()) tag.values.put(in.readUTF(), read(in, t));
                return tag;
            }
            case INT_ARRAY: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return a; }
            case LONG_ARRAY: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return a; }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }

    private static byte typeOf(Object value) {
        if (value instanceof Byte) return BYTE;
        if (value instanceof Short) return SHORT;
        if (value instanceof Integer) return INT;
        if (value instanceof Long) return LONG;
        if (value instanceof Float) return FLOAT;
        if (value instanceof Double) return DOUBLE;
        if (value instanceof byte[]) return BYTE_ARRAY;
        if (value instanceof String) return STRING;
        if (value instanceof ListTag) return LIST;
        if (value instanceof CompoundTag) return COMPOUND;
        if (value instanceof int[]) return INT_ARRAY;
        if (value instanceof long[]) return LONG_ARRAY;
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value instanceof Byte b) out.writeByte(b);
        else if (value instanceof Short s) out.writeShort(s);
        else if (value instanceof Integer i) out.writeInt(i);
        else if (value instanceof Long l) out.writeLong(l);
        else if (value instanceof Float f) out.writeFloat(f);
        else if (value instanceof Double d) out.writeDouble(d);
        else if (value instanceof byte[] a) { out.writeInt(a.length); out.write(a); }
        else if (value instanceof String s) out.writeUTF(s);
        else if (value instanceof ListTag list) {
            out.writeByte(list.items.isEmpty() ? END : list.elementType);
            out.writeInt(list.items.size());
            for (Object item : list.items) write(out, item);
        } else if (value instanceof CompoundTag tag) {
            for (Map.Entry<String, Object> e : tag.values.entrySet()) {
                out.writeByte(typeOf(e.getValue()));
                out.writeUTF(e.getKey());
                write(out, e.getValue());
            }
            out.writeByte(END);
        } else if (value instanceof int[] a) { out.writeInt(a.length); for (int i : a) out.writeInt(i); }
        else if (value instanceof long[] a) { out.writeInt(a.length); for (long l : a) out.writeLong(l); }
        else throw new IllegalArgumentException("Not an NBT value: " + value);
    }
}
