package com.privetix.base.di.component;

/**
 * The activity-scoped graph as the base layer sees it.
 */
public interface ActivityComponent {
}
