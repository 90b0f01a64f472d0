/**
 * The type of JsonObject.NULL, the JSON null value.
 */
public class JsonNull {

    public String toString() {
        return "null";
    }
}
