package app.storage;

/** The SDK's storage; InitConfig supplies none. */
public interface Storage {
}
