/*
 * Adds no members and only names the extended interface within app.template.
 */
package app.template;

public interface TemplateErrorLogger extends G3.c_2 {
}
