/*
 * Func1 bound to one WallRepository, because parseConvertRecords is an instance method; it casts
 * each value to String, and each create call returns a new wrapper.
 */
package com.privetix.xifenapp.domain.manager.impl;

import rx.functions.Func1;

final class ManagerMapFunc implements Func1 {
    private final WallRepository repository;

    private ManagerMapFunc(WallRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(WallRepository repository) {
        return new ManagerMapFunc(repository);
    }

    @Override
    public Object call(Object input) {
        return repository.parseConvertRecords((String) input);
    }
}
