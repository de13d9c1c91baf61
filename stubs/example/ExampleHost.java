// Example host, a stand-in for the game that loads the mod: Forge's start-up, a server and one client, driven by typed lines.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talrirex.passportmod.PassportMod;
import com.talrirex.passportmod.client.ClientEvents;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

/**
 * Reads one line at a time from standard input (see the README for the lines), prints what the
 * players were sent and the open screen, and saves the world when the input ends.
 */
public class ExampleHost {

    private final MinecraftServer server;
    private final Minecraft client = Minecraft.m_91087_();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    private ExampleHost(Path world) {
        server = new MinecraftServer(world);
        client.connection = new ClientPacketListener(server);
        // Forge's loader would construct the mod class itself; here the mod and the client event
        // class are set up by hand, and commands are registered just once.
        new PassportMod();
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            host.print();
        }
        // The world is saved only here, once the input ends, while the game also saves on its own
        // as it runs.
        host.server.m_129783_().m_8895_().save();
    }

    private void run(String line) {
        String[] words = line.split(" ", 3);
        String rest = line.substring(words[0].length()).strip();
        switch (words[0]) {
            case "join" -> {
                UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + rest).getBytes(StandardCharsets.UTF_8));
                server.m_6846_().placeNewPlayer(new ServerPlayer(server, uuid, rest));
            }
            case "op" -> player(rest).permissionLevel = 4;
            case "tag" -> player(words[1]).m_19880_().add(words[2]);
            case "tick" -> {
                // Posting both phases stands in for one server tick; no world or player actually
                // ticks.
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            }
            case "type" -> client.screen.renderables.stream().filter(w -> w instanceof EditBox)
                    .skip(Integer.parseInt(words[1]) - 1).findFirst()
                    .ifPresent(box -> ((EditBox) box).m_94144_(words.length > 2 ? words[2] : ""));
            case "click" -> client.screen.renderables.stream()
                    .filter(w -> w instanceof Button && w.getMessage().getString().equals(rest)).findFirst()
                    .ifPresent(button -> ((Button) button).m_5691_());
            case "scroll" -> client.screen.m_6050_(0, 0, Double.parseDouble(rest));
            case "close" -> client.screen.m_7379_();
            case "book" -> {
                ServerPlayer player = player(rest);
                ItemStack book = new ItemStack("minecraft:written_book");
                book.m_41784_().m_128379_("PassportTemp", true);
                player.m_21008_(InteractionHand.MAIN_HAND, book);
                client.setPlayer(player);
                client.m_91152_(new BookViewScreen());
            }
            case "hand" -> System.out.println(rest + " holds " + player(rest).m_21205_());
            default -> {
                ServerPlayer player = player(words[0]);
                try {
                    dispatcher.execute(rest.replaceFirst("^/", ""), new CommandSourceStack(server, player));
                } catch (CommandSyntaxException e) {
                    // A syntax error reaches the player as a plain message, whereas the game
                    // itself sends it in red.
                    player.m_213846_(Component.m_237113_(e.getMessage()));
                }
            }
        }
    }

    private ServerPlayer player(String name) {
        return server.m_6846_().players.stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name + " has joined"));
    }

    /** Each message sent since the last line, then the open screen as it renders. */
    private void print() {
        for (ServerPlayer player : server.m_6846_().players) {
            for (Component message : player.messages) {
                System.out.println("[" + player.m_7755_().getString() + "] " + message.getString().replaceAll("§.", ""));
            }
            player.messages.clear();
        }
        if (client.screen != null) {
            System.out.println("  +-- " + client.screen.getClass().getSimpleName() + " on "
                    + client.f_91074_.m_7755_().getString() + "'s client");
            GuiGraphics graphics = new GuiGraphics();
            client.screen.m_88315_(graphics, 0, 0, 0);
            graphics.lines().forEach(text -> System.out.println("  | " + text));
        }
    }
}
