/*
 * Holds one player's passport fields with display defaults and converts them to and from a
 * CompoundTag. save writes each field under a fixed key and writes both lists as string list tags;
 * load reads the same keys back. A key renamed in one method must be renamed in the other.
 */
package com.talrirex.passportmod.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

public class PassportProfile {

    public String minecraftName = "";
    public String rpName = "";
    /**
     * New profiles start at age 18, with the default citizenship, status and confirmation texts
     * below until they are set.
     */
    public int age = 18;

    public String citizenship = "Valley";
    public String status = "Гражданин";
    public String insurance = "Активна";

    public String confirmedBy = "Не подтверждён";
    public String confirmedPlace = "Не указано";
    public String confirmedDate = "Не указано";

    /**
     * One formatted line per stamp, in the order added. The list is final, so it is cleared and
     * refilled rather than replaced.
     */
    public final List<String> stamps = new ArrayList<>();

    // Кастомные страницы паспорта.
    public final List<String> customPages = new ArrayList<>();

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();

        tag.m_128359_("MinecraftName", minecraftName);
        tag.m_128359_("RpName", rpName);
        tag.m_128405_("Age", age);

        tag.m_128359_("Citizenship", citizenship);
        tag.m_128359_("Status", status);
        tag.m_128359_("Insurance", insurance);

        tag.m_128359_("ConfirmedBy", confirmedBy);
        tag.m_128359_("ConfirmedPlace", confirmedPlace);
        tag.m_128359_("ConfirmedDate", confirmedDate);

        ListTag stampsTag = new ListTag();
        for (String stamp : stamps) {
            stampsTag.add(StringTag.m_129297_(stamp));
        }
        tag.m_128365_("Stamps", stampsTag);

        ListTag customTag = new ListTag();
        for (String page : customPages) {
            customTag.add(StringTag.m_129297_(page));
        }
        tag.m_128365_("CustomPages", customTag);

        return tag;
    }

    /**
     * Starts from a fresh profile, then overwrites every scalar field from the tag. List entries
     * are appended in stored order, so stamp order survives saving and loading.
     */
    public static PassportProfile load(CompoundTag tag) {
        PassportProfile p = new PassportProfile();

        p.minecraftName = tag.m_128461_("MinecraftName");
        p.rpName = tag.m_128461_("RpName");
        p.age = tag.m_128451_("Age");

        p.citizenship = tag.m_128461_("Citizenship");
        p.status = tag.m_128461_("Status");
        p.insurance = tag.m_128461_("Insurance");

        p.confirmedBy = tag.m_128461_("ConfirmedBy");
        p.confirmedPlace = tag.m_128461_("ConfirmedPlace");
        p.confirmedDate = tag.m_128461_("ConfirmedDate");

        // 8 = string tag type
        ListTag stampsTag = tag.m_128437_("Stamps", 8);
        for (int i = 0; i < stampsTag.size(); i++) {
            p.stamps.add(stampsTag.m_128778_(i));
        }

        ListTag customTag = tag.m_128437_("CustomPages", 8);
        for (int i = 0; i < customTag.size(); i++) {
            p.customPages.add(customTag.m_128778_(i));
        }

        return p;
    }
}
