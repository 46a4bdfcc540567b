package app.sender;

/** One upload: its body and the kind that picks the URL path. */
public class Message2 {

    public final byte[] content;
    public final int kind;

    public Message2(byte[] content, int kind) {
        this.content = content;
        this.kind = kind;
    }
}
