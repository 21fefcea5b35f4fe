/*
 * One shop blade, whose id and texture region name both come from its number. Example: number 3
 * gives id "blade-3" and region "blade-m3".
 */
package app.model;

/**
 * A saw blade of the shop. A locked blade is still to be bought.
 */
public class BladeItem {
    private String id;
    private String name;
    private int price;
    private float speed;
    private String regionName;
    /**
     * Every blade starts locked. isPurchasable returns this same flag, so a blade can be bought
     * exactly while it is locked.
     */
    private boolean locked = true;

    public BladeItem(int number, String name, int price, float speed) {
        this.id = "blade-" + number;
        this.regionName = "blade-m" + number;
        this.name = name;
        this.price = price;
        this.speed = speed;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isPurchasable() {
        return locked;
    }

    public float getSpeed() {
        return speed;
    }

    public String getRegionName() {
        return regionName;
    }
}
