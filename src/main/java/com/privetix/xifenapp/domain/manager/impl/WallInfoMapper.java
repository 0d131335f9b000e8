/*
 * Stateless shared RxJava mapping function used by WallRepository.getWallInfo. It turns the
 * configuration JSON into a WallInfo through WallRepository.parseWallInfo.
 */
package com.privetix.xifenapp.domain.manager.impl;

import com.privetix.xifenapp.data.wall.entity.WallInfo;

import rx.functions.Func1;

final class WallInfoMapper implements Func1<String, WallInfo> {
    private static final WallInfoMapper instance = new WallInfoMapper();

    private WallInfoMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public WallInfo call(String json) {
        return WallRepository.parseWallInfo(json);
    }
}
