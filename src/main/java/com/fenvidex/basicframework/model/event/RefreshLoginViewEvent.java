/*
 * Empty marker type with no fields, so only its class carries meaning.
 */
package com.fenvidex.basicframework.model.event;

public class RefreshLoginViewEvent {
}
