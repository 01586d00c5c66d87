package o;

import java.util.Map;

/** A background thread of the plugin, with the options the web side gave it. */
public class \ufe7f extends Thread {

    public final Map<String, Boolean> options;

    public \ufe7f(Runnable task, Map<String, Boolean> options) {
        super(task);
        this.options = options;
    }
}
