// Stand-in for Minecraft 1.20.1: named saved values (string, int, boolean, long, double, tag).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    private <T> T get(String key, Class<T> type, T missing) {
        Object v = values.get(key);
        return type.isInstance(v) ? type.cast(v) : missing;
    }

    public void m_128359_(String key, String v) {
        values.put(key, v);
    }

    public void m_128405_(String key, int v) {
        values.put(key, v);
    }

    public void m_128379_(String key, boolean v) {
        values.put(key, v);
    }

    public void m_128356_(String key, long v) {
        values.put(key, v);
    }

    public void m_128347_(String key, double v) {
        values.put(key, v);
    }

    public Tag m_128365_(String key, Tag v) {
        // Returns the new tag; the game returns the replaced one, or null.
        values.put(key, v);
        return v;
    }

    public String m_128461_(String key) {
        return get(key, String.class, "");
    }

    public int m_128451_(String key) {
        return get(key, Integer.class, 0);
    }

    public boolean m_128471_(String key) {
        return get(key, Boolean.class, false);
    }

    public long m_128454_(String key) {
        return get(key, Long.class, 0L);
    }

    public double m_128459_(String key) {
        return get(key, Double.class, 0.0);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public ListTag m_128437_(String key, int elementType) {
        // elementType is ignored; the game gives an empty list when the stored list holds another
        // element type.
        return get(key, ListTag.class, new ListTag());
    }
}
