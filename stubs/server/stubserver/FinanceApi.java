// Stand-in backend (see StubServer): FinanceApi.
package stubserver;

class FinanceApi {

    private final StubServer server;
    private final State state;

    FinanceApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
    }
}
