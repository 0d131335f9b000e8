/*
 * Defines the callback contracts that SearchApi reports through: a private base with the shared
 * lifecycle events, and three public variants that each add an onSuccess carrying that search's
 * result type.
 */
package com.privetix.xifenapp.data.search;

import com.privetix.xifenapp.data.search.entity.SearchResultUserEntity;
import com.privetix.xifenapp.data.search.entity.SearchResultVideoEntity;

import java.util.List;

public class SearchCallbacks {
    /**
     * Being private, this base can be implemented outside only through the public subinterfaces,
     * which still require all four of its methods.
     */
    private interface SearchCallback {
        void onStart();

        void onError();

        void onEmpty();

        void onComplete();
    }

    public interface VideoSearchCallback extends SearchCallback {
        void onSuccess(List<SearchResultVideoEntity> results, int total);
    }

    public interface WordSearchCallback extends SearchCallback {
        void onSuccess(String json, List<String> result);
    }

    public interface  UserSearchCallback extends SearchCallback {
        void onSuccess(List<SearchResultUserEntity> results, int total);
    }
}
