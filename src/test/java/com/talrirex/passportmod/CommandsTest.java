/*
 * Exercises the passport chat commands end to end through Game, which posts RegisterCommandsEvent
 * into its own dispatcher, so each typed string runs the command tree as the mod registers it.
 * Each test gets a fresh world folder, joins players, runs commands as them and then checks three
 * things: the chat lines Game.run returns with colour codes stripped, the profiles PassportData
 * holds for the server, and the text the client's open screen draws. Officers are players carrying
 * the government tag, and one test also checks an operator who has no tag.
 */
package com.talrirex.passportmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talrirex.passportmod.data.PassportData;
import com.talrirex.passportmod.data.PassportProfile;

import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    /**
     * Whole message lists are compared against this text, so any change to its wording or emoji
     * fails several tests.
     */
    private static final String NO_PERMISSION = "⛔ No permission. Required tag: government";
    private static final String NO_REQUESTS = "You have no active passport requests.";

    /**
     * JUnit makes a new folder for each test, so saved passports never carry over from one test to
     * the next.
     */
    @TempDir
    Path world;

    @Test
    void registerByCommandCreatesThePassport() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");

        // The underscore in the typed name becomes a space in the stored RP name, as the asserts
        // below check.
        List<String> said = game.run(ivan, "passport register Ivan_Petrov 24");

        PassportProfile p = PassportData.get(game.server).getProfile(ivan.m_20148_());
        assertEquals("Ivan Petrov", p.rpName);
        assertEquals(24, p.age);
        assertTrue(said.get(0).contains("Passport created"), said.toString());

        // A second register must be refused and must leave the first profile as it was.
        assertEquals(List.of("You already have a passport."), game.run(ivan, "passport register Other 30"));
        assertEquals("Ivan Petrov", PassportData.get(game.server).getProfile(ivan.m_20148_()).rpName);
        ServerPlayer olga = game.join("Olga");
        // Age 121 is above the accepted range, and a missing age leaves the input incomplete; both
        // throw from the dispatcher, and Olga stays without a passport.
        assertThrows(CommandSyntaxException.class, () -> game.run(olga, "passport register Olga 121"));
        assertThrows(CommandSyntaxException.class, () -> game.run(olga, "passport register Olga"));
        assertFalse(PassportData.get(game.server).hasPassport(olga.m_20148_()));
    }

    @Test
    void helpListsOfficerCommandsToOfficersOnly() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        ServerPlayer tagged = game.officer("Boris");
        ServerPlayer operator = game.join("Olga");
        // Level 2 is set with no tag; the loop below expects this player to get the same officer
        // help as the tagged one.
        operator.permissionLevel = 2;

        List<String> player = game.run(ivan, "passport help");
        // A plain player sees eight help lines and an officer sees sixteen, with the status
        // command last at index 15.
        assertEquals(8, player.size());
        assertTrue(player.contains("/passport see - view your own passport"));
        for (ServerPlayer officer : List.of(tagged, operator)) {
            List<String> said = game.run(officer, "passport help");
            assertEquals(16, said.size());
            assertEquals("/passport status <player> <status> - set status", said.get(15));
        }
    }

    @Test
    void resetRemovesOwnPassportOrAnothersForAnOfficer() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        ServerPlayer olga = game.join("Olga");
        ServerPlayer officer = game.officer("Boris");
        game.run(ivan, "passport register Ivan 20");
        game.run(olga, "passport register Olga 30");
        PassportData data = PassportData.get(game.server);

        assertEquals(List.of(NO_PERMISSION), game.run(ivan, "passport reset Olga"));
        assertTrue(data.hasPassport(olga.m_20148_()));

        // Game.run clears only the messages of the player who runs the command, so Olga's own
        // register reply is cleared here to leave just the reset notice.
        olga.messages.clear();
        assertEquals(List.of("✅ Passport reset for Olga."), game.run(officer, "passport reset Olga"));
        assertFalse(data.hasPassport(olga.m_20148_()));
        assertEquals(List.of("Your passport has been reset by an officer."), Game.said(olga));

        // With no argument, reset acts on the caller, and a second call finds nothing to remove.
        game.run(ivan, "passport reset");
        assertFalse(data.hasPassport(ivan.m_20148_()));
        assertEquals("You do not have a passport.", game.run(ivan, "passport reset").get(0));
    }

    @Test
    void askThenAcceptShowsTheOwnersPassportToTheAsker() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        ServerPlayer olga = game.join("Olga");
        ServerPlayer boris = game.join("Boris");
        game.run(ivan, "passport register Ivan_Petrov 20");

        // These cover each refusal: asking for your own passport, asking someone without one, and
        // answering when no request is pending.
        assertEquals(List.of("You cannot request your own passport."), game.run(ivan, "passport ask Ivan"));
        assertEquals(List.of("This player does not have a passport."), game.run(ivan, "passport ask Olga"));
        assertEquals(List.of(NO_REQUESTS), game.run(ivan, "passport accept"));
        assertEquals(List.of(NO_REQUESTS), game.run(ivan, "passport deny"));

        game.run(olga, "passport ask Ivan");
        // Deny uses up the request, so the accept right after it finds none.
        assertEquals(List.of("❌ Passport request denied."), game.run(ivan, "passport deny"));
        assertEquals(List.of(NO_REQUESTS), game.run(ivan, "passport accept"));

        game.run(olga, "passport ask Ivan");
        assertEquals(List.of("✅ Passport shown to Olga"), game.run(ivan, "passport accept"));
        // The client now plays as Olga, the asker, and its screen shows Ivan's passport.
        assertEquals("Olga", game.client.f_91074_.m_7755_().getString());
        assertTrue(game.screen().contains("Ivan Petrov"));

        // A pending request is dropped when the owner resets the passport or an officer does, even
        // after the owner registers again.
        game.run(olga, "passport ask Ivan");
        game.run(ivan, "passport reset");
        assertEquals(List.of(NO_REQUESTS), game.run(ivan, "passport accept"));
        game.run(ivan, "passport register Ivan 21");
        game.run(olga, "passport ask Ivan");
        game.run(game.officer("Pavel"), "passport reset Ivan");
        assertEquals(List.of(NO_REQUESTS), game.run(ivan, "passport accept"));

        game.run(ivan, "passport register Ivan 21");
        game.run(boris, "passport ask Ivan");
        // Taking Boris off the player list acts as his logout while his request is still pending.
        game.server.m_6846_().players.remove(boris);
        assertEquals(List.of("The player who requested your passport is offline."), game.run(ivan, "passport accept"));
    }

    @Test
    void officerCommandsChangeTheTargetsPassport() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        ServerPlayer officer = game.officer("Boris");
        game.run(ivan, "passport register Ivan 20");
        List<String> commands = List.of("stamp entry Ivan", "stamp exit Ivan", "confirm Ivan Border post 3",
                "insurance Ivan None", "citizenship Ivan North Land", "status Ivan Guest");
        // This snapshot of all four pages is compared after the refused attempts to show that
        // nothing changed.
        List<String> before = game.passport(ivan);

        for (String command : commands) {
            assertEquals(List.of(NO_PERMISSION), game.run(ivan, "passport " + command));
        }
        assertEquals(before, game.passport(ivan));

        for (String command : commands) {
            assertTrue(game.run(officer, "passport " + command).get(0).startsWith("✅"), command);
        }
        // Stamp lines read "- <type> | Valley | <officer> | <date>", with the date in ISO form as
        // LocalDate.now() gives it, for example "- Entry | Valley | Boris | 2026-01-01".
        String today = LocalDate.now().toString();
        assertTrue(game.passport(ivan).containsAll(List.of("- Entry | Valley | Boris | " + today,
                "- Exit | Valley | Boris | " + today, "Boris", "Border post 3", "None", "North Land", "Guest")));
    }
}
