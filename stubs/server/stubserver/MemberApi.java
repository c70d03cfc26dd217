// Stand-in backend (see StubServer): MemberApi.
package stubserver;

class MemberApi {

    private final StubServer server;
    private final State state;

    MemberApi(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
    }
}
