package com.fenvidex.basicframework.model.event;

/**
 * Token 过期时刷新当前 Activity
 */
public class TokenValidateEvent {
}
