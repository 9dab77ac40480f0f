// Backend stand-in: revenue, reviews, NPS feedback and the background sync.
package backend;

final class Reports {

    private Reports() {
    }

    static void install(Backend b) {
    }
}
