/*
 * Callback interface that receives a single Payload result.
 */
package app.analytics;

public interface ConfigCallback {
    public void onResult(Payload data);

    final class Payload {
        public Payload(String data) {

        }
    }
}
