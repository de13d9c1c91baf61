package com.talrirex.passportmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talrirex.passportmod.client.ClientEvents;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

/**
 * A stand-in server over a world folder and the one client, joined to the mod as Forge joins it.
 */
final class Game {

    static {
        new PassportMod();
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);
    }

    final MinecraftServer server;
    final Minecraft client = Minecraft.m_91087_();
    final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    Game(Path world) {
        server = new MinecraftServer(world);
        client.m_91152_(null);
        client.f_91074_ = null;
        client.connection = new ClientPacketListener(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server, UUID.randomUUID(), name);
        server.m_6846_().placeNewPlayer(player);
        return player;
    }

    /** Runs the command as the player typed it, and returns the messages it was sent meanwhile. */
    List<String> run(ServerPlayer player, String command) throws CommandSyntaxException {
        player.messages.clear();
        dispatcher.execute(command, new CommandSourceStack(server, player));
        return said(player);
    }

    static List<String> said(ServerPlayer player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    /** The text that the open screen draws, top to bottom. */
    List<String> screen() {
        GuiGraphics graphics = new GuiGraphics();
        client.screen.m_88315_(graphics, 0, 0, 0);
        return graphics.lines();
    }
}
