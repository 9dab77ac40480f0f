// Backend stand-in: rooms and housekeeping statuses.
package backend;

final class Rooms {

    private Rooms() {
    }

    static void install(Backend b) {
    }
}
