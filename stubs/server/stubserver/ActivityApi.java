// Stand-in backend (see StubServer): ActivityApi.
package stubserver;

class ActivityApi {

    private final StubServer server;
    private final State state;

    ActivityApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
    }
}
