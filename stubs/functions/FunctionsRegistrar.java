/* Stand-in for Firebase Functions' registrar: hands the Functions component to the Firebase app. */
package functions;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public final class FunctionsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return List.of(Component.of(FunctionsComponent.class, new FunctionsComponent()));
    }
}
