package com.privetix.aipaibase.account.domain.entity;

/**
 * Has no fields or methods; RelationInfo uses it as its fan and idol element type.
 */
public class IdolOrFanEntity {
}
