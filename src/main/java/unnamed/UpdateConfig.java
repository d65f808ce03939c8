package unnamed;

// How the update looks: the notification's icon and the activity it opens, and the dialog's title bar colour.
public class UpdateConfig {
    public int iconId;
    public Class targetClass;
    public int titleBarColor;
}
