/* Stand-in for Firebase Functions' component: the clients by region and their factory. */
package functions;

import java.util.HashMap;
import java.util.Map;

public final class FunctionsComponent {
    public interface Factory {
        FunctionsClient create();
    }

    public final Map<String, FunctionsClient> instances = new HashMap<>();
    public final Factory factory = FunctionsClient::new;
}
