package unnamed;

public class TypeBinding {
    public int typeId;
    public Class targetClass;
    public int flags;
}
