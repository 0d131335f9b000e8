/*
 * Fixed set of four partner constants, compared by identity like any enum.
 */
package com.privetix.videoqspost.entity;

/**
 * 合作方
 */
public enum QSPartner {
    Privetix, Paidashi, MC, Xifen
}
