/*
 * Scope annotation retained only in source, so it is absent from class files.
 */
package com.velmenix.att.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.SOURCE)
public @interface AppScope {
}
