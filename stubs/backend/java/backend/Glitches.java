// Backend stand-in: glitches.
package backend;

final class Glitches {

    private Glitches() {
    }

    static void install(Backend b) {
    }
}
