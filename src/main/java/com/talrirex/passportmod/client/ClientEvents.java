/*
 * Client-only listener that reacts when a book view or book edit screen closes. If the held item
 * is marked as the temporary passport book, it sends the server a PassportClosePacket.
 */
package com.talrirex.passportmod.client;

import com.talrirex.passportmod.PassportMod;
import com.talrirex.passportmod.network.PassportClosePacket;
import com.talrirex.passportmod.network.PassportNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = PassportMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {
    @SubscribeEvent
    public static void onClose(ScreenEvent.Closing event) {
        if (!(event.getScreen() instanceof BookViewScreen)
                && !(event.getScreen() instanceof BookEditScreen)) return;

        Minecraft mc = Minecraft.m_91087_();
        // With this field unset there is no held item to inspect, so nothing is sent.
        if (mc.f_91074_ == null) return;

        // Закрыта временная книга паспорта — сообщаем серверу
        ItemStack hand = mc.f_91074_.m_21205_();
        // The first check must pass before the second reads the PassportTemp flag. A stack without
        // the flag set, such as an ordinary book, sends nothing.
        if (hand.m_41782_() && hand.m_41783_().m_128471_("PassportTemp")) {
            PassportNetwork.CHANNEL.sendToServer(new PassportClosePacket());
        }
    }
}
