// Stand-in for Minecraft's BookEditScreen: a book and quill open for writing.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BookEditScreen extends Screen {

    public BookEditScreen() {
        super(Component.m_237113_(""));
    }
}
