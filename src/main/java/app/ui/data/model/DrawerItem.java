package app.ui.data.model;

/**
 * A drawer menu row: its name and its drawable resource id.
 */
public class DrawerItem {
    public String name;
    /**
     * A drawable resource id, resolved against the context's resources.
     */
    public int icon;

    public DrawerItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
