/* Stand-in for Google Play services' precondition checks. */
package checks;

public final class Checks {
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
