// Stand-in for Minecraft's ServerPlayer: a player on the server, keeping the chat messages it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    /** server */
    public final MinecraftServer f_8924_;
    /** Every system message this player was sent, oldest first. */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, UUID uuid, String name) {
        super(uuid, name);
        this.f_8924_ = server;
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        messages.add(message);
    }
}
