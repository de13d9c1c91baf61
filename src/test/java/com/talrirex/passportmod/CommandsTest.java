package com.talrirex.passportmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrirex.passportmod.data.PassportData;
import com.talrirex.passportmod.data.PassportProfile;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    @TempDir
    Path world;

    @Test
    void registerByCommandCreatesThePassport() throws Exception {
        Game game = new Game(world);
        ServerPlayer ivan = game.join("Ivan");

        var said = game.run(ivan, "passport register Ivan_Petrov 24");

        PassportProfile p = PassportData.get(game.server).getProfile(ivan.m_20148_());
        assertEquals("Ivan Petrov", p.rpName);
        assertEquals(24, p.age);
        assertTrue(said.get(0).contains("Passport created"), said.toString());
    }
}
