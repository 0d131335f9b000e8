/*
 * An empty marker event; posting it on Bus makes CommonActivityDialog finish.
 */
package com.privetix.base.tools.dialog.base;

public class DismissEvent {
}
