/*
 * Empty base type with no members; UserInfo extends it.
 */
package com.fenvidex.basicframework.model;

public class BaseInfo {
}
