// Stand-in for Minecraft's PlayerFaceRenderer: the face is a picture, so no text is drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PlayerFaceRenderer {

    /** draw */
    public static void m_280354_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size) {
        graphics.m_280509_(x, y, x + size, y + size, 0xFFFFFFFF);
    }
}
