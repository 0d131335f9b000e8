package com.privetix.base.clean.domain.repository;

/**
 * Marker interface for repositories.
 */
public interface Repository {
}
