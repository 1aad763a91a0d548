// Stand-in for Minecraft's MouseHandler: which mouse buttons are held.
package net.minecraft.client;

public class MouseHandler {
    private boolean leftPressed;
    private boolean rightPressed;

    // the window reports a button going down or up (0 left, 1 right)
    public void press(int button, boolean down) {
        if (button == 0) {
            leftPressed = down;
        } else if (button == 1) {
            rightPressed = down;
        }
    }

    public boolean m_91560_() {
        return leftPressed;
    }

    public boolean m_91584_() {
        return rightPressed;
    }
}
