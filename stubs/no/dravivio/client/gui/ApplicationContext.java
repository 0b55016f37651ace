/* Stand-in for the platform's client application context: a named set of actions. */
package no.dravivio.client.gui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import no.dravivio.client.gui.action.AxxAction;

public class ApplicationContext {

    private final Map<String, AxxAction> actions = new LinkedHashMap<String, AxxAction>();

    /**
     * The second argument is the parent context, which the stand-in does not use.
     */
    public ApplicationContext(String name, ApplicationContext parent) {
    }

    /**
     * Sets up the context; subclasses add their actions here.
     */
    public void initialize() {
    }

    public void add(AxxAction action) {
        action.setApplicationContext(this);
        actions.put(action.getName(), action);
    }

    public Map<String, AxxAction> getActions() {
        return Collections.unmodifiableMap(actions);
    }

    /**
     * The stand-in has no window: it prints the title and the message.
     */
    public void showMessageDialog(String title, String message) {
        System.out.println("[" + title + "] " + message);
    }
}
