// Stand-in for Minecraft's ListTag: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {

    private final List<Tag> list = new ArrayList<>();

    public boolean add(Tag tag) {
        return list.add(tag);
    }

    public int size() {
        return list.size();
    }

    /** getString: the string at that index, or "" when it is no string. */
    public String m_128778_(int index) {
        return list.get(index) instanceof StringTag tag ? tag.getAsString() : "";
    }

    /** The type id of the elements, 0 while empty. */
    public byte getElementType() {
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    @Override
    public byte getId() {
        return 9;
    }
}
