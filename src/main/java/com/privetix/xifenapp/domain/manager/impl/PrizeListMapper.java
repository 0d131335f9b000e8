/*
 * RxJava mapping function used by WallRepository.getPrizeList. create builds one per call around
 * that repository, and call turns the fetched JSON string into a PrizeInfo list through the
 * repository's parsePrizeList.
 */
package com.privetix.xifenapp.domain.manager.impl;

import com.privetix.xifenapp.data.wall.entity.PrizeInfo;

import java.util.List;

import rx.functions.Func1;

final class PrizeListMapper implements Func1<String, List<PrizeInfo>> {
    private final WallRepository repository;

    private PrizeListMapper(WallRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(WallRepository repository) {
        return new PrizeListMapper(repository);
    }

    @Override
    public List<PrizeInfo> call(String json) {
        return repository.parsePrizeList(json);
    }
}
