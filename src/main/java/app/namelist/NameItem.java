/*
 * Immutable value holding a name's display text, id, short form, subtitle and drawable name, all
 * as strings. It declares no abstract methods, and callers create it through empty anonymous
 * subclasses.
 */
package app.namelist;

abstract class NameItem {

    private final String name;
    private final String id;
    private final String shortName;
    private final String subtitle;
    private final String icon;

    public NameItem(String name, String id, String shortName, String subtitle, String icon) {
        this.name=name;
        this.id=id;
        this.shortName = shortName;
        this.subtitle=subtitle;
        this.icon=icon;

    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getId() {
        return id;
    }



    public String getIcon(){ return icon;
    }
    public String getName() { return name;
    }
    public String getShortName() { return shortName;
    }

}
