/*
 * Expects the select key on the menu to open the picker, screen 17, at its first cell and to print
 * AdLauncher's line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MenuTest {

    @Test
    public void selectOpensThePickerAtItsFirstCellAndLaunchesAnAd() {
        HoroscopeCanvas canvas = Phone.menu();
        // Row 2 is set first, so the asserts show that the picker resets the selection.
        canvas.selectedRow = 2;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured only around the key press and restored in finally, even if the press
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            canvas.keyPressed(-5);
        } finally {
            System.setOut(out);
        }
        assertEquals(17, canvas.SCREEN);
        assertEquals(0, canvas.selectedRow);
        assertEquals(0, canvas.selectedColumn);
        assertTrue(printed.toString().contains("showAt mid, zoneId YOUR_ZONE_ID"));
        // Drawing the picker afterward must not throw.
        Phone.render(canvas);
    }
}
