/*
 * Stateless shared RxJava mapping function used by WallRepository.getExploreTasks. It turns the
 * fetched JSON string into an ExploreTaskInfo by calling WallRepository.parseExploreTasks.
 */
package com.privetix.xifenapp.domain.manager.impl;

import com.privetix.xifenapp.data.wall.entity.ExploreTaskInfo;

import rx.functions.Func1;

final class ExploreTaskMapper implements Func1<String, ExploreTaskInfo> {
    private static final ExploreTaskMapper instance = new ExploreTaskMapper();

    private ExploreTaskMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public ExploreTaskInfo call(String json) {
        return WallRepository.parseExploreTasks(json);
    }
}
