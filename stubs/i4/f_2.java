// Stand-in for the DivKit (Yandex) parsing type that app.template.ParsingErrorHandler extends;
// DivKit is not served by the registry reached here. Its real name is not known, so it keeps the
// short name the code gives it. No member of it is called.
package i4;

public interface f_2 {
}
