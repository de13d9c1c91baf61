/*
 * Drives the client screens through Game's typing and button clicks. It covers the registration
 * form, which checks its fields before creating a passport, and the passport book, which pages
 * through four pages and scrolls the stamp list.
 */
package com.talrirex.passportmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrirex.passportmod.client.RegisterPassportScreen;
import com.talrirex.passportmod.data.PassportData;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {

    @TempDir
    Path world;

    @Test
    void registrationScreenCreatesThePassportOrSaysWhy() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        // With no arguments, register opens the form on the client instead of creating a passport.
        game.run(ivan, "passport register");
        assertInstanceOf(RegisterPassportScreen.class, game.client.screen);

        assertEquals(List.of("Age must be a number from 1 to 120."), submit(game, ivan, "Ivan", "0"));
        assertEquals(List.of("Age must be a number from 1 to 120."), submit(game, ivan, "Ivan", "121"));
        assertEquals(List.of("The RP name must not be empty."), submit(game, ivan, "   ", "24"));
        // An age that is not a number gives no message at all, and the form stays open.
        assertEquals(List.of(), submit(game, ivan, "Ivan", "abc"));
        assertInstanceOf(RegisterPassportScreen.class, game.client.screen);

        // Leading and trailing spaces are trimmed from the name, and success closes the form.
        assertEquals(List.of("Passport created."), submit(game, ivan, "  Ivan Petrov ", "24"));
        assertNull(game.client.screen);
        assertEquals("Ivan Petrov", PassportData.get(game.server).getProfile(ivan.m_20148_()).rpName);
        assertEquals(List.of("You already have a passport."), submit(game, ivan, "Ivan", "30"));
    }

    private static List<String> submit(Game game, ServerPlayer player, String name, String age) {
        // A successful submit closes the form, so it is reopened here for the next attempt.
        if (game.client.screen == null) {
            game.client.m_91152_(new RegisterPassportScreen());
        }
        player.messages.clear();
        // Box 0 is the RP name and box 1 is the age, in the order the form adds them.
        game.type(0, name);
        game.type(1, age);
        game.click("Create");
        return Game.said(player);
    }

    @Test
    void passportScreenPagesThroughTheOwnData() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        assertEquals("You do not have a passport.", game.run(ivan, "passport see").get(0));
        assertNull(game.client.screen);

        // A 40-character name is drawn as its first 32 characters followed by "...".
        game.run(ivan, "passport register " + "A".repeat(40) + " 30");
        for (int i = 1; i <= 10; i++) {
            PassportData.get(game.server).addStamp(ivan.m_20148_(), "Entry", "Valley", "Boris", "day " + i);
        }
        game.run(ivan, "passport see");
        // Pressing Previous on page 1 stays on page 1, shown as "1/4".
        game.click("Previous");
        List<String> first = game.screen();
        assertTrue(first.containsAll(List.of("Passport", "Minecraft name", "Ivan", "Age", "30", "1/4")), first.toString());
        assertTrue(first.contains("A".repeat(32) + "..."), first.toString());

        // Four Next clicks from page 1 stop at page 4 instead of wrapping around.
        for (int i = 0; i < 4; i++) {
            game.click("Next");
        }
        List<String> stamps = game.screen();
        // Ten stamps with six visible at a time give 10 - 6 + 1 = 5 scroll positions, and position
        // 1 shows days 1 to 6.
        assertTrue(stamps.containsAll(List.of("4/4", "Stamps", "Scroll: 1/5", "- Entry | Valley | Boris | day 6")));
        assertFalse(stamps.contains("- Entry | Valley | Boris | day 7"));

        for (int i = 0; i < 5; i++) {
            // A negative delta scrolls down one stamp; the fifth call stops at 5/5, where days 5
            // to 10 show.
            game.client.screen.m_6050_(0, 0, -1);
        }
        List<String> scrolled = game.screen();
        assertTrue(scrolled.containsAll(List.of("Scroll: 5/5", "- Entry | Valley | Boris | day 10")));
        assertFalse(scrolled.contains("- Entry | Valley | Boris | day 4"));
    }
}
