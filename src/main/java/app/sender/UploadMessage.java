package app.sender;

/** One upload: its body and the kind that picks the URL path. */
public class UploadMessage {

    /**
     * No equals override, so MessageQueue matches messages by identity.
     */
    public final byte[] content;
    public final int kind;

    public UploadMessage(byte[] content, int kind) {
        this.content = content;
        this.kind = kind;
    }
}
