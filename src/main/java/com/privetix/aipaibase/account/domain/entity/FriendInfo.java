/*
 * Declares an empty class; RelationInfo keeps a list of these as friends.
 */
package com.privetix.aipaibase.account.domain.entity;

public class FriendInfo {
}
