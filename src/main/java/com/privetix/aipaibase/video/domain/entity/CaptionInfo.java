/*
 * Holds one caption entry in four mutable fields with plain getters and setters and has no logic
 * of its own.
 */
package com.privetix.aipaibase.video.domain.entity;

/**
 * One caption line: shown from time for stay seconds, in color.
 */
public class CaptionInfo {
    private double time;
    private double stay;
    /**
     * Kept as the string it arrives as; it is not parsed into a colour here.
     */
    private String color;
    private String text;

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public double getStay() {
        return stay;
    }

    public void setStay(double stay) {
        this.stay = stay;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
