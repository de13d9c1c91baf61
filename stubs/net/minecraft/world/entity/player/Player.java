// Stand-in for Minecraft's Player: id, name, entity tags, permission level and held items.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {

    private final UUID uuid;
    private final String name;
    private final Set<String> tags = new HashSet<>();
    private final Map<InteractionHand, ItemStack> hands;
    /** The operator level: 4 for a server op, 0 for everyone else. */
    public int permissionLevel;

    public Player(UUID uuid, String name) {
        this(uuid, name, new EnumMap<>(InteractionHand.class));
    }

    /** A player whose held items are those of another's, as a client's copy of a server player. */
    protected Player(Player other) {
        this(other.uuid, other.name, other.hands);
    }

    private Player(UUID uuid, String name, Map<InteractionHand, ItemStack> hands) {
        this.uuid = uuid;
        this.name = name;
        this.hands = hands;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getName */
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** getTags */
    public Set<String> m_19880_() {
        return tags;
    }

    /** hasPermissions */
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return hands.getOrDefault(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }
}
