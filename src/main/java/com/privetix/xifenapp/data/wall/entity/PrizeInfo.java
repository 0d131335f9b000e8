package com.privetix.xifenapp.data.wall.entity;

/**
 * A prize that can be exchanged for points.
 */
public class PrizeInfo {
    private String id;
    /**
     * The point cost of the prize. It is an int, so there are no fractional points.
     */
    private int price;
    private String image;

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
