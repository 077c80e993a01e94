/*
 * Runtime-retained javax.inject scope; each scoped component reuses one instance per annotated
 * binding.
 */
package com.evdelin.pysy.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PreFragment {
}
