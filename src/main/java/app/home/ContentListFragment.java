package app.home;

/**
 * Lists the "Bebek" (baby) items in the current language; tapping a row toggles its bag mark,
 * as MaterialListFragment does for the mother's items.
 */
public class ContentListFragment extends MaterialListFragment {

    @Override
    protected String nodeType() {
        // MaterialListFragment lists and toggles only the rows of this type.
        return "Bebek";
    }
}
