package britenex.buddha.entity;

/**
 * Event posted on the EventBus: a type code that tells subscribers what happened, and an
 * optional payload that they cast to what the type implies.
 */
public class EventBusMessage {

    private int type;
    private Object content;

    /**
     * Without content, getContent returns null, so subscribers to such types must not cast and use
     * it.
     */
    public EventBusMessage(int type) {
        this.type = type;
    }

    public EventBusMessage(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
