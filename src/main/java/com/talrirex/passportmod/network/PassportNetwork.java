/*
 * Sets up the mod's network channel and gives each packet type its id. It also offers server-side
 * helpers that send the registration screen or a passport screen to a chosen player. register must
 * run before any send, and the passport helper looks up profiles through PassportData.
 */
package com.talrirex.passportmod.network;

import com.talrirex.passportmod.data.PassportData;
import com.talrirex.passportmod.data.PassportProfile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PassportNetwork {

    private static final String PROTOCOL = "3";

    /**
     * Both version checks accept only the exact string "3", so a client and server whose PROTOCOL
     * values differ cannot use this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("passportmod", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Ids follow the call order in register: 0 close, 1 open register, 2 submit, 3 open passport.
     * Both sides must register in the same order for the ids to match.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(
                id++,
                PassportClosePacket.class,
                PassportClosePacket::encode,
                PassportClosePacket::decode,
                PassportClosePacket::handle
        );

        CHANNEL.registerMessage(
                id++,
                OpenRegisterScreenPacket.class,
                OpenRegisterScreenPacket::encode,
                OpenRegisterScreenPacket::decode,
                OpenRegisterScreenPacket::handle
        );

        CHANNEL.registerMessage(
                id++,
                SubmitRegistrationPacket.class,
                SubmitRegistrationPacket::encode,
                SubmitRegistrationPacket::decode,
                SubmitRegistrationPacket::handle
        );

        CHANNEL.registerMessage(
                id++,
                OpenPassportScreenPacket.class,
                OpenPassportScreenPacket::encode,
                OpenPassportScreenPacket::decode,
                OpenPassportScreenPacket::handle
        );
    }

    public static void openRegisterScreen(ServerPlayer player) {
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenRegisterScreenPacket()
        );
    }

    /**
     * Viewer and owner may be different players, which lets one player see another's passport.
     * When the owner has no profile, nothing is sent and the viewer gets no reply.
     */
    public static void openPassportScreen(ServerPlayer viewer, ServerPlayer owner) {
        PassportData data = PassportData.get(owner.f_8924_);
        PassportProfile p = data.getProfile(owner.m_20148_());

        if (p == null) {
            return;
        }

        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> viewer),
                new OpenPassportScreenPacket(
                        owner.m_20148_().toString(),
                        p.minecraftName,
                        p.rpName,
                        p.age,
                        p.citizenship,
                        p.status,
                        p.insurance,
                        p.confirmedBy,
                        p.confirmedPlace,
                        p.confirmedDate,
                        p.stamps
                )
        );
    }
}
