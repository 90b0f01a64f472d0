/*
 * Expects the right soft key on the menu to end the MIDlet, so the emulator stops reporting it as
 * current.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void theRightSoftKeyOnTheMenuEndsTheMidlet() {
        HoroscopeCanvas canvas = Phone.menu();
        canvas.keyPressed(-7);
        assertNotSame(canvas.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
