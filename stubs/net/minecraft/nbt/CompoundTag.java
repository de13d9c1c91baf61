// Stand-in for Minecraft's CompoundTag: named values (strings, ints, booleans and other tags).
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {

    private final Map<String, Serializable> values = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** put */
    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    /** getString: "" when absent. */
    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /** getInt: 0 when absent. */
    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    /** getBoolean: false when absent. */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    /** getCompound: empty when absent. */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** getList: empty unless a list whose elements have that type id. */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag value && (value.size() == 0 || value.getElementType() == type)) {
            return value;
        }
        return new ListTag();
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return values.keySet();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
