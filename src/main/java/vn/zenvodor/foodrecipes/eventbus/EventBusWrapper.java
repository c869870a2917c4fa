/*
 * Lazily creates and returns one shared instance; it holds no other state or behaviour.
 */
package vn.zenvodor.foodrecipes.eventbus;

public class EventBusWrapper {

    private static EventBusWrapper instance = null;

    public static EventBusWrapper getInstance()  {
        if (instance == null){
            instance = new EventBusWrapper();
        }

        return instance;
    }

    private EventBusWrapper(){}


}
