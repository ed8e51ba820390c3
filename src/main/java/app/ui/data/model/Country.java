package app.ui.data.model;

/**
 * A row of the location list: its name, its flag URL ("---" for Smart Location) and whether it is
 * the selected one.
 */
public class Country {
    public String name;
    public String flag;
    public boolean selected;
}
