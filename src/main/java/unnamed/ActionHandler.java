package unnamed;

/**
 * Receives an action code with its text argument, such as the text typed into an input form.
 */
public interface ActionHandler {
    void handleAction(int actionCode, String actionArg);
}
