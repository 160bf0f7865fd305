/*
 * Declares an empty class with no fields or methods, so only its type can carry meaning.
 */
package com.belvozo.fenvidex.event;

public class UpdataGoodsEvent {
}
