/*
 * Registers the player-facing passport command tree and routes each subcommand to PassportData for
 * stored passport state and to PassportNetwork for opening screens. Plain subcommands let a player
 * register, view or reset their own passport and run an ask, then accept or deny, exchange to show
 * it to someone else. Officer subcommands reset, stamp, confirm and edit another player's record,
 * each gated by isOfficer before any write. Only two in-memory static collections live here:
 * pending view requests, and players queued for tickRestore to clear a temporary book from their
 * main hand. Accept and deny each remove the pending entry, so one ask is answered at most once.
 */
package com.talrirex.passportmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.talrirex.passportmod.data.PassportData;
import com.talrirex.passportmod.network.PassportNetwork;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Every member is static, so the two collections are shared by all command runs on the server;
 * being private with no save path here, pending requests and queued restores exist only in memory.
 */
public class PassportCommands {

    /**
     * The tag isOfficer looks for, also quoted in the no-permission reply so the player knows what
     * is missing; public so other classes can read the same string.
     */
    public static final String STATE_TAG = "government";
    // Pending passport requests: target player id -> asking player id
    private static final Map<UUID, UUID> requests = new HashMap<>();
    // Players who closed a temporary passport book, restored on the next server tick
    private static final Set<ServerPlayer> restores = new HashSet<>();

    /**
     * Builds the whole tree in one register call on the dispatcher; every executes lambda returns
     * 1 when it acted and 0 when it refused, which Brigadier passes back as the command's result.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("passport")

                .then(Commands.m_82127_("help")
                        .executes(ctx -> {
                            // Help works whether or not the caller has a passport; it only lists
                            // usage lines.
                            ServerPlayer player = ctx.getSource().m_81375_();

                            player.m_213846_(Component.m_237113_("§6=== Civic Passports Help ==="));
                            player.m_213846_(Component.m_237113_("§e/passport register §7- open passport registration GUI"));
                            player.m_213846_(Component.m_237113_("§e/passport register <rp_name> <age> §7- register using command"));
                            player.m_213846_(Component.m_237113_("§e/passport see §7- view your own passport"));
                            player.m_213846_(Component.m_237113_("§e/passport ask <player> §7- request another player's passport"));
                            player.m_213846_(Component.m_237113_("§e/passport accept §7- accept a passport request"));
                            player.m_213846_(Component.m_237113_("§e/passport deny §7- deny a passport request"));
                            player.m_213846_(Component.m_237113_("§e/passport reset §7- reset your own passport"));

                            // The officer section uses the same isOfficer test that gates those
                            // commands, so the list shown matches what the caller is able to run.
                            if (isOfficer(player)) {
                                player.m_213846_(Component.m_237113_("§6--- Officer Commands ---"));
                                player.m_213846_(Component.m_237113_("§e/passport reset <player> §7- reset another player's passport"));
                                player.m_213846_(Component.m_237113_("§e/passport stamp entry <player> §7- add entry stamp"));
                                player.m_213846_(Component.m_237113_("§e/passport stamp exit <player> §7- add exit stamp"));
                                player.m_213846_(Component.m_237113_("§e/passport confirm <player> <place> §7- confirm passport"));
                                player.m_213846_(Component.m_237113_("§e/passport insurance <player> <state> §7- set insurance"));
                                player.m_213846_(Component.m_237113_("§e/passport citizenship <player> <name> §7- set citizenship"));
                                player.m_213846_(Component.m_237113_("§e/passport status <player> <status> §7- set status"));
                            }

                            return 1;
                        }))

                .then(Commands.m_82127_("register")

                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            PassportData data = PassportData.get(player.f_8924_);

                            // Checked before opening the screen, so a player who already has a
                            // passport gets the refusal instead of a registration form.
                            if (data.hasPassport(player.m_20148_())) {
                                player.m_213846_(Component.m_237113_("§cYou already have a passport."));
                                return 0;
                            }

                            PassportNetwork.openRegisterScreen(player);
                            return 1;
                        })

                        .then(Commands.m_82129_("rp_name", StringArgumentType.word())
                                .then(Commands.m_82129_("age", IntegerArgumentType.integer(1, 120))
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            // word() stops at spaces, so underscores stand in for
                                            // them: "Anna_Marie" is stored as "Anna Marie".
                                            String rpName = StringArgumentType.getString(ctx, "rp_name").replace("_", " ");
                                            // Brigadier enforces the 1 to 120 inclusive bound
                                            // while parsing, so this lambda never sees 0 or 121
                                            // and needs no range check of its own.
                                            int age = IntegerArgumentType.getInteger(ctx, "age");

                                            PassportData data = PassportData.get(player.f_8924_);

                                            // The argument form repeats the duplicate check
                                            // because it is a separate executes from the GUI form;
                                            // without it createPassport would run over an existing
                                            // record.
                                            if (data.hasPassport(player.m_20148_())) {
                                                player.m_213846_(Component.m_237113_("§cYou already have a passport."));
                                                return 0;
                                            }

                                            data.createPassport(player, rpName, age);
                                            player.m_213846_(Component.m_237113_("§a✅ Passport created."));
                                            player.m_213846_(Component.m_237113_("§eOpen it with: /passport see"));
                                            return 1;
                                        }))))

                .then(Commands.m_82127_("see")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();

                            // Viewing your own passport needs one on record; without it the player
                            // is pointed to register instead of a screen being opened.
                            if (!PassportData.get(player.f_8924_).hasPassport(player.m_20148_())) {
                                player.m_213846_(Component.m_237113_("§cYou do not have a passport."));
                                player.m_213846_(Component.m_237113_("§eUse /passport register to create one."));
                                return 0;
                            }

                            // The same call accept uses with asker and owner; here the caller
                            // fills both roles.
                            PassportNetwork.openPassportScreen(player, player);
                            return 1;
                        }))

                .then(Commands.m_82127_("reset")

                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            PassportData data = PassportData.get(player.f_8924_);

                            if (!data.hasPassport(player.m_20148_())) {
                                player.m_213846_(Component.m_237113_("§cYou do not have a passport."));
                                return 0;
                            }

                            // Only the request where this player is the target is removed;
                            // requests this player sent to others stay pending.
                            data.resetPassport(player.m_20148_());
                            requests.remove(player.m_20148_());
                            player.m_213846_(Component.m_237113_("§a✅ Your passport has been reset."));
                            player.m_213846_(Component.m_237113_("§eUse /passport register to create a new one."));
                            return 1;
                        })

                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> {
                                    ServerPlayer admin = ctx.getSource().m_81375_();
                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "player");

                                    // Permission is checked before PassportData is touched, so a
                                    // non-officer cannot reset anyone.
                                    if (!isOfficer(admin)) return noPerm(admin);

                                    PassportData data = PassportData.get(admin.f_8924_);

                                    // A missing passport is refused with 0 rather than calling
                                    // resetPassport on an id that has no record.
                                    if (!data.hasPassport(target.m_20148_())) {
                                        admin.m_213846_(Component.m_237113_("§cThis player does not have a passport."));
                                        return 0;
                                    }

                                    data.resetPassport(target.m_20148_());
                                    // As with a self-reset, the pending request aimed at the
                                    // target is dropped together with the passport.
                                    requests.remove(target.m_20148_());
                                    admin.m_213846_(Component.m_237113_("§a✅ Passport reset for " + target.m_7755_().getString() + "."));
                                    // Both sides are told: the officer by name, the target that an
                                    // officer did it.
                                    target.m_213846_(Component.m_237113_("§eYour passport has been reset by an officer."));
                                    return 1;
                                })))

                .then(Commands.m_82127_("ask")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> {
                                    ServerPlayer asker = ctx.getSource().m_81375_();
                                    ServerPlayer target = EntityArgument.m_91474_(ctx, "player");

                                    // UUIDs are compared, not names, so asking yourself is refused
                                    // even under a display name that differs from the account
                                    // name.
                                    if (asker.m_20148_().equals(target.m_20148_())) {
                                        asker.m_213846_(Component.m_237113_("§cYou cannot request your own passport."));
                                        return 0;
                                    }

                                    // The request is refused up front when the target has no
                                    // passport, and a reset drops it, so accept never has to
                                    // handle an empty passport.
                                    if (!PassportData.get(target.f_8924_).hasPassport(target.m_20148_())) {
                                        asker.m_213846_(Component.m_237113_("§cThis player does not have a passport."));
                                        return 0;
                                    }

                                    // put replaces any earlier asker for this target, so only the
                                    // latest ask can be accepted.
                                    requests.put(target.m_20148_(), asker.m_20148_());

                                    asker.m_213846_(Component.m_237113_("§a📨 Passport request sent to " + target.m_7755_().getString()));
                                    target.m_213846_(Component.m_237113_("§e📄 Player " + asker.m_7755_().getString() + " wants to see your passport."));
                                    target.m_213846_(Component.m_237113_("§a/passport accept §7- show passport"));
                                    target.m_213846_(Component.m_237113_("§c/passport deny §7- deny request"));
                                    return 1;
                                })))

                .then(Commands.m_82127_("accept")
                        .executes(ctx -> {
                            ServerPlayer owner = ctx.getSource().m_81375_();
                            // remove both reads and clears the entry, so a second accept finds
                            // nothing and returns 0.
                            UUID askerId = requests.remove(owner.m_20148_());

                            if (askerId == null) {
                                owner.m_213846_(Component.m_237113_("§cYou have no active passport requests."));
                                return 0;
                            }

                            // The asker is looked up by UUID on the owner's server; a null result
                            // means they are not online now.
                            ServerPlayer asker = owner.f_8924_.m_6846_().m_11259_(askerId);

                            // The request was already removed on the line above, so an offline
                            // asker still uses it up and has to ask again.
                            if (asker == null) {
                                owner.m_213846_(Component.m_237113_("§cThe player who requested your passport is offline."));
                                return 0;
                            }

                            // The asker is the viewer and the owner's passport is the content, the
                            // reverse of the order in the request map.
                            PassportNetwork.openPassportScreen(asker, owner);
                            owner.m_213846_(Component.m_237113_("§a✅ Passport shown to " + asker.m_7755_().getString()));
                            asker.m_213846_(Component.m_237113_("§7🔒 Passport opened."));
                            return 1;
                        }))

                .then(Commands.m_82127_("deny")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();

                            // A non-null result means a request was pending; removing it is the
                            // whole denial, and only the owner gets a message.
                            if (requests.remove(player.m_20148_()) != null) {
                                player.m_213846_(Component.m_237113_("§c❌ Passport request denied."));
                                return 1;
                            }

                            player.m_213846_(Component.m_237113_("§cYou have no active passport requests."));
                            return 0;
                        }))

                .then(Commands.m_82127_("stamp")
                        .then(Commands.m_82127_("entry")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> stamp(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player"), "Entry"))))
                        .then(Commands.m_82127_("exit")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> stamp(ctx.getSource().m_81375_(), EntityArgument.m_91474_(ctx, "player"), "Exit")))))

                .then(Commands.m_82127_("confirm")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("place", StringArgumentType.greedyString())
                                        .executes(ctx -> {
                                            ServerPlayer officer = ctx.getSource().m_81375_();
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                            // greedyString takes the rest of the input, spaces
                                            // included, so it has to be the last argument; "North
                                            // Gate Post" arrives as one value.
                                            String place = StringArgumentType.getString(ctx, "place");

                                            // Like the other officer branches, the target is
                                            // resolved first and permission checked next, before
                                            // the write.
                                            if (!isOfficer(officer)) return noPerm(officer);

                                            // The officer's display name is recorded with the
                                            // place, so the record shows who confirmed it and
                                            // where.
                                            PassportData.get(officer.f_8924_).confirm(target.m_20148_(), officer.m_7755_().getString(), place);
                                            officer.m_213846_(Component.m_237113_("§a✅ Passport confirmed."));
                                            return 1;
                                        }))))

                .then(Commands.m_82127_("insurance")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("state", StringArgumentType.greedyString())
                                        .executes(ctx -> {
                                            ServerPlayer officer = ctx.getSource().m_81375_();
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                            // Free text: the value is passed as typed, with no
                                            // fixed list of allowed states.
                                            String state = StringArgumentType.getString(ctx, "state");

                                            if (!isOfficer(officer)) return noPerm(officer);

                                            // The target's UUID keys the write, so the record
                                            // stays attached to the player across name changes.
                                            PassportData.get(officer.f_8924_).setInsurance(target.m_20148_(), state);
                                            officer.m_213846_(Component.m_237113_("§a✅ Medical insurance updated."));
                                            return 1;
                                        }))))

                .then(Commands.m_82127_("citizenship")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .executes(ctx -> {
                                            ServerPlayer officer = ctx.getSource().m_81375_();
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                            // A greedy string, so a multi-word citizenship name is
                                            // kept whole.
                                            String name = StringArgumentType.getString(ctx, "name");

                                            if (!isOfficer(officer)) return noPerm(officer);

                                            // Stored as given, with the officer's identity not
                                            // recorded for this field.
                                            PassportData.get(officer.f_8924_).setCitizenship(target.m_20148_(), name);
                                            officer.m_213846_(Component.m_237113_("§a✅ Citizenship updated."));
                                            return 1;
                                        }))))

                .then(Commands.m_82127_("status")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("status", StringArgumentType.greedyString())
                                        .executes(ctx -> {
                                            ServerPlayer officer = ctx.getSource().m_81375_();
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                                            // The argument shares the name "status" with its
                                            // subcommand literal, but reading it by name returns
                                            // the typed value, not the literal.
                                            String status = StringArgumentType.getString(ctx, "status");

                                            if (!isOfficer(officer)) return noPerm(officer);

                                            // Sets the status field for the target; the officer
                                            // gets a fixed confirmation and the target is not
                                            // messaged.
                                            PassportData.get(officer.f_8924_).setStatus(target.m_20148_(), status);
                                            officer.m_213846_(Component.m_237113_("§a✅ Status updated."));
                                            return 1;
                                        }))))
        );
    }

    /**
     * Shared by the entry and exit branches, which differ only in type ("Entry" or "Exit");
     * returns 0 through noPerm or 1 after the stamp is added.
     */
    private static int stamp(ServerPlayer officer, ServerPlayer target, String type) {
        if (!isOfficer(officer)) return noPerm(officer);

        // Each stamp records the type, the fixed location "Valley", the officer's display name and
        // today's date.
        PassportData.get(officer.f_8924_).addStamp(
                target.m_20148_(),
                type,
                "Valley",
                officer.m_7755_().getString(),
                LocalDate.now().toString()
        );

        officer.m_213846_(Component.m_237113_("§a✅ Stamp added: " + type));
        return 1;
    }

    /**
     * Either condition is enough: carrying the tag named by STATE_TAG, or passing the m_20310_(2)
     * check on the player.
     */
    private static boolean isOfficer(ServerPlayer player) {
        return player.m_19880_().contains(STATE_TAG) || player.m_20310_(2);
    }

    /**
     * Always returns 0, so callers can write return noPerm(player) and report a refused command in
     * one step.
     */
    private static int noPerm(ServerPlayer player) {
        player.m_213846_(Component.m_237113_("§c⛔ No permission. Required tag: " + STATE_TAG));
        return 0;
    }

    /**
     * Works through every player queued by requestRestore since the last call, in one batch.
     */
    public static void tickRestore() {
        for (ServerPlayer player : restores) {
            // Only a hand still holding the temporary book is emptied. Nothing kept what it held
            // before, so empty is what it goes back to.
            ItemStack hand = player.m_21205_();
            // The stack is changed only when both checks on it pass, the second being the
            // PassportTemp key, so any other item in the hand is left alone.
            if (hand.m_41782_() && hand.m_41783_().m_128471_("PassportTemp")) {
                player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }

        // Cleared after the loop, not during it, because removing from a HashSet while a for-each
        // walks it throws ConcurrentModificationException; clearing means each queued player is
        // handled once.
        restores.clear();
    }

    /**
     * Only queues the player; nothing in the hand changes until the next tickRestore call.
     */
    public static void requestRestore(ServerPlayer player) {
        restores.add(player);
    }
}
