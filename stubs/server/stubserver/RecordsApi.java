// Stand-in backend (see StubServer): RecordsApi.
package stubserver;

class RecordsApi {

    private final StubServer server;
    private final State state;

    RecordsApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
    }
}
