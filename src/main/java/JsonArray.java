import java.util.Vector;

public class JsonArray {

    /**
     * The values of the array, in source order.
     */
    private Vector elements;


    /**
     * Construct an empty JSONArray.
     */
    public JsonArray() {
        this.elements = new Vector();
    }


    /**
     * Construct a JSONArray from a JsonTokener, as leniently as JsonObject: ';' works like ','
     * and a trailing separator before ']' is accepted.
     * @param x A JsonTokener object containing the source string.
     * @throws JsonException If there is a syntax error.
     */
    public JsonArray(JsonTokener x) throws JsonException {
        this();
        if (x.nextClean() != '[') {
            throw x.syntaxError("A JSONArray text must begin with '['");
        }
        if (x.nextClean() == ']') {
            return;
        }
        x.back();
        for (;;) {
            this.elements.addElement(x.nextValue());
            switch (x.nextClean()) {
                case ',':
                case ';':
                    if (x.nextClean() == ']') {
                        return;
                    }
                    x.back();
                    break;
                case ']':
                    return;
                default:
                    throw x.syntaxError("Expected a ',' or ']'");
            }
        }
    }


    /**
     * Get the value at an index.
     * @param index The index, from 0.
     * @return      The value.
     * @throws      JsonException if there is no value at the index.
     */
    public Object get(int index) throws JsonException {
        if (index < 0 || index >= this.elements.size()) {
            throw new JsonException("JSONArray[" + index + "] not found.");
        }
        return this.elements.elementAt(index);
    }
}
