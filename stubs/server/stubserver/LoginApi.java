// Stand-in backend (see StubServer): LoginApi.
package stubserver;

class LoginApi {

    private final StubServer server;
    private final State state;

    LoginApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
    }
}
