/*
 * Runtime-retained javax.inject scope; annotated bindings get one instance per scoped component.
 */
package com.evdelin.pysy.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PreActivity {
}
