import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * EventQueue offers no reader of its ring, so its fields are read here.
 */
public class PointerTest {
    static HoroscopeCanvas canvas;

    static Object field(String name) throws Exception {
        Field field = EventQueue.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    // the nth event from the oldest one still queued
    static TimedEvent queued(int n) throws Exception {
        int index = (((Integer) field("readIndex")).intValue() + n) % 20;
        return ((TimedEvent[]) field("events"))[index];
    }

    static void assertEvent(int phase, int x, int y, TimedEvent event) {
        assertEquals(phase, event.phase);
        assertEquals(x, event.x);
        assertEquals(y, event.y);
    }

    @BeforeClass
    public static void start() {
        canvas = Phone.start().canvas;
    }

    // each test begins with no press held and an empty queue
    @Before
    public void empty() {
        canvas.pointerReleased(0, 0);
        EventQueue.reset();
    }

    @Test
    public void pressDragAndReleaseReachTheQueue() throws Exception {
        canvas.pointerPressed(10, 20);
        canvas.pointerDragged(30, 40);
        canvas.pointerReleased(50, 60);
        assertEquals(3, field("count"));
        assertEvent(1, 10, 20, queued(0));
        assertEvent(2, 30, 40, queued(1));
        assertEvent(3, 50, 60, queued(2));
    }

    @Test
    public void theQueueKeepsItsRules() throws Exception {
        // a release with no press is dropped
        canvas.pointerReleased(5, 5);
        assertEquals(0, field("count"));

        // a drag that leaves the clip area is released at the nearest edge
        canvas.pointerPressed(10, 10);
        canvas.pointerDragged(300, -4);
        assertEquals(2, field("count"));
        assertEvent(3, 239, 0, queued(1));

        // a full ring drops its oldest events but keeps the press that opens them
        empty();
        canvas.pointerPressed(0, 0);
        for (int x = 1; x <= 20; x++) {
            canvas.pointerDragged(x, 0);
        }
        assertEquals(20, field("count"));
        assertEvent(1, 0, 0, queued(0));
        assertEvent(2, 2, 0, queued(1));
        assertEvent(2, 20, 0, queued(19));
    }
}
