// Stand-in for Minecraft's client: one window showing one screen at a time, a local player and a connection.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {

    /** The window's size in GUI pixels: 1920x1080 at GUI scale 4. */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    /** player: null when none. */
    public LocalPlayer f_91074_;
    public ClientPacketListener connection;
    public Screen screen;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** getConnection: null when not connected. */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** setScreen: the open screen closes (Forge posts ScreenEvent.Closing) and the new one, if any, is initialised. */
    public void m_91152_(Screen next) {
        Screen old = screen;
        screen = next;
        if (old != null) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
        }
        if (next != null) {
            next.init(WIDTH, HEIGHT);
        }
    }

    /** The one client becomes this player's: a screen open for another player closes first. */
    public void setPlayer(Player player) {
        if (f_91074_ != null && f_91074_.m_20148_().equals(player.m_20148_())) {
            return;
        }
        m_91152_(null);
        f_91074_ = new LocalPlayer(player);
    }
}
