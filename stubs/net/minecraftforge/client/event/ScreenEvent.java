// Stand-in for Forge's ScreenEvent: events about a client screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {

    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** Posted when a screen closes. */
    public static class Closing extends ScreenEvent {

        public Closing(Screen screen) {
            super(screen);
        }
    }
}
