package vn.zenvodor.foodrecipes.eventbus;

/**
 * Event posted on the default EventBus: its type tells subscribers what changed (1000 like toggled,
 * 1001 a recipe's list flag, 1002 ingredients added to the list, 1003 several recipes cleared
 * from the list, 1004 the app turned pro) and its data carries what changed.
 */
public class EventData {
    private int type;
    private Object data;

    public EventData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
