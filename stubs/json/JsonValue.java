/* Stand-in for Gson's JsonPrimitive, a string; toString is its JSON. */
package json;

public final class JsonValue {
    public final String value;

    public JsonValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : c);
        }
        return out.append('"').toString();
    }
}
