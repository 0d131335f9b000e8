/*
 * One clean-up step; UserSessionManager calls it on logout, right after clearLocalData.
 */
package com.privetix.aipaibase.account.domain.manager;

public interface SessionCleaner {

    void clean();
}
