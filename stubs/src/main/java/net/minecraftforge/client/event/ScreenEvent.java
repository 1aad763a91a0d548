// Stand-in for Forge's ScreenEvent (a screen of the client: one about to be opened).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    // posted by Minecraft.m_91152_ before the screen is shown
    public static class Opening extends ScreenEvent {
        /**
         * This event is not cancelable here and has no setter, unlike Forge's Opening.
         */
        private final Screen newScreen;

        public Opening(Screen newScreen) {
            this.newScreen = newScreen;
        }

        public Screen getNewScreen() {
            return newScreen;
        }
    }
}
