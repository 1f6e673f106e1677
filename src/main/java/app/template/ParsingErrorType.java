/*
 * Lists the kinds of parsing failure, from missing templates, values or variables to type
 * mismatches, invalid values and failed dependencies.
 */
package app.template;

public enum ParsingErrorType {
    MISSING_TEMPLATE,
    MISSING_VALUE,
    MISSING_VARIABLE,
    TYPE_MISMATCH,
    INVALID_VALUE,
    DEPENDENCY_FAILED,
}
