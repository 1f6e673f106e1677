/*
 * Declares no members of its own and only names the extended interface within app.template.
 */
package app.template;

public interface ParsingErrorHandler extends i4.f_2 {
}
