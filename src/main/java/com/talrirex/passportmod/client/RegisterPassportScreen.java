/*
 * Client form for creating a passport. Two text fields take the roleplay name and the age. The
 * create button parses the age, sends both values to the server in a SubmitRegistrationPacket,
 * then closes the screen; cancel only closes it.
 */
package com.talrirex.passportmod.client;

import com.talrirex.passportmod.network.PassportNetwork;
import com.talrirex.passportmod.network.SubmitRegistrationPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RegisterPassportScreen extends Screen {

    /**
     * Assigned during widget setup in m_7856_; submit reads them and is reachable only from a
     * button added in that same setup.
     */
    private EditBox nameBox;
    private EditBox ageBox;

    public RegisterPassportScreen() {
        super(Component.m_237115_("passportmod.gui.register.title"));
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        nameBox = new EditBox(
                this.f_96547_,
                centerX - 100,
                centerY - 35,
                200,
                20,
                Component.m_237115_("passportmod.gui.register.name")
        );
        // The name is limited to 32 characters; the age box below allows 3, enough for values up
        // to 999.
        nameBox.m_94199_(32);
        nameBox.m_257771_(Component.m_237115_("passportmod.gui.register.name_hint"));
        this.m_142416_(nameBox);

        ageBox = new EditBox(
                this.f_96547_,
                centerX - 100,
                centerY,
                200,
                20,
                Component.m_237115_("passportmod.gui.register.age")
        );
        ageBox.m_94199_(3);
        ageBox.m_257771_(Component.m_237115_("passportmod.gui.register.age_hint"));
        this.m_142416_(ageBox);

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("passportmod.gui.register.create"),
                button -> submit()
        ).m_252987_(centerX - 100, centerY + 35, 95, 20).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("passportmod.gui.register.cancel"),
                button -> m_7379_()
        ).m_252987_(centerX + 5, centerY + 35, 95, 20).m_253136_());
    }

    private void submit() {
        // The name is only trimmed, so an empty or blank entry reaches the packet as an empty
        // string.
        String rpName = nameBox.m_94155_().trim();

        int age;
        try {
            // Surrounding spaces are trimmed, so " 24 " parses as 24. Blank or non-numeric input
            // such as "2a" returns silently and leaves the screen open with its text. A value like
            // "-5" fits in three characters and parses.
            age = Integer.parseInt(ageBox.m_94155_().trim());
        } catch (NumberFormatException e) {
            return;
        }

        // The screen closes only after a successful parse and send.
        PassportNetwork.CHANNEL.sendToServer(new SubmitRegistrationPacket(rpName, age));
        this.m_7379_();
    }

    /**
     * Each label sits 15 pixels above its box: the name box is at centre-35 with its label at
     * centre-50, and the age box is at centre with its label at centre-15. The title is drawn 75
     * pixels above centre.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        graphics.m_280653_(this.f_96547_, this.f_96539_, centerX, centerY - 75, 0xFFFFFF);
        graphics.m_280430_(this.f_96547_, Component.m_237115_("passportmod.gui.register.name"),
                centerX - 100, centerY - 50, 0xFFFFFF);
        graphics.m_280430_(this.f_96547_, Component.m_237115_("passportmod.gui.register.age"),
                centerX - 100, centerY - 15, 0xFFFFFF);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
