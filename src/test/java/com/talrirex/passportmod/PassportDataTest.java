/*
 * Checks PassportData on its own: a saved world must reload every profile field unchanged, and
 * profiles must turn into the book's page strings. Saving goes through the server's save call and
 * then a second MinecraftServer over the same folder. The page test calls PassportData methods
 * directly rather than going through commands.
 */
package com.talrirex.passportmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrirex.passportmod.data.PassportData;
import com.talrirex.passportmod.data.PassportProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PassportDataTest {

    @TempDir
    Path world;

    @Test
    void savedPassportsLoadOnTheNextStart() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        ServerPlayer olga = game.officer("Olga");
        game.run(ivan, "passport register Ivan_Petrov 24");
        game.run(olga, "passport register Olga 31");
        for (String command : List.of("stamp exit Ivan", "stamp entry Ivan", "confirm Ivan Border post 3",
                "insurance Ivan None", "citizenship Ivan North", "status Ivan Guest")) {
            game.run(olga, "passport " + command);
        }
        PassportData data = PassportData.get(game.server);
        // Custom pages are set directly so that the reload also covers this list.
        data.setCustomPages(olga.m_20148_(), List.of("first page", "second page"));

        // The new server built on the same folder in the next line reads back only what this save
        // wrote.
        game.server.m_129783_().m_8895_().save();
        PassportData loaded = PassportData.get(new MinecraftServer(world));

        for (ServerPlayer player : List.of(ivan, olga)) {
            assertEquals(fields(data.getProfile(player.m_20148_())), fields(loaded.getProfile(player.m_20148_())));
        }
        // Exit was stamped before entry, so an index-0 stamp starting with "Exit" shows that
        // stamps keep their order through save and load.
        assertTrue(loaded.getProfile(ivan.m_20148_()).stamps.get(0).startsWith("Exit"));
    }

    /**
     * Every profile field is listed in a fixed order, so one list comparison checks the whole
     * profile.
     */
    private static List<Object> fields(PassportProfile p) {
        return List.of(p.minecraftName, p.rpName, p.age, p.citizenship, p.status, p.insurance,
                p.confirmedBy, p.confirmedPlace, p.confirmedDate, p.stamps, p.customPages);
    }

    @Test
    void pagesShowTheProfileAndCustomPagesLastUntilAChange() {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        UUID id = ivan.m_20148_();
        PassportData data = PassportData.get(game.server);
        // Without a passport there is a single page that names the Minecraft player.
        assertEquals(List.of("NO PASSPORT\n\nPlayer: Ivan"), data.getPages(id, "Ivan"));

        data.createPassport(ivan, "Ivan Petrov", 24);
        List<String> pages = data.getPages(id, "Ivan");
        assertEquals(4, pages.size());
        assertTrue(pages.get(0).startsWith("PASSPORT") && pages.get(0).contains("Ivan Petrov\n") && pages.get(0).contains("24"));
        assertTrue(pages.get(1).startsWith("STATUS") && pages.get(1).contains("Valley"));
        // Page 3 of an unconfirmed passport must hold this exact text.
        assertTrue(pages.get(2).startsWith("CONFIRMATION") && pages.get(2).contains("Не подтверждён"));
        assertEquals("STAMPS\n\n- no stamps\n", pages.get(3));

        List<Runnable> changes = List.of(
                () -> data.addStamp(id, "Entry", "Valley", "Boris", "2026-01-01"),
                () -> data.confirm(id, "Boris", "Gate"),
                () -> data.setInsurance(id, "None"),
                () -> data.setCitizenship(id, "North"),
                () -> data.setStatus(id, "Guest"));
        // Each change runs after custom pages were set and must empty them, so custom pages last
        // only until the profile changes.
        for (Runnable change : changes) {
            data.setCustomPages(id, List.of("custom"));
            assertEquals(List.of("custom"), data.getProfile(id).customPages);
            change.run();
            assertTrue(data.getProfile(id).customPages.isEmpty());
        }
        // The stamp line is built from addStamp's arguments in order: type, place, officer, date.
        assertEquals("STAMPS\n\n- Entry | Valley | Boris | 2026-01-01\n", data.getPages(id, "Ivan").get(3));
    }
}
