/* Stand-in for the platform's logger: writes to standard error. */
package no.dravivio.common;

public class Logger {

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public void error(String message, Throwable cause) {
        log("ERROR", message, cause);
    }

    public void warn(String message, Throwable cause) {
        log("WARN", message, cause);
    }

    private void log(String level, String message, Throwable cause) {
        System.err.println(level + " " + message + ": " + cause);
    }
}
