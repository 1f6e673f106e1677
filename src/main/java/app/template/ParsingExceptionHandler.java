package app.template;

import com.yandex.div.internal.Assert;
import com.yandex.div.internal.Log;

/**
 * Receives exceptions raised while parsing; the two constants log them through DivKit's log and
 * assertion helpers.
 */
public interface ParsingExceptionHandler {
    ParsingExceptionHandler LOGGING_HANDLER = ParsingExceptionHandler::logParsingError;
    ParsingExceptionHandler MESSAGE_HANDLER = ParsingExceptionHandler::logErrorMessage;

    /**
     * Logs only when Log.isEnabled() returns true, so failures may pass silently.
     */
    private static void logParsingError(final Exception e) {
        if (Log.isEnabled()) {
            Log.e("ParsingErrorLogger", "An error occurred during parsing process", e);
        }
    }

    private static void logErrorMessage(final Exception e) {
        if (Assert.isEnabled()) {
            Assert.fail(e.getMessage(), e);
        }
    }

    /**
     * @param e The parsing exception
     */
    void handleException(final Exception e);

    /**
     * @param e         The parsing exception
     * @param rawString The string that is tried to parse.
     */
    default void handleError(final Exception e, final String rawString) {
        handleException(e);
    }
}
