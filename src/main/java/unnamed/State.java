package unnamed;

// The update state AccessController.saveState stores.
public enum State {
    INITIAL
}
