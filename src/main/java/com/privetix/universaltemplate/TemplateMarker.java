/*
 * An empty marker interface that declares no methods.
 */
package com.privetix.universaltemplate;

public interface TemplateMarker {
}
