// Backend stand-in: minibar items, postings and consumption.
package backend;

final class Minibar {

    private Minibar() {
    }

    static void install(Backend b) {
    }
}
