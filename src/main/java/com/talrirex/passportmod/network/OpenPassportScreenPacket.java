/*
 * Carries a snapshot of one passport from the server to a client and opens the passport screen
 * there. The server builds it from a profile's fields and encode writes them to the buffer. On the
 * client, decode reads them back in the same order and handle passes the rebuilt packet to
 * PassportScreen. Custom pages are not part of the packet.
 */
package com.talrirex.passportmod.network;

import com.talrirex.passportmod.client.PassportScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenPassportScreenPacket {

    /**
     * The owner's UUID as text; it is not parsed back into a UUID here.
     */
    public final String uuid;
    public final String minecraftName;
    public final String rpName;
    public final int age;
    public final String citizenship;
    public final String status;
    public final String insurance;
    public final String confirmedBy;
    public final String confirmedPlace;
    public final String confirmedDate;
    public final List<String> stamps;

    public OpenPassportScreenPacket(
            String uuid,
            String minecraftName,
            String rpName,
            int age,
            String citizenship,
            String status,
            String insurance,
            String confirmedBy,
            String confirmedPlace,
            String confirmedDate,
            List<String> stamps
    ) {
        this.uuid = uuid;
        this.minecraftName = minecraftName;
        this.rpName = rpName;
        this.age = age;
        this.citizenship = citizenship;
        this.status = status;
        this.insurance = insurance;
        this.confirmedBy = confirmedBy;
        this.confirmedPlace = confirmedPlace;
        this.confirmedDate = confirmedDate;
        // Copies the list, so stamps added to the profile later do not change a packet that is
        // already built.
        this.stamps = new ArrayList<>(stamps);
    }

    /**
     * The field order here is the wire format. decode must read in exactly this order, or every
     * later field is shifted.
     */
    public static void encode(OpenPassportScreenPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.uuid);
        buf.m_130070_(packet.minecraftName);
        buf.m_130070_(packet.rpName);
        buf.writeInt(packet.age);
        buf.m_130070_(packet.citizenship);
        buf.m_130070_(packet.status);
        buf.m_130070_(packet.insurance);
        buf.m_130070_(packet.confirmedBy);
        buf.m_130070_(packet.confirmedPlace);
        buf.m_130070_(packet.confirmedDate);

        // Stamps go as a count followed by that many strings; for example, two stamps write 2 and
        // then both lines.
        buf.writeInt(packet.stamps.size());
        for (String stamp : packet.stamps) {
            buf.m_130070_(stamp);
        }
    }

    public static OpenPassportScreenPacket decode(FriendlyByteBuf buf) {
        String uuid = buf.m_130277_();
        String minecraftName = buf.m_130277_();
        String rpName = buf.m_130277_();
        int age = buf.readInt();
        String citizenship = buf.m_130277_();
        String status = buf.m_130277_();
        String insurance = buf.m_130277_();
        String confirmedBy = buf.m_130277_();
        String confirmedPlace = buf.m_130277_();
        String confirmedDate = buf.m_130277_();

        // A count of zero or less leaves the stamp list empty, because the loop does not run.
        int size = buf.readInt();
        List<String> stamps = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            stamps.add(buf.m_130277_());
        }

        return new OpenPassportScreenPacket(
                uuid,
                minecraftName,
                rpName,
                age,
                citizenship,
                status,
                insurance,
                confirmedBy,
                confirmedPlace,
                confirmedDate,
                stamps
        );
    }

    public static void handle(OpenPassportScreenPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The screen is opened through queued work rather than directly in the network callback,
        // so it runs on the client's main thread.
        ctx.get().enqueueWork(() -> {
            Minecraft.m_91087_().m_91152_(new PassportScreen(packet));
        });

        ctx.get().setPacketHandled(true);
    }
}
