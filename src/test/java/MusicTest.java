/*
 * Drives the lifecycle through MicroEmulator: after pauseApp the first player must be below
 * STARTED, and the later startApp, which takes HoroscopeMIDlet's resume branch, must start it
 * again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class MusicTest {

    @Test
    public void pauseStopsTheMusicAndALaterStartPlaysItAgain() throws Exception {
        HoroscopeCanvas canvas = Phone.menu();
        Player player = canvas.music.players[0];
        MIDletAccess access = MIDletBridge.getMIDletAccess(canvas.midlet);

        access.pauseApp();
        assertTrue(player.getState() < Player.STARTED);
        access.startApp();
        assertEquals(Player.STARTED, player.getState());
    }
}
