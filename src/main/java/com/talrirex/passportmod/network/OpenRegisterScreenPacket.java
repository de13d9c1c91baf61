/*
 * Tells a client to open the passport registration screen. The packet carries no data, so encode
 * writes nothing and decode just creates an empty instance.
 */
package com.talrirex.passportmod.network;

import com.talrirex.passportmod.client.RegisterPassportScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenRegisterScreenPacket {

    public static void encode(OpenRegisterScreenPacket packet, FriendlyByteBuf buf) {
    }

    public static OpenRegisterScreenPacket decode(FriendlyByteBuf buf) {
        return new OpenRegisterScreenPacket();
    }

    public static void handle(OpenRegisterScreenPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Queued so the screen opens on the client's main thread rather than on the network
        // thread.
        ctx.get().enqueueWork(() -> {
            Minecraft.m_91087_().m_91152_(new RegisterPassportScreen());
        });

        ctx.get().setPacketHandled(true);
    }
}
