// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public void m_128356_(String key, long value) { tags.put(key, LongTag.m_128882_(value)); }

    /**
     * Only LongTag values are read; Minecraft converts any numeric tag.
     */
    public long m_128454_(String key) { return tags.get(key) instanceof LongTag tag ? tag.data() : 0L; }

    public String toString() { return tags.toString().replace('=', ':'); }
}
