// Stand-in backend (see StubServer): PushApi.
package stubserver;

class PushApi {

    private final StubServer server;
    private final State state;

    PushApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
    }
}
