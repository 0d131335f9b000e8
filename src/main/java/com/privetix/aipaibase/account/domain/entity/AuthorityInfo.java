/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.privetix.aipaibase.account.domain.entity;

public class AuthorityInfo {
}
