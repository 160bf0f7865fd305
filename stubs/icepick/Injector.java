// Stand-in for Icepick (frankiesardo/icepick): written for this project; only the members the app calls.
package icepick;

import android.os.Bundle;

import java.util.Map;

public class Injector {

    /** Base of the generated <Class>$$Icepick classes; the root of the chain has nothing to save. */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Reads and writes the fields under "<keyPrefix><fieldName>". */
    public static class Helper {
        private final String baseKey;

        /** The bundlers map is for custom @State(Bundler) fields, which this app does not declare. */
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
        }

        public Bundle getBundle(Bundle state, String key) {
            return state.getBundle(baseKey + key);
        }

        public void putBundle(Bundle state, String key, Bundle value) {
            state.putBundle(baseKey + key, value);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(baseKey + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(baseKey + key, value);
        }
    }
}
