/*
 * Callback with one no-argument onClick method, for implementers to run when a click occurs.
 */
package com.privetix.aipaibase.video.domain.entity;

public interface IClickSpanListener {

    void onClick();

}
