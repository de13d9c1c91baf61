package com.talrirex.passportmod.network;

import com.talrirex.passportmod.command.PassportCommands;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server signal that a temporary passport book was closed. It carries no data.
 */
public class PassportClosePacket {

    public static void encode(PassportClosePacket packet, FriendlyByteBuf buf) {
    }

    public static PassportClosePacket decode(FriendlyByteBuf buf) {
        return new PassportClosePacket();
    }

    public static void handle(PassportClosePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();

            // Without a sender there is no hand to restore.
            if (player == null) {
                return;
            }

            PassportCommands.requestRestore(player);
        });

        ctx.get().setPacketHandled(true);
    }
}
