/*
 * Plain holder for an app's id, name, description and icon resource id, all set by the
 * constructor.
 */
package vn.zenvodor.foodrecipes.data;

public class App extends BaseData {
    public String appName;
    public String appDes;
    public String appID;
    public int appIconID;

    public App(String appID, String appName, String appDes, int appIconID) {
        this.appID = appID;
        this.appIconID = appIconID;
        this.appName = appName;
        this.appDes = appDes;
    }
}
