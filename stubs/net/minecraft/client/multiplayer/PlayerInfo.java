// Stand-in for Minecraft's PlayerInfo: what the client knows of an online player.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {

    private final ResourceLocation skin;

    public PlayerInfo(ResourceLocation skin) {
        this.skin = skin;
    }

    /** getSkinLocation */
    public ResourceLocation m_105337_() {
        return skin;
    }
}
