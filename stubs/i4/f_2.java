// Stand-in for the DivKit (Yandex) parsing type that app.template.ParsingErrorHandler extends;
// DivKit is not served by a registry. No member of it is called.
package i4;

public interface f_2 {
}
