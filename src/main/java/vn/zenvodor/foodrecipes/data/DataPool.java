/*
 * Lazily created singleton with no state; every call returns the one shared instance.
 */
package vn.zenvodor.foodrecipes.data;

public class DataPool {
    private static DataPool _instance;




    public static DataPool getInstance() {
        if (_instance == null) {
            _instance = new DataPool();
        }
        return _instance;
    }

}
