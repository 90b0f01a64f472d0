import java.util.Enumeration;
import java.util.Hashtable;

public class JsonObject {

    /**
     * It is sometimes more convenient and less ambiguous to have a
     * <code>NULL</code> object than to use Java's <code>null</code> value.
     */
    public static final Object NULL = new JsonNull();


    /**
     * The hash map where the JSONObject's properties are kept.
     */
    private Hashtable entries;


    /**
     * Construct an empty JSONObject.
     */
    public JsonObject() {
        this.entries = new Hashtable();
    }


    /**
     * Construct a JSONObject from a JsonTokener.
     * @param x A JsonTokener object containing the source string.
     * @throws JsonException If there is a syntax error in the source
     *  string.
     */
    public JsonObject(JsonTokener x) throws JsonException {
        this();
        char c;
        String key;


        // Lenient parsing: '=' or '=>' works as the key separator, ';' works like ',', and a
        // trailing separator before '}' is accepted.
        if (x.nextClean() != '{') {
            throw x.syntaxError("A JSONObject text must begin with '{'");
        }
        for (;;) {
            switch (x.nextClean()) {
                // A 0 from nextClean means the input ended before the closing brace.
                case 0:
                    throw x.syntaxError("A JSONObject text must end with '}'");
                case '}':
                    return;
            }
            x.back();
            // The key is the string form of any value, so unquoted and numeric keys are accepted.
            key = x.nextValue().toString();

            c = x.nextClean();
            if (c == '=') {
                if (x.next() != '>') {
                    x.back();
                }
            } else if (c != ':') {
                throw x.syntaxError("Expected a ':' after a key");
            }
            Object value = x.nextValue();
            if (key == null) {
                throw new JsonException("Null key.");
            }
            // A later duplicate key overwrites the earlier one. A null value removes the key,
            // because Hashtable cannot hold null.
            if (value != null) {
                this.entries.put(key, value);
            } else {
                this.entries.remove(key);
            }
            switch (x.nextClean()) {
                case ',':
                case ';':
                    if (x.nextClean() == '}') {
                        return;
                    }
                    x.back();
                    break;
                case '}':
                    return;
                default:
                    throw x.syntaxError("Expected a ',' or '}'");
            }
        }
    }


    /**
     * Construct a JSONObject from a source JSON text string.
     * @param source    A string beginning
     *  with <code>{</code>&nbsp;<small>(left brace)</small> and ending
     *  with <code>}</code>&nbsp;<small>(right brace)</small>.
     * @exception JsonException If there is a syntax error in the source
     *  string.
     */
    public JsonObject(String source) throws JsonException {
        this(new JsonTokener(source));
    }


    /**
     * Get the value object associated with a key.
     *
     * @param key   A key string.
     * @return      The object associated with the key.
     * @throws      JsonException if the key is not found.
     */
    public Object get(String key) throws JsonException {
        // A null key is reported as not found instead of reaching Hashtable, which rejects null.
        Object o = key == null ? null : this.entries.get(key);
        if (o == null) {
            throw new JsonException("JSONObject[" +
                    quote(key) + "] not found.");
        }
        return o;
    }

    /**
     * Get the JSONArray value associated with a key.
     *
     * @param key   A key string.
     * @return      A JSONArray which is the value.
     * @throws      JsonException if the key is not found or
     *  if the value is not a JSONArray.
     */
    public JsonArray getJsonArray(String key) throws JsonException {
        Object o = get(key);
        if (o instanceof JsonArray) {
            return (JsonArray) o;
        }
        throw new JsonException("JSONObject[" +
                quote(key) + "] is not a JSONArray.");
    }



    /**
     * Get an enumeration of the keys of the JSONObject.
     *
     * @return An iterator of the keys.
     */
    public Enumeration keys() {
        // Hashtable enumeration order is unspecified and may differ from the source text.
        return this.entries.keys();
    }



    /**
     * Produce a string in double quotes with backslash sequences in all the
     * right places.
     * @param string A String.
     * @return  A String correctly formatted for insertion in a JSON text.
     */
    private static String quote(String string) {
        char        b;
        char    c = 0;
        int         i;
        int         len;
        StringBuffer    sb;

        // Null and empty strings both produce a pair of double quotes.
        if (string == null || string.length() == 0) {
            return "\"\"";
        }
        len = string.length();
        sb  = new StringBuffer(len + 4);
        sb.append('"');
        for (i = 0; i < len; ++i) {
            b = c;
            c = string.charAt(i);
            switch (c) {
                case '\\':
                case '"':
                    sb.append('\\');
                    sb.append(c);
                    break;
                case '/':
                    // "</" becomes "<\/" so the text cannot close an HTML script element when
                    // embedded there.
                    if (b == '<') {
                        sb.append('\\');
                    }
                    sb.append(c);
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < ' ') {
                        String t = "000" + Integer.toHexString(c);
                        sb.append("\\u" + t.substring(t.length() - 4));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
        return sb.toString();
    }


}
