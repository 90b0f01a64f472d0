/*
 * Moves the picker's selection past each edge of its three-column, four-row grid. Column 0 wraps
 * to 2 and back, and row 0 wraps to 3 and back. The right soft key then returns to screen 2.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PickerTest {

    @Test
    public void theSelectionWrapsAtEachEdgeAndTheRightSoftKeyGoesBack() {
        HoroscopeCanvas canvas = Phone.menu();
        canvas.keyPressed(-5);

        canvas.keyPressed(-3);
        assertEquals(2, canvas.selectedColumn);
        canvas.keyPressed(-4);
        assertEquals(0, canvas.selectedColumn);
        canvas.keyPressed(-1);
        assertEquals(3, canvas.selectedRow);
        canvas.keyPressed(-2);
        assertEquals(0, canvas.selectedRow);
        Phone.render(canvas);

        canvas.keyPressed(-7);
        assertEquals(2, canvas.SCREEN);
    }
}
