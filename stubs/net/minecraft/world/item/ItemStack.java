// Stand-in for Minecraft's ItemStack: an item id with an optional NBT tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {

    /** EMPTY: the empty hand. */
    public static final ItemStack f_41583_ = new ItemStack("minecraft:air");

    private final String item;
    private CompoundTag tag;

    public ItemStack(String item) {
        this.item = item;
    }

    /** hasTag */
    public boolean m_41782_() {
        return tag != null;
    }

    /** getTag: null when the stack has none. */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    @Override
    public String toString() {
        return tag == null ? item : item + " " + tag;
    }
}
