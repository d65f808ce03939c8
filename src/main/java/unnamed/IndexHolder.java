package unnamed;

public class IndexHolder {
    public int count;
    public long lastTime;
    public int firstIndex = -1;
    public int secondIndex = -1;
    public int thirdIndex = -1;
}
