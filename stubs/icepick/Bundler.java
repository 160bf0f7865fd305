// Stand-in for Icepick (frankiesardo/icepick): written for this project; only the members the app calls.
package icepick;

import android.os.Bundle;

/** Custom (de)serialisation of one @State field. */
public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
