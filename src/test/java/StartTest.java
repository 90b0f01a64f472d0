/*
 * Starts the MIDlet and expects the splash, screen 0, first. After sleeping past the scheduled
 * delay, it expects the menu, screen 2, with the first music player started and both soft-key
 * frames set.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

    @Test
    public void theSplashGivesWayToTheMenuAndItsMusicAfterTenSeconds() throws Exception {
        HoroscopeCanvas canvas = Phone.start().canvas;
        Phone.render(canvas);
        assertEquals(0, canvas.SCREEN);

        // the scheduled repaint ends the splash
        Thread.sleep(12000);
        assertEquals(2, canvas.SCREEN);
        assertEquals(Player.STARTED, canvas.music.players[0].getState());
        assertEquals(0, canvas.menu.leftSoftKeyFrame);
        assertEquals(1, canvas.menu.rightSoftKeyFrame);
    }
}
