/*
 * Parses JsonObject text to check nested values and escapes, the lenient syntax that JsonTokener
 * and JsonArray accept, and the cases where parsing or getJsonArray must throw.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonObjectTest {

    /**
     * Passes only when the parse or the lookup throws JsonException; fail throws an
     * AssertionError, which the catch does not take.
     */
    static void assertFails(String text, String key) {
        try {
            new JsonObject(text).getJsonArray(key);
            fail(text);
        } catch (JsonException e) {
        }
    }

    @Test
    public void parsesNestedValuesAndAnswersGetGetJsonArrayAndKeys() throws JsonException {
        JsonObject o = new JsonObject(
                "{\"s\": \"a\\\"b\\\\c\\n\\u0041\", \"n\": [1, 2.5, 30000000000, true, false, null],"
                + " \"o\": {\"k\": \"v\"}}");
        assertEquals("a\"b\\c\nA", o.get("s"));
        JsonArray n = o.getJsonArray("n");
        assertEquals(new Integer(1), n.get(0));
        assertEquals(new Double(2.5), n.get(1));
        // 30000000000 is beyond int range, so nextValue's Integer parse fails and Long takes it;
        // 2.5 fails both and becomes a Double.
        assertEquals(new Long(30000000000L), n.get(2));
        assertEquals(Boolean.TRUE, n.get(3));
        assertEquals(Boolean.FALSE, n.get(4));
        assertSame(JsonObject.NULL, n.get(5));
        assertEquals("v", ((JsonObject) o.get("o")).get("k"));
        int keys = 0;
        for (java.util.Enumeration e = o.keys(); e.hasMoreElements(); e.nextElement()) {
            keys++;
        }
        assertEquals(3, keys);
    }

    @Test
    public void acceptsTheLenientForms() throws JsonException {
        // Expects = and => to work as colons, ; as a comma, a trailing separator to be accepted,
        // the unquoted 7 to become key "7", and the later a to replace the first.
        JsonObject o = new JsonObject("{a = 1; b => [x; y;], 7: 'q', a: 2,}");
        assertEquals(new Integer(2), o.get("a"));
        assertEquals("y", o.getJsonArray("b").get(1));
        assertEquals("q", o.get("7"));
    }

    @Test
    public void rejectsBadTextMissingKeysAndNonArrays() {
        // The cases are, in order: not an object, no closing brace, no colon, no comma between
        // members, no such key, and a value that is not an array.
        assertFails("[1]", "a");
        assertFails("{\"a\": [1]", "a");
        assertFails("{\"a\" [1]}", "a");
        assertFails("{\"a\": [1] \"b\": 2}", "a");
        assertFails("{\"a\": [1]}", "b");
        assertFails("{\"a\": 1}", "a");
    }
}
