package media.playurl;

/**
 * Why a play address could not be made: a code (1..6 network and proxy steps, 1001.. parameter and
 * local-file checks) and a message.
 */
public class PlayUrlException extends Exception {

    private final int code;

    public PlayUrlException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "PlayUrlException{code=" + code + ", message=" + getMessage() + "}";
    }
}
