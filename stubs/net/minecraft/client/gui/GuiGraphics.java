// Stand-in for Minecraft's GuiGraphics: draws no pixels but keeps the text drawn, so that a screen can be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    private record Text(int x, int y, String text) {
    }

    private final List<Text> drawn = new ArrayList<>();

    /** fill: a coloured rectangle, which holds no text. */
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        m_280488_(font, text.getString(), x - font.m_92895_(text.getString()) / 2, y, colour);
    }

    /** drawString */
    public void m_280430_(Font font, Component text, int x, int y, int colour) {
        m_280488_(font, text.getString(), x, y, colour);
    }

    /** drawString */
    public void m_280488_(Font font, String text, int x, int y, int colour) {
        drawn.add(new Text(x, y, text));
    }

    /** The text drawn, top to bottom and left to right. */
    public List<String> lines() {
        return drawn.stream()
                .sorted(Comparator.comparingInt(Text::y).thenComparingInt(Text::x))
                .map(Text::text)
                .toList();
    }
}
