/*
 * Singleton-scoped repository whose requests go through RemoteFetcher. Injection builds it with
 * the application-qualified context and the HTTP client.
 */
package com.privetix.base.clean.domain.repository.impl;

import android.content.Context;

import com.privetix.base.clean.data.remote.RemoteFetcher;
import com.privetix.base.clean.domain.repository.Repository;
import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.kit.http.HttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Repository backed by remote requests.
 */
@Singleton
public class RepositoryImpl extends RemoteFetcher implements Repository {

    @Inject
    public RepositoryImpl(@QualifierApplicationContext Context context, HttpClient httpHelper) {
        super(context, httpHelper);
    }
}
