// Stand-in for the DivKit (Yandex) logger type that app.template.TemplateErrorLogger extends;
// DivKit is not served by a registry. No member of it is called.
package G3;

public interface c_2 {
}
