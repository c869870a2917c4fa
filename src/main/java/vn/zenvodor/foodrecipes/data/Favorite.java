/*
 * Plain holder of a category id, a name and an image, with no behavior.
 */
package vn.zenvodor.foodrecipes.data;

public class Favorite {
    public int categoryId;
    public String name;
    public String image;
}
