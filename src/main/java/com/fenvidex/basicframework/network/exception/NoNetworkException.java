package com.fenvidex.basicframework.network.exception;

/**
 * 无网络
 */
public class NoNetworkException extends Exception {
}
