/*
 * Supplies a map of header strings for a given Mode.
 */
package app.analytics;

import java.util.HashMap;

public interface HeaderProvider {

    HashMap<String, String> getHeaders(Mode mode);

}
