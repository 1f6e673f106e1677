package app.template;

/**
 * Receives exceptions raised while parsing; the two constants log them through different P3
 * loggers.
 */
public interface ParsingExceptionHandler {
    ParsingExceptionHandler LOGGING_HANDLER = ParsingExceptionHandler::logParsingError;
    ParsingExceptionHandler MESSAGE_HANDLER = ParsingExceptionHandler::logErrorMessage;

    /**
     * Logs only when P3.g_2.e() returns true, so failures may pass silently.
     */
    private static void logParsingError(final Exception e) {
        if (P3.g_2.e()) {
            P3.g_2.c("ParsingErrorLogger", "An error occurred during parsing process", e);
        }
    }

    private static void logErrorMessage(final Exception e) {
        if (P3.b_2.o()) {
            P3.b_2.j(e.getMessage(), e);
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
