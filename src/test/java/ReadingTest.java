/*
 * Opens the reading of the sign in row 2, column 1 and checks that the drawn lines rebuild its
 * text. It then checks that scrolling stops at the first and the last line, and that the right
 * soft key returns to the picker with the offset reset.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class ReadingTest {

    @Test
    public void theChosenSignsReadingShowsAndScrollsWithinItsLines() throws Exception {
        HoroscopeCanvas canvas = Phone.menu();
        canvas.keyPressed(-5);
        // Two downs reach row 2 and one right reaches column 1, which is cell 2 * 3 + 1 = 7.
        canvas.keyPressed(-2);
        canvas.keyPressed(-2);
        canvas.keyPressed(-4);
        canvas.keyPressed(-5);
        assertEquals(16, canvas.SCREEN);

        // the font records the lines that drawReading lays out on this thread
        final StringBuffer drawn = new StringBuffer();
        final Thread test = Thread.currentThread();
        BitmapFont font = new BitmapFont(canvas.menu.font.characters) {
            public void drawString(Graphics graphics, String text, int x, int y) {
                // The emulator also paints on its own thread, so only this thread's calls are
                // recorded.
                if (Thread.currentThread() == test) {
                    drawn.append('|').append(text);
                }
                super.drawString(graphics, text, x, y);
            }
        };
        font.setSprites(canvas.menu.sprites);
        canvas.menu.font = font;
        Phone.render(canvas);
        String readings = ImageLoader.readText("/readings.json");
        // Rejoining the lines with single spaces gives back the reading, because wrap breaks the
        // text only at spaces.
        Object reading = new JsonObject(readings).getJsonArray("readings").get(canvas.shuffledOrder[7]);
        assertEquals(reading, drawn.toString().substring(1).replace('|', ' '));
        // Counts the '|' marks, one for each line drawn.
        int lines = drawn.toString().length() - drawn.toString().replace("|", "").length();

        canvas.keyPressed(-1);
        Phone.render(canvas);
        assertEquals(0, canvas.menu.scrollOffset);
        canvas.keyPressed(-2);
        Phone.render(canvas);
        // One down press scrolls by 5.
        assertEquals(5, canvas.menu.scrollOffset);
        for (int k = 0; k < 10; k++) {
            canvas.keyPressed(-2);
            Phone.render(canvas);
        }
        // Ten more presses overshoot, so drawReading clamps the offset to the last line's top.
        assertEquals((lines - 1) * font.lineHeight(), canvas.menu.scrollOffset);

        canvas.keyPressed(-7);
        assertEquals(17, canvas.SCREEN);
        assertEquals(0, canvas.menu.scrollOffset);
    }
}
