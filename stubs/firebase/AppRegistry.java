/* Stand-in for Firebase's default app and its components: the Functions component. */
package firebase;

import functions.FunctionsComponent;

public final class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();
    private final FunctionsComponent functions = new FunctionsComponent();

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> type) {
        return type == FunctionsComponent.class ? functions : null;
    }
}
