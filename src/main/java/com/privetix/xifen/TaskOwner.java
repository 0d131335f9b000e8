package com.privetix.xifen;

/**
 * Owner of a {@link LoadTask}: the cookie it sends and the requester it sends with.
 */
class TaskOwner {
    /**
     * Null until set; AdRequester sends no Cookie header when it is blank.
     */
    String cookie;
    final AdRequester requester = new AdRequester();
}
