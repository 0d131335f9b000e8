/*
 * Creates RelationManager objects. Each get constructs one with the no-arg constructor, which only
 * sets up an empty RelationInfo, and then passes it to the members injector. get keeps nothing, so
 * every call returns a new instance.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

public final class RelationManager_Factory implements dagger.internal.Factory<RelationManager> {
    private final dagger.MembersInjector<RelationManager> membersInjector;

    public RelationManager_Factory(dagger.MembersInjector<RelationManager> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RelationManager get() {
        return createInstance();
    }

    public RelationManager createInstance() {
        RelationManager instance = new RelationManager();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static dagger.internal.Factory<RelationManager> create(dagger.MembersInjector<RelationManager> membersInjector) {
        return new RelationManager_Factory(membersInjector);
    }

}
