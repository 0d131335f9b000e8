package com.privetix.aipaibase.model;

/**
 * A bus event carrying one string value, such as "updata_avatar" or "updata_name" after the user's
 * profile changed.
 */
public class ValueHolder {
    /**
     * The constructor takes null as well, so receivers may get a null value.
     */
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
