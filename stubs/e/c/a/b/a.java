// Stand-in for the CC live-video UI module (com.bokecc.livemodule, under its shipped name e.c.a.b): the callback of its pages.
package e.c.a.b;

/**
 * Holds the callback the module's intro and chat pages take.
 */
public final class a {

    private a() {
    }

    /**
     * Told when the viewer asks, from a page, to chat with customer service.
     */
    public interface a_2 {
        void a();
    }
}
