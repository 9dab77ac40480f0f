// Backend stand-in: reservations, guests and traces.
package backend;

final class Guests {

    private Guests() {
    }

    static void install(Backend b) {
    }
}
