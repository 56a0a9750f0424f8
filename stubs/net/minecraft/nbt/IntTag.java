// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

public record IntTag(int data) implements Tag {
    /**
     * Always gives a new tag, unlike Minecraft, which reuses cached tags for values from -128 to
     * 1024.
     */
    public static IntTag m_128679_(int data) { return new IntTag(data); }

    public int m_7047_() { return data; }

    public String toString() { return String.valueOf(data); }
}
