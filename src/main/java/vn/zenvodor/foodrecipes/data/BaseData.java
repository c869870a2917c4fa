/*
 * Common superclass of the app's data holders.
 */
package vn.zenvodor.foodrecipes.data;

public class BaseData {
}
