// Stand-in for Minecraft's BookViewScreen: a written book open for reading.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BookViewScreen extends Screen {

    public BookViewScreen() {
        super(Component.m_237113_(""));
    }
}
