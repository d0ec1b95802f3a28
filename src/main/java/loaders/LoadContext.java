package loaders;

public class LoadContext {
    public Object registry;
    public Object descriptor;
    public Object ad;
}
