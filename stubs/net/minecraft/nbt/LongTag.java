// Stand-in for Minecraft's LongTag.
package net.minecraft.nbt;

public record LongTag(long data) implements Tag {
    /**
     * Always gives a new tag, unlike Minecraft, which reuses cached tags for values from -128 to
     * 1024.
     */
    public static LongTag m_128882_(long data) { return new LongTag(data); }

    public String toString() { return data + "L"; }
}
