// Stand-in for Minecraft's NBT Tag: the common type of the tags, serialisable so that saved data can be written.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {

    /** The tag's type id: 8 string, 9 list, 10 compound. */
    byte getId();
}
