// Stand-in for Minecraft's StringTag: one string value.
package net.minecraft.nbt;

public class StringTag implements Tag {

    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    /** valueOf */
    public static StringTag m_129297_(String value) {
        // Always new; Minecraft shares one empty tag.
        return new StringTag(value);
    }

    public String getAsString() {
        return value;
    }

    @Override
    public byte getId() {
        return 8;
    }
}
