/*
 * Keeps every player's passport in one per-world saved-data object keyed by player UUID, and turns
 * a passport into the text pages players read. Server code gets the shared instance through get
 * and changes it through the create, reset, stamp, confirm and setter methods. Each of those
 * methods calls m_77762_ after it changes something. Most of them do nothing when the UUID has no
 * passport, and most also empty the profile's prepared custom pages. The map is written to, and
 * rebuilt from, a "Passports" tag holding one compound per UUID string.
 */
package com.talrirex.passportmod.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public class PassportData extends SavedData {

    /**
     * Keyed by player UUID, so each player has at most one profile.
     */
    private final Map<UUID, PassportProfile> passports = new HashMap<>();

    /**
     * Looks up the data stored under "passport_data" through the server. It passes load for
     * existing saved data and the no-argument constructor for a fresh empty map, so callers on the
     * same server share one instance.
     */
    public static PassportData get(MinecraftServer server) {
        return server.m_129783_()
                .m_8895_()
                .m_164861_(PassportData::load, PassportData::new, "passport_data");
    }

    public boolean hasPassport(UUID uuid) {
        return passports.containsKey(uuid);
    }

    public PassportProfile getProfile(UUID uuid) {
        return passports.get(uuid);
    }

    public void resetPassport(UUID uuid) {
        passports.remove(uuid);
        m_77762_();
    }

    /**
     * put replaces any existing profile for the same UUID, so callers that must not overwrite
     * should check hasPassport first. Fields not set here keep the PassportProfile defaults.
     * confirmedDate gets the ISO year-month-day text of the server's local date.
     */
    public void createPassport(ServerPlayer player, String rpName, int age) {
        PassportProfile p = new PassportProfile();

        p.minecraftName = player.m_7755_().getString();
        p.rpName = rpName;
        p.age = age;
        p.confirmedDate = java.time.LocalDate.now().toString();

        passports.put(player.m_20148_(), p);
        m_77762_();
    }

    /**
     * With a passport, this returns four pages built from the profile fields. A player without a
     * passport gets a single page that names fallbackName instead.
     */
    public List<String> getPages(UUID uuid, String fallbackName) {
        PassportProfile p = passports.get(uuid);

        if (p == null) {
            return List.of(
                    "NO PASSPORT\n\nPlayer: " + fallbackName
            );
        }

        List<String> pages = new ArrayList<>();

        pages.add("""
                PASSPORT

                Minecraft name:
                %s

                RP name:
                %s

                Age:
                %d
                """.formatted(p.minecraftName, p.rpName, p.age));

        pages.add("""
                STATUS

                Citizenship:
                %s

                Status:
                %s

                Medical insurance:
                %s
                """.formatted(p.citizenship, p.status, p.insurance));

        pages.add("""
                CONFIRMATION

                Confirmed by:
                %s

                Place:
                %s

                Date:
                %s
                """.formatted(p.confirmedBy, p.confirmedPlace, p.confirmedDate));

        StringBuilder stampsPage = new StringBuilder();
        stampsPage.append("STAMPS\n\n");

        // An empty stamp list still yields a page, with one "- no stamps" line.
        if (p.stamps.isEmpty()) {
            stampsPage.append("- no stamps\n");
        } else {
            for (String stamp : p.stamps) {
                stampsPage.append("- ").append(stamp).append("\n");
            }
        }

        pages.add(stampsPage.toString());

        return pages;
    }

    /**
     * Replaces the whole list, keeping the given order. It does nothing when the player has no
     * passport.
     */
    public void setCustomPages(UUID uuid, List<String> pages) {
        PassportProfile p = passports.get(uuid);

        if (p == null) {
            return;
        }

        p.customPages.clear();
        p.customPages.addAll(pages);

        m_77762_();
    }

    public void addStamp(UUID uuid, String type, String place, String officer, String date) {
        PassportProfile p = passports.get(uuid);

        if (p == null) {
            return;
        }

        // Example: type "entry", place "harbor", officer "guard" and date "today" are stored as
        // "entry | harbor | guard | today" and shown on the stamps page as "- entry | harbor |
        // guard | today".
        p.stamps.add("%s | %s | %s | %s".formatted(type, place, officer, date));

        // После изменения уже нельзя использовать старые заранее подготовленные страницы.
        p.customPages.clear();

        m_77762_();
    }

    public void confirm(UUID uuid, String officer, String place) {
        PassportProfile p = passports.get(uuid);

        if (p == null) {
            return;
        }

        p.confirmedBy = officer;
        p.confirmedPlace = place;
        // Overwrites the date set at creation with the day of confirmation.
        p.confirmedDate = java.time.LocalDate.now().toString();

        p.customPages.clear();

        m_77762_();
    }

    public void setInsurance(UUID uuid, String insurance) {
        PassportProfile p = passports.get(uuid);

        if (p == null) {
            return;
        }

        p.insurance = insurance;
        p.customPages.clear();

        m_77762_();
    }

    public void setCitizenship(UUID uuid, String citizenship) {
        PassportProfile p = passports.get(uuid);

        if (p == null) {
            return;
        }

        p.citizenship = citizenship;
        p.customPages.clear();

        m_77762_();
    }

    public void setStatus(UUID uuid, String status) {
        PassportProfile p = passports.get(uuid);

        if (p == null) {
            return;
        }

        p.status = status;
        p.customPages.clear();

        m_77762_();
    }

    /**
     * Each key must be a UUID string as written by m_7176_. UUID.fromString throws on any other
     * key, which fails the whole load.
     */
    public static PassportData load(CompoundTag tag) {
        PassportData data = new PassportData();

        CompoundTag all = tag.m_128469_("Passports");

        for (String key : all.m_128431_()) {
            UUID uuid = UUID.fromString(key);
            data.passports.put(uuid, PassportProfile.load(all.m_128469_(key)));
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag all = new CompoundTag();

        // Mirrors load: UUID text keys, each value being that profile's own save tag.
        for (Map.Entry<UUID, PassportProfile> entry : passports.entrySet()) {
            all.m_128365_(entry.getKey().toString(), entry.getValue().save());
        }

        tag.m_128365_("Passports", all);
        return tag;
    }
}
