// Stand-in for Minecraft's ClientPacketListener: the client's connection, which knows the server's online players.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class ClientPacketListener {

    public final MinecraftServer server;

    public ClientPacketListener(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerInfo: null for a player who is not online. */
    public PlayerInfo m_104949_(UUID uuid) {
        if (server.m_6846_().m_11259_(uuid) == null) {
            return null;
        }
        return new PlayerInfo(new ResourceLocation("minecraft", "skins/" + uuid));
    }
}
