/*
 * Checks that entering the intro screen replaces a sign order saved under another date with fresh
 * values from 0 to 200 and today's key, but keeps an order saved under today's key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DailyOrderTest {

    /**
     * The values 500 to 511 lie outside the fresh range, so a kept order shows up unchanged in the
     * asserts.
     */
    static void save(HoroscopeCanvas canvas, String date) {
        for (int k = 0; k < 12; k++) {
            canvas.shuffledOrder[k] = 500 + k;
        }
        canvas.lastDate = date;
        canvas.persistData(99, 100);
    }

    @Test
    public void anotherDaysOrderIsReplacedAndTodaysIsKept() {
        HoroscopeCanvas canvas = Phone.start().canvas;

        save(canvas, "01012000");
        canvas.handleState(canvas.SCREEN_INTRO);
        canvas.persistData(98, 100);
        assertEquals(canvas.buildDateKey(), canvas.lastDate);
        for (int k = 0; k < 12; k++) {
            assertTrue(canvas.shuffledOrder[k] >= 0 && canvas.shuffledOrder[k] <= 200);
        }

        save(canvas, canvas.buildDateKey());
        canvas.handleState(canvas.SCREEN_INTRO);
        for (int k = 0; k < 12; k++) {
            assertEquals(500 + k, canvas.shuffledOrder[k]);
        }
    }
}
