package com.talrirex.passportmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talrirex.passportmod.client.ClientEvents;
import com.talrirex.passportmod.command.PassportCommands;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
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

    /** A player with the government tag. */
    ServerPlayer officer(String name) {
        ServerPlayer player = join(name);
        player.m_19880_().add(PassportCommands.STATE_TAG);
        return player;
    }

    /** Runs the command as the player typed it, and returns the messages it was sent meanwhile. */
    List<String> run(ServerPlayer player, String command) throws CommandSyntaxException {
        player.messages.clear();
        dispatcher.execute(command, new CommandSourceStack(server, player));
        return said(player);
    }

    static List<String> said(ServerPlayer player) {
        return player.messages.stream().map(message -> message.getString().replaceAll("§.", "")).toList();
    }

    /** Presses the open screen's button with that label. */
    void click(String label) {
        client.screen.renderables.stream()
                .filter(widget -> widget instanceof Button && widget.getMessage().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow().m_5691_();
    }

    /** Types the text into the open screen's text box of that index, from 0. */
    void type(int box, String text) {
        client.screen.renderables.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast)
                .toList().get(box).m_94144_(text);
    }

    /** The owner's passport as "/passport see" shows it, all four pages. */
    List<String> passport(ServerPlayer owner) throws CommandSyntaxException {
        run(owner, "passport see");
        List<String> pages = new ArrayList<>(screen());
        for (int page = 1; page < 4; page++) {
            click("Next");
            pages.addAll(screen());
        }
        return pages;
    }

    /** The text that the open screen draws, top to bottom. */
    List<String> screen() {
        GuiGraphics graphics = new GuiGraphics();
        client.screen.m_88315_(graphics, 0, 0, 0);
        return graphics.lines();
    }
}
