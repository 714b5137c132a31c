/*
 * Pipeline step that registers a named command handler on the registry it receives and returns
 * that registry as an already-completed future.
 */
package app.ads4;

public final class RequestBinder implements AsyncStep {
    public final String key;
    public final CommandHandler value;

    public RequestBinder(String name, CommandHandler handler) {
        super();
        this.key = name;
        this.value = handler;
    }

    @Override
    public final ExecutableFuture zza(Object data) {
        String name = this.key;
        CommandHandler handler = this.value;
        // The input must be a CommandRegistry, or this cast throws ClassCastException.
        CommandRegistry registry = (CommandRegistry)data;
        registry.register(name, handler);
        return SetUtil.immediate(registry);
    }
}
