package com.fenvidex.basicframework.model;

/**
 * 缓存接口（ApiServiceCache）示例用的用户模型
 */
public class TestUser {
}
