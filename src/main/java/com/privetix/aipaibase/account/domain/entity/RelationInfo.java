/*
 * Keeps three relationship lists for a user: fans and idols share the IdolOrFanEntity type, and
 * friends use FriendInfo. Each setter stores the caller's list reference itself, so later changes
 * to that list show through the getter, and an unset list reads as null.
 */
package com.privetix.aipaibase.account.domain.entity;

import java.util.List;

public class RelationInfo {
    private List<IdolOrFanEntity> mFans;
    private List<IdolOrFanEntity> mIdols;
    private List<FriendInfo> mFriends;

    public List<IdolOrFanEntity> getIdols() {
        return mIdols;
    }

    public void setIdols(List<IdolOrFanEntity> mIdols) {
        this.mIdols = mIdols;
    }

    public List<IdolOrFanEntity> getFans() {
        return mFans;
    }

    public void setFans(List<IdolOrFanEntity> mFans) {
        this.mFans = mFans;
    }

    public List<FriendInfo> getFriends() {
        return mFriends;
    }

    public void setFriends(List<FriendInfo> mFriends) {
        this.mFriends = mFriends;
    }
}
