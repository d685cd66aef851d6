/*
 * Has no fields or methods; only its class identifies an instance.
 */
package com.evredex.fxy.eventbus;

public class RefreshFriendEvent {
}
