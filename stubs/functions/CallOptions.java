/* Stand-in for Firebase Functions' call options: a call's timeout in milliseconds. */
package functions;

public final class CallOptions {
    public static final long DEFAULT_TIMEOUT = 70_000;
    public long timeout;
}
