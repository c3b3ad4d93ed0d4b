// Stand-in for Minecraft 1.20.1: reads and writes saved data (a simple binary form of its own, not NBT's).
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class NbtIo {
    public static void write(CompoundTag tag, Path file) throws IOException {
        // Creates missing parent folders, which the game's write leaves to the caller.
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            write(out, tag);
        }
    }

    public static CompoundTag read(Path file) throws IOException {
        // A missing file throws NoSuchFileException here, where the game's read returns null.
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return (CompoundTag) read(in);
        }
    }

    private static void write(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Boolean b) { out.writeByte('Z'); out.writeBoolean(b); }
        else if (v instanceof Integer i) { out.writeByte('I'); out.writeInt(i); }
        else if (v instanceof Long l) { out.writeByte('J'); out.writeLong(l); }
        else if (v instanceof Double d) { out.writeByte('D'); out.writeDouble(d); }
        else if (v instanceof String s) { out.writeByte('S'); out.writeUTF(s); }
        else if (v instanceof ListTag list) {
            out.writeByte('L');
            out.writeInt(list.size());
            for (Tag t : list) write(out, t);
        } else {
            out.writeByte('C');
            Map<String, Object> values = ((CompoundTag) v).values;
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                write(out, e.getValue());
            }
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case 'Z': return in.readBoolean();
            case 'I': return in.readInt();
            case 'J': return in.readLong();
            case 'D': return in.readDouble();
            case 'S': return in.readUTF();
            case 'L': {
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add((Tag) read(in));
                return list;
            }
            default: {
                CompoundTag tag = new CompoundTag();
                for (int n = in.readInt(); n > 0; n--) tag.values.put(in.readUTF(), read(in));
                return tag;
            }
        }
    }
}
