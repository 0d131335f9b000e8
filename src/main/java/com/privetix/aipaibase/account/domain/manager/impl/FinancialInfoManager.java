/*
 * Keeps one financial info record for the process and drops it when the session is cleaned up.
 * Because of the singleton scope, every injection point shares this same record.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import com.privetix.aipaibase.account.domain.entity.FinancialInfo;
import com.privetix.aipaibase.account.domain.manager.SessionCleaner;
import com.privetix.aipaibase.account.inject.AccountService;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

@Singleton
public class FinancialInfoManager implements SessionCleaner {

    @Inject
    AccountService accountApi;

    @Inject
    UiHelper toaster;

    private SerializedSubject<FinancialInfo, FinancialInfo> subject = PublishSubject.<FinancialInfo>create().toSerialized();

    private FinancialInfo info;

    @Inject
    public FinancialInfoManager() {
    }

    /**
     * Only the held record is reset; the injected fields keep their values.
     */
    @Override
    public void clean() {
        info = null;
    }
}
