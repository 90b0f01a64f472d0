public class JsonTokener {

    /**
     * The index of the next character.
     */
    private int index;

    /**
     * The source string being parsed.
     */
    private String source;


    /**
     * Construct a JsonTokener from a string.
     * @param source A source string.
     */
    public JsonTokener(String source) {
        this.index = 0;
        this.source = source;
    }


    /**
     * Back up one character, so that the last character read is read again.
     */
    public void back() {
        if (this.index > 0) {
            this.index -= 1;
        }
    }


    /**
     * Get the next character. Past the end it answers 0 and still moves on, so that back()
     * always undoes next().
     * @return The next character, or 0 past the end of the source.
     */
    public char next() {
        char c = this.index < this.source.length() ? this.source.charAt(this.index) : 0;
        this.index += 1;
        return c;
    }


    /**
     * Get the next character that is not white space.
     * @return The character, or 0 past the end of the source.
     */
    public char nextClean() {
        for (;;) {
            char c = next();
            if (c == 0 || c > ' ') {
                return c;
            }
        }
    }


    /**
     * Get the characters up to the closing quote, with their backslash escapes resolved.
     * @param quote The quote character, " or '.
     * @return A String.
     * @throws JsonException If the string is not closed.
     */
    private String nextString(char quote) throws JsonException {
        StringBuffer sb = new StringBuffer();
        for (;;) {
            char c = next();
            if (c == 0) {
                throw syntaxError("Unterminated string");
            }
            if (c == quote) {
                return sb.toString();
            }
            if (c == '\\') {
                c = next();
                switch (c) {
                    case 'b':
                        c = '\b';
                        break;
                    case 't':
                        c = '\t';
                        break;
                    case 'n':
                        c = '\n';
                        break;
                    case 'f':
                        c = '\f';
                        break;
                    case 'r':
                        c = '\r';
                        break;
                    case 'u':
                        try {
                            c = (char) Integer.parseInt(this.source.substring(this.index, this.index + 4), 16);
                        } catch (RuntimeException e) {
                            throw syntaxError("Illegal escape");
                        }
                        this.index += 4;
                        break;
                }
            }
            sb.append(c);
        }
    }


    /**
     * Get the next value: a quoted string, a JsonObject, a JsonArray, Boolean.TRUE or FALSE,
     * JsonObject.NULL, an Integer, Long or Double, or else the unquoted text as a String.
     * @return The value.
     * @throws JsonException If there is a syntax error.
     */
    public Object nextValue() throws JsonException {
        char c = nextClean();
        switch (c) {
            case '"':
            case '\'':
                return nextString(c);
            case '{':
                back();
                return new JsonObject(this);
            case '[':
                back();
                return new JsonArray(this);
        }

        // Unquoted text runs up to the next separator or bracket.
        StringBuffer sb = new StringBuffer();
        while (c >= ' ' && ",:;=]}[{\"'".indexOf(c) < 0) {
            sb.append(c);
            c = next();
        }
        back();
        String s = sb.toString().trim();
        if (s.length() == 0) {
            throw syntaxError("Missing value");
        }
        if (s.equals("true")) {
            return Boolean.TRUE;
        }
        if (s.equals("false")) {
            return Boolean.FALSE;
        }
        if (s.equals("null")) {
            return JsonObject.NULL;
        }
        try {
            return new Integer(Integer.parseInt(s));
        } catch (NumberFormatException e) {
        }
        try {
            return new Long(Long.parseLong(s));
        } catch (NumberFormatException e) {
        }
        try {
            return new Double(Double.parseDouble(s));
        } catch (NumberFormatException e) {
        }
        return s;
    }


    /**
     * Make a JsonException that tells where the error is.
     * @param message The error message.
     * @return A JsonException object, to be thrown.
     */
    public JsonException syntaxError(String message) {
        return new JsonException(message + " at character " + this.index);
    }
}
