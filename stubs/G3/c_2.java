// Stand-in for the DivKit (Yandex) logger type that app.template.TemplateErrorLogger extends;
// DivKit is not served by the registry reached here. Its real name is not known, so it keeps the
// short name the code gives it. No member of it is called.
package G3;

public interface c_2 {
}
