package app.sender;

/** The type of AppLog.service, which nothing assigns. */
public class SessionManager {
}
