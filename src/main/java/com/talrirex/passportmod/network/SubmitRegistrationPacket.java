/*
 * Carries the role-play name and age a client enters during registration to the server, which
 * validates them and creates the sender's passport.
 */
package com.talrirex.passportmod.network;

import com.talrirex.passportmod.data.PassportData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SubmitRegistrationPacket {

    private final String rpName;
    private final int age;

    public SubmitRegistrationPacket(String rpName, int age) {
        this.rpName = rpName;
        this.age = age;
    }

    public static void encode(SubmitRegistrationPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.rpName);
        buf.writeInt(packet.age);
    }

    public static SubmitRegistrationPacket decode(FriendlyByteBuf buf) {
        return new SubmitRegistrationPacket(
                buf.m_130277_(),
                buf.readInt()
        );
    }

    public static void handle(SubmitRegistrationPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Checks run in order: existing passport, then age, then name. The first failure sends its
        // message and stops, so nothing is created.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();

            if (player == null) {
                return;
            }

            PassportData data = PassportData.get(player.f_8924_);

            if (data.hasPassport(player.m_20148_())) {
                player.m_213846_(Component.m_237115_("passportmod.message.already_has_passport"));
                return;
            }

            // Accepts ages 1 to 120 inclusive: 0 and 121 are rejected, and 120 passes.
            if (packet.age < 1 || packet.age > 120) {
                player.m_213846_(Component.m_237115_("passportmod.message.invalid_age"));
                return;
            }

            if (packet.rpName.isBlank()) {
                player.m_213846_(Component.m_237115_("passportmod.message.invalid_name"));
                return;
            }

            // The name is trimmed before storing, so "  Rex  " is saved as "Rex". A name made only
            // of spaces was already refused as blank.
            data.createPassport(player, packet.rpName.trim(), packet.age);
            player.m_213846_(Component.m_237115_("passportmod.message.passport_created"));
        });

        ctx.get().setPacketHandled(true);
    }
}
