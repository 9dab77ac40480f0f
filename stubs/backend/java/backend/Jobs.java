// Backend stand-in: jobs (Complain), recurrences, the widget's my jobs and the KSHub events.
package backend;

final class Jobs {

    private Jobs() {
    }

    static void install(Backend b) {
    }
}
