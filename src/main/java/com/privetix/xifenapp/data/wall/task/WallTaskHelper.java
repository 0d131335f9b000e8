/*
 * Declares the WallTaskHelper class, which has no fields or methods.
 */
package com.privetix.xifenapp.data.wall.task;

public class WallTaskHelper {
}
