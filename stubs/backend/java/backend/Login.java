// Backend stand-in: sign-in, staff, settings, masters, labels, shifts, versions.
package backend;

final class Login {

    private Login() {
    }

    static void install(Backend b) {
    }
}
