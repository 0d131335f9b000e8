/*
 * Holds one wall task's fields, with getters for all ten. Only image, realyName, proUrl and
 * realyId also have setters, so the other six keep their defaults unless they are assigned inside
 * the class or by reflection.
 */
package com.privetix.xifenapp.data.wall.entity;

public class WallTaskEntity {

    private int id;
    private String name;
    private String image;
    private String description;
    /**
     * count is held as a String, while status and sort are ints.
     */
    private String count;
    private int status;
    private int sort;
    private String realyId;
    private String realyName;
    private String proUrl;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public int getSort() {
        return sort;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRealyName() {
        return realyName;
    }

    public void setRealyName(String realyName) {
        this.realyName = realyName;
    }

    public String getProUrl() {
        return proUrl;
    }

    public void setProUrl(String proUrl) {
        this.proUrl = proUrl;
    }

    public String getRealyId() {
        return realyId;
    }

    public void setRealyId(String realyId) {
        this.realyId = realyId;
    }
}
