/*
 * Checks the mod's event handling: the register hint sent at login, and the removal of a temporary
 * passport book from the hand once the book screen closes and a server tick runs.
 */
package com.talrirex.passportmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PassportModTest {

    @TempDir
    Path world;

    @Test
    void loginHintGoesOnlyToPlayersWithoutAPassport() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        // A newcomer gets four messages, and the third is the register usage line.
        assertEquals(4, ivan.messages.size());
        assertEquals("/passport register <rp_name> <age>", Game.said(ivan).get(2));

        game.run(ivan, "passport register Ivan 20");
        ivan.messages.clear();
        // Removing the player and placing them again replays the login; once they have a passport,
        // no hint is sent.
        game.server.m_6846_().players.remove(ivan);
        game.server.m_6846_().placeNewPlayer(ivan);
        assertTrue(ivan.messages.isEmpty());
    }

    @Test
    void closingTheTemporaryBookEmptiesTheHandOnTheNextTick() {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");
        ItemStack book = new ItemStack("minecraft:written_book");
        ItemStack temporary = new ItemStack("minecraft:written_book");
        // This tag is the only thing that tells the temporary book apart from the otherwise
        // identical book above.
        temporary.m_41784_().m_128379_("PassportTemp", true);

        closeBookAndTick(game, ivan, book);
        // An untagged book survives the close and the tick untouched, and the same instance is
        // still in hand.
        assertSame(book, ivan.m_21205_());

        closeBookAndTick(game, ivan, temporary);
        assertSame(ItemStack.f_41583_, ivan.m_21205_());
    }

    private static void closeBookAndTick(Game game, ServerPlayer player, ItemStack book) {
        player.m_21008_(InteractionHand.MAIN_HAND, book);
        game.client.setPlayer(player);
        game.client.m_91152_(new BookViewScreen());
        game.client.screen.m_7379_();
        // Both phases are posted so that handlers on either phase of the tick run once.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
