/*
 * Client screen that shows a passport from an OpenPassportScreenPacket across four pages: identity
 * with the player head, status, confirmation, and a scrollable list of stamps. The previous and
 * next buttons move the page index within 0 to MAX_PAGE, and each render draws the frame, the
 * current page and a page counter. Scrolling only moves the stamp window, and only on the last
 * page. Every field value and stamp line goes through cut, which shortens it with "..." when it is
 * wider than its column.
 */
package com.talrirex.passportmod.client;

import com.talrirex.passportmod.network.OpenPassportScreenPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PassportScreen extends Screen {

    /**
     * Packet contents are read directly on every render; the screen never writes to them.
     */
    private final OpenPassportScreenPacket data;

    /**
     * Page index from 0 to MAX_PAGE; it alone selects which render method runs in the switch
     * below.
     */
    private int page = 0;
    /**
     * Index of the first visible stamp, kept within 0 to stamps.size() minus VISIBLE_STAMPS both
     * when scrolling and when drawing.
     */
    private int stampScroll = 0;

    /**
     * Last page index, so there are MAX_PAGE + 1 = 4 pages, matching the "/4" counter drawn in
     * m_88315_.
     */
    private static final int MAX_PAGE = 3;
    /**
     * Stamp rows shown at once; at 16 pixels per row they take 96 pixels below the header.
     */
    private static final int VISIBLE_STAMPS = 6;

    public PassportScreen(OpenPassportScreenPacket data) {
        super(Component.m_237115_("passportmod.gui.passport.title"));
        this.data = data;
    }

    /**
     * Buttons sit 92 pixels below the screen centre, each 80 wide with 20-pixel gaps. Their left
     * edges are at centre-140, centre-40 and centre+60, so the row spans centre-140 to centre+140,
     * inside the 340-wide panel.
     */
    @Override
    protected void m_7856_() {
        int y = this.f_96544_ / 2 + 92;

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("passportmod.gui.passport.prev"),
                button -> {
                    // The page change shows on the next render without rebuilding widgets, because
                    // the switch reads page directly.
                    if (page > 0) page--;
                }
        ).m_252987_(this.f_96543_ / 2 - 140, y, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("passportmod.gui.passport.close"),
                button -> m_7379_()
        ).m_252987_(this.f_96543_ / 2 - 40, y, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("passportmod.gui.passport.next"),
                button -> {
                    if (page < MAX_PAGE) page++;
                }
        ).m_252987_(this.f_96543_ / 2 + 60, y, 80, 20).m_253136_());
    }

    /**
     * The 340x205 panel is centred horizontally at centre-170 and starts 115 above the vertical
     * centre. Its bottom is at centre+90, just above the button row at centre+92.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        int x = this.f_96543_ / 2 - 170;
        int y = this.f_96544_ / 2 - 115;
        int w = 340;
        int h = 205;

        // Внешняя рамка
        graphics.m_280509_(x, y, x + w, y + h, 0xEE2B2118);

        // Внутренняя страница
        graphics.m_280509_(x + 8, y + 8, x + w - 8, y + h - 8, 0xFFE9D8B8);

        graphics.m_280653_(this.f_96547_, Component.m_237115_("passportmod.gui.passport.title"),
                this.f_96543_ / 2, y + 18, 0x2A1608);

        // page is changed only by the two buttons, which keep it within 0 to 3, so every value has
        // a case.
        switch (page) {
            case 0 -> renderMainPage(graphics, x, y);
            case 1 -> renderStatusPage(graphics, x, y);
            case 2 -> renderConfirmationPage(graphics, x, y);
            case 3 -> renderStampsPage(graphics, x, y);
        }

        graphics.m_280653_(this.f_96547_, Component.m_237113_((page + 1) + "/4"),
                this.f_96543_ / 2, y + h - 20, 0x2A1608);

        // Widgets are drawn last, after the panel and the text.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * The 56x56 photo sits at (x+28, y+55). The text column starts 75 pixels to its right, leaving
     * a 19-pixel gap, and rows are 38 pixels apart.
     */
    private void renderMainPage(GuiGraphics graphics, int x, int y) {
        int photoX = x + 28;
        int photoY = y + 55;
        int photoSize = 56;

        drawPlayerHead(graphics, photoX, photoY, photoSize);

        int tx = photoX + 75;
        int maxWidth = 210;

        drawLine(graphics, "passportmod.field.minecraft_name", data.minecraftName, tx, photoY, maxWidth);
        drawLine(graphics, "passportmod.field.rp_name", data.rpName, tx, photoY + 38, maxWidth);
        drawLine(graphics, "passportmod.field.age", String.valueOf(data.age), tx, photoY + 76, maxWidth);
    }

    private void renderStatusPage(GuiGraphics graphics, int x, int y) {
        int tx = x + 40;
        int top = y + 55;
        int maxWidth = 260;

        drawLine(graphics, "passportmod.field.citizenship", data.citizenship, tx, top, maxWidth);
        drawLine(graphics, "passportmod.field.status", data.status, tx, top + 40, maxWidth);
        drawLine(graphics, "passportmod.field.insurance", data.insurance, tx, top + 80, maxWidth);
    }

    private void renderConfirmationPage(GuiGraphics graphics, int x, int y) {
        int tx = x + 40;
        int top = y + 55;
        int maxWidth = 260;

        drawLine(graphics, "passportmod.field.confirmed_by", data.confirmedBy, tx, top, maxWidth);
        drawLine(graphics, "passportmod.field.confirmed_place", data.confirmedPlace, tx, top + 40, maxWidth);
        drawLine(graphics, "passportmod.field.confirmed_date", data.confirmedDate, tx, top + 80, maxWidth);
    }

    private void renderStampsPage(GuiGraphics graphics, int x, int y) {
        int tx = x + 35;
        int top = y + 50;
        int maxWidth = 275;

        graphics.m_280430_(this.f_96547_, Component.m_237115_("passportmod.field.stamps"), tx, top, 0x2A1608);

        // An empty list shows a placeholder and skips the scroll arithmetic.
        if (data.stamps.isEmpty()) {
            graphics.m_280430_(this.f_96547_, Component.m_237115_("passportmod.field.no_stamps"),
                    tx, top + 24, 0x5A3D22);
            return;
        }

        // Example: 10 stamps give maxScroll 4, so scroll positions 0 to 4 show stamps 1 to 6
        // through stamps 5 to 10.
        int maxScroll = Math.max(0, data.stamps.size() - VISIBLE_STAMPS);

        if (stampScroll > maxScroll) stampScroll = maxScroll;
        if (stampScroll < 0) stampScroll = 0;

        // end never exceeds the list size, so a list of fewer than six stamps is drawn in full.
        int end = Math.min(stampScroll + VISIBLE_STAMPS, data.stamps.size());
        int lineY = top + 24;

        for (int i = stampScroll; i < end; i++) {
            String text = "- " + data.stamps.get(i);
            graphics.m_280488_(this.f_96547_, cut(text, maxWidth), tx, lineY, 0x5A3D22);
            lineY += 16;
        }

        // The indicator is 1-based; with 10 stamps at scroll 2 it reads "Scroll: 3/5".
        if (data.stamps.size() > VISIBLE_STAMPS) {
            graphics.m_280430_(this.f_96547_, Component.m_237113_("Scroll: " + (stampScroll + 1) + "/" + (maxScroll + 1)),
                    tx, y + 165, 0x7A5530);
        }
    }

    /**
     * Looks up the player's skin through the client's player info, using the UUID string from the
     * packet. If a lookup returns null or anything throws, for example UUID.fromString rejecting a
     * malformed string, the exception is swallowed and a brown square labelled HEAD is drawn
     * instead.
     */
    private void drawPlayerHead(GuiGraphics graphics, int x, int y, int size) {
        try {
            Minecraft mc = Minecraft.m_91087_();

            if (mc.m_91403_() != null) {
                PlayerInfo info = mc.m_91403_().m_104949_(UUID.fromString(data.uuid));

                if (info != null) {
                    ResourceLocation skin = info.m_105337_();
                    PlayerFaceRenderer.m_280354_(graphics, skin, x, y, size);
                    return;
                }
            }
        } catch (Exception ignored) {
        }

        graphics.m_280509_(x, y, x + size, y + size, 0xFF5C4632);
        graphics.m_280653_(this.f_96547_, Component.m_237113_("HEAD"), x + size / 2, y + size / 2 - 4, 0xFFFFFF);
    }

    /**
     * Draws the label in dark brown and the value 13 pixels below it in lighter brown, cut to
     * maxWidth.
     */
    private void drawLine(GuiGraphics graphics, String key, String value, int x, int y, int maxWidth) {
        graphics.m_280430_(this.f_96547_, Component.m_237115_(key), x, y, 0x2A1608);
        graphics.m_280488_(this.f_96547_, cut(value, maxWidth), x, y + 13, 0x5A3D22);
    }

    /**
     * Returns the text unchanged when it fits. Otherwise it adds characters one by one while the
     * prefix plus "..." still fits, then appends the dots. If "..." alone is wider than maxWidth,
     * the loop stops at once and the result is just "...".
     */
    private String cut(String text, int maxWidth) {
        if (this.f_96547_.m_92895_(text) <= maxWidth) return text;

        String dots = "...";
        int dotsWidth = this.f_96547_.m_92895_(dots);
        StringBuilder result = new StringBuilder();

        for (char c : text.toCharArray()) {
            if (this.f_96547_.m_92895_(result.toString() + c) + dotsWidth > maxWidth) break;
            result.append(c);
        }

        return result + dots;
    }

    /**
     * On the stamp page with a non-empty list, the wheel event is consumed: a negative delta moves
     * down one stamp, a positive delta moves up one, and the result is clamped. On other pages or
     * with no stamps, the event goes to the base class.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (page == 3 && !data.stamps.isEmpty()) {
            if (delta < 0) {
                stampScroll++;
            } else if (delta > 0) {
                stampScroll--;
            }

            int maxScroll = Math.max(0, data.stamps.size() - VISIBLE_STAMPS);

            if (stampScroll < 0) stampScroll = 0;
            if (stampScroll > maxScroll) stampScroll = maxScroll;

            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
