package app.namelist;

/**
 * One search result card: the name's id, its name, the detail text and the icon drawable.
 */
public class NameCard {

    /**
     * number is an id, not a list position; image is a drawable resource id.
     */
    private final int number;
    private final String name;
    private final String detail;
    private final int image;

    public NameCard(int number, String name, String detail, int image) {
        this.number = number;
        this.name = name;
        this.detail = detail;
        this.image = image;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getImage() {
        return image;
    }
}
