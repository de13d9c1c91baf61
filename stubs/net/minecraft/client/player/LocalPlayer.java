// Stand-in for Minecraft's LocalPlayer: the client's copy of a player, holding the same items.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {

    public LocalPlayer(Player player) {
        super(player);
    }
}
