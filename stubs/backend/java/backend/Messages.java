// Backend stand-in: messages and the MessagingHub events.
package backend;

final class Messages {

    private Messages() {
    }

    static void install(Backend b) {
    }
}
