/*
 * Entry class of the mod. Its constructor sets up the network channel and registers this instance
 * on the Forge event bus, which is how the three handlers below receive events. Passport commands
 * are added when the server registers commands. A restore step runs at the end of each server
 * tick. A player with no stored passport is told on login how to create one.
 */
package com.talrirex.passportmod;

import com.talrirex.passportmod.command.PassportCommands;
import com.talrirex.passportmod.data.PassportData;
import com.talrirex.passportmod.network.PassportNetwork;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(PassportMod.MOD_ID)
public class PassportMod {
    public static final String MOD_ID = "passportmod";

    public PassportMod() {
        // Network registration happens in the constructor, so the channel exists before any
        // handler or command can send packets on it.
        PassportNetwork.register();
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onCommands(RegisterCommandsEvent event) {
        PassportCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent event) {
        // Server ticks fire in both a START and an END phase; filtering on END makes the restore
        // step run once per tick instead of twice.
        if (event.phase == TickEvent.Phase.END) {
            PassportCommands.tickRestore();
        }
    }

    @SubscribeEvent
    public void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Players who already have a passport get no message; the four lines below only reach
        // those with no stored entry.
        if (!PassportData.get(player.f_8924_).hasPassport(player.m_20148_())) {
            player.m_213846_(Component.m_237113_("§6📄 У тебя нет паспорта."));
            player.m_213846_(Component.m_237113_("§eСоздай его командой:"));
            player.m_213846_(Component.m_237113_("§a/passport register <rp_name> <age>"));
            player.m_213846_(Component.m_237113_("§7Пример: /passport register Ivan_Petrov 24"));
        }
    }
}
