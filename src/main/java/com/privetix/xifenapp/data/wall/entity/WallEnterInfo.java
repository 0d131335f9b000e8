/*
 * Holds an enterStatus int and an enterImage string in public fields.
 */
package com.privetix.xifenapp.data.wall.entity;

public class WallEnterInfo {
    public int enterStatus;
    public String enterImage;
}
