package app.loader;

/**
 * One image of the gallery: its file path and whether it is picked.
 */
public final class ChoiceItem {
    public String path;
    public boolean selected;
}
