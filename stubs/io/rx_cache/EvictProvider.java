// Stand-in for RxCache (VictorAlbertos/RxCache): written for this project; only the members the app calls.
// The app only names this type in ApiServiceCache's method signatures.
package io.rx_cache;

public class EvictProvider {
}
