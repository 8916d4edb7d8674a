package app.inject;

import app.component.SingletonComponent2;
import app.component.SingletonProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Scoped bindings of the singleton component: case {@code id} of SingletonProvider, built once. */
public final class Providers {
  private Providers() {}

  public static Provider create(SingletonComponent2 component, int id) {
    return DoubleCheck.provider(new SingletonProvider(component, id));
  }
}
