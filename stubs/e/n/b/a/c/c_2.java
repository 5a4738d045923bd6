package e.n.b.a.c;

/**
 * Stand-in for the Weibo SDK's WeiboException, under the name the app's share code uses.
 */
public class c_2 extends RuntimeException {

    public c_2(String message) {
        super(message);
    }
}
