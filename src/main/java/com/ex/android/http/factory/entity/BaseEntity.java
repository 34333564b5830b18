package com.ex.android.http.factory.entity;

/**
 * {@link EntityBuilder} 基础类。
 */
public abstract class BaseEntity implements EntityBuilder {

}
